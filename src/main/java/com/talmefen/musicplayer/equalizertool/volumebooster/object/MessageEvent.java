/*
 * Event object passed on EventBus; receivers tell events apart by comparing the message string.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.object;

/**
 * An EventBus message; the progress message also carries 0..100 and the current time text.
 */
public class MessageEvent {
    private String message;
    private int mProgress;
    private String mCurrentTime;

    /**
     * Events built this way keep progress 0 and currentTime null.
     */
    public MessageEvent(String message) {
        this.message = message;
    }

    /**
     * Used for the playback progress event, with progress in percent.
     */
    public MessageEvent(String message, int progress, String currentTime) {
        this.message = message;
        this.mProgress = progress;
        this.mCurrentTime = currentTime;
    }

    public String getMessage() {
        return message;
    }

    public int getmProgress() {
        return mProgress;
    }

    public String getmCurrentTime() {
        return mCurrentTime;
    }
}
