/*
 * Reads every music entry of external storage from MediaStore into SongStruct objects sorted by
 * title, in one pass over the cursor, which is closed before returning.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.query;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.talmefen.musicplayer.equalizertool.volumebooster.object.SongStruct;

import java.util.ArrayList;

public class ImusicQueryFromMediaStore {
    /**
     * This column order fixes the cursor indices read below: 0 path, 1 title, 2 artist, 3
     * duration.
     */
    private static final String[] PROJECTION = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION};

    /**
     * The device's music, by title; an empty list when there is none.
     */
    public static ArrayList<SongStruct> getAllListSong(Context context) {
        ArrayList<SongStruct> songs = new ArrayList<>();
        // The selection keeps only rows whose IS_MUSIC flag is non-zero.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        // query may return null, which gives the empty list.
        if (cursor == null)
            return songs;
        while (cursor.moveToNext()) {
            songs.add(new SongStruct(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3)));
        }
        cursor.close();
        return songs;
    }
}
