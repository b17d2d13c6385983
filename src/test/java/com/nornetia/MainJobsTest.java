/*
 * Drives the logged-in user's main screens under Robolectric against a real backend account. Each
 * test signs up a fresh TestUser and seeds data through its post and put calls. It then opens a
 * screen, either through the launcher to MainActivity or from a GenericActivity intent handed to
 * AppHost, and waits until the seeded text appears. Robolectric does not start activities itself,
 * so an intent that a tap starts is caught with TestUser.awaitStarted and built by hand.
 * TestUser.settle waits on the UI, settleOnServer waits on backend state, and the main looper is
 * idled wherever a delayed step must run first.
 */
package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.Intents;
import com.nornetia.model.user.User;
import com.nornetia.ui.author.user.network.FollowingListFragment;
import com.nornetia.ui.codereader.CodeReaderActivity;
import com.nornetia.ui.codereader.ExtendCaptureActivity;
import com.nornetia.ui.exercise.BrowseExercisesFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.main.MainActivity;
import com.nornetia.ui.newsfeed.NewsFeedFragment;
import com.nornetia.ui.notifications.NotificationsListFragment;
import com.nornetia.ui.plus.PlusFragment;
import com.nornetia.ui.program.ProgramForm;
import com.nornetia.ui.settings.SettingsActivity;
import com.nornetia.ui.workout.WorkoutForm;
import com.nornetia.util.Defines;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

