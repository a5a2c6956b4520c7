/*
 * Stand-in for the interstitial ad: ad services are not rebuilt here, and it shows nothing.
 */
package com.commonlib.ads;

import android.app.Activity;

public class MyBigAd {

    /** Shows no ad. */
    public static void show(Activity activity, Runnable onClosed) {
    }
}
