/*
 * Opens a web page whose URL and action bar title come from intent extras. JavaScript and DOM
 * storage are enabled, and links are followed inside the same WebView. The progress indicator is
 * dismissed when a page finishes loading and again when the activity is destroyed.
 */
package com.cyneto.activity.about;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;

public class SocialMediaActivity extends BaseActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String urlString = "";
        String title = "";

        // Without extras, the URL stays empty and the action bar title is left as the default.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            urlString = bundle.getString("urlString");
            title = bundle.getString("title","");
            getSupportActionBar().setTitle(title);
        }

        WebView webView = findViewById(R.id.webViewSocial);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new SocialWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(urlString);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_socialmedia;
    }

    public class SocialWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissProgress();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Reloads the link in this same WebView rather than handing it to another app.
            view.loadUrl(url);
            return true; //Indicates WebView to NOT load the url;
        }
    }
}
