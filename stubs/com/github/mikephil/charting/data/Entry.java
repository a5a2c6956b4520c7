/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: a small replacement with
 * only the members this app calls.
 */
package com.github.mikephil.charting.data;

/** One value of a chart. */
public class Entry {
    private final float y;

    public Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
