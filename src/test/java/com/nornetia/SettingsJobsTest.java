package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.core.BeldeTro;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.nornetia.jobs.util.ConnectionJob;
import com.nornetia.jobs.user.UserJob;
import com.nornetia.jobs.util.InitJob;
import com.nornetia.model.Permission;
import com.nornetia.model.Settings;
import com.nornetia.model.WeightUnits;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserLogin;
import com.nornetia.provider.dao.DaoSettings;
import com.nornetia.ui.author.user.UserForm;
import com.nornetia.ui.author.user.body.BodyDataCategoriesFragment;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.DateDialogFragment;
import com.nornetia.ui.dialog.HeightDialogFragment;
import com.nornetia.ui.dialog.IdentityDialogFragment;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.ui.dialog.TextDialogFragment;
import com.nornetia.ui.dialog.WeightDialogFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.intro.WelcomeActivity;
import com.nornetia.ui.intro.tour.TourActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.settings.SettingsActivity;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.NetworkUtils;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

/** The settings pages, opened as the Plus page opens them, and what they change here and on the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @After
    public void backToMetric() {
        new DaoSettings().write(new Settings());
        MyApplication.getInstance().getDataHolder().setAppMode(0);
    }

    static Activity openSettings() throws Exception {
        return AppHost.follow(SettingsActivity.newInstance(SettingsActivity.createBundle()));
    }

    /** Taps the row of the preference in the list of the page on top, once the list is scrolled to it. */
    static void tapPreference(Activity settings, String key) throws InterruptedException {
        // a moment to read the page: the app lets one tap through in a short while
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(settings, row(settings, preference -> key.equals(preference.getKey())), key);
    }

    /** The row of the first preference that matches in the list of the page on top, swiped onto the screen. */
    private static View row(Activity settings, Predicate<Preference> match) throws InterruptedException {
        ListView list = settings.findViewById(android.R.id.list);
        AtomicInteger position = new AtomicInteger(-1);
        TestUser.settle(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount() && position.get() < 0; i++) {
                Object item = list.getAdapter().getItem(i);
                position.set(item instanceof Preference && match.test((Preference) item) ? i : -1);
            }
            return position.get() >= 0;
        });
        int i = position.get();
        int screenBottom = settings.getResources().getDisplayMetrics().heightPixels;
        for (int swipe = 0; swipe < 50; swipe++) {
            View row = list.getChildAt(i - list.getFirstVisiblePosition());
            int[] at = new int[2];
            if (row != null) {
                row.getLocationOnScreen(at);
            }
            boolean above = i < list.getFirstVisiblePosition() || row != null && row.getTop() < 0;
            if (row != null && !above && row.getBottom() <= list.getHeight() && at[1] + row.getHeight() <= screenBottom) {
                return row;
            }
            list.scrollListBy(above ? -100 : 100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("the list can't be swiped to the row " + i);
    }

    /** A finger on the middle of the view (a row or what it holds): the list takes the touch as the screen hands it on. */
    private static void touch(Activity settings, View view, String name) throws InterruptedException {
        TestUser.assertTappable(view, name);
        ListView list = settings.findViewById(android.R.id.list);
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // the list shows the row pressed for a moment before it takes the click
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
        TestUser.settle(() -> true);
    }

    /** Picks the row of the list dialog that the screen shows. */
    static void choose(Activity screen, int row) throws InterruptedException {
        ListDialogFragment dialog = TestUser.fragment((FragmentActivity) screen, ListDialogFragment.class);
        assertNotNull("no list dialog", dialog);
        View choice = ((ViewGroup) dialog.getView().findViewById(R.id.content)).getChildAt(row);
        TestUser.tap(choice);
    }

    private static void confirm(Activity screen) throws InterruptedException {
        AlertDialogFragment dialog = TestUser.fragment((FragmentActivity) screen, AlertDialogFragment.class);
        assertNotNull("no alert dialog", dialog);
        TestUser.tap(dialog.getView().findViewById(R.id.positive_button));
    }

    private static void assertSessionEndedOnTheServer(TestUser user) {
        try {
            user.get("users/me");
            throw new AssertionError("the server still accepts the session");
        } catch (IOException expected) {
            // 401 or 404: the session is over
        }
    }

    /** The summary of the preference on the page on top. */
    private static CharSequence summary(Activity settings, String key) {
        PreferenceFragment page = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.fragment_container);
        Preference preference = page.findPreference(key);
        return preference == null ? null : preference.getSummary();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void save(Activity screen) throws InterruptedException {
        // the time the fields took to type
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tapMenu(screen, R.id.menu_save);
    }

    private static ConnectionJob.LoginEvent login(String email, String password) throws InterruptedException {
        UserLogin login = new UserLogin();
        login.email = email;
        login.password = password;
        return Backend.run(ConnectionJob.login(login, 11L), ConnectionJob.LoginEvent.class);
    }

    /** A14, P1, I9: log out ends the session here and on the server, which forgets the push token; the device takes a new one and the tour opens; the next account's chat session is his. */
    @Test
    public void logoutEndsTheSessionForgetsThePushTokenAndOpensTheTour() throws Exception {
        // an account that reads the server's push tokens once the user is gone
        TestUser other = TestUser.signUp();
        TestUser user = TestUser.signUp();
        // a token of its own: earlier tests of the run registered this installation's token
        FirebaseMessaging.getInstance().deleteToken();
        AppHost.launch();
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        TestUser.settleOnServer(() -> user.get("fcm/register?token=" + token).get("total_count").getAsInt() == 1);
        Activity settings = openSettings();

        tapPreference(settings, "pref_key_logout");

        TestUser.settle(() -> !MyApplication.getInstance().getDataHolder().isUserLogged() && settings.isFinishing());
        assertSessionEndedOnTheServer(user);
        Activity tour = AppHost.follow(TestUser.awaitStarted(intent -> WelcomeActivity.class.getName().equals(intent.getComponent().getClassName())));
        assertTrue(tour instanceof TourActivity);
        assertNotEquals(token, FirebaseMessaging.getInstance().getToken().getResult());
        assertEquals(0, other.get("fcm/register?token=" + token).get("total_count").getAsInt());
        // the next account's chat is his own
        TestUser next = TestUser.signUp();
        AppHost.launch();
        TestUser.settle(() -> BeldeTro.getLoggedInUser() != null && BeldeTro.getLoggedInUser().getUid().equals(Long.toString(next.id)));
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

    /** Taps OK on the number dialog of the profile page's row, once the server took the value. */
    private static void confirmNumber(Activity page, String key, Class<? extends DialogFragment> dialog) throws InterruptedException {
        tapPreference(page, key);
        try (Backend.Events events = new Backend.Events()) {
            TestUser.tap(TestUser.fragment((FragmentActivity) page, dialog).getView().findViewById(R.id.positive_button));
            events.await(UserJob.SetUserEventJob.class);
        }
    }

    /** Sets the goal of the diet parameters page (its row's title) to the value, in the number dialog that the row opens. */
    static void setDietGoal(FragmentActivity diet, String goal, int value) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(diet, goal);
        TestUser.settle(() -> TestUser.inDialogs(diet, view -> view.getId() == R.id.panel_first_number_picker) != null);
        ((NumberPicker) TestUser.inDialogs(diet, view -> view.getId() == R.id.panel_first_number_picker)).setValue(value);
        TestUser.tap(TestUser.inDialogs(diet, view -> view.getId() == R.id.positive_button));
    }

    /**
     * M5: imperial units are saved; the figures kept metric by the server then read in them on the
     * profile, measurements and diet pages at once, and a weight typed in them is kept and read back.
     */
    @Test
    public void unitSystemChoiceIsSavedOnTheServerAndUsedByTheApp() throws Exception {
        TestUser coach = TestUser.signUp();
        TestUser user = TestUser.signUp();
        // his waist, as his coach measured it: the app logs weights and heights only
        coach.put("users/" + user.id + "/body", "{\"items\":[{\"id\":\"waist\",\"data\":\"80\"}]}");
        Activity settings = openSettings();
        // his weight and height, 70 kg and 170 cm, typed on his profile page
        tapPreference(settings, "pref_key_account_profile");
        confirmNumber(settings, "pref_key_weight", WeightDialogFragment.class);
        confirmNumber(settings, "pref_key_height", HeightDialogFragment.class);
        settings.onBackPressed();
        // the height logged on his measurements, his weight and target weight set on his diet parameters
        BodyDataJobsTest.logMeasure(BodyDataJobsTest.ownMeasurements(), R.string.user_body_height);
        tapPreference(settings, "pref_key_diet_diary");
        FragmentActivity params = (FragmentActivity) AppHost.follow(TestUser.nextStarted());
        setDietGoal(params, "Weight", 70);
        setDietGoal(params, "Target weight", 65);
        TestUser.settleOnServer(() -> user.get("users/me/diet").toString().contains("\"value\":\"65\""));

        tapPreference(settings, "pref_key_account_unit_system");
        try (Backend.Events events = new Backend.Events()) {
            choose(settings, 1);
            events.await(UserJob.SetSettingEvent.class);
        }
        assertEquals(WeightUnits.POUNDS, Settings.getSettings().weightUnits);
        assertEquals("lb", user.get("users/me/settings").get("weight_units").getAsString());

        tapPreference(settings, "pref_key_account_profile");
        assertEquals("154.32 lb", summary(settings, "pref_key_weight"));
        assertEquals("5' 7\"", summary(settings, "pref_key_height"));
        confirmNumber(settings, "pref_key_weight", WeightDialogFragment.class);
        assertEquals("154.3", user.get("users/me").get("weight").getAsString());

        settings.onBackPressed();
        tapPreference(settings, "pref_key_diet_diary");
        Activity diet = AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> TestUser.shows(diet, "154.32 lb") && TestUser.shows(diet, "143.3 lb"));
        // the diet's weight dialog names its unit; its height is typed in feet and inches, and opens again in them
        TestUser.tap(diet, "Weight");
        TestUser.settle(() -> TestUser.inDialogs((FragmentActivity) diet, "lb") != null);
        TestUser.tap(TestUser.inDialogs((FragmentActivity) diet, view -> view.getId() == R.id.negative_button));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(diet, "Height");
        TestUser.settle(() -> picker(diet, R.id.panel_first_number_picker_compl) != null);
        picker(diet, R.id.panel_first_number_picker).setValue(5);
        picker(diet, R.id.panel_first_number_picker_compl).setValue(9);
        TestUser.tap(TestUser.inDialogs((FragmentActivity) diet, view -> view.getId() == R.id.positive_button));
        TestUser.settleOnServer(() -> user.get("users/me/diet").toString().contains("\"value\":\"5;9\""));
        TestUser.settle(() -> TestUser.shows(diet, "5' 9\""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(diet, "Height");
        TestUser.settle(() -> picker(diet, R.id.panel_first_number_picker_compl) != null);
        assertEquals(5, picker(diet, R.id.panel_first_number_picker).getValue());
        assertEquals(9, picker(diet, R.id.panel_first_number_picker_compl).getValue());
        Activity hub = AppHost.follow(GenericActivity.newInstance(GenericType.BODY_DATA_CATEGORIES,
                BodyDataCategoriesFragment.createBundle(User.getLoggedUser())));
        TestUser.tap(hub.findViewById(R.id.measurements));
        Activity measurements = AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> TestUser.shows(measurements, "5' 7\"") && TestUser.shows(measurements, "31.5 in"));
    }

    /** The number wheel of the screen's open dialog, or null. */
    private static NumberPicker picker(Activity screen, int id) {
        return (NumberPicker) TestUser.inDialogs((FragmentActivity) screen, view -> view.getId() == id);
    }

    /**
     * H12: the daily energy goal left to the automatic coach is the coach's: for a man born 30 years ago, of 70 kg and
     * 170 cm (typed on his profile page) and moderately active, Mifflin-St Jeor's 10 x 70 + 6.25 x 170 - 5 x 30 + 5
     * = 1617.5 kcal times 1.55.
     */
    @Test
    public void automaticEnergyGoalIsComputedFromTheProfile() throws Exception {
        TestUser.signUp();
        Activity settings = openSettings();
        tapPreference(settings, "pref_key_account_profile");
        tapPreference(settings, "pref_key_gender");
        try (Backend.Events events = new Backend.Events()) {
            choose(settings, 0);
            events.await(UserJob.SetUserEventJob.class);
        }
        tapPreference(settings, "pref_key_birthday");
        // the years offered start 100 years ago
        DialogFragment birthday = TestUser.fragment((FragmentActivity) settings, DateDialogFragment.class);
        ((NumberPicker) birthday.getView().findViewById(R.id.panel_first_number_picker_compl2)).setValue(70);
        try (Backend.Events events = new Backend.Events()) {
            TestUser.tap(birthday.getView().findViewById(R.id.positive_button));
            events.await(UserJob.SetUserEventJob.class);
        }
        confirmNumber(settings, "pref_key_weight", WeightDialogFragment.class);
        confirmNumber(settings, "pref_key_height", HeightDialogFragment.class);
        settings.onBackPressed();
        tapPreference(settings, "pref_key_diet_diary");
        FragmentActivity params = (FragmentActivity) AppHost.follow(TestUser.nextStarted());
        // the diet with no weight or height of its own has the profile's
        TestUser.settle(() -> TestUser.shows(params, "70 kg") && TestUser.shows(params, "170 cm"));
        TestUser.tap(params, "Daily energy");
        TestUser.settle(() -> TestUser.shows(params, "2507 kcal"));
    }

    /** Flips the switch of the page's row with the title, once the list shows it. */
    static void flip(Activity settings, String title) throws InterruptedException {
        View row = row(settings, preference -> title.contentEquals(preference.getTitle()));
        touch(settings, row.findViewById(R.id.switchWidget), title);
    }

    /**
     * Closes the settings and, once the server holds the field's value, starts the app again as
     * after an update: the start-up sync reads the settings.
     */
    private static Settings closeAndRestart(Activity settings, TestUser user, String field, String value) throws Exception {
        settings.onBackPressed();
        settings.onBackPressed();
        TestUser.settleOnServer(() -> String.valueOf(user.get("users/me/settings").get(field)).equals(value));
        MyApplication.getInstance().getDataHolder().setAppVersion("");
        try (Backend.Events events = new Backend.Events()) {
            AppHost.launch();
            events.await(InitJob.InitAppEvent.class);
        }
        return new DaoSettings().read();
    }

    /** M7: the notification switches turned off reach the server and stay off after a restart. */
    @Test
    public void notificationSwitchesReachTheServerAndSurviveARestart() throws Exception {
        TestUser user = TestUser.signUp();
        Activity settings = openSettings();
        tapPreference(settings, "pref_key_notifications");

        flip(settings, "Likes");
        flip(settings, "New followers");

        Settings kept = closeAndRestart(settings, user, "like_notif", "false");
        assertFalse(kept.likeNotif);
        assertFalse(kept.followerNotif);
        assertTrue(kept.commentNotif);
    }

    @Test
    public void accountDeletionWithAReasonDeletesTheAccountAndEndsTheSession() throws Exception {
        TestUser user = TestUser.signUp();
        Activity settings = openSettings();

        TestUser.tapMenu(settings, R.id.menu_delete_account);
        choose(settings, 0);
        confirm(settings);

        // the session is over once its screens are closed too, as after a log-out
        TestUser.settle(() -> !MyApplication.getInstance().getDataHolder().isUserLogged() && settings.isFinishing());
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
                TestUser.tap(list, list.getChildAt(i));
            }
        }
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

    /** M8: who sees one's trainings is picked in a list, shown on the row, and kept by the server through a restart. */
    @Test
    public void trainingVisibilityIsChosenAndKeptThroughARestart() throws Exception {
        TestUser user = TestUser.signUp();
        Activity settings = openSettings();
        tapPreference(settings, "pref_key_confidentiality");

        tapPreference(settings, "pref_key_training");
        choose(settings, 1);
        assertEquals(Permission.PUBLIC.toString(), summary(settings, "pref_key_training"));

        Settings kept = closeAndRestart(settings, user, "training_permission", "\"public\"");
        assertEquals(Permission.PUBLIC, kept.trainingPermission);
        assertEquals(Permission.PRIVATE, kept.bodyPermission);
    }

    /** Whether the server keeps the path from the user (403: not shared). */
    private static boolean refused(TestUser user, String path) {
        try {
            user.get(path);
            return false;
        } catch (IOException expected) {
            return true;
        }
    }

    /**
     * M8: trainings and body data kept for oneself (Only me): another member's profile shows no
     * measures and its activity trend opens no calendar, and the server keeps both from him; one's
     * coach opens the calendar.
     */
    @Test
    public void privateTrainingsAreKeptFromAnotherMember() throws Exception {
        TestUser owner = TestUser.signUp();
        Activity settings = openSettings();
        // his weight, 70 kg, typed on his profile page and logged on his measurements
        tapPreference(settings, "pref_key_account_profile");
        confirmNumber(settings, "pref_key_weight", WeightDialogFragment.class);
        settings.onBackPressed();
        BodyDataJobsTest.logMeasure(BodyDataJobsTest.ownMeasurements(), R.string.user_body_weight);
        tapPreference(settings, "pref_key_confidentiality");
        // a new account's trainings and body data are for himself only
        assertEquals(Permission.PRIVATE.toString(), summary(settings, "pref_key_training"));
        assertEquals(Permission.PRIVATE.toString(), summary(settings, "pref_key_user_body"));

        TestUser member = TestUser.signUp();
        Activity profile = AppHost.follow(GenericActivity.newInstance(GenericType.USER, UserForm.createBundle(owner.id)));
        TestUser.settle(() -> TestUser.shows(profile, "Robin"));
        assertFalse(TestUser.shows(profile, "70 kg"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(TestUser.find(profile.findViewById(R.id.activities_trend), BarLineChartBase.class));
        for (Intent started = TestUser.nextStarted(); started != null; started = TestUser.nextStarted()) {
            assertNotEquals(GenericType.CALENDAR.ordinal(), started.getIntExtra("generic_type", -1));
        }
        assertTrue(refused(member, "users/" + owner.id + "/trainings/calendar"));
        assertTrue(refused(member, "users/" + owner.id + "/body"));

        // his coach, whom he linked to with the coach's code
        TestUser coach = TestUser.signUp();
        coach.post("coachs", "{\"id\":" + coach.id + ",\"firstname\":\"Carla\"}");
        owner.post("coachs/" + coach.id + "/athletes", "{\"message\":\"CARLA1\"}");
        Activity coached = AppHost.follow(GenericActivity.newInstance(GenericType.USER, UserForm.createBundle(owner.id)));
        TestUser.settle(() -> TestUser.shows(coached, "70 kg"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(TestUser.find(coached.findViewById(R.id.activities_trend), BarLineChartBase.class));
        TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.CALENDAR.ordinal());
    }

    /** M9: sharing one's data with one's club reaches the server and is kept through a restart. */
    @Test
    public void clubPartnershipSwitchIsKeptThroughARestart() throws Exception {
        TestUser user = TestUser.signUp();
        Activity settings = openSettings();
        tapPreference(settings, "pref_key_club");

        flip(settings, "Share my data with my club");

        assertTrue(closeAndRestart(settings, user, "partner_authorization", "true").partnerAuthorization);
    }

    /** M11, M12: the battery and permission rows open the system pages of the app. */
    @Test
    public void batteryAndPermissionRowsOpenTheSystemPages() throws Exception {
        TestUser.signUp();
        Activity settings = openSettings();

        tapPreference(settings, "pref_key_optimization");
        assertEquals(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, TestUser.nextStarted().getAction());
        tapPreference(settings, "pref_key_permission");
        Intent permissions = TestUser.nextStarted();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, permissions.getAction());
        assertEquals(settings.getPackageName(), permissions.getData().getSchemeSpecificPart());
    }

    /** M14: the terms of use and the legal notice open the server's pages; there is no contact row. */
    @Test
    public void aboutRowsOpenTheServersPages() throws Exception {
        TestUser.signUp();
        Activity settings = openSettings();
        assertNull(((PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.fragment_container))
                .findPreference("pref_key_contact_us"));

        tapPreference(settings, "pref_key_terms_use");
        Intent terms = TestUser.nextStarted();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(NetworkUtils.getServerUrl() + BuildConfig.TERMS_OF_USE, terms.getDataString());
        tapPreference(settings, "pref_key_legal");
        assertEquals(NetworkUtils.getServerUrl() + BuildConfig.PRIVACY_POLICY, TestUser.nextStarted().getDataString());
    }

    /** M16: sixteen taps on the version and the password switch the Google Fit mode on; sixteen more switch it off. */
    @Test
    public void versionTapsAndPasswordSwitchTheFitModeOnAndOff() throws Exception {
        TestUser.signUp();
        Activity settings = openSettings();
        for (int tap = 0; tap < 16; tap++) {
            tapPreference(settings, "pref_key_version");
        }
        TextDialogFragment dialog = TestUser.fragment((FragmentActivity) settings, TextDialogFragment.class);
        assertNotNull("no password dialog", dialog);
        ((EditText) dialog.getView().findViewById(R.id.text)).setText(settings.getString(R.string.GFIT_MODE_PASSWORD));
        TestUser.tap(dialog.getView().findViewById(R.id.positive_button));

        assertTrue(HelpUtils.isGFitMode());
        assertTrue(summary(settings, "pref_key_version").toString().endsWith("-gfit"));
        for (int tap = 0; tap < 16; tap++) {
            tapPreference(settings, "pref_key_version");
        }
        assertFalse(HelpUtils.isGFitMode());
        assertEquals(HelpUtils.getApplicationVersionName(), summary(settings, "pref_key_version"));
    }

    /** M2: the Modify button of one's profile opens the profile page; a new name and weight are saved and shown. */
    @Test
    public void profilePageSavesTheNameAndTheWeight() throws Exception {
        TestUser user = TestUser.signUp();
        Activity profile = AppHost.follow(GenericActivity.newInstance(GenericType.USER, (Bundle) null));
        TestUser.settle(() -> TestUser.shows(profile, "Robin"));
        TestUser.tap(profile.findViewById(R.id.button1));
        Activity settings = AppHost.follow(TestUser.awaitStarted(intent -> true));

        tapPreference(settings, "pref_key_identity");
        IdentityDialogFragment identity = TestUser.fragment((FragmentActivity) settings, IdentityDialogFragment.class);
        ((EditText) identity.getView().findViewById(R.id.firstname)).setText("Sasha");
        TestUser.tap(identity.getView().findViewById(R.id.positive_button));
        TestUser.settleOnServer(() -> user.get("users/me").get("firstname").getAsString().equals("Sasha"));
        TestUser.settle(() -> "Sasha Tester".contentEquals(summary(settings, "pref_key_identity")));

        tapPreference(settings, "pref_key_weight");
        TestUser.tap(TestUser.fragment((FragmentActivity) settings, WeightDialogFragment.class).getView().findViewById(R.id.positive_button));
        TestUser.settleOnServer(() -> user.get("users/me").has("weight"));
        TestUser.settle(() -> summary(settings, "pref_key_weight") != null);
    }

    /** M6: the nutrition diary row opens the diary settings with the user's own goal and meals. */
    @Test
    public void nutritionDiaryRowOpensTheDiarySettings() throws Exception {
        TestUser user = TestUser.signUp();
        user.put("users/me/diet", "{\"goals\":[{\"id\":\"energy_goal\",\"name\":\"Energy\",\"value\":\"2450\"}],"
                + "\"diaries\":[{\"id\":\"display_snack\",\"name\":\"Show the snack\",\"value\":\"true\"}]}");
        Activity settings = openSettings();

        tapPreference(settings, "pref_key_diet_diary");
        Activity diary = AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> TestUser.shows(diary, "2450"));
    }
}
