/*
 * Sets up its settings once through init, called from every constructor, so it can play HTML5
 * video pages. Each finger lift is reported to the hosting context when that context implements
 * HTML5WebViewListener. The touch event then still goes to the WebView, so the page keeps handling
 * it.
 */
package com.nornetia.ui.widget.vimeo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view that plays an HTML5 video page (a live or video class) inline, and tells its screen
 * when the user lifts a finger so the screen can show its controls.
 */
public class HTML5WebView extends WebView {

    public interface HTML5WebViewListener {
        void onTouchUpEvent();
    }

    public HTML5WebView(Context context) {
        super(context);
        init();
    }

    public HTML5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HTML5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        // JavaScript and DOM storage are needed by HTML5 player pages.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets the video start without a tap on the page.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Together with the wide viewport, fits the page to the view's width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // A WebViewClient keeps page navigation inside this view instead of handing links to
        // another app.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the context itself is checked, so a wrapped context that does not implement the
        // listener gets no call.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getContext() instanceof HTML5WebViewListener) {
            ((HTML5WebViewListener) getContext()).onTouchUpEvent();
        }
        return super.onTouchEvent(event);
    }
}
