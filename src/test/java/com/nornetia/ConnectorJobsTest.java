package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Scope;
import com.nornetia.jobs.util.ReadWriteFileJob;
import com.nornetia.model.generic.ItemConnector;
import com.nornetia.model.user.User;
import com.nornetia.provider.dao.DaoChipSeaScale;
import com.nornetia.ui.author.user.body.BodyDataCategoriesFragment;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.connector.ConnectorForm;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.event.OpenUrlEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.util.GsonUtils;
import com.nornetia.util.connector.device.gfit.GoogleFit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Connector jobs: linking a partner device service to the account and unlinking it, and pairing the scale. */
@RunWith(RobolectricTestRunner.class)
public class ConnectorJobsTest {

    private static final String EBIODY = "{\"id\":77,\"type\":\"ebiody\",\"name\":\"eBiody\","
            + "\"url\":\"https://ebiody.example/me\",\"connected\":%b}";

    /** The connector page as the dashboard's connector card opens it. */
    private static Activity open(boolean connected) throws Exception {
        ItemConnector connector = GsonUtils.createGsonBuilder(true).fromJson(String.format(EBIODY, connected), ItemConnector.class);
        return AppHost.follow(GenericActivity.newInstance(GenericType.CONNECTOR, ConnectorForm.createBundle(connector)));
    }

