/*
 * Robolectric tests that open the app's web-based screens through the AppHost and TestUser helpers
 * and check what they did through Robolectric shadows. Every test first signs up a fresh user. It
 * then opens a screen from its intent and drives it directly: it hands URLs to the web view's
 * client, console lines to its chrome client, or a scan result to the code reader. Each test
 * checks the URL loaded, the event posted, the intent started or that the screen closes. A
 * Backend.Events block is always opened before the action whose event it captures.
 */
package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.SearchView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.Intents;
import com.nornetia.model.generic.ItemConnector;
import com.nornetia.ui.codereader.CodeReaderActivity;
import com.nornetia.ui.connector.ConnectorForm;
import com.nornetia.ui.event.CodeReaderEvent;
import com.nornetia.ui.event.OpenUrlEvent;
import com.nornetia.ui.event.WebViewResponseEvent;
import com.nornetia.ui.food.BrowseFoodsListBySearchFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.main.MainActivity;
import com.nornetia.ui.plus.PlusFragment;
import com.nornetia.ui.search.SearchActivity;
import com.nornetia.ui.util.DebugTraceFragment;
import com.nornetia.ui.webreader.WebReaderActivity;
import com.nornetia.ui.webview.WebViewFragment;
import com.nornetia.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.xmlpull.v1.XmlPullParser;

import java.util.Collections;
import java.util.Map;

