/*
 * Collects animators and then runs them as one AnimatorSet, all starting at once. Every
 * addAnimator call must come before startAnimationTogether, because the list is handed to the set
 * only at that point.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.ArrayList;

/**
 * A set of animators that start together.
 */
public class BaseCreative {
    private final AnimatorSet animatorSet = new AnimatorSet();
    private final ArrayList<Animator> animators = new ArrayList<>();

    public void addAnimator(Animator animator) {
        animators.add(animator);
    }

    public void startAnimationTogether() {
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    /**
     * A listener added after the start is told of the start at once, and of the end when it comes.
     */
    public void addListener(Animator.AnimatorListener listener) {
        animatorSet.addListener(listener);
        if (animatorSet.isStarted())
            listener.onAnimationStart(animatorSet);
    }

    public void setDuration(long duration) {
        // AnimatorSet applies this duration to every child animator, replacing their own
        // durations.
        animatorSet.setDuration(duration);
    }
}
