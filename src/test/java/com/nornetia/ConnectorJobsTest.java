package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.nornetia.model.generic.ItemConnector;
import com.nornetia.ui.connector.ConnectorForm;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.event.OpenUrlEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** Connector jobs: linking a partner device service to the account and unlinking it. */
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
            button.performClick();
            assertEquals("https://ebiody.example/me", events.await(OpenUrlEvent.class).mUrl);
        }
        TestUser.settle(form::isFinishing);
        assertTrue(connectors(user).contains("\"id\":77"));
    }

    /** R3: disconnecting, once confirmed, unlinks the connector on the server and closes the form. */
    @Test
    public void confirmedDisconnectionUnlinksTheConnector() throws Exception {
        TestUser user = TestUser.signUp();
        user.put("users/me/connectors/77", "{\"type\":\"ebiody\"}");
        Activity form = open(true);
        View button = form.findViewById(R.id.bottom_bar_generic_button);
        TestUser.settle(() -> TestUser.shows(button, "Disconnect"));

        button.performClick();
        TestUser.settle(() -> TestUser.fragment((FragmentActivity) form, AlertDialogFragment.class) != null);
        DialogFragment confirm = TestUser.fragment((FragmentActivity) form, AlertDialogFragment.class);
        confirm.getDialog().findViewById(R.id.positive_button).performClick();

        TestUser.settle(form::isFinishing);
        assertTrue(!connectors(user).contains("\"id\":77"));
    }
}
