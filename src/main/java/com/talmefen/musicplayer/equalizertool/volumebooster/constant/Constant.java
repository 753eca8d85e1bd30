/*
 * Static fields read and written directly by the screens, the song adapter and MusicPlayerService;
 * they last as long as the process.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.constant;

import com.talmefen.musicplayer.equalizertool.volumebooster.object.SongStruct;

import java.util.ArrayList;

/**
 * State shared by the screens and the player service.
 */
public class Constant {
    public static boolean canClickMenu = true;
    /**
     * The tab whose fragment is shown: 1 equalizer, 2 booster, 3 mode.
     */
    public static int currentPos = 0;
    /**
     * True while the user holds the volume slider of the mode tab.
     */
    public static boolean editing = false;
    public static boolean isPlayingFirst = false;
    /**
     * Index into mListSongPlaylist of the current song; MusicPlayerService moves it with
     * wrap-around, and the song adapter highlights this row.
     */
    public static int positionInAlbum = 0;
    public static ArrayList<SongStruct> mListSongPlaylist = new ArrayList<>();
}