/**
 * The main jobs of a logged-in user, each on its screen opened the way the app opens it, showing
 * what the backend holds.
 */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    /**
     * Used for screens a test opens from an intent it builds itself, rather than from a tap on
     * another screen.
     */
    private static Activity open(Intent intent) throws Exception {
        return AppHost.follow(intent);
    }

    /**
     * Waits through TestUser.settle instead of checking once, because a screen fills only when its
     * backend answer arrives, usually after the activity is already up.
     */
    private static void assertShows(Activity screen, String text) throws InterruptedException {
        TestUser.settle(() -> TestUser.shows(screen, text));
    }

    /** The launcher leads a logged user to MainActivity; the Plus page is its fourth page. */
    private static MainActivity launchMain() throws Exception {
        // The launcher picks the next screen from the login state, so this only reaches
        // MainActivity after TestUser.signUp has run.
        Activity screen = AppHost.launch();
        // The message names the class actually reached, so a failing run shows which screen the
        // launcher chose instead.
        assertTrue("reached " + screen.getClass().getSimpleName(), screen instanceof MainActivity);
        return (MainActivity) screen;
    }

    /** B12, B14: the Plus page shows the user, and its notes button opens the coach's notes. */
    @Test
    public void plusPageShowsTheUserAndOpensTheCoachNotes() throws Exception {
        TestUser user = TestUser.signUp();
        // The note is stored before launch so it already exists when the notes screen loads it
        // from the server.
        user.post("users/me/notes", "{\"caption\":\"Bring a towel\"}");
        MainActivity main = launchMain();
        // The pager creates PlusFragment after launch, so the test waits for it before reading its
        // view.
        TestUser.settle(() -> TestUser.fragment(main, PlusFragment.class) != null);
        PlusFragment plus = TestUser.fragment(main, PlusFragment.class);
        // The Plus page is expected to show the signed-up account's first name.
        assertTrue(TestUser.shows(plus.getView(), "Robin"));

        // Selecting the profile tab brings the Plus page forward before its buttons are touched.
        TestUser.tap(main.findViewById(R.id.navigation_profile));
        View notesButton = plus.getView().findViewById(R.id.button_notes);
        // The button can sit below the visible area, so it is scrolled into view first.
        TestUser.scrollTo(notesButton);
        TestUser.tap(notesButton);
        // started alone: the first page tap may ask for the notification permission next
        Activity notes = Robolectric.buildActivity(GenericActivity.class,
                TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.NOTES.ordinal())).setup().get();
        // The notes screen loads the note stored at the start of the test and must show its
        // caption.
        assertShows(notes, "Bring a towel");
    }

    /** B13, S4: the Plus page's code button opens the code reader; a club code typed in its manual entry joins the club that has it. */
    @Test
    public void plusCodeButtonJoinsTheClubOfTheCodeRead() throws Exception {
        TestUser user = TestUser.signUp();
        // The code includes the user id, for example "ACME-42" for id 42, so a club left behind by
        // an earlier test never matches it.
        String code = "ACME-" + user.id;
        // The club id is kept to query its athletes once the join is done.
        long club = user.post("clubs", "{\"name\":\"Acme Works Gym\",\"enterprise_code\":\"" + code + "\"}").get("id").getAsLong();
        MainActivity main = launchMain();
        // the dashboard loaded first: its answer laid out after the test would reach the next one
        TestUser.settle(() -> TestUser.fragment(main, PlusFragment.class) != null && TestUser.shows(main, "Full body"));
        // Takes every intent already recorded, idling between them, so the later wait sees only
        // the one the code button starts.
        while (TestUser.nextStarted() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        // One second of main-looper time lets delayed tasks posted at launch run before the tab
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(main.findViewById(R.id.navigation_profile));
        View codeButton = TestUser.fragment(main, PlusFragment.class).getView().findViewById(R.id.button_code);
        TestUser.scrollTo(codeButton);
        TestUser.tap(codeButton);
        Intent reader = TestUser.awaitStarted(intent -> CodeReaderActivity.class.getName().equals(intent.getComponent().getClassName()));
        // The reader's mode travels as the ScanType ordinal; the default of -1 makes the check
        // fail if the extra is missing.
        assertEquals(CodeReaderActivity.ScanType.CODE.ordinal(), reader.getIntExtra("scan_type", -1));

        // With the camera granted, the reader goes straight on to start the scanner for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity scanning = Robolectric.buildActivity(CodeReaderActivity.class, reader).setup().get();
        // The scanner intent is kept so its result can be returned to the reader that asked for
        // it.
        Intent scanner = shadowOf(scanning).getNextStartedActivityForResult().intent;
        Activity capture = Robolectric.buildActivity(ExtendCaptureActivity.class, scanner).setup().get();
        ((EditText) capture.findViewById(R.id.code)).setText(code);
        TestUser.tap(capture, capture.getString(R.string.send));
        // A finishing capture screen shows that sending produced a result to hand back.
        assertTrue(capture.isFinishing());
        // Feeds the capture screen's result intent back to the reader with RESULT_OK, as the
        // system would after the scanner closes.
        shadowOf(scanning).receiveResult(scanner, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        String joined = main.getString(R.string.club_profile_joined);
        // The joined message may appear as text on screen or as a toast, so either one ends the
        // wait.
        TestUser.settle(() -> TestUser.shows(main, joined) || joined.equals(ShadowToast.getTextOfLatestToast()));
        // The server must now list the user among the club's athletes with a successful
        // membership.
        assertTrue(user.get("clubs/" + club + "/athletes").toString().contains("\"membership\":\"success\""));
    }

    @Test
    public void trainingDiaryShowsTodaysTraining() throws Exception {
        TestUser user = TestUser.signUp();
        // The training is dated with the JVM's today, so it falls on the day the diary opens at.
        user.post("users/me/trainings", "{\"name\":\"Morning run\",\"date\":\"" + LocalDate.now() + "\"}");

        MainActivity main = launchMain();
        TestUser.tap(main.findViewById(R.id.navigation_training));
        // The training tab shows today's trainings, so the seeded one must be listed there.
        assertShows(main, "Morning run");
    }

    @Test
    public void nutritionDiaryShowsTodaysMeals() throws Exception {
        TestUser user = TestUser.signUp();
        // A dated meal holding one food, so the food's name is what the nutrition diary lists for
        // today.
        user.post("users/me/diary/meals", "{\"date\":\"" + LocalDate.now() + "\",\"meal_type\":\"1\",\"energy\":\"350\","
                + "\"foods\":[{\"food\":{\"name\":\"Porridge oats\",\"energy\":\"350\"}}]}");

        MainActivity main = launchMain();
        TestUser.tap(main.findViewById(R.id.navigation_nutrition));
        assertShows(main, "Porridge oats");
    }

    /** B12: the Plus page's settings button opens the settings. */
    @Test
    public void settingsOpenFromThePlusPage() throws Exception {
        TestUser.signUp();
        MainActivity main = launchMain();
        // Waits for the pager to create PlusFragment before its settings button is looked up.
        TestUser.settle(() -> TestUser.fragment(main, PlusFragment.class) != null);

        TestUser.tap(main.findViewById(R.id.navigation_profile));
        View settingsButton = TestUser.fragment(main, PlusFragment.class).getView().findViewById(R.id.button_settings);
        TestUser.scrollTo(settingsButton);
        TestUser.tap(settingsButton);
        Activity settings = Robolectric.buildActivity(SettingsActivity.class,
                TestUser.awaitStarted(intent -> SettingsActivity.class.getName().equals(intent.getComponent().getClassName()))).setup().get();
        // The settings screen shows the signed-up account's first name.
        assertShows(settings, "Robin");
    }

    @Test
    public void exerciseBrowserListsTheCatalog() throws Exception {
        TestUser user = TestUser.signUp();
        // The exercise is added to the shared catalog, so earlier tests' exercises come before it.
        user.post("exercises", "{\"name\":\"Zercher squat\"}");

        Activity browse = open(GenericActivity.newInstance(GenericType.BROWSE_EXERCISES, BrowseExercisesFragment.createBundle()));
        // the first tab's list; the new exercise comes last, on a later page once earlier tests added theirs
        RecyclerView list = browse.findViewById(R.id.list);
        // The scroll happens inside the waited condition, so each retry reaches the end of a list
        // that keeps growing as pages load.
        TestUser.settle(() -> {
            TestUser.scrollToLast(list);
            return TestUser.shows(browse, "Zercher squat");
        });
    }

    @Test
    public void workoutAndProgramFormsShowTheirContent() throws Exception {
        TestUser user = TestUser.signUp();
        // The ids returned by the server identify the records each form bundle loads.
        long workout = user.post("workouts", "{\"name\":\"Leg day\",\"description\":\"Squats first\"}").get("id").getAsLong();
        long program = user.post("programs", "{\"name\":\"Spring cut\",\"description\":\"Six weeks\"}").get("id").getAsLong();

        // Each form fetches its record by id and must show the name stored for it.
        assertShows(open(GenericActivity.newInstance(GenericType.WORKOUT, WorkoutForm.createBundle(workout))), "Leg day");
        assertShows(open(GenericActivity.newInstance(GenericType.PROGRAM, ProgramForm.createBundle(program))), "Spring cut");
    }

    @Test
    public void newsFeedShowsThePosts() throws Exception {
        TestUser user = TestUser.signUp();
        // A plain post with a message, which the user's own feed lists.
        user.post("newsfeed", "{\"content\":{\"type\":\"post\",\"message\":\"First run of the season\"}}");

        // a user's feed, as the profile opens it
        assertShows(open(GenericActivity.newInstance(GenericType.NEWSFEED_LIST,
                NewsFeedFragment.createBundle(User.getLoggedUser()))), "First run of the season");
    }

    /** P4: the notification centre lists the user's notifications; a row opens its note and is read, and the list still shows it; a follower's row follows her back. */
    @Test
    public void notificationsListOpensTheNoteOfARowAndMarksItRead() throws Exception {
        // A second account is created first only to provide a follower id; the account signed up
        // next is the one that stays logged in.
        long alma = TestUser.signUp().id;
        TestUser user = TestUser.signUp();
        // The note's id is kept so the notification below can point at this note.
        long note = user.post("users/me/notes", "{\"caption\":\"Hydrate well\",\"content\":\"Two litres a day\"}").get("id").getAsLong();
        // The notification links to the note through its id, given as a string inside the content
        // data.
        user.post("users/me/notifications", "{\"message\":\"Your coach left you a note\",\"content\":{\"type\":\"note\",\"data\":{\"id\":\"" + note + "\"}}}");
        user.post("users/me/notifications", "{\"message\":\"Alma follows you\",\"content\":{\"type\":\"follower\","
                + "\"author\":{\"id\":" + alma + ",\"firstname\":\"Alma\",\"lastname\":\"Moss\"}}}");
        // The cast picks the String overload of createBundle; a null argument means the whole
        // notification centre.
        Intent centre = GenericActivity.newInstance(GenericType.NOTIFICATIONS, NotificationsListFragment.createBundle((String) null));

        Activity notifications = open(centre);
        assertShows(notifications, "Your coach left you a note");
        // A second of looper time lets the list finish laying out its rows before one is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = notifications.findViewById(R.id.list);
        // The note notification is expected in the first row of the list.
        TestUser.tap(list, list.getChildAt(0));
        // The row's tap starts the NOTE screen, which must show the note's content, not its
        // caption.
        assertShows(open(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.NOTE.ordinal())), "Two litres a day");
        // Opening the row marks the notification as read on the server.
        TestUser.settleOnServer(() -> user.get("users/me/notifications").toString().contains("\"read\":true"));
        // Reopening the centre checks that a read notification is still listed.
        Activity again = open(centre);
        assertShows(again, "Your coach left you a note");
        // the follow button reads its word in both states
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The follower row's button carries the subscribe word until the user follows back.
        TestUser.tap(again, again.getString(R.string.subscribe));
        // Following back shows up in the user's following list, which must now hold the follower's
        // id.
        TestUser.settleOnServer(() -> user.get("users/me/following").toString().contains("\"id\":" + alma));
        // After the follow, the same button switches to the unsubscribe word.
        assertShows(again, again.getString(R.string.unsubscribe));
    }

    /** B18: the alert kept for the user shows over the main screen once a page is picked, and is then forgotten. */
    @Test
    public void keptAlertShowsOnceAPageIsPicked() throws Exception {
        TestUser.signUp();
        // The alert is kept before launch; its text contains markup.
        MyApplication.getInstance().getDataHolder().setAlert("The gym is closed on <b>Monday</b>");
        MainActivity main = launchMain();
        // The bottom navigation must be on screen before a page can be picked.
        TestUser.settle(() -> main.findViewById(R.id.navigation_training).isShown());

        // Picking a page is what lets the kept alert show.
        TestUser.tap(main.findViewById(R.id.navigation_training));
        // started alone: the page tap may ask for the notification permission next
        Activity alert = Robolectric.buildActivity(GenericActivity.class,
                TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.ALERT.ordinal())).setup().get();
        // The markup is rendered, so the screen shows the plain words without tags.
        TestUser.settle(() -> TestUser.shows(alert, "The gym is closed on Monday"));
        // Showing the alert clears it to an empty string, so it appears only once.
        assertEquals("", MyApplication.getInstance().getDataHolder().getAlert());
        // The alert's button closes the alert screen.
        TestUser.tap(alert.findViewById(R.id.button));
        TestUser.settle(alert::isFinishing);
    }

    /** F15: a content shared with a person the user follows goes to them in the chat, and the list closes. */
    @Test
    public void contentSharedWithAFollowedPersonGoesToTheirChat() throws Exception {
        TestUser friend = TestUser.signUp();
        // The other account is renamed so its row can be found by that name.
        friend.put("users/me", "{\"firstname\":\"Sam\",\"lastname\":\"Quill\"}");
        TestUser user = TestUser.signUp();
        // The logged-in user follows the other account, so it appears in the following list used
        // for sharing.
        user.put("users/me/following/" + friend.id, "{}");
        // the main screen opens the chat session
        launchMain();

        // Opens the list of people the user follows, carrying the message to share; the last two
        // arguments are the screen's title and subtitle.
        Activity share = open(GenericActivity.newInstance(GenericType.SHARE_CONTENT_TO_FOLLOWING,
                FollowingListFragment.createBundle(User.getLoggedUser().id, false, true, "Try the workout Leg day"),
                "Share with", "Leg day"));
        RecyclerView list = share.findViewById(R.id.list);
        TestUser.settle(() -> TestUser.shows(list, "Sam Quill"));
        // The only followed account fills the first row, and a tap on it sends the message.
        TestUser.tap(list, list.getChildAt(0));

        TestUser.settle(share::isFinishing);
        // The toast names the recipient, taken from the share_done string.
        assertEquals(share.getString(R.string.share_done, "Sam Quill"), ShadowToast.getTextOfLatestToast());
    }

    /** A finger's tap on the star of the bar, in its right half. */
    private static void tapStar(RatingBar stars, int star) {
        // The bar must be tappable before any touch is sent to it.
        TestUser.assertTappable(stars);
        float width = stars.getWidth() - stars.getPaddingLeft() - stars.getPaddingRight();
        // Aims three-quarters of the way across the chosen star. For example, with 5 stars, 500 px
        // of usable width and no left padding, star 4 gives 500 × 3.75 / 5 = 375, inside that
        // star's 300 to 400 span.
        float x = stars.getPaddingLeft() + width * (star - 0.25f) / stars.getNumStars();
        float y = stars.getHeight() / 2f;
        // Both events share one down time, which marks them as a single gesture.
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, so the bar reads it as a tap,
        // not a drag.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the rating listener and any posted work before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** B5: the rating page sends a good rating to the app's store page and stops asking. */
    @Test
    public void goodRatingOpensTheStorePageAndStopsTheAsking() throws Exception {
        TestUser.signUp();
        Activity rating = open(GenericActivity.newInstance(GenericType.RATING_APP));
        // Four stars counts as a good rating in this test.
        tapStar((RatingBar) rating.findViewById(R.id.rating), 4);
        // The bottom button sends the chosen rating.
        TestUser.tap(rating.findViewById(R.id.bottom_bar_generic_button));

        Intent store = TestUser.awaitStarted(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        // The store page is opened through a market URI built from the app's package id.
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID, String.valueOf(store.getData()));
        assertTrue(rating.isFinishing());
        // After a good rating the retry counter equals Defines.RATING_APP_NB_RETRY, which the test
        // takes as the asking being over.
        assertEquals(Defines.RATING_APP_NB_RETRY, MyApplication.getInstance().getDataHolder().getRatingNbRetry());
    }
}
