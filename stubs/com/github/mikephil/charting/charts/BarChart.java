/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: a small replacement with
 * only the members this app calls.
 */
package com.github.mikephil.charting.charts;

/** The app only declares a field of this type and never creates one. */
public class BarChart {
}
