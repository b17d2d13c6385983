/*
 * Hosts a WebView in one of three modes chosen from its arguments: plain browsing, single sign-on,
 * or a page that needs the camera. createBundle and newInstance build the arguments, and
 * onViewCreated reads them, picks the web clients, and either loads the URL or first asks for
 * camera access. In sign-on mode each finished page is made to log a field value to the console,
 * and the chrome client turns that value into a UserSignup. The outcome is posted over EventBus
 * with mUniqueId, and then the fragment exits. Downloads that pages start are handed to the system
 * DownloadManager.
 */
package com.nornetia.ui.webview;

import static com.nornetia.util.LogUtils.LOGD;
import static com.nornetia.util.LogUtils.LOGE;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.model.user.UserSignup;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.event.WebViewResponseEvent;
import com.nornetia.util.LogUtils;

import java.net.URISyntaxException;

import org.greenrobot.eventbus.EventBus;

public class WebViewFragment extends BaseFragment {

    public static final String TAG = LogUtils.makeLogTag(WebViewFragment.class);

    public static final String NAME = "WebViewFragment";

    private static final String BUNDLE_KEY_URL            = "url";
    private static final String BUNDLE_KEY_SSO_CONNECTION = "dispatch_result";
    private static final String BUNDLE_KEY_CAMERA_ACCESS  = "camera_access";

    @BindView(R.id.webview) WebView mWebView;

    private String  mUrl;
    /**
     * Holds the dispatch_result argument. It decides which clients are set and whether browser
     * state is wiped first.
     */
    private boolean mSSOConnection;

    @Override
    protected int getLayoutResource() { return R.layout.fragment_webview; }

    /**
     * Overload for callers without camera needs; cameraAccess is fixed to false.
     */
    public static Bundle createBundle(String url,
                                      boolean dispatchResult,
                                      long uniqueId) {
        return createBundle(url, dispatchResult, false, uniqueId);
    }

    /**
     * Uses -1 as uniqueId, which means no unique_id entry is written.
     */
    public static Bundle createBundle(String url,
                                      boolean dispatchResult,
                                      boolean cameraAccess) {
        return createBundle(url, dispatchResult, cameraAccess, -1);
    }

    public static Bundle createBundle(String url,
                                      boolean dispatchResult,
                                      boolean cameraAccess,
                                      long uniqueId) {
        Bundle b = new Bundle();
        b.putString(BUNDLE_KEY_URL, url);
        b.putBoolean(BUNDLE_KEY_SSO_CONNECTION, dispatchResult);
        b.putBoolean(BUNDLE_KEY_CAMERA_ACCESS, cameraAccess);
        // -1 means there is no id. Any other value, 0 included, is stored under unique_id.
        if (uniqueId != -1) {
            b.putLong("unique_id", uniqueId);
        }
        return b;
    }

    public static WebViewFragment newInstance(Bundle b) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        mUrl = arguments.getString(BUNDLE_KEY_URL);
        mSSOConnection = arguments.getBoolean(BUNDLE_KEY_SSO_CONNECTION);
        boolean cameraAccess = arguments.getBoolean(BUNDLE_KEY_CAMERA_ACCESS);

        // Sign-on mode wipes cookies, cache, form data, history and SSL choices before anything
        // loads, so no earlier session carries over.
        if (mSSOConnection) {
            clearAll();
        }

