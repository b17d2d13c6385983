package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nornetia.jobs.workout.WorkoutJob;
import com.nornetia.model.training.TrainingPartType;
import com.nornetia.model.workout.WorkoutPreview;
import com.nornetia.service.messaging.NornetiaMessagingService;
import com.nornetia.service.notification.SendProgramFinishedNotification;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.generic.GenericItemsListFragment;
import com.nornetia.ui.main.MainActivity;
import com.nornetia.ui.program.ProgramForm;
import com.nornetia.ui.wizard.plan.PlanWizardActivity;
import com.nornetia.ui.workout.WorkoutForm;
import com.nornetia.ui.workout.presentation.WodPresentationFragment;
import com.nornetia.ui.workout.template.BrowseTemplatesFragment;
import com.nornetia.util.GsonUtils;
import com.nornetia.util.NetworkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Workout and program jobs: the catalogue's filters, the workout page, favorites, and planning, leaving and deleting a program. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutJobsTest {

    private static <T> T parse(JsonObject json, Class<T> type) {
        return GsonUtils.createGsonBuilder(true).fromJson(json, type);
    }

    /** True once the backend's document at the path contains the text. */
    private static BooleanSupplier holds(TestUser user, String path, String text) {
        return () -> {
            try {
                return user.get(path).toString().contains(text);
            } catch (IOException e) {
                return false;
            }
        };
    }

    /** F2, F16: a workout opened from a coach notification shows itself and marks the notification read. */
    @Test
    public void workoutOpenedFromANotificationMarksItRead() throws Exception {
        TestUser user = TestUser.signUp();
        long notification = user.post("users/me/notifications", "{\"message\":\"New workout\",\"content\":{\"type\":\"workout\"}}")
                .get("id").getAsLong();
        WorkoutPreview workout = parse(user.post("workouts", "{\"name\":\"Leg day\",\"description\":\"Squats first\"}"), WorkoutPreview.class);

        Activity form = AppHost.follow(GenericActivity.newInstance(GenericType.WORKOUT, WorkoutForm.createBundle(workout, notification)));
        TestUser.settle(() -> TestUser.shows(form, "Leg day"));
        TestUser.settle(holds(user, "users/me/notifications/" + notification, "\"read\""));
    }

    /**
     * F14: the heart of a body-building workout adds it to the favorites, which the catalogue's filters list apart;
     * there its card reads as favorite, its heart's word readable, and its heart removes it; opened from there, it reads so and the heart adds it back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void favoriteInTheWorkoutMenuAddsAndRemovesIt() throws Exception {
        TestUser user = TestUser.signUp();
        WorkoutPreview workout = parse(user.post("workouts", "{\"object\":\"workout_simplified\",\"name\":\"Push day\",\"can_favorite\":true,"
                + "\"activity_type\":{\"id\":\"42\",\"name\":\"Body building\"}}"), WorkoutPreview.class);
        Activity form = AppHost.follow(GenericActivity.newInstance(GenericType.WORKOUT, WorkoutForm.createBundle(workout)));
        TestUser.settle(() -> TestUser.shows(form, "Push day"));
        TestUser.tapMenu(form, R.id.menu_favorite);
        TestUser.settle(holds(user, "users/me/favorites/workouts", "\"id\":" + workout.id));

        Activity list = AppHost.follow(GenericActivity.newInstance(GenericType.GENERIC_ITEMS,
                GenericItemsListFragment.createBundle(NetworkUtils.getBaseServerUrl("workouts"), null), "Workouts", null));
        TestUser.settle(() -> TestUser.shows(list, "Full body"));
        TestUser.nextStarted();
        TestUser.tapMenu(list, R.id.menu_filters);
        Activity filters = AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> textView(filters.getWindow().getDecorView(), "My favorites") != null);
        TestUser.tap(textView(filters.getWindow().getDecorView(), "My favorites"));
        TestUser.tap(filters.findViewById(R.id.bottom_bar_generic_button));
        TestUser.settle(() -> TestUser.shows(list, "Push day") && !TestUser.shows(list, "Full body"));
        // the card's marked heart reads over its picture
        View heart = TestUser.findShown(list.getWindow().getDecorView(), View.class, view -> view.getId() == R.id.favorite);
        View icon = heart.findViewById(R.id.icon);
        assertTrue(ExerciseFormJobsTest.chipContrast(icon, new Rect(0, 0, icon.getWidth(), icon.getHeight())) >= 3);
        TestUser.tap(heart);
        TestUser.settle(() -> !holds(user, "users/me/favorites/workouts", "\"id\":" + workout.id).getAsBoolean());

        TestUser.tap(list, "Push day");
        Activity again = AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.WORKOUT.ordinal()));
        TestUser.settle(() -> TestUser.shows(again, "Push day"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tapMenu(again, R.id.menu_favorite);
        TestUser.settle(holds(user, "users/me/favorites/workouts", "\"id\":" + workout.id));
    }

    /** F15: the share item of a workout page sends the workout to a followed member in the chat, or to another app through the device's share sheet. */
    @Test
    public void workoutSharedFromItsPageGoesToAFollowedMember() throws Exception {
        TestUser friend = TestUser.signUp();
        friend.put("users/me", "{\"firstname\":\"Noor\",\"lastname\":\"Vale\"}");
        TestUser user = TestUser.signUp();
        user.put("users/me/following/" + friend.id, "{}");
        // the main screen opens the chat session as it sets its pages up, once the app's data is read
        Activity main = AppHost.follow(MainActivity.newInstance(MainActivity.createBundle()));
        TestUser.settle(() -> ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter() != null);
        WorkoutPreview workout = parse(user.post("workouts", "{\"name\":\"Hill repeats\",\"can_share\":true}"), WorkoutPreview.class);
        FragmentActivity form = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.WORKOUT, WorkoutForm.createBundle(workout)));
        TestUser.settle(() -> TestUser.shows(form, "Hill repeats"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.nextStarted();
        TestUser.tapMenu(form, R.id.menu_share);
        // taps closer than the page's double-tap filter are dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tapInDialogs(form, form.getString(R.string.share_content_on_internal));

        Activity share = AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1)
                == GenericType.SHARE_CONTENT_TO_FOLLOWING.ordinal()));
        RecyclerView list = share.findViewById(R.id.list);
        TestUser.settle(() -> TestUser.shows(list, "Noor Vale"));
        TestUser.tap(list, list.getChildAt(0));
        TestUser.settle(share::isFinishing);
        Activity chats = AppHost.follow(GenericActivity.newInstance(GenericType.CHAT_CONVERSATIONS_LIST));
        TestUser.settle(() -> TestUser.shows(chats, "Hill repeats"));

        // the sheet's other entry hands the workout's title to the device's share sheet
        TestUser.tapMenu(form, R.id.menu_share);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tapInDialogs(form, form.getString(R.string.share_content_on_external));
        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith("Hill repeats"));
    }

    /** F5: a workout that asks for its code opens the code page; a wrong code is refused and cleared, its own code opens the workout. */
    @Test
    public void lockedWorkoutOpensOnceItsCodeIsSent() throws Exception {
        TestUser.signUp();
        // the seed's workout 3 asks for its code: the server answers the workout page that it is locked
        Activity presentation = AppHost.followTo(GenericActivity.newInstance(GenericType.WORKOUT, WorkoutForm.createBundle(3)),
                intent -> intent.getIntExtra("generic_type", -1) == GenericType.WOD_PRESENTATION.ordinal());
        TestUser.settle(() -> presentation.findViewById(R.id.code) != null);
        EditText code = presentation.findViewById(R.id.code);
        View send = TestUser.findShown(presentation.getWindow().getDecorView(), TextView.class,
                TestUser.textIs(presentation.getString(R.string.send)));

        code.setText("F");
        assertFalse(send.isEnabled());
        code.setText("WRONG1");
        TestUser.tap(send);
        TestUser.settle(() -> code.getText().length() == 0);
        assertFalse(presentation.isFinishing());

        code.setText("FRAN42");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(send);
        TestUser.settle(presentation::isFinishing);
        Activity form = AppHost.follow(TestUser.nextStarted());
        assertTrue(TestUser.fragment((FragmentActivity) form, WorkoutForm.class) != null);
        TestUser.settle(() -> TestUser.shows(form, "Fran"));
    }

    /** Taps the shown view with the id once it is there, a second after the last tap (the page's double-tap filter drops closer ones). */
    private static void tap(Activity screen, int id) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.settle(() -> screen.findViewById(id) != null && screen.findViewById(id).isShown());
        TestUser.tap(screen.findViewById(id));
    }

    /** F8: a program planned from its page opens as the user's copy, which is left (canceled on the server), then deleted. */
    @Test
    public void plannedProgramIsLeftThenDeleted() throws Exception {
        TestUser user = TestUser.signUp();
        long source = user.post("programs", "{\"name\":\"Spring cut\"}").get("id").getAsLong();
        FragmentActivity form = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.PROGRAM, ProgramForm.createBundle(source)));
        tap(form, R.id.bottom_bar_plan_button);
        Intent plan = TestUser.awaitStarted(intent -> intent.getComponent().getClassName().equals(PlanWizardActivity.class.getName()));
        Activity wizard = AppHost.follow(plan);
        TestUser.tap(wizard.findViewById(R.id.bottom_bar_generic_button));
        shadowOf(form).receiveResult(plan, Activity.RESULT_OK, shadowOf(wizard).getResultIntent());

        FragmentActivity copy = (FragmentActivity) AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1)
                == GenericType.PROGRAM.ordinal()));
        tap(copy, R.id.bottom_bar_leave_button);
        TestUser.tapInDialogs(copy, copy.getString(R.string.leave));
        TestUser.settleOnServer(() -> "canceled".equals(copyOf(user, source).get("state").getAsString()));
        // the page takes the answer in: its waiting popup closes and Leave goes
        TestUser.settle(() -> copy.findViewById(R.id.bottom_bar_leave_button) == null || !copy.findViewById(R.id.bottom_bar_leave_button).isShown());
        // its state label reads the state, white on the state's colour
        TextView state = copy.findViewById(R.id.state);
        TestUser.settle(() -> TestUser.shows(state, "Canceled"));
        assertEquals(copy.getColor(R.color.content_canceled), ((GradientDrawable) state.getBackground()).getColor().getDefaultColor());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tapMenu(copy, R.id.menu_options);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tapInDialogs(copy, copy.getString(R.string.delete));
        TestUser.tapInDialogs(copy, copy.getString(R.string.delete));
        TestUser.settle(copy::isFinishing);
        TestUser.settleOnServer(() -> copyOf(user, source) == null);
    }

    /** The user's copy of the program that the backend holds, or null. */
    private static JsonObject copyOf(TestUser user, long source) throws IOException {
        for (JsonElement program : user.get("programs").getAsJsonArray("items")) {
            JsonElement of = program.getAsJsonObject().get("program_id");
            if (of != null && of.getAsLong() == source) {
                return program.getAsJsonObject();
            }
        }
        return null;
    }

    /** The shown view of the tree whose text is the text, or null. */
    private static TextView textView(View view, String text) {
        return TestUser.find(view, TextView.class, found -> found.isShown() && TestUser.textIs(text).test(found));
    }

    /** The luminance of the colour that the middle band of the chip is mostly drawn in on its window. */
    private static double chipLuminance(View chip) {
        Map<Integer, Integer> counts = ExerciseFormJobsTest.colours(chip, new Rect(0, 0, chip.getWidth() + 6, chip.getHeight() / 2 + 6));
        return Color.luminance(Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey());
    }

    /** F1: the catalogue's filters menu opens the filters that its list came with; the choice made there narrows the list. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void filterChosenFromTheCatalogueMenuNarrowsTheList() throws Exception {
        TestUser user = TestUser.signUp();
        user.post("programs", "{\"object\":\"program_simplified\",\"name\":\"Gentle start\",\"level\":\"beginner\"}");
        user.post("programs", "{\"object\":\"program_simplified\",\"name\":\"Hard month\",\"level\":\"expert\"}");
        user.put("programs/list_fields", "{\"filters\":[{\"id\":\"level\",\"name\":\"Level\",\"type\":\"single\","
                + "\"items\":[{\"id\":\"beginner\",\"name\":\"Beginner\"},{\"id\":\"expert\",\"name\":\"Expert\"}]},"
                + "{\"id\":\"favorite\",\"name\":\"Favorites\",\"type\":\"single\",\"items\":[{\"id\":\"1\",\"name\":\"My favorites\"}]}]}");
        // As the start-on-app checklist opens the programs.
        Activity list = AppHost.follow(GenericActivity.newInstance(GenericType.GENERIC_ITEMS,
                GenericItemsListFragment.createBundle(NetworkUtils.getBaseServerUrl("programs"), null), "Programs", null));
        RecyclerView rows = list.findViewById(R.id.list);
        TestUser.settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);

        TestUser.nextStarted();
        TestUser.tapMenu(list, R.id.menu_filters);
        Activity filters = AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> textView(filters.getWindow().getDecorView(), "Beginner") != null);
        TextView beginner = textView(filters.getWindow().getDecorView(), "Beginner");
        TestUser.tap(beginner);
        // the picked chip stands apart from the unpicked one, and its word reads on it
        double picked = chipLuminance(beginner), unpicked = chipLuminance(textView(filters.getWindow().getDecorView(), "Expert"));
        assertTrue((Math.max(picked, unpicked) + 0.05) / (Math.min(picked, unpicked) + 0.05) >= 3);
        assertTrue(ExerciseFormJobsTest.chipContrast(beginner, new Rect(0, 0, beginner.getWidth(), beginner.getHeight() / 2)) >= 4.5);
        // Reset brings back the filters that the list came with, and the Validate bar goes with the change
        TestUser.tapMenu(filters, R.id.menu_reset);
        assertFalse(filters.findViewById(R.id.bottom_bar_buttons).isShown());
        TestUser.tap(textView(filters.getWindow().getDecorView(), "Beginner"));
        // the second section stands below the first: its chip is picked, then taken back
        TestUser.tap(textView(filters.getWindow().getDecorView(), "My favorites"));
        TestUser.tap(textView(filters.getWindow().getDecorView(), "My favorites"));
        View validate = filters.findViewById(R.id.bottom_bar_generic_button);
        TestUser.tap(validate);
        assertTrue(filters.isFinishing());
        // only the program of that level stays
        TestUser.settle(() -> rows.getAdapter().getItemCount() == 1 && TestUser.shows(rows, "Gentle start"));
    }

    /** F9: the push of a finished program shows a notification whose tap opens the program's summary; its button opens the program. */
    @Test
    public void finishedProgramPushOpensItsSummaryThenTheProgram() throws Exception {
        TestUser user = TestUser.signUp();
        long program = user.post("programs", "{\"name\":\"Couch to 5k\"}").get("id").getAsLong();
        // title, message, program id and name, picture, notification id
        JsonArray data = new JsonArray();
        for (String value : new String[]{"Well done", "You finished your program", Long.toString(program), "Couch to 5k", "", "9"}) {
            data.add(value);
        }
        Robolectric.setupService(NornetiaMessagingService.class).onMessageReceived(new RemoteMessage.Builder("server")
                .addData(NornetiaMessagingService.KEY_TYPE, SendProgramFinishedNotification.NAME)
                .addData(NornetiaMessagingService.KEY_DATA, data.toString())
                .build());
        NotificationManager notifications = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] shown = new Notification[1];
        TestUser.settle(() -> (shown[0] = shadowOf(notifications).getAllNotifications().stream().filter(notification ->
                "Well done".equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))).findFirst().orElse(null)) != null);

        // the tap goes through the main screen, which opens the summary
        Activity summary = AppHost.followTo(shadowOf(shown[0].contentIntent).getSavedIntent(),
                intent -> intent.getIntExtra("generic_type", -1) == GenericType.PROGRAM_RESUME.ordinal());
        TestUser.settle(() -> TestUser.shows(summary, "Couch to 5k"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(summary.findViewById(R.id.bottom_bar_generic_button));
        Activity form = AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.PROGRAM.ordinal()));
        TestUser.settle(() -> TestUser.shows(form, "Couch to 5k"));
    }

    /** F11: one's own WOD template whose level has its own text keeps, once saved, the description edited in the editor. */
    @Test
    public void editedDescriptionOfATemplateWithALevelIsSaved() throws Exception {
        TestUser user = TestUser.signUp();
        String id = user.post("workouts/templates/wod", "{\"type\":\"wod\",\"name\":\"My Fran\",\"user_id\":" + user.id + ",\"description\":\"Fran\","
                + "\"variation_id\":\"1\",\"variations\":[{\"id\":\"1\",\"description\":\"21-15-9 thrusters\"}]}").get("id").getAsString();
        Activity list = AppHost.follow(GenericActivity.newInstance(GenericType.BROWSE_WORKOUT_TEMPLATES,
                BrowseTemplatesFragment.createBundle("t1", "p1", TrainingPartType.WOD), "Morning", "WOD"));
        TestUser.tap(list, "My Fran");
        FragmentActivity template = (FragmentActivity) TestUser.next("thrusters");
        TestUser.tapMenu(template, R.id.menu_edit);
        TestUser.settle(() -> true);
        TestUser.tap(template, "thrusters");
        Activity editor = TestUser.next("thrusters");
        ((TextView) editor.findViewById(R.id.description)).append(" and pull-ups");
        TestUser.tapMenu(editor, R.id.menu_save);
        TestUser.settle(() -> TestUser.shows(template, "pull-ups"));
        try (Backend.Events events = new Backend.Events()) {
            TestUser.tapMenu(template, R.id.menu_save);
            assertTrue(events.await(WorkoutJob.SaveTemplateEventJob.class).mIsSuccessful);
        }
        assertEquals("21-15-9 thrusters and pull-ups", user.get("workouts/templates/wod/" + id).get("description").getAsString());
    }
}
