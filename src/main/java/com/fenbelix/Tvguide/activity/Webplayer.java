package com.fenbelix.Tvguide.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenbelix.Tvguide.R;
import com.fenbelix.Tvguide.activity.web.Constants;

/**
 * Shows the page at the url extra: web players, embedded channels and the about page.
 */
public class Webplayer extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        String url = getIntent().getStringExtra("url");
        WebView web = findViewById(R.id.web);
        web.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view rather than in a browser.
        web.setWebViewClient(new WebViewClient());
        Log.d(Constants.LOG_TAG, "Loading " + url);
        web.loadUrl(url);
    }
}