        // JavaScript and DOM storage are enabled in every mode. The sign-on flow needs JavaScript
        // to run the console.log it injects.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Camera mode sets only a chrome client, so navigation uses the WebView's default
        // handling, and media may autoplay without a tap. The URL is not loaded here;
        // doAccessCameraTreatment loads it.
        if (cameraAccess) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            mWebView.setWebChromeClient(new ExtendWebChromeClient());
            checkAccessCameraPerms(false);
        } else {
            ExtendWebViewClient client = new ExtendWebViewClient();
            if (mSSOConnection) {
                client = new SSOWebViewClient();
            }
            mWebView.setWebViewClient(client);
            if (mSSOConnection) {
                mWebView.setWebChromeClient(new SSOWebChromeClient());
            }
            mWebView.loadUrl(mUrl);
        }

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url,
                                        String userAgent,
                                        String contentDisposition,
                                        String mimetype,
                                        long contentLength) {

                // Each download becomes a DownloadManager request that carries the WebView's
                // cookies for that URL and its user agent, so the server sees the same session.
                // The guessed file name is used both as the title and as the file name in the
                // public Downloads folder.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

                request.setMimeType(mimetype);
                //------------------------COOKIE!!------------------------
                String cookies = CookieManager.getInstance().getCookie(url);
                request.addRequestHeader("cookie", cookies);
                //------------------------COOKIE!!------------------------
                request.addRequestHeader("User-Agent", userAgent);
                request.setDescription("Downloading File...");
                request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));
                DownloadManager dm = (DownloadManager) getBaseActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                dm.enqueue(request);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration lasts from attach to detach. Keep these two calls paired, because EventBus
        // rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    protected void doAccessCameraTreatment(boolean allowCameraAccess) {
        // Receives the camera-permission outcome. If allowed, the stored URL is loaded; if
        // refused, the fragment exits.
        if (allowCameraAccess) {
            mWebView.loadUrl(mUrl);
        } else {
            exit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode) {
        // Back first steps through the WebView history. With no history, a fragment opened from
        // the main activity returns false so its host handles the key; otherwise the fragment
        // exits and consumes the key. Any other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                if (isFromMainActivity()) {
                    // do nothing
                } else {
                    exit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * removeAllCookies finishes asynchronously and its callback only logs the result.
     * clearCache(true) also deletes cached files on disk.
     */
    private void clearAll() {
        // Clear cookies
        CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
                LOGD(TAG, "Cookies removed=" + value);
            }
        });
        // Clear cache
        mWebView.clearCache(true);
        mWebView.clearFormData();
        mWebView.clearHistory();
        mWebView.clearSslPreferences();
    }

    /*
     * SSOWebChromeClient
     */
    private class SSOWebChromeClient extends WebChromeClient {
        /**
         * Every console message is parsed as possible UserSignup JSON. A non-null result ends the
         * flow: a success event is posted with mUniqueId and the fragment exits. Returning true
         * marks every message as handled.
         */
        @Override
        public boolean onConsoleMessage(ConsoleMessage cmsg) {
            String json = cmsg.message();
            LOGD(TAG, "onConsoleMessage JSON=" + json);
            UserSignup ssoVerifyToken = UserSignup.jsonToObject(json);
            if (ssoVerifyToken != null) {
                EventBus.getDefault().post(new WebViewResponseEvent(ssoVerifyToken,
                        true,
                        mUniqueId,
                        true));
                exit();
            }
            return true;
        }
    }

    /*
     * SSOWebViewClient
     */
    private class SSOWebViewClient extends ExtendWebViewClient {
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            LOGE(TAG, "onReceivedError");
            // Only main-frame failures end sign-on; errors from subresources and subframes are
            // ignored.
            if (!request.isForMainFrame()) {
                return;
            }
            // Shows the no-connection tip, then posts a failure event with a null user before
            // exiting.
            showTipMessage(getString(R.string.no_internet_connection_subtitle));
            EventBus.getDefault().post(new WebViewResponseEvent(null,
                    false,
                    mUniqueId,
                    true));
            exit();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LOGD(TAG, "onPageFinished=" + url);
            // After every page finishes loading, logs the value of the element with id user to the
            // console, where SSOWebChromeClient receives it in onConsoleMessage.
            view.loadUrl("javascript:console.log(document.getElementById('user').value);");
        }
    }

    /*
     * ExtendWebViewClient
     */
    private class ExtendWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request.getUrl().toString().startsWith("intent://")) {
                Intent intent = null;
                try {
                    intent = Intent.parseUri(request.getUrl().toString(), Intent.URI_INTENT_SCHEME);
                } catch (URISyntaxException e) {
                    LOGE(TAG, "Unable to parse intent URI: " + e.getMessage());
                    return true;
                }
                if (intent != null) {
                    String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                    if (!TextUtils.isEmpty(fallbackUrl)) {
                        view.loadUrl(fallbackUrl);
                        return true;
                    }
                }
                return false;
            } else {
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        }
    }

    /*
     * ExtendWebChromeClient
     */
    private class ExtendWebChromeClient extends WebChromeClient {
        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            // The requested resources are granted only when the requesting origin matches the page
            // being shown; otherwise the request is denied.
            if (isLoadedPageOrigin(request.getOrigin())) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }
        }

        /**
         * Uses mUrl when the WebView has no current URL yet. Scheme and host are compared without
         * case and ports must be equal as parsed, with -1 for a port that is not written. So a
         * page URL with an explicit 443 does not match an origin that omits the port. A null
         * origin or an empty page URL gives false.
         */
        private boolean isLoadedPageOrigin(Uri origin) {
            String pageUrl = mWebView != null ? mWebView.getUrl() : null;
            if (TextUtils.isEmpty(pageUrl)) {
                pageUrl = mUrl;
            }
            if (origin == null || TextUtils.isEmpty(pageUrl)) {
                return false;
            }
            Uri page = Uri.parse(pageUrl);
            return page.getScheme() != null
                    && page.getScheme().equalsIgnoreCase(origin.getScheme())
                    && page.getHost() != null
                    && page.getHost().equalsIgnoreCase(origin.getHost())
                    && page.getPort() == origin.getPort();
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
        }
    }

}
