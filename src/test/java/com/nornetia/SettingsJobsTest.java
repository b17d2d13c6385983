package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.nornetia.jobs.util.ConnectionJob;
import com.nornetia.model.Settings;
import com.nornetia.model.WeightUnits;
import com.nornetia.model.user.UserLogin;
import com.nornetia.provider.dao.DaoSettings;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.ui.settings.MainPreferenceFragment;
import com.nornetia.ui.settings.NotificationsPreferenceFragment;
import com.nornetia.ui.settings.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;

/** The settings pages, opened as the Plus page opens them, and what they change here and on the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @After
    public void backToMetric() {
        new DaoSettings().write(new Settings());
    }

    private static Activity openSettings() throws Exception {
        return AppHost.follow(SettingsActivity.newInstance(SettingsActivity.createBundle()));
    }

    /** Taps the row of the preference in the list of the page on top. */
    private static void tapPreference(Activity settings, String key) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = settings.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    /** Picks the row of the list dialog that the screen shows. */
    private static void choose(Activity screen, int row) {
        ListDialogFragment dialog = TestUser.fragment((FragmentActivity) screen, ListDialogFragment.class);
        assertNotNull("no list dialog", dialog);
        ((ViewGroup) dialog.getView().findViewById(R.id.content)).getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm(Activity screen) {
        AlertDialogFragment dialog = TestUser.fragment((FragmentActivity) screen, AlertDialogFragment.class);
        assertNotNull("no alert dialog", dialog);
        dialog.getView().findViewById(R.id.positive_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertSessionEndedOnTheServer(TestUser user) {
        try {
            user.get("users/me");
            throw new AssertionError("the server still accepts the session");
        } catch (IOException expected) {
            // 401 or 404: the session is over
        }
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void save(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(screen).clickMenuItem(R.id.menu_save);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ConnectionJob.LoginEvent login(String email, String password) throws InterruptedException {
        UserLogin login = new UserLogin();
        login.email = email;
        login.password = password;
        return Backend.run(ConnectionJob.login(login, 11L), ConnectionJob.LoginEvent.class);
    }

    @Test
    public void logoutEndsTheSessionHereAndOnTheServer() throws Exception {
        TestUser user = TestUser.signUp();
        Activity settings = openSettings();

        tapPreference(settings, "pref_key_logout");

        TestUser.settle(() -> !MyApplication.getInstance().getDataHolder().isUserLogged() && settings.isFinishing());
        assertSessionEndedOnTheServer(user);
    }

    @Test
    public void passwordChangeChecksTheFieldsThenTheNewPasswordLogsIn() throws Exception {
        TestUser user = TestUser.signUp();
        String email = user.get("users/me").get("email").getAsString();
        Activity settings = openSettings();
        tapPreference(settings, "pref_key_password");
        Activity page = AppHost.follow(TestUser.nextStarted());

        // a new password like the current one is refused before any request
        type(page, R.id.current_password, Backend.PASSWORD);
        type(page, R.id.new_password, Backend.PASSWORD);
        save(page);
        TestUser.settle(() -> TestUser.fragment((FragmentActivity) page, AlertDialogFragment.class) != null);
        assertTrue(login(email, Backend.PASSWORD).mIsSuccessful);

        // a wrong current password is refused by the server, and has to be typed again
        type(page, R.id.current_password, "not-my-password");
        type(page, R.id.new_password, "another7");
        save(page);
        TestUser.settle(() -> ((EditText) page.findViewById(R.id.current_password)).length() == 0);
        assertTrue(login(email, Backend.PASSWORD).mIsSuccessful);

        type(page, R.id.current_password, Backend.PASSWORD);
        save(page);
        TestUser.settle(page::isFinishing);
        assertTrue(login(email, "another7").mIsSuccessful);
        assertFalse(login(email, Backend.PASSWORD).mIsSuccessful);
    }

    @Test
    public void unitSystemChoiceIsSavedOnTheServerAndUsedByTheApp() throws Exception {
        TestUser user = TestUser.signUp();
        Activity settings = openSettings();

        tapPreference(settings, "pref_key_account_unit_system");
        choose(settings, 1);

        TestUser.settle(() -> Settings.getSettings().weightUnits == WeightUnits.POUNDS);
        assertEquals("lb", user.get("users/me/settings").get("weight_units").getAsString());
    }

    @Test
    public void notificationSwitchIsKeptInTheSettingsFile() throws Exception {
        TestUser.signUp();
        Activity settings = openSettings();
        tapPreference(settings, "pref_key_notifications");
        PreferenceFragment page = (PreferenceFragment) settings.getFragmentManager()
                .findFragmentByTag(NotificationsPreferenceFragment.NAME);
        Preference training = page.findPreference("pref_key_training");

        // the row as the list shows it; its switch saves the choice
        View row = training.getView(null, (ViewGroup) page.getView().findViewById(android.R.id.list));
        row.findViewById(R.id.switchWidget).performClick();

        assertFalse(new DaoSettings().read().trainingNotif);
        assertTrue(new DaoSettings().read().newTrainingNotif);
    }

    @Test
    public void accountDeletionWithAReasonDeletesTheAccountAndEndsTheSession() throws Exception {
        TestUser user = TestUser.signUp();
        Activity settings = openSettings();

        // the settings' listener call for the deletion (no row of the main page makes it)
        ((MainPreferenceFragment.OnSettingsListener) settings).deleteAccount();
        shadowOf(Looper.getMainLooper()).idle();
        choose(settings, 0);
        confirm(settings);

        TestUser.settle(() -> !MyApplication.getInstance().getDataHolder().isUserLogged());
        assertSessionEndedOnTheServer(user);
    }

    @Test
    public void blockedUserIsListedAndUnblockedAfterConfirmation() throws Exception {
        TestUser user = TestUser.signUp();
        // the seed's coach, blocked as the user search blocks someone
        user.put("users/me/blocks/1", "{}");
        Activity settings = openSettings();
        tapPreference(settings, "pref_key_security_blocked_users");
        Activity blocked = AppHost.follow(TestUser.nextStarted());
        RecyclerView list = blocked.findViewById(R.id.list);
        TestUser.settle(() -> TestUser.shows(list, "Alex"));

        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestUser.shows(list.getChildAt(i), "Alex")) {
                list.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        confirm(blocked);

        TestUser.settleOnServer(() -> user.get("users/me/blocks").get("total_count").getAsInt() == 0);
        TestUser.settle(() -> !TestUser.shows(list, "Alex"));
    }

    @Test
    public void emailChangeRefusesAMalformedAddressThenSendsTheNewOne() throws Exception {
        TestUser user = TestUser.signUp();
        Activity settings = openSettings();
        tapPreference(settings, "pref_key_email");
        Activity page = AppHost.follow(TestUser.nextStarted());

        type(page, R.id.new_email, "robin@");
        save(page);
        assertNotNull(((TextInputLayout) page.findViewById(R.id.new_email_layout)).getError());
        assertFalse(page.isFinishing());

        String email = Backend.newEmail();
        type(page, R.id.new_email, email);
        save(page);
        TestUser.settle(page::isFinishing);
        // the server mails the new address, which replaces the old one once confirmed
        assertEquals(1, user.get("users/emails?email=" + email).get("total_count").getAsInt());
    }
}
