/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: a small replacement with
 * only the members this app calls.
 */
package com.github.mikephil.charting.components;

/** The chart's description text; this stand-in keeps it but draws none, as the app sets "". */
public class Description {
    private String text = "";
    private float textSize = 8f;

    public void setText(String text) {
        this.text = text;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }
}
