package com.livechatinc.inappchat;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Stand-in for LiveChat's in-app chat window (com.livechatinc.inappchat), which no registry the
 * build uses serves, and whose chat service can't be had here: the view is set up with a
 * configuration, and once initialized opens the chat page for that licence, group and visitor in
 * its web view, which shows when the chat window is shown.
 */
public class ChatWindowView extends FrameLayout {

    private ChatWindowConfiguration configuration;
    private WebView webView;
    private boolean initialized;

    public ChatWindowView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public ChatWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setUpWindow(ChatWindowConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Opens the chat page of the configured licence for the visitor; without a configuration it can't. */
    public void initialize() {
        if (configuration == null) {
            throw new IllegalStateException("Config must be provided before initialization");
        }
        webView = new WebView(getContext());
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webView.loadUrl(chatUrl());
        initialized = true;
    }

    /** Shows the window; false while it isn't initialized. */
    public boolean showChatWindow() {
        if (!initialized) {
            return false;
        }
        setVisibility(View.VISIBLE);
        return true;
    }

    private String chatUrl() {
        Uri.Builder url = Uri.parse("https://secure.livechatinc.com/licence/" + configuration.licenceNumber + "/v2/open_chat.cgi")
                .buildUpon();
        append(url, "group", configuration.groupId);
        append(url, "name", configuration.visitorName);
        append(url, "email", configuration.visitorEmail);
        if (configuration.customVariables != null) {
            for (Map.Entry<String, String> entry : configuration.customVariables.entrySet()) {
                append(url, entry.getKey(), entry.getValue());
            }
        }
        return url.build().toString();
    }

    private static void append(Uri.Builder url, String key, String value) {
        if (value != null && !value.isEmpty()) {
            url.appendQueryParameter(key, value);
        }
    }
}