    private static String connectors(TestUser user) {
        try {
            return user.get("users/me/connectors").toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** R1, R6: connecting eBiody links it on the server, opens its web page and closes the form. */
    @Test
    public void connectingEbiodyLinksItAndOpensItsPage() throws Exception {
        TestUser user = TestUser.signUp();
        Activity form = open(false);
        View button = form.findViewById(R.id.bottom_bar_generic_button);
        TestUser.settle(() -> TestUser.shows(button, "Connect"));

        try (Backend.Events events = new Backend.Events()) {
            TestUser.tap(button);
            assertEquals("https://ebiody.example/me", events.await(OpenUrlEvent.class).mUrl);
        }
        TestUser.settle(form::isFinishing);
        assertTrue(connectors(user).contains("\"id\":77"));
    }

    /** R1, R2: Google Fit asks for Google's sign-in; its answer registers the connector on the server and starts the sync. */
    @Test
    public void googleFitSignInRegistersTheConnectorAndStartsTheSync() throws Exception {
        TestUser user = TestUser.signUp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        ItemConnector fit = GsonUtils.createGsonBuilder(true).fromJson(
                "{\"id\":79,\"type\":\"googlefit\",\"name\":\"Google Fit\",\"connected\":false}", ItemConnector.class);
        Activity form = AppHost.follow(GenericActivity.newInstance(GenericType.CONNECTOR, ConnectorForm.createBundle(fit)));
        View button = form.findViewById(R.id.bottom_bar_generic_button);
        TestUser.settle(() -> TestUser.shows(button, "Connect"));
        TestUser.tap(button);
        TestUser.settle(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult signIn = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(GoogleFit.GOOGLE_FIT_PERMS, signIn.requestCode);

        // what Google's sign-in screen keeps (through play-services-auth 20.7.0's own store) and
        // answers once the user grants the fitness access
        Set<Scope> granted = new HashSet<>(Arrays.asList(new Scope("https://www.googleapis.com/auth/fitness.body.read"),
                new Scope("https://www.googleapis.com/auth/fitness.activity.read")));
        zbn.zbc(form).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, GoogleSignInAccount.zaa("7", null, "robin@example.com",
                "Robin", "Robin", "Tester", null, Long.MAX_VALUE / 2000, "7", granted));
        try {
            shadowOf(form).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());

            TestUser.settleOnServer(() -> connectors(user).contains("\"id\":79"));
            TestUser.settleOnServer(() -> user.get("users/me/connectors/googlefit/last_update").has("value"));
        } finally {
            // the store outlives the test: later tests start signed out of Google
            zbn.zbc(form).zbd();
        }
    }

    /** R3: disconnecting, once confirmed, unlinks the connector on the server and closes the form. */
    @Test
    public void confirmedDisconnectionUnlinksTheConnector() throws Exception {
        TestUser user = TestUser.signUp();
        user.put("users/me/connectors/77", "{\"type\":\"ebiody\"}");
        Activity form = open(true);
        View button = form.findViewById(R.id.bottom_bar_generic_button);
        TestUser.settle(() -> TestUser.shows(button, "Disconnect"));

        TestUser.tap(button);
        TestUser.settle(() -> TestUser.fragment((FragmentActivity) form, AlertDialogFragment.class) != null);
        DialogFragment confirm = TestUser.fragment((FragmentActivity) form, AlertDialogFragment.class);
        TestUser.tap(confirm.getDialog().findViewById(R.id.positive_button));

        TestUser.settle(form::isFinishing);
        assertTrue(!connectors(user).contains("\"id\":77"));
    }

    /** R4: the scale's page pairs the ChipSea scale once Bluetooth is allowed, and its weighing reaches the body data; the body data page then offers it, and unpairing there forgets it: back on that page, it is offered no more. */
    @Test
    public void chipSeaScaleIsPairedFromItsPageAndForgottenFromTheBodyData() throws Exception {
        TestUser user = TestUser.signUp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BaseActivity.BLUETOOTH_PERMS);
        // the dashboard's card shows every scale as connected
        ItemConnector scale = GsonUtils.createGsonBuilder(true).fromJson(
                "{\"id\":78,\"type\":\"scale_chipsea\",\"name\":\"Smart scale\",\"connected\":true}", ItemConnector.class);
        Activity form = AppHost.follow(GenericActivity.newInstance(GenericType.CHIPSEA_SCALE_CONNECTOR, ConnectorForm.createBundle(scale)));
        View pair = form.findViewById(R.id.bottom_bar_generic_button);
        TestUser.settle(() -> TestUser.shows(pair, "Connect"));
        TestUser.tap(pair);
        TestUser.settle(() -> ReadWriteFileJob.readFile(new DaoChipSeaScale()) != null);
        // the weighing is logged as a weight, with its day for the chart
        TestUser.settleOnServer(() -> user.get("users/me/statistics/body").toString().contains("\"weight\""));
        String weighed = user.get("users/me/statistics/body").getAsJsonArray("items").get(0).getAsJsonObject().get("data").getAsString();

        // the page is built as Android builds it, to be left and come back to
        ActivityController<GenericActivity> page = Robolectric.buildActivity(GenericActivity.class, GenericActivity.newInstance(
                GenericType.BODY_DATA_CATEGORIES, BodyDataCategoriesFragment.createBundle(User.getLoggedUser()))).setup();
        Activity body = page.get();
        TestUser.tap(body.findViewById(R.id.measurements));
        Activity measurements = AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> TestUser.shows(measurements, weighed));
        TestUser.tapMenu(body, R.id.menu_scale);
        Activity paired = AppHost.follow(TestUser.awaitStarted(
                intent -> intent.getIntExtra("generic_type", -1) == GenericType.CHIPSEA_SCALE_CONNECTOR.ordinal()));
        page.pause().stop();
        View unpair = paired.findViewById(R.id.bottom_bar_generic_button);
        TestUser.settle(() -> TestUser.shows(unpair, "Disconnect"));
        TestUser.tap(unpair);
        TestUser.settle(() -> ReadWriteFileJob.readFile(new DaoChipSeaScale()) == null);
        // back on the body data page, the forgotten scale is no longer offered
        paired.finish();
        page.restart().resume();
        TestUser.settle(() -> !TestUser.find(body.getWindow().getDecorView(), ActionMenuView.class,
                bar -> bar.getMenu().findItem(R.id.menu_scale) != null).getMenu().findItem(R.id.menu_scale).isVisible());
    }
}
