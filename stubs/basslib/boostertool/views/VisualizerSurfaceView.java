// Stand-in for the visualizer renderer: a plain view that keeps its state and draws only its
// background.
package basslib.boostertool.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VisualizerSurfaceView extends View {
    private View mPlayer;
    private boolean mRunning;
    private int mEffectId;

    public VisualizerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Attaches the player's space; the flag is kept by the renderer alone.
     */
    public void a(View player, boolean attach) {
        mPlayer = player;
    }

    /**
     * Stops the rendering.
     */
    public void b() {
        mRunning = false;
    }

    /**
     * Starts the rendering.
     */
    public void c() {
        mRunning = true;
    }

    public void setEffectById(int effectId) {
        mEffectId = effectId;
    }
}
