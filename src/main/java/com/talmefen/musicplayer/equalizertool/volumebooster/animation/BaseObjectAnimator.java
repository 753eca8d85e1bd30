/*
 * Property names that ObjectAnimator resolves to the View setters setScaleX, setScaleY and
 * setAlpha.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.animation;

/**
 * View property names for ObjectAnimator.
 */
public class BaseObjectAnimator {
    public static final String SCALE_X = "scaleX";
    public static final String SCALE_Y = "scaleY";
    public static final String ALPHA = "alpha";
}
