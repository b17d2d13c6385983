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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nornetia.jobs.note.NoteJob;
import com.nornetia.model.club.Club;
import com.nornetia.model.note.NotePreview;
import com.nornetia.provider.DataHolder;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.dashboard.DashboardListFragment;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.main.MainActivity;
import com.nornetia.ui.note.NotesListFragment;
import com.nornetia.ui.nutrition.param.DietParamsActivity;
import com.nornetia.ui.training.TrainingRunnerActivity;
import com.nornetia.util.GsonUtils;
import com.nornetia.util.NetworkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

/** The main screen's start-up, and the coach content that the dashboard and the Plus page open. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {

    private static DataHolder data() {
        return MyApplication.getInstance().getDataHolder();
    }

    private static int favorites(TestUser user) {
        try {
            return user.get("users/me/favorites/notes").get("total_count").getAsInt();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void tapFavorite(Activity form) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tapMenu(form, R.id.menu_favorite);
    }

    /** B15: a note opened from the notes list shows its text and is marked favorite; opened again, it is taken out of the favorites. */
    @Test
    public void noteOpenedFromTheNotesListIsMarkedFavoriteAndBack() throws Exception {
        TestUser user = TestUser.signUp();
        user.post("users/me/notes", "{\"caption\":\"Stretch after runs\",\"content\":\"Hold each stretch thirty seconds\"}");

        Activity notes = AppHost.follow(GenericActivity.newInstance(GenericType.NOTES, NotesListFragment.createBundle((String) null)));
        RecyclerView list = notes.findViewById(R.id.list);
        TestUser.settle(() -> TestUser.shows(list, "Stretch after runs"));
        while (TestUser.nextStarted() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        TestUser.tap(list, list.getChildAt(0));
        Activity form = AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.NOTE.ordinal()));
        TestUser.settle(() -> TestUser.shows(form, "Hold each stretch thirty seconds"));
        // its date reads white on a coloured band
        assertNotEquals(Color.WHITE, ((ColorDrawable) form.findViewById(R.id.date_indication).getBackground()).getColor());

        tapFavorite(form);
        TestUser.settle(() -> favorites(user) == 1);
        // opened again, the note reads as favorite: its heart takes it out
        TestUser.tap(list, list.getChildAt(0));
        Activity again = AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.NOTE.ordinal()));
        TestUser.settle(() -> TestUser.shows(again, "Hold each stretch thirty seconds"));
        tapFavorite(again);
        TestUser.settle(() -> favorites(user) == 0);
    }

    /** B14: the notes list's Favorite opens the favorite notes, which leave out the others. */
    @Test
    public void favoriteNotesLeaveOutTheOthers() throws Exception {
        TestUser user = TestUser.signUp();
        NotePreview kept = GsonUtils.createGsonBuilder(true).fromJson(user.post("users/me/notes", "{\"caption\":\"Hydrate well\"}"), NotePreview.class);
        user.post("users/me/notes", "{\"caption\":\"Sleep early\"}");
        kept.favorite = true;
        Backend.run(NoteJob.setFavoriteNote(kept), NoteJob.AddFavoriteEvent.class);

        Activity notes = AppHost.follow(GenericActivity.newInstance(GenericType.NOTES, NotesListFragment.createBundle((String) null)));
        TestUser.settle(() -> TestUser.shows(notes, "Sleep early"));
        TestUser.tap(notes, "Favorite");
        Activity favorites = AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.NOTES.ordinal()));
        TestUser.settle(() -> TestUser.shows(favorites, "Hydrate well"));
        assertFalse(TestUser.shows(favorites, "Sleep early"));

        // B11: a notes section's See all opens the notes of the section's url
        long section = user.post("dashboard", "{\"type\":\"notes\",\"name\":\"Notes kept for you\",\"url\":\""
                + NetworkUtils.getServerUrl() + "/users/me/notes?favorite=1\",\"items\":[]}").get("id").getAsLong();
        try {
            tapInCard(dashboardText(AppHost.launch(), "Notes kept for you"), R.id.button);
            Activity sectionNotes = AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.NOTES.ordinal()));
            TestUser.settle(() -> TestUser.shows(sectionNotes, "Hydrate well"));
            assertFalse(TestUser.shows(sectionNotes, "Sleep early"));
        } finally {
            user.delete("dashboard/" + section);
        }
    }

    /** D1: an activity logged from the dashboard's free training card opens on its training screen. */
    @Test
    public void activityLoggedFromTheDashboardOpensItsTrainingScreen() throws Exception {
        TestUser user = TestUser.signUp();
        // the plan of the account allows logging activities
        user.put("users/me", "{\"can_log_activity\":true}");
        MyApplication.getInstance().getDataHolder().setAppVersion("");
        long section = user.post("dashboard", "{\"type\":\"free_training\",\"name\":\"Move today\",\"items\":[{\"object\":"
                + "\"free_training\",\"action\":\"activity\",\"title\":\"Log an activity\"}]}").get("id").getAsLong();
        try {
            tapInCard(dashboardText(AppHost.launch(), "Log an activity"), R.id.card);
            Activity page = DiaryJobsTest.logRunningInTheWizard();
            TestUser.settle(() -> TestUser.shows(page, "Running"));
        } finally {
            user.delete("dashboard/" + section);
        }
    }

    /** J19: the dashboard's request card opens the request of its content type to its club; one with a ticked need and a note reaches the club. */
    @Test
    public void requestCardSendsTheClubARequestOfItsContents() throws Exception {
        TestUser user = TestUser.signUp();
        long club = user.post("clubs", "{\"name\":\"Riverside Gym\"}").get("id").getAsLong();
        long section = user.post("dashboard", "{\"type\":\"request_contents\",\"name\":\"Ask your club\",\"items\":[{\"object\":"
                + "\"request_contents\",\"title\":\"Ask Riverside for workouts\",\"content\":\"workouts\",\"club\":{\"id\":" + club
                + ",\"name\":\"Riverside Gym\"}}]}").get("id").getAsLong();
        try {
            View card = dashboardText(AppHost.launch(), "Ask Riverside for workouts");
            tapInCard(card, R.id.card);
            Activity request = AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.REQUEST_CONTENTS.ordinal()));
            TestUser.tap(request.findViewById(R.id.at_home));
            ((EditText) request.findViewById(R.id.compl_info)).setText("Twenty-minute sessions please");
            TestUser.tapMenu(request, R.id.menu_send);
            TestUser.settle(request::isFinishing);
        } finally {
            user.delete("dashboard/" + section);
        }
        JsonObject sent = user.get("clubs/" + club + "/requests").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("workouts", sent.get("type").getAsString());
        assertTrue(sent.get("at_home").getAsBoolean());
        assertEquals("Twenty-minute sessions please", sent.get("info").getAsString());
    }

    /** B4: a training left under way is offered for resuming at start; Resume opens its runner. */
    @Test
    public void anInterruptedTrainingIsOfferedForResumingAtStart() throws Exception {
        TestUser.signUp();
        // what the runner keeps of a training under way
        data().setCurrentTrainingId("77");
        data().setCurrentTrainingName("Tabata Tuesday");
        data().setCurrentTrainingNotificationDisabled(true);

        Activity main = AppHost.launch();
        assertTrue(main instanceof MainActivity);
        TestUser.settle(() -> {
            AlertDialogFragment dialog = TestUser.fragment((FragmentActivity) main, AlertDialogFragment.class);
            return dialog != null && TestUser.shows(dialog.getView(), "Tabata Tuesday");
        });
        View resume = TestUser.fragment((FragmentActivity) main, AlertDialogFragment.class).getView()
                .findViewById(R.id.positive_button);
        TestUser.tap(resume);

        Intent runner = TestUser.awaitStarted(intent -> TrainingRunnerActivity.class.getName().equals(intent.getComponent().getClassName()));
        assertNotNull(runner);
    }

    /** B2, A14: a full start-up sync that the server refuses logs the user out. */
    @Test
    public void aStartUpSyncThatTheServerRefusesEndsTheSession() throws Exception {
        TestUser.signUp();
        // a session that the server no longer knows
        data().setUserAccessToken("revoked-token");
        // the first start after a login, whose full sync must succeed
        data().setAppVersion("");

        Activity main = AppHost.launch();
        assertTrue(main instanceof MainActivity);

        TestUser.settle(() -> !data().isUserLogged() && main.isFinishing());
    }

    /** B8, P5: the dashboard's bar greets the user; its bell, marked for the unseen notification, opens the notifications and its avatar the user's profile. */
    @Test
    public void dashboardBarGreetsAndOpensTheNotificationsAndTheProfile() throws Exception {
        TestUser user = TestUser.signUp();
        user.post("users/me/notifications", "{\"message\":\"Coach Ann liked your run\",\"content\":{\"type\":\"note\"}}");
        FragmentActivity main = (FragmentActivity) AppHost.launch();
        TestUser.settle(() -> TestUser.fragment(main, DashboardListFragment.class) != null
                && TestUser.fragment(main, DashboardListFragment.class).getView() != null);
        View page = TestUser.fragment(main, DashboardListFragment.class).getView();
        assertTrue(TestUser.shows(page, main.getString(R.string.welcome_dashboard, "Robin")));
        while (TestUser.nextStarted() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        TestUser.settle(() -> data().getNbUnseenNotifs() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(page.findViewById(R.id.notifications));
        Activity notifications = AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.NOTIFICATIONS.ordinal()));
        TestUser.settle(() -> TestUser.shows(notifications, "Coach Ann liked your run"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(page.findViewById(R.id.avatar));
        Activity profile = AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.USER.ordinal()));
        TestUser.settle(() -> TestUser.shows(profile, "Robin Tester"));
    }

    /** The text of a dashboard card, once the list is scrolled to its section (sections of earlier tests come first). */
    static View dashboardText(Activity main, String text) throws InterruptedException {
        RecyclerView dashboard = main.findViewById(R.id.list);
        View[] found = new View[1];
        TestUser.settle(() -> {
            TestUser.scrollToLast(dashboard);
            found[0] = TestUser.find(dashboard, TextView.class, TestUser.textIs(text));
            return found[0] != null;
        });
        while (TestUser.nextStarted() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return found[0];
    }

    /** A user's tap on the view of the card that holds the text: the screens let one click through per 600 ms. */
    static void tapInCard(View text, int id) throws InterruptedException {
        View card = text;
        while (card.findViewById(id) == null) {
            card = (View) card.getParent();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(card.findViewById(id));
    }

    /** B10: a club card on the dashboard opens the club's page from its action card and the club's notifications from its bell. */
    @Test
    public void clubCardOpensTheClubPageAndTheClubsNotifications() throws Exception {
        TestUser user = TestUser.signUp();
        long club = user.post("clubs", "{\"name\":\"Quayside Gym\",\"city\":\"Brest\"}").get("id").getAsLong();
        user.post("clubs/" + club + "/notifications", "{\"message\":\"Pool closed Sunday\",\"content\":{\"type\":\"note\"}}");
        long section = user.post("dashboard", "{\"type\":\"clubs\",\"name\":\"My club\",\"items\":[{\"object\":\"club\",\"club\":{\"id\":" + club
                + ",\"name\":\"Quayside Gym\"},\"notifications_url\":\"" + NetworkUtils.getServerUrl() + "/clubs/" + club + "/notifications\","
                + "\"right_action\":{\"type\":\"club\",\"title\":\"Quayside Gym page\"}}]}").get("id").getAsLong();
        // the dashboard is every account's: the card leaves it with this test
        try {
            View card = dashboardText(AppHost.launch(), "Quayside Gym page");
            tapInCard(card, R.id.right_card);
            Activity page = AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.CLUB.ordinal()));
            TestUser.settle(() -> TestUser.shows(page, "Brest"));

            tapInCard(card, R.id.notifications);
            Activity notifications = AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.NOTIFICATIONS.ordinal()));
            TestUser.settle(() -> TestUser.shows(notifications, "Pool closed Sunday"));
        } finally {
            user.delete("dashboard/" + section);
        }
    }

    /** B11: the weight card of the dashboard shows one's logged weight and target weight, and opens one's measurements from its value and the diet parameters from its goal. */
    @Test
    public void weightCardOpensTheMeasurementsAndTheDietParameters() throws Exception {
        TestUser user = TestUser.signUp();
        // his weight logged on his measurements (the dialog's 70 kg), his target weight set on his diet parameters
        BodyDataJobsTest.logMeasure(BodyDataJobsTest.ownMeasurements(), R.string.user_body_weight);
        FragmentActivity diet = (FragmentActivity) AppHost.follow(DietParamsActivity.newInstance(DietParamsActivity.createBundle(false)));
        SettingsJobsTest.setDietGoal(diet, "Target weight", 68);
        TestUser.settleOnServer(() -> user.get("users/me/diet").toString().contains("\"value\":\"68\""));

        RecyclerView dashboard = AppHost.launch().findViewById(R.id.list);
        // one's own sections come first, before those of the clubs and the coach: the list is swiped down to the card
        View[] title = new View[1];
        TestUser.settle(() -> {
            title[0] = TestUser.findShown(dashboard, View.class, TestUser.textIs("Weight").and(TestUser::onScreen));
            dashboard.scrollBy(0, title[0] == null ? 100 : 0);
            return title[0] != null;
        });
        View card = title[0];
        while (card.findViewById(R.id.goal_value) == null) {
            card = (View) card.getParent();
        }
        TestUser.scrollTo(card);
        assertEquals("70 kg", ((TextView) card.findViewById(R.id.current_value)).getText().toString());
        assertEquals("68 kg", ((TextView) card.findViewById(R.id.goal_value)).getText().toString());
        tapInCard(card, R.id.current);
        Activity measurements = AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.BODY_DATA.ordinal()));
        assertTrue(TestUser.shows(measurements, "Robin Tester"));

        tapInCard(card, R.id.goal);
        TestUser.awaitStarted(intent -> DietParamsActivity.class.getName().equals(intent.getComponent().getClassName()));
    }

    /** L11: an outside shop's product shows as a dashboard card, whose tap opens nothing. */
    @Test
    public void externalProductCardShowsAndItsTapOpensNothing() throws Exception {
        TestUser user = TestUser.signUp();
        long section = user.post("dashboard", "{\"type\":\"external_products\",\"name\":\"Our shop\",\"items\":[{\"object\":\"external_product\","
                + "\"name\":\"Grip socks\",\"caption\":\"Sold at the desk\"}]}").get("id").getAsLong();
        try {
            tapInCard(dashboardText(AppHost.launch(), "Grip socks"), R.id.card);
            assertNull(TestUser.nextStarted());
        } finally {
            user.delete("dashboard/" + section);
        }
    }

    private static boolean holdsClub(RecyclerView row, String name) {
        if (!(row.getAdapter() instanceof BaseRecyclerViewAdapter)) {
            return false;
        }
        List<?> items = ((BaseRecyclerViewAdapter<?>) row.getAdapter()).getData();
        return !items.isEmpty() && items.get(0) instanceof Club && name.equals(((Club) items.get(0)).name);
    }

    /** B9: a tap on the chart of the activity trend card, or on the month's figures, opens the user's calendar. */
    @Test
    public void activityTrendCardOpensTheCalendar() throws Exception {
        TestUser.signUp();
        // one's own dashboard opens with his recent activity and his month
        Activity main = AppHost.launch();
        TestUser.tap(main, main.getString(R.string.user_profile_activity_trend_chart_title));
        TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.CALENDAR.ordinal());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(main, "Trainings this month");
        TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.CALENDAR.ordinal());
    }

    /** J24: a club's discount ad on the dashboard opens the ad's page, whose button opens the offer. */
    @Test
    public void clubAdOnTheDashboardOpensItsOffer() throws Exception {
        TestUser user = TestUser.signUp();
        long section = user.post("dashboard", "{\"type\":\"ads\",\"name\":\"Club offers\",\"items\":[{\"object\":\"club_profile\",\"id\":31,"
                + "\"name\":\"Harbour Gym\",\"ads\":[{\"type\":\"discount\",\"url\":\"https://example.com/harbour-offer\"}]}]}").get("id").getAsLong();

        // the dashboard is every account's: the ad leaves it with this test
        try {
            Activity main = AppHost.launch();
            RecyclerView dashboard = main.findViewById(R.id.list);
            // the ads' cards show their pictures only: the row is found by the club it holds
            RecyclerView[] ads = new RecyclerView[1];
            TestUser.settle(() -> {
                TestUser.scrollToLast(dashboard);
                ads[0] = TestUser.find(dashboard, RecyclerView.class, row -> holdsClub(row, "Harbour Gym"));
                return ads[0] != null && ads[0].getChildCount() > 0;
            });
            TestUser.tap(ads[0].getChildAt(0).findViewById(R.id.card));

            Activity ad = AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.ADS.ordinal()));
            TestUser.settle(() -> TestUser.shows(ad, "Harbour Gym"));
            TestUser.tap(ad.findViewById(R.id.button));
            Intent offer = TestUser.awaitStarted(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
            assertEquals("https://example.com/harbour-offer", String.valueOf(offer.getData()));
        } finally {
            user.delete("dashboard/" + section);
        }
    }
}
