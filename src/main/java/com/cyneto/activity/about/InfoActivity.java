/*
 * Shows an "about" page in a non-interactive WebView and puts the app name and version in the
 * action bar. It prefers the about HTML stored in the app session. When that is missing, it falls
 * back to a bundled raw resource read in the current app language.
 */
package com.cyneto.activity.about;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.service.models.about.GetAboutResponse;
import com.cyneto.util.general.LocaleHelper;
import com.crashlytics.android.Crashlytics;

import app.core.managers.AppSession;
import app.core.managers.NavigationHelper;

public class InfoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GetAboutResponse response = AppSession.getInstance().getAboutResponse();
        if(response == null || response.getAbout() == null) {
            loadWhyCyneto();
        } else {
            loadHtml(response.getAbout().getHtml(), false);
        }
    }

    /**
     * The loadData flag selects plain loadData for the bundled resource and loadDataWithBaseURL
     * with a null base for session HTML. Zoom, extra windows and scrollbars are turned off, and
     * the view is disabled after loading so it does not react to input.
     */
    public final void loadHtml(final String html, final boolean loadData) {
        WebView webView = findViewById(R.id.webViewInfo);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setSupportZoom(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        if (loadData) {
            webView.loadData(html, "text/html", "utf-8");
        } else {
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
        webView.setBackgroundColor(Color.WHITE);
        webView.setEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_info;
    }

    /**
     * Sets the title on each resume, so it replaces the action bar title derived from
     * getScreenTitle. For example, a version name of 2.3 gives the app name followed by "  v2.3".
     */
    @Override
    public void onResume() {
        super.onResume();

        String version;

        // Prefers the build's version name and falls back to the package manager. If that lookup fails
        // the version is empty and the title ends in "v".
        if (com.cyneto.BuildConfig.VERSION_NAME != null) {
            version = com.cyneto.BuildConfig.VERSION_NAME;
        } else {

            try {
                PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
                version = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                version = "";
            }
        }

        getSupportActionBar().setTitle(getString(R.string.app_name_cyneto) + "  v" + version);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.app_name_cyneto);
    }

    /**
     * Reads the raw file through a context set to the stored language, so the localized variant of
     * the resource is picked.
     */
    public final void loadWhyCyneto() {
        String content = NavigationHelper.readRawResource(R.raw.cyneto_why, LocaleHelper.getCurrentContext(getApplicationContext(), LocaleHelper.getLanguage(getApplicationContext())));
        loadHtml(content, true);

    }
}
