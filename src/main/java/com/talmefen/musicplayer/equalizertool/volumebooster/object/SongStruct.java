/*
 * Holder for one song's file path, title, artist and duration, filled in the constructor and never
 * changed afterwards.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.object;

public class SongStruct {
    private String songpath;
    private String nameSong;
    private String nameArtist;
    /**
     * Stored boxed, so a null passed in is returned unchanged.
     */
    private Long durationSong;

    public SongStruct(String songpath, String nameSong, String nameArtist, Long durationSong) {
        this.songpath = songpath;
        this.nameSong = nameSong;
        this.nameArtist = nameArtist;
        this.durationSong = durationSong;
    }

    public String getSongpath() {
        return songpath;
    }

    public String getNameSong() {
        return nameSong;
    }

    public String getNameArtist() {
        return nameArtist;
    }

    /**
     * In milliseconds.
     */
    public Long getDurationSong() {
        return durationSong;
    }
}
