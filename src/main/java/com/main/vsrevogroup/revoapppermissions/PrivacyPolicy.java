/*
 * Shows the privacy policy in a WebView, loaded from an HTML page bundled in the app's assets,
 * with a back image that closes the screen.
 */
package com.main.vsrevogroup.revoapppermissions;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.commonlib.R;
import com.commonlib.other.ImmersiveAppCompatActivity;

public class PrivacyPolicy extends ImmersiveAppCompatActivity {

    WebView web;
    ImageView privacypolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        web = (WebView) findViewById(R.id.webView);
        web.loadUrl("file:///android_asset/privacy_policy-20200706130600.html");

        privacypolicy = findViewById(R.id.iv_back_privacypolicy);
        privacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to onBackPressed, so the image acts the same as the system back
                // button.
                PrivacyPolicy.this.onBackPressed();
            }
        });
    }
}
