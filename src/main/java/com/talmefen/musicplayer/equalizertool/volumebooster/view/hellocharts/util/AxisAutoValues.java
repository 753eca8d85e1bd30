/*
 * Holds axis values with a count and decimal places; values starts empty, not null.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.view.hellocharts.util;

public class AxisAutoValues {
    public float[] values;
    public int valuesNumber;
    public int decimals;

    public AxisAutoValues() {
        values = new float[0];
    }
}
