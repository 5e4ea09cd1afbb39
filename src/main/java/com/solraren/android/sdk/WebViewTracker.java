package com.solraren.android.sdk;

import android.app.Activity;
import android.webkit.WebView;

import org.jetbrains.annotations.NotNull;

/**
 * Creates trackers for web views and exposes their configuration.
 */
public interface WebViewTracker {

    /**
     * Returns a session tracking the given web view within the given activity.
     */
    WebViewTrackingSession createTracker(@NotNull WebView webView, @NotNull Activity activity);

    WebViewTrackerConfig getConfig();
}
