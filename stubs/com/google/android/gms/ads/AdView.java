/*
 * Stand-in for Google Mobile Ads' banner view: ad services are not rebuilt here. It is an empty
 * view that layouts can hold and that shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads nothing: no ad is shown. */
    public void loadAd(AdRequest request) {
    }
}
