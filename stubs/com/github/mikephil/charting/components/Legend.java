/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: a small replacement with
 * only the members this app calls.
 */
package com.github.mikephil.charting.components;

/** The chart's legend; this stand-in draws none, and the app turns it off. */
public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
