/*
 * Formats playback times and maps seek-bar progress to a position, both in milliseconds, using
 * only integer math.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.utils;

import java.util.Locale;

public class Utilities {
    /**
     * m:ss, or h:mm:ss from an hour on.
     */
    public static String milliSecondsToTimer(long milliseconds) {
        long hours = milliseconds / 3600000;
        // Hours are removed before minutes are taken. So 3725000 ms gives 1 h, 2 min and 5 s,
        // printed as 1:02:05, and 65000 ms prints 1:05.
        long minutes = milliseconds % 3600000 / 60000;
        long seconds = milliseconds % 60000 / 1000;
        if (hours > 0)
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * The position, in ms, that a 0..100 progress stands for within the duration.
     */
    public static int progressToTimer(int progress, int totalDuration) {
        // Widened to long before multiplying, so large durations stay within range. The result
        // truncates: progress 50 of 65000 ms gives 32500.
        return (int) ((long) progress * totalDuration / 100);
    }
}
