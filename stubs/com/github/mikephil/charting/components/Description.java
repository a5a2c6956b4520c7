/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: a small replacement with
 * only the members this app calls.
 */
package com.github.mikephil.charting.components;

/** The chart's description text; this stand-in draws none, as the app sets "". */
public class Description {

    public void setText(String text) {
    }

    public void setTextSize(float size) {
    }
}
