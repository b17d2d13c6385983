package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nornetia.model.user.UserPreview;
import com.nornetia.service.messaging.NornetiaMessagingService;
import com.nornetia.service.notification.SendChatMessageNotification;
import com.nornetia.service.notification.SendFormNotification;
import com.nornetia.service.notification.SendNewContentCustomerNotification;
import com.nornetia.service.notification.SendPushMessageNotification;
import com.nornetia.ui.form.FormActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.main.MainActivity;
import com.nornetia.ui.message.PushMessageForm;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.util.function.Predicate;

/** Pushes as the messaging service receives them, the notifications they show and the screens their taps open. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    private static NotificationManager notifications() {
        return (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A push as FCM hands it to the app's messaging service. */
    private static void push(String type, String... data) {
        JsonArray values = new JsonArray();
        for (String value : data) {
            values.add(value);
        }
        Robolectric.setupService(NornetiaMessagingService.class).onMessageReceived(new RemoteMessage.Builder("server")
                .addData(NornetiaMessagingService.KEY_TYPE, type)
                .addData(NornetiaMessagingService.KEY_DATA, values.toString())
                .build());
    }

    /** The intent that a tap on the notification sends. */
    private static Intent tap(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private static Predicate<Intent> generic(GenericType type) {
        return intent -> intent.getIntExtra("generic_type", -1) == type.ordinal();
    }

    /** P2, P3, P7: a new-workout push shows a notification whose tap opens the workout. */
    @Test
    public void newWorkoutPushShowsANotificationWhoseTapOpensTheWorkout() throws Exception {
        TestUser user = TestUser.signUp();
        long workout = user.post("workouts", "{\"name\":\"Tempo run\"}").get("id").getAsLong();

        push(SendNewContentCustomerNotification.NAME, "New workout", "Your coach added a workout",
                SendNewContentCustomerNotification.WORKOUT_TYPE, "", Long.toString(workout), "Tempo run", "", "7");
        TestUser.settle(() -> shadowOf(notifications()).size() == 1);
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("New workout", shadowOf(shown).getContentTitle().toString());

        Activity opened = AppHost.follow(tap(shown));
        if (!generic(GenericType.WORKOUT).test(opened.getIntent())) {
            opened = AppHost.follow(TestUser.awaitStarted(generic(GenericType.WORKOUT)));
        }
        Activity form = opened;
        TestUser.settle(() -> TestUser.shows(form, "Tempo run"));
    }

    /** P2, P6: chat pushes show one notification per sender, with a line a message, until the chat is opened; the app's start leaves the others. */
    @Test
    public void chatPushesShowOneNotificationPerSenderUntilTheChatIsOpened() throws Exception {
        TestUser.signUp();
        push(SendChatMessageNotification.NAME, "", "Warm up first", "42", "Alex", "Moss", "", "1");
        push(SendChatMessageNotification.NAME, "", "Then ten sprints", "42", "Alex", "Moss", "", "2");
        push(SendChatMessageNotification.NAME, "", "Rest day tomorrow", "43", "Kim", "Lo", "", "3");
        TestUser.settle(() -> shadowOf(notifications()).size() == 2);
        assertEquals(3, MyApplication.getInstance().getDataHolder().getNbUnseenChatNotifs());

        Notification alex = shadowOf(notifications()).getNotification(42);
        assertNotNull(alex);
        CharSequence[] lines = alex.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        assertEquals(2, lines.length);
        assertEquals("Warm up first", lines[0].toString());
        assertEquals("Then ten sprints", lines[1].toString());

        // the tap opens the main screen, which forgets the pending chat messages
        AppHost.follow(tap(alex));
        TestUser.settle(() -> MyApplication.getInstance().getDataHolder().getChatMessagePush().isEmpty());
        // the other sender's notification stays, unopened
        assertNotNull(shadowOf(notifications()).getNotification(43));
    }

    /** P1: the main screen registers the push token with the server. */
    @Test
    public void mainScreenRegistersThePushTokenWithTheServer() throws Exception {
        TestUser user = TestUser.signUp();
        // a token of its own: earlier tests of the run registered this installation's token
        FirebaseMessaging.getInstance().deleteToken();
        String token = FirebaseMessaging.getInstance().getToken().getResult();

        AppHost.launch();

        TestUser.settleOnServer(() -> user.get("fcm/register?token=" + token).get("total_count").getAsInt() == 1);
    }

    /** P5, P10: the unseen notifications show on the bottom bar's badge; the intent's flag opens their list. */
    @Test
    public void unseenNotificationsShowOnTheBadgeAndTheIntentFlagOpensTheirList() throws Exception {
        TestUser user = TestUser.signUp();
        // the server counts the notifications not read yet; the main screen reads the count at start
        for (int i = 0; i < 3; i++) {
            user.post("users/me/notifications", "{\"message\":\"Coach Ann liked your run\",\"content\":{\"type\":\"note\"}}");
        }
        MainActivity main = start(MainActivity.newInstance(MainActivity.createBundle()));
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        TestUser.settle(() -> bar.getBadge(R.id.navigation_dashboard) != null
                && bar.getBadge(R.id.navigation_dashboard).getNumber() == 3);
        assertTrue(bar.getBadge(R.id.navigation_dashboard).isVisible());

        start(MainActivity.newInstance(MainActivity.createBundle(MainActivity.NAV_ITEM_NO_CHANGE, -1L, 2, 2,
                null, null, true, null)));
        TestUser.awaitStarted(generic(GenericType.NOTIFICATIONS));
    }

    /** P10: the main screen opens the url that its intent carries. */
    @Test
    public void mainScreenOpensTheUrlThatItsIntentCarries() throws Exception {
        TestUser.signUp();
        String url = "https://www.example.com/news";
        start(MainActivity.newInstance(MainActivity.createBundle(MainActivity.NAV_ITEM_NO_CHANGE, -1L, 2, 2,
                null, null, false, url)));
        Intent browser = TestUser.awaitStarted(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        assertEquals(Uri.parse(url), browser.getData());
    }

    /** P8: the first page tap asks for the notification permission; a denial is respected for a week. */
    @Test
    public void firstPageTapAsksForTheNotificationPermissionAndADenialIsRespectedForAWeek() throws Exception {
        TestUser.signUp();
        MainActivity main = start(MainActivity.newInstance(MainActivity.createBundle()));
        // a first start after the login sets the pages up once the app's data is read
        TestUser.settle(() -> main.findViewById(R.id.navigation_training).isShown()
                && ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter() != null);

        TestUser.tap(main.findViewById(R.id.navigation_training));
        Activity ask = AppHost.follow(TestUser.awaitStarted(generic(GenericType.PERMISSION)));
        assertTrue(TestUser.shows(ask, ask.getString(R.string.permission_notifications_title)));
        TestUser.tap(ask.findViewById(R.id.deny_button));
        assertTrue(ask.isFinishing());

        TestUser.tap(main.findViewById(R.id.navigation_nutrition));
        Intent next;
        while ((next = TestUser.nextStarted()) != null) {
            assertFalse(generic(GenericType.PERMISSION).test(next));
        }
    }

    /** B17, P3: the tap on a coach's pushed message opens, through the main screen, the message with its sender, and its link button opens the link. */
    @Test
    public void pushedMessageOpensFromItsNotificationWithItsLink() throws Exception {
        TestUser.signUp();
        UserPreview coach = new UserPreview();
        coach.id = 42;
        coach.firstname = "Alex";
        coach.lastname = "Moss";
        // the intent of the notification's tap, as the push's notification builds it
        start(MainActivity.newInstance(MainActivity.createBundle(-1, -1L, 2, 2, SendPushMessageNotification.NAME,
                PushMessageForm.createBundle(coach, "Meet at the track at six", "", "https://example.com/track", "See the map",
                        "2026-01-02T10:00:00+0000", 9L), false, null)));

        Activity message = AppHost.follow(TestUser.awaitStarted(generic(GenericType.PUSH_MESSAGE)));
        TestUser.settle(() -> TestUser.shows(message, "Meet at the track at six") && TestUser.shows(message, "Alex Moss"));
        TestUser.tap(message, "See the map");
        Intent link = TestUser.awaitStarted(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        assertEquals(Uri.parse("https://example.com/track"), link.getData());
    }

    /** I10: chat messages pushed while the main screen shows add up on its bottom bar's badge. */
    @Test
    public void chatPushesAddUpOnTheMainScreensBadge() throws Exception {
        TestUser.signUp();
        MainActivity main = start(MainActivity.newInstance(MainActivity.createBundle()));
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        TestUser.settle(() -> bar.getBadge(R.id.navigation_dashboard) != null);
        assertFalse(bar.getBadge(R.id.navigation_dashboard).isVisible());

        push(SendChatMessageNotification.NAME, "", "Warm up first", "42", "Alex", "Moss", "", "1");
        push(SendChatMessageNotification.NAME, "", "Rest day tomorrow", "43", "Kim", "Lo", "", "2");
        TestUser.settle(() -> bar.getBadge(R.id.navigation_dashboard).getNumber() == 2);
        assertTrue(bar.getBadge(R.id.navigation_dashboard).isVisible());
    }

    /** B16, P2: a coach's form push opens the form through the main screen; the answer is sent once confirmed, and the answered form's menu deletes it. */
    @Test
    public void formPushOpensTheFormWhoseAnswerIsSentThenDeleted() throws Exception {
        TestUser user = TestUser.signUp();
        JsonObject form = user.post("users/me/forms", "{\"object\":\"form_simplified\",\"name\":\"Weekly check-in\",\"state\":\"todo\",\"steps\":["
                + "{\"id\":1,\"type\":\"welcome\",\"title\":\"Hello there\"},"
                + "{\"id\":4,\"type\":\"single_choice\",\"title\":\"How do you feel\",\"required\":true,\"choices\":["
                + "{\"id\":1,\"name\":\"Rested\"},{\"id\":2,\"name\":\"Tired\"},{\"id\":3,\"name\":\"Sore\"}]},"
                + "{\"id\":2,\"type\":\"text\",\"title\":\"How did you sleep\",\"required\":true},"
                + "{\"id\":3,\"type\":\"ending\",\"title\":\"Thank you\"}]}");
        String id = form.get("id").getAsString();
        push(SendFormNotification.NAME, "New form", "Your coach sent a form", id, "Weekly check-in", "", "5");
        TestUser.settle(() -> shadowOf(notifications()).size() == 1);

        start(tap(shadowOf(notifications()).getAllNotifications().get(0)));
        Intent opened = TestUser.awaitStarted(intent -> FormActivity.class.getName().equals(intent.getComponent().getClassName()));
        FragmentActivity screen = Robolectric.buildActivity(FormActivity.class, opened).setup().get();
        TestUser.settle(() -> TestUser.shows(screen, "Hello there"));
        ViewPager pages = screen.findViewById(R.id.viewpager);
        next(pages, 0);
        TestUser.settle(() -> pages.getCurrentItem() == 1);
        slide(pages, 1);
        // the choices lie one under the other, each whole inside the screen
        View last = TestUser.find(pages.getChildAt(1), TextView.class, TestUser.textIs("Sore"));
        Rect shown = new Rect();
        assertTrue(last.getGlobalVisibleRect(shown) && shown.width() == last.getWidth() && last.getWidth() > 0);
        TestUser.tap(screen, "Tired");
        next(pages, 1);
        TestUser.settle(() -> pages.getCurrentItem() == 2);
        TestUser.find(pages.getChildAt(2), EditText.class).setText("Slept well");
        next(pages, 2);
        TestUser.tapInDialogs(screen, screen.getString(R.string.yes));

        TestUser.settle(() -> pages.getCurrentItem() == 3);
        TestUser.settleOnServer(() -> user.get("users/me/forms/" + id + "/replies").toString().contains("Slept well"));

        FragmentActivity answered = Robolectric.buildActivity(FormActivity.class, opened).setup().get();
        TestUser.settle(() -> TestUser.shows(answered, "Hello there"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tapMenu(answered, R.id.menu_overflow);
        TestUser.tapInDialogs(answered, answered.getString(R.string.delete));
        TestUser.settle(() -> TestUser.inDialogs(answered, answered.getString(R.string.delete_form_confirmation)) != null);
        TestUser.tapInDialogs(answered, answered.getString(R.string.delete));
        TestUser.settleOnServer(() -> "todo".equals(user.get("users/me/forms/" + id).get("state").getAsString()));
    }

    /** B16: a form of two questions opens on its date step, not answered yet; the header names the form, the counter counts two, and the date picked is sent. */
    @Test
    public void formWithADateStepCountsItsQuestionsAndSendsThePickedDate() throws Exception {
        TestUser user = TestUser.signUp();
        String id = user.post("users/me/forms", "{\"object\":\"form_simplified\",\"name\":\"Race plans\",\"state\":\"todo\",\"steps\":["
                + "{\"id\":1,\"type\":\"date\",\"title\":\"When is your race\",\"required\":true},"
                + "{\"id\":2,\"type\":\"text\",\"title\":\"Which distance\",\"required\":true}]}").get("id").getAsString();
        push(SendFormNotification.NAME, "New form", "Your coach sent a form", id, "Race plans", "", "5");
        TestUser.settle(() -> shadowOf(notifications()).size() == 1);
        start(tap(shadowOf(notifications()).getAllNotifications().get(0)));
        FragmentActivity screen = Robolectric.buildActivity(FormActivity.class, TestUser.awaitStarted(
                intent -> FormActivity.class.getName().equals(intent.getComponent().getClassName()))).setup().get();
        TestUser.settle(() -> TestUser.shows(screen, "When is your race"));
        ViewPager pages = screen.findViewById(R.id.viewpager);
        slide(pages, 0);
        assertTrue(TestUser.shows(screen, "Race plans"));
        assertTrue(TestUser.shows(pages.getChildAt(0), screen.getString(R.string.question_count, 1, 2)));
        int year = LocalDate.now().getYear() + 1;
        TestUser.find(pages.getChildAt(0), NumberPicker.class, picker -> picker.getMaxValue() > 2000).setValue(year);
        next(pages, 0);
        TestUser.settle(() -> pages.getCurrentItem() == 1);
        assertTrue(TestUser.shows(pages.getChildAt(1), screen.getString(R.string.question_count, 2, 2)));
        TestUser.find(pages.getChildAt(1), EditText.class).setText("Half marathon");
        next(pages, 1);
        TestUser.tapInDialogs(screen, screen.getString(R.string.yes));
        TestUser.settleOnServer(() -> user.get("users/me/forms/" + id + "/replies").toString().contains("\"" + year + "-"));
    }

    /**
     * A user's tap on the page's next button, once the pager's slide to the page is over; the form
     * lets one click through per 600 ms.
     */
    private static void next(ViewPager pages, int page) throws InterruptedException {
        slide(pages, page);
        TestUser.tap(pages.getChildAt(page).findViewById(R.id.step_button));
    }

    /** Waits for the pager's slide to the page to end: it moves on as the screen draws its frames. */
    private static void slide(ViewPager pages, int page) throws InterruptedException {
        TestUser.settle(() -> {
            TestUser.drawFrames(pages.getRootView(), Duration.ofMillis(16));
            return pages.getScrollX() == page * pages.getWidth();
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Starts the main screen only: the browser that it may open is no activity of the app. */
    private static MainActivity start(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
