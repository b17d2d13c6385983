/*
 * Checks the app's shared REST client against a loopback HTTP server started before each test: the
 * server stores the headers of each request it gets and answers 204 with the name/value pairs
 * currently in mAnswerHeaders. Each test sets the data holder's state, sends requests through the
 * client's call factory, then reads the stored request headers or the events posted while a
 * Backend.Events scope was open. The test thread and the server's handler thread share the two
 * volatile fields.
 */
package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.nornetia.network.retrofit.RestCoreRetrofit;
import com.nornetia.ui.event.ClubAthleteValidationEvent;
import com.nornetia.ui.event.EmailValidationEvent;
import com.nornetia.ui.event.PolicyValidationEvent;
import com.nornetia.ui.event.UpgradeAppEvent;
import com.nornetia.whitelabel.LinkManagerDefaultServices;
import com.nornetia.whitelabel.SettingDefaultServices;
import com.nornetia.whitelabel.UserFormDefaultServices;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's REST client: the headers that its interceptor adds to every request and the events
 * that the server's answer headers trigger. A small server here echoes chosen answer headers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class RestClientTest {

    private HttpServer mServer;
    /**
     * Written by the server's handler thread and read by the test thread once call() returns;
     * volatile so the test sees the latest request.
     */
    private volatile Headers mRequestHeaders;
    /**
     * Flattened name/value pairs; an odd trailing name is skipped. Starts empty, so the server
     * adds no headers until a test sets some.
     */
    private volatile String[] mAnswerHeaders = new String[0];
    /**
     * Saved because a test changes the process-wide default time zone; tearDown puts it back.
     */
    private TimeZone mTimeZone;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.logOut();
        mTimeZone = TimeZone.getDefault();
        // Port 0 lets the system pick a free port, which call() reads back; a backlog of 0 means
        // the system default.
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", exchange -> {
            mRequestHeaders = exchange.getRequestHeaders();
            // With {"x-update-app", "must", "x-email-validation"}, i=0 adds one pair, then 2 + 1 <
            // 3 fails and the unpaired name is dropped.
            for (int i = 0; i + 1 < mAnswerHeaders.length; i += 2) {
                exchange.getResponseHeaders().add(mAnswerHeaders[i], mAnswerHeaders[i + 1]);
            }
            // A length of -1 sends no body; call() asserts this 204.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        mServer.start();
    }

    @After
    public void tearDown() {
        mServer.stop(0);
        TimeZone.setDefault(mTimeZone);
    }

    @Test
    public void everyRequestCarriesTheSessionDeviceAndLocale() throws Exception {
        // A fixed zone makes the Time-Zone header predictable on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        MyApplication.getInstance().getDataHolder().setUserAccessToken("token-1");

        call("/v1/users/me");
        assertEquals("Bearer token-1", mRequestHeaders.getFirst("Authorization"));
        // Follows from the fr-rFR qualifier in @Config.
        assertEquals("fr-FR", mRequestHeaders.getFirst("Accept-Language"));
        assertEquals("Europe/Paris", mRequestHeaders.getFirst("Time-Zone"));
        assertEquals("device-42", mRequestHeaders.getFirst("Device-Id"));
        assertEquals("application/json;versions=1", mRequestHeaders.getFirst("Accept"));

        // The token is read on each request: once cleared, none is sent.
        MyApplication.getInstance().getDataHolder().setUserAccessToken(null);
        call("/v1/users/me");
        assertNull(mRequestHeaders.getFirst("Authorization"));
    }

    @Test
    public void answerHeadersPostOneValidationEventInPriorityOrder() throws Exception {
        // Validation headers only post events in nominal mode, as the next test shows.
        MyApplication.getInstance().getDataHolder().setAppOnNominalMode(true);

        // Each line sends two competing headers, and post() requires exactly one event: update-app
        // beats email when both are "must", email beats update-app when both are "should", and a
        // "MUST" policy beats a "should" update.
        assertTrue(post(UpgradeAppEvent.class, "x-update-app", "must", "x-email-validation", "must").mIsMandatory);
        assertFalse(post(EmailValidationEvent.class, "x-email-validation", "should", "x-update-app", "should").mIsMandatory);
        assertTrue(post(PolicyValidationEvent.class, "x-policy-validation", "MUST", "x-update-app", "should").mIsMandatory);
        assertFalse(post(UpgradeAppEvent.class, "x-update-app", "should").mIsMandatory);

        // The club athlete header wins even over a mandatory update, and it also sets a flag in
        // the data holder.
        post(ClubAthleteValidationEvent.class, "x-club-athlete-validation", "true", "x-update-app", "must");
        assertTrue(MyApplication.getInstance().getDataHolder().getClubAthleteValidation());
    }

    @Test
    public void validationHeadersAreIgnoredOnLogoutAndOutsideNominalMode() throws Exception {
        MyApplication.getInstance().getDataHolder().setAppOnNominalMode(true);
        // These pairs stay set for both calls below. No event may come from the logout answer or
        // from the answer outside nominal mode.
        mAnswerHeaders = new String[]{"x-update-app", "must"};
        try (Backend.Events events = new Backend.Events()) {
            call("/v1/users/logout");
            MyApplication.getInstance().getDataHolder().setAppOnNominalMode(false);
            call("/v1/users/me");
            assertNull(events.find(UpgradeAppEvent.class));
        }
    }

    @Test
    public void theApplicationFillsTheWhiteLabelServicesItDoesNotGive() {
        MyApplication app = MyApplication.getInstance();
        // The first three are the app's own implementations; the last three are the library's
        // defaults.
        assertTrue(app.getWhiteLabelMainServices() instanceof MainServices);
        assertTrue(app.getWhiteLabelDashboardServices() instanceof DashboardServices);
        assertTrue(app.getWhiteLabelDiaryServices() instanceof DiaryServices);
        assertTrue(app.getWhiteLabelUserFormServices() instanceof UserFormDefaultServices);
        assertTrue(app.getWhiteLabelLinkManagerServices() instanceof LinkManagerDefaultServices);
        assertTrue(app.getWhiteLabelSettingServices() instanceof SettingDefaultServices);
    }

    /** Answers one request with the headers and returns the only validation event that it posted. */
    private <T> T post(Class<T> type, String... answerHeaders) throws Exception {
        // The pairs stay in place for later requests until another test or post() replaces them.
        mAnswerHeaders = answerHeaders;
        try (Backend.Events events = new Backend.Events()) {
            call("/v1/users/me");
            // Counts how many of the four validation event types were posted, so a second event
            // fails the test even when the expected one is present.
            int validationEvents = 0;
            for (Class<?> c : new Class<?>[]{UpgradeAppEvent.class, EmailValidationEvent.class,
                    PolicyValidationEvent.class, ClubAthleteValidationEvent.class}) {
                validationEvents += events.find(c) != null ? 1 : 0;
            }
            assertEquals(1, validationEvents);
            assertNotNull(type.getSimpleName(), events.find(type));
            return events.find(type);
        }
    }

    /** A request through the app's own client, as its REST services make them. */
    private void call(String path) throws Exception {
        // Uses the app's own call factory so that its interceptor adds the headers under test.
        Call.Factory client = RestCoreRetrofit.getInstance().getClient().callFactory();
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + mServer.getAddress().getPort() + path).build();
        // Closing the response releases the connection before the next call.
        try (Response response = client.newCall(request).execute()) {
            assertEquals(204, response.code());
        }
    }
}
