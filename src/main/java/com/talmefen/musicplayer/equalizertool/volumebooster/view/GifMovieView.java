/*
 * Animates a GIF decoded with Movie. setMovieResource loads it and resets the start time. Each
 * onDraw picks the frame from elapsed uptime and then invalidates itself, so the view redraws
 * frame after frame.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays a GIF resource; draws nothing while no movie could be decoded.
 */
public class GifMovieView extends View {
    private Movie mMovie;
    private long mMovieStart;

    public GifMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setMovieResource(int resId) {
        mMovie = Movie.decodeStream(getResources().openRawResource(resId));
        mMovieStart = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie == null)
            return;
        long now = SystemClock.uptimeMillis();
        // Zero means "not started", so the first draw after a load sets the clock.
        if (mMovieStart == 0)
            mMovieStart = now;
        int duration = mMovie.duration();
        // Loops by elapsed time modulo duration: 2500 ms into a 1000 ms movie shows the frame at
        // 500 ms. A zero duration always shows frame 0 and never takes a modulo by zero.
        mMovie.setTime(duration == 0 ? 0 : (int) ((now - mMovieStart) % duration));
        // Scales each axis on its own to fill the view, so the aspect ratio is not kept.
        canvas.scale((float) getWidth() / mMovie.width(), (float) getHeight() / mMovie.height());
        mMovie.draw(canvas, 0, 0);
        invalidate();
    }
}