/** In-app web jobs: the web page screen, its single sign-on mode, the web reader, the code reader and the trace screen. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    /** A tap on a link of the page, as the web view hands it to its client. */
    private static boolean tapLink(WebView view, String url) {
        // The request says main frame, no redirect, a user gesture and a GET with no headers, so
        // the client sees it as an ordinary tap on a link.
        WebResourceRequest request = new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
        // The client comes from the shadow, so it is the one the screen installed. Calling
        // shouldOverrideUrlLoading directly skips any real loading.
        WebViewClient client = shadowOf(view).getWebViewClient();
        // True means the client dealt with the URL itself; false leaves it to the system.
        return client.shouldOverrideUrlLoading(view, request);
    }

    /** S1: the page loads in the app, its links stay there, and an app link falls back to its web address. */
    @Test
    public void webPageKeepsItsLinksAndFollowsAppLinkFallbacks() throws Exception {
        TestUser.signUp();
        // The bundle gives the start address, sign-on mode off, and -1 as the id that a sign-on
        // answer would echo back.
        Activity page = AppHost.follow(GenericActivity.newInstance(GenericType.WEB_VIEW,
                WebViewFragment.createBundle("https://coach.example/start", false, -1L)));
        WebView web = page.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        // The start address is loaded as soon as the screen opens, and scripts are enabled for it.
        assertEquals("https://coach.example/start", shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // A link on the same site is handled by the client, which loads it in the same view, so
        // the last loaded URL moves to it.
        assertTrue(tapLink(web, "https://coach.example/plans"));
        assertEquals("https://coach.example/plans", shadow.getLastLoadedUrl());

        assertTrue(tapLink(web, "intent://open/#Intent;scheme=acmecoach;"
                + "S.browser_fallback_url=https%3A%2F%2Fcoach.example%2Fapp;end"));
        assertEquals("https://coach.example/app", shadow.getLastLoadedUrl());

        // an app link without a web address is left to the system
        assertFalse(tapLink(web, "intent://open/#Intent;scheme=acmecoach;end"));
    }

    /** S1: in sign-on mode the page's console answer with a token is handed back and the page closes; other output is ignored. */
    @Test
    public void signOnPageHandsBackTheTokenItPrints() throws Exception {
        TestUser.signUp();
        // Sign-on mode is on here, and 51 is the id that must come back in the answer event.
        Activity page = AppHost.follow(GenericActivity.newInstance(GenericType.WEB_VIEW,
                WebViewFragment.createBundle("https://sso.example/login", true, 51L)));
        WebView web = page.findViewById(R.id.webview);

        // The event capture starts before the console lines are fed, so any event they post is
        // recorded.
        try (Backend.Events events = new Backend.Events()) {
            // A console line that is not a token answer must neither close the page nor post an
            // event.
            shadowOf(web).getWebChromeClient().onConsoleMessage(new ConsoleMessage("undefined", "", 1, ConsoleMessage.MessageLevel.LOG));
            assertFalse(page.isFinishing());
            assertNull(events.find(WebViewResponseEvent.class));

            // The JSON line carries the email and token; the event is expected to hold the parsed
            // token together with the sign-on flag and the id from the bundle.
            shadowOf(web).getWebChromeClient().onConsoleMessage(new ConsoleMessage(
                    "{\"email\":\"robin@example.com\",\"token\":\"sso-123\"}", "", 1, ConsoleMessage.MessageLevel.LOG));
            WebViewResponseEvent answer = events.await(WebViewResponseEvent.class);
            assertTrue(answer.mIsSso);
            assertEquals(51L, answer.mUniqueId);
            assertEquals("sso-123", answer.mResponse.token);
        }
        // The page may close after the event is posted, so the test waits for isFinishing instead
        // of asserting it at once.
        TestUser.settle(page::isFinishing);
    }

    /** S2: the reader shows its title, sends the session with the page request and keeps the reader on that page. */
    @Test
    public void webReaderLoadsThePageWithTheSessionAndBlocksLinks() throws Exception {
        TestUser.signUp();
        // The token saved by sign-up is read here so the request header can be compared with it.
        String token = MyApplication.getInstance().getDataHolder().getUserAccessToken();
        Activity reader = AppHost.follow(WebReaderActivity.newInstance("Terms of use", "Updated today", "https://coach.example/terms"));
        assertTrue(TestUser.shows(reader, "Terms of use"));
        assertTrue(TestUser.shows(reader, "Updated today"));

        WebView web = reader.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://coach.example/terms", shadow.getLastLoadedUrl());
        // The header is the token after the "Bearer " prefix, so a token abc would give "Bearer
        // abc".
        assertEquals("Bearer " + token, shadow.getLastAdditionalHttpHeaders().get("Authorization"));
        // This is the string overload. The client claims the outside link, and the last loaded URL
        // is still the terms page, so the link is swallowed rather than followed.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/"));
        assertEquals("https://coach.example/terms", shadow.getLastLoadedUrl());
    }

    /** S5: a food search's query is kept among the recent searches that the search screen's suggestions read. */
    @Test
    public void searchedQueryIsOfferedAmongTheRecentSearches() throws Exception {
        TestUser user = TestUser.signUp();
        // Adding the user id makes the query unique to this run, so a matching suggestion can only
        // come from this search.
        String query = "Porridge oats " + user.id;
        // as the foods page opens it
        Activity search = AppHost.follow(SearchActivity.newInstance(SearchActivity.SearchType.FOOD,
                BrowseFoodsListBySearchFragment.createBundle(null, -1, null)));
        // The search view is awaited before use. setQuery with true also submits the query, as
        // pressing search would.
        TestUser.settle(() -> TestUser.find(search.getWindow().getDecorView(), SearchView.class) != null);
        TestUser.find(search.getWindow().getDecorView(), SearchView.class).setQuery(query, true);

        // the suggestions that the search screen's searchable names
        ActivityInfo screen = search.getPackageManager().getActivityInfo(search.getComponentName(), PackageManager.GET_META_DATA);
        XmlResourceParser searchable = search.getResources().getXml(screen.metaData.getInt("android.app.searchable"));
        // Skips the document start so the parser stands on the root searchable element, where the
        // authority attribute is read.
        while (searchable.next() != XmlPullParser.START_TAG) {
            // up to the searchable element
        }
        Uri suggestions = Uri.parse("content://" + searchable.getAttributeValue("http://schemas.android.com/apk/res/android",
                "searchSuggestAuthority") + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        TestUser.settle(() -> {
            // Only the first word is passed as the selection argument, and the first row returned
            // must carry the full query in its suggestion-query column. The check is retried
            // because the search may be saved later.
            try (Cursor recent = search.getContentResolver().query(suggestions, null, " ?", new String[]{"Porridge"}, null)) {
                return recent != null && recent.moveToFirst()
                        && query.equals(recent.getString(recent.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY)));
            }
        });
    }

    /** S6: the trace screen shows the message it is given. */
    @Test
    public void debugTraceShowsItsMessage() throws Exception {
        TestUser.signUp();
        Activity trace = AppHost.follow(GenericActivity.newInstance(GenericType.DEBUG_TRACE,
                DebugTraceFragment.createBundle("push payload: {\"type\":\"note\"}")));
        // The message is shown exactly as given, quotes and braces included.
        assertTrue(TestUser.shows(trace, "push payload: {\"type\":\"note\"}"));
    }

    /**
     * S4: with the camera allowed, the reader opens the QR scanner for a code, posts the code read
     * for the screen that asked and closes; without the camera it closes at once.
     */
    @Test
    public void codeReaderPostsTheScannedCodeForTheScreenThatAsked() throws Exception {
        TestUser.signUp();
        // as the Plus page asks for a club code
        Intent intent = CodeReaderActivity.newInstance(CodeReaderActivity.createBundle(CodeReaderActivity.ScanType.CODE, 31L));
        // The camera is granted before the reader is built, so it goes straight to the scanner
        // instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // setup() runs the reader through create, start and resume.
        Activity reader = Robolectric.buildActivity(CodeReaderActivity.class, intent).setup().get();
        // The scanner is started for a result, and its formats extra limits it to QR codes.
        Intent scanner = shadowOf(reader).getNextStartedActivityForResult().intent;
        assertEquals(BarcodeFormat.QR_CODE.name(), scanner.getStringExtra(Intents.Scan.FORMATS));

        try (Backend.Events events = new Backend.Events()) {
            // Delivers the scanner's answer as if it had returned OK with the text under the scan
            // result key.
            shadowOf(reader).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "CLUB-4821"));
            CodeReaderEvent read = events.await(CodeReaderEvent.class);
            assertEquals(CodeReaderActivity.ScanType.CODE, read.mScanType);
            assertEquals(31L, read.mUniqueIdSrc);
            assertEquals("CLUB-4821", read.mBarcode.content);
        }
        TestUser.settle(reader::isFinishing);

        // The second half reuses the same intent with the camera denied.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Activity denied = Robolectric.buildActivity(CodeReaderActivity.class, intent).setup().get();
        // The request code is taken from the reader's own permission request, so the answer below
        // matches what it asked.
        int request = shadowOf(denied).getLastRequestedPermission().requestCode;
        // A denied answer must close the reader without starting a scan.
        denied.onRequestPermissionsResult(request, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        TestUser.settle(denied::isFinishing);
    }

    /** L5, S3: the Plus page offers the invoices of an account that has their link, and opens them in the browser. */
    @Test
    public void invoicesOfThePlusPageOpenInTheBrowser() throws Exception {
        TestUser user = TestUser.signUp();
        // The stubbed account data carries an invoices link that ends in the user id, so the
        // expected URL is unique to this user.
        user.put("users/me", "{\"invoices_link\":\"https://billing.example.com/invoices/" + user.id + "\"}");
        MainActivity main = (MainActivity) AppHost.launch();
        TestUser.tap(main.findViewById(R.id.navigation_profile));
        // The Plus page opens from the profile tab; the test waits until its fragment is attached.
        TestUser.settle(() -> TestUser.fragment(main, PlusFragment.class) != null);
        View invoices = TestUser.fragment(main, PlusFragment.class).getView().findViewById(R.id.button_invoices);
        // Waits until the invoices button is visible before scrolling to it and tapping it.
        TestUser.settle(invoices::isShown);

        TestUser.scrollTo(invoices);
        TestUser.tap(invoices);
        // Opening the invoices starts a VIEW intent whose data is the link from the account data.
        Intent browser = TestUser.awaitStarted(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        assertEquals("https://billing.example.com/invoices/" + user.id, browser.getDataString());
    }

    /** R5: the Accuniq page scans the device's code and opens the report that the server answers for it. */
    @Test
    public void accuniqScanOpensTheReportOfTheScannedCode() throws Exception {
        TestUser.signUp();
        // The connector is built from JSON with the app's own Gson setup: type accuniq, connected,
        // id 79.
        ItemConnector accuniq = GsonUtils.createGsonBuilder(true).fromJson(
                "{\"id\":79,\"type\":\"accuniq\",\"name\":\"Accuniq\",\"connected\":true}", ItemConnector.class);
        Activity form = AppHost.follow(GenericActivity.newInstance(GenericType.CONNECTOR, ConnectorForm.createBundle(accuniq)));
        View scan = form.findViewById(R.id.bottom_bar_generic_button);
        // The bottom button is awaited until it reads Scan, which is the action this connector
        // offers.
        TestUser.settle(() -> TestUser.shows(scan, "Scan"));
        // Granting the camera first lets the reader go straight to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestUser.tap(scan);
        // Started activities are only recorded by Robolectric, so the test captures the reader's
        // intent and builds the reader from it below.
        Intent asked = TestUser.awaitStarted(intent -> intent.getComponent() != null
                && CodeReaderActivity.class.getName().equals(intent.getComponent().getClassName()));
        Activity reader = Robolectric.buildActivity(CodeReaderActivity.class, asked).setup().get();
        Intent scanner = shadowOf(reader).getNextStartedActivityForResult().intent;

        try (Backend.Events events = new Backend.Events()) {
            shadowOf(reader).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "ACQ-7731"));
            // The scanned code ACQ-7731 must lead to an open-URL event for that code's report.
            assertEquals("https://accuniq.example/reports/ACQ-7731", events.await(OpenUrlEvent.class).mUrl);
        }
        // The connector form closes once the report is opened.
        TestUser.settle(form::isFinishing);
    }
}
