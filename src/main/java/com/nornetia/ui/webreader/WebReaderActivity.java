/*
 * Shows one URL in a full-screen web page, optionally under a toolbar title and subtitle passed
 * through the launch Intent. The newInstance overloads pack title, subtitle and URL into the
 * extras, and onCreate reads them back. onCreate then connects the shimmer page view to the
 * WebView and starts the first load. The WebViewClient reports each page start and finish to the
 * shimmer view, and the retry button reuses the same loadUrl method.
 */
package com.nornetia.ui.webreader;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.widget.DefaultShimmerPageView;
import com.nornetia.util.NetworkUtils;

import java.util.HashMap;

public class WebReaderActivity extends BaseActivity {

    private static final String BUNDLE_KEY_TITLE    = "title";
    private static final String BUNDLE_KEY_SUBTITLE = "subtitle";
    private static final String BUNDLE_KEY_URL      = "url";

    @BindView(R.id.default_view) DefaultShimmerPageView mDefaultView;
    @BindView(R.id.webview)      WebView                mWebview;

    private String mUrl;

    public static Intent newInstance(String url) { return newInstance(null, null, url); }

    public static Intent newInstance(String title, String url) {
        return newInstance(title, null, url);
    }

    /**
     * An empty or null title or subtitle is left out of the bundle, so the containsKey checks in
     * onCreate treat it as absent. The URL is always stored as given, even when null. The Intent
     * is built from the application context, so no Activity is needed to create it.
     */
    public static Intent newInstance(String title, String subtitle, String url) {
        Intent intent = new Intent(MyApplication.getInstance(), WebReaderActivity.class);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(title))
            bundle.putString(BUNDLE_KEY_TITLE, title);
        if (!TextUtils.isEmpty(subtitle))
            bundle.putString(BUNDLE_KEY_SUBTITLE, subtitle);
        bundle.putString(BUNDLE_KEY_URL, url);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected int getLayoutResource() { return R.layout.activity_web_reader; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Bundle extras = getIntent().getExtras();
        // A title shows the toolbar with a back action. Without a title the toolbar is hidden, and
        // any subtitle is ignored because it is read only inside this branch.
        if (extras.containsKey(BUNDLE_KEY_TITLE)) {
            setTitle(extras.getString(BUNDLE_KEY_TITLE));
            if (extras.containsKey(BUNDLE_KEY_SUBTITLE)) {
                setSubtitle(extras.getString(BUNDLE_KEY_SUBTITLE));
            }
            addBackActionToolbar();
        } else {
            hideToolbar(true);
        }

        mDefaultView.setOnClickRetryConnectionListener(v -> loadUrl());
        mDefaultView.setDataPageView(mWebview);

        mWebview.setScrollContainer(false);
        mWebview.setVerticalScrollBarEnabled(false);
        mWebview.setScrollbarFadingEnabled(false);
        mWebview.getSettings().setDefaultTextEncodingName("utf-8");
        // adviseDataTreatment gets true when a page starts loading and false when it finishes.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mDefaultView.adviseDataTreatment(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mDefaultView.adviseDataTreatment(false);
            }

            // Returning true stops the WebView from following navigations that the page itself
            // triggers, such as tapped links. The loadUrl calls made by this class do not pass
            // through here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });

        mUrl = getIntent().getExtras().getString(BUNDLE_KEY_URL);
        loadUrl();
    }

    @Override
    protected void onDestroy() {
        // Removing the client first keeps page callbacks from reaching mDefaultView during
        // teardown. destroy is called last, and nulling the field makes the null check skip any
        // later run.
        if (mWebview != null) {
            mWebview.setWebViewClient(null);
            mWebview.clearHistory();
            mWebview.clearCache(true);
            mWebview.onPause();
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }

    /**
     * The first load and the retry listener both use this method. Without connectivity nothing is
     * requested and the shimmer view's retry stays the way back in. NetworkUtils fills a fresh
     * header map, which is sent with the request.
     */
    private void loadUrl() {
        if (mDefaultView.isConnectivityAvailable()) {
            HashMap<String, String> httpHeaders = new HashMap<>();
            NetworkUtils.setHttpHeaders(httpHeaders);
            mWebview.loadUrl(mUrl, httpHeaders);
        }
    }

}
