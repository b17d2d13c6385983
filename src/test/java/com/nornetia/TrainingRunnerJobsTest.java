package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.nornetia.jobs.newsfeed.NewsFeedJob;
import com.nornetia.jobs.training.TrainingPartJob;
import com.nornetia.model.newsfeed.NewsFeedContentTraining;
import com.nornetia.model.ContentState;
import com.nornetia.model.Settings;
import com.nornetia.model.TimerState;
import com.nornetia.model.training.TrainingLeaderBoard;
import com.nornetia.model.training.TrainingPart;
import com.nornetia.model.training.TrainingPartBodybuilding;
import com.nornetia.model.training.TrainingPartTimer;
import com.nornetia.model.training.TrainingSetContentDuration;
import com.nornetia.model.training.TrainingSetContentRest;
import com.nornetia.model.training.WodTimerType;
import com.nornetia.model.user.User;
import com.nornetia.provider.dao.DaoSettings;
import com.nornetia.service.training.TrainingTimersService;
import com.nornetia.ui.chat.ChatConversationsListFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.main.MainActivity;
import com.nornetia.ui.newsfeed.NewsFeedFragment;
import com.nornetia.ui.newsfeed.NewsFeedPostActivity;
import com.nornetia.ui.premium.PremiumFragment;
import com.nornetia.ui.training.EditWodTimerEvent;
import com.nornetia.ui.training.FakeEditItemDurationEnergyDistance;
import com.nornetia.ui.training.TrainingForm;
import com.nornetia.ui.training.TrainingPostActivity;
import com.nornetia.ui.training.TrainingResumeFragment;
import com.nornetia.ui.training.TrainingRunnerActivity;
import com.nornetia.ui.training.TrainingVideoClassRunnerActivity;
import com.nornetia.ui.training.WodLeaderBoardFragment;
import com.nornetia.ui.training.WodTimerEditorFragment;
import com.nornetia.ui.widget.FakeEditTextView;
import com.nornetia.ui.workout.WorkoutForm;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToneGenerator;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;

/**
 * Training runner: parts started, finished, added and deleted, set values and rest timers, the WOD runner and its score,
 * summary, posts and leaving, leaderboards, the WOD timer editor and video classes.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingRunnerJobsTest {

    // a set of bench press reps that ends with a minute of rest
    private static final String SET = "{\"sets\":[{\"type\":\"duration_rep_weight_band\",\"id\":\"%d1\",\"exercise_id\":3,"
            + "\"set_type\":\"standard\",\"values\":{\"nb_reps\":\"10\"}},{\"type\":\"rest\",\"id\":\"%d2\",\"duration\":\"60\"}]}";
    private static final String WOD = "{\"type\":\"wod\",\"position\":2,\"name\":\"Fran\",\"description\":\"21-15-9 thrusters and pull-ups\","
            + "\"timer\":{\"type\":\"for_time\",\"time_cap\":\"600\"},\"score_types\":[\"rounds_reps\"]";

    /** A training of today whose parts are posted as given; returns its id. */
    private static String training(TestUser user, String... parts) throws IOException {
        String id = user.post("users/me/trainings", "{\"name\":\"Morning strength\",\"date\":\"" + LocalDate.now()
                + "\",\"state\":\"todo\",\"activity_type\":{\"id\":42,\"name\":\"Bodybuilding\"},\"can_view\":true,\"can_plan\":true,"
                + "\"can_add_part\":true,\"can_add_exercise\":true,\"can_add_set\":true}").get("id").getAsString();
        for (String part : parts) {
            user.post("users/me/trainings/" + id + "/parts", part);
        }
        return id;
    }

    /** A bodybuilding part of three bench press sets with a rest of 90 s after it. */
    private static String benchPress() {
        return "{\"type\":\"bodybuilding\",\"position\":1,\"rest_time\":\"90\",\"exercises\":[{\"id\":3,\"object\":\"exercise_simplified\","
                + "\"name\":\"Bench press\"}],\"sets\":[" + String.format(SET, 1, 1) + "," + String.format(SET, 2, 2) + ","
                + String.format(SET, 3, 3) + "]}";
    }

    /** The runner of the training, as the training page starts it, once it shows the text. */
    private static FragmentActivity runner(String id, String text) throws Exception {
        return runner(id, text, true);
    }

    /** The same; a training that is not to be run opens in edit mode. */
    private static FragmentActivity runner(String id, String text, boolean isCanRunning) throws Exception {
        FragmentActivity screen = (FragmentActivity) AppHost.follow(TrainingRunnerActivity.newInstance(
                TrainingRunnerActivity.createBundle(User.getLoggedUser(), id, "Morning strength", isCanRunning, false, false, 0)));
        TestUser.settle(() -> TestUser.shows(screen, text));
        return screen;
    }

    /** Starts the part on screen; the timers service that the runner asks for is started as Android does, and returned. */
    static TrainingTimersService startPart(FragmentActivity screen, TestUser user, String id, int index) throws Exception {
        tap(screen, R.id.training_main_action);
        TestUser.settle(() -> "in_progress".equals(partState(user, id, index)));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("the timers service was not started", service);
        return Robolectric.buildService(TrainingTimersService.class, service).create().startCommand(0, 1).get();
    }

    static String partState(TestUser user, String id, int index) {
        try {
            JsonObject part = user.get("users/me/trainings/" + id).getAsJsonArray("parts").get(index).getAsJsonObject();
            return part.has("state") ? part.get("state").getAsString() : "";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first set of the training's first exercise, as the backend holds it. */
    private static String firstSet(TestUser user, String id) throws IOException {
        return user.get("users/me/trainings/" + id).getAsJsonArray("parts").get(0).getAsJsonObject().getAsJsonArray("sets")
                .get(0).getAsJsonObject().getAsJsonArray("sets").get(0).getAsJsonObject().toString();
    }

    static TrainingPart heldPart(int index) {
        return MyApplication.getInstance().getDataHolder().getTrainingHolder().getTrainingParts().get(index);
    }

    /** The first shown view of the tree with the id, or null. */
    private static View shown(View view, int id) {
        return TestUser.findShown(view, View.class, found -> found.getId() == id);
    }

    /**
     * Taps the shown view with the id once it is there, scrolled into sight as a user's swipe brings it; taps closer
     * than the app's double-tap filter are dropped, so a second passes first.
     */
    static void tap(Activity screen, int id) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.settle(() -> shown(screen.getWindow().getDecorView(), id) != null);
        View view = shown(screen.getWindow().getDecorView(), id);
        TestUser.scrollTo(view);
        TestUser.assertTappable(view);
        // a value field takes its taps on its inner row
        (view instanceof FakeEditTextView ? view.findViewById(R.id.root) : view).performClick();
    }

    /** The view with the id in an open dialog, or null. */
    private static View inDialog(FragmentActivity screen, int id) {
        return TestUser.inDialogs(screen, view -> view.getId() == id);
    }

    static void tapInDialog(FragmentActivity screen, int id) throws InterruptedException {
        TestUser.settle(() -> inDialog(screen, id) != null);
        TestUser.assertTappable(inDialog(screen, id));
        inDialog(screen, id).performClick();
    }

    /** Picks the value in the number picker dialog that the screen opened, and confirms it. */
    static void pick(FragmentActivity screen, int value) throws InterruptedException {
        TestUser.settle(() -> inDialog(screen, R.id.panel_first_number_picker) != null);
        ((NumberPicker) inDialog(screen, R.id.panel_first_number_picker)).setValue(value);
        tapInDialog(screen, R.id.positive_button);
    }

    /** E5: a part starts with the runner's button, the server hears it; finishing it runs the part's rest in the footer. */
    @Test
    public void partStartsThenFinishesAndItsRestRunsInTheFooter() throws Exception {
        TestUser user = TestUser.signUp();
        String id = training(user, benchPress());
        FragmentActivity screen = runner(id, "Bench press");
        startPart(screen, user, id, 0);
        TextView global = screen.findViewById(R.id.global_timer_title);
        TestUser.settle(() -> global.isShown() && global.getText().length() > 0);

        tap(screen, R.id.training_main_action);
        tapInDialog(screen, R.id.positive_button);
        TestUser.settle(() -> heldPart(0).state == ContentState.FINISHED);
        TextView timer = screen.findViewById(R.id.persistent_timer).findViewById(R.id.timer);
        TestUser.settle(() -> timer.isShown() && String.valueOf(timer.getText()).startsWith("01:"));
        assertEquals(TimerState.IN_PROGRESS, ((TrainingPartBodybuilding) heldPart(0)).restTimerState);
    }

    /** E5: a part finished at once (the confirmation within the double-tap window) moves the runner on and starts the next part. */
    @Test
    public void partFinishedAtOnceStartsTheNextPart() throws Exception {
        TestUser user = TestUser.signUp();
        MyApplication.getInstance().getDataHolder().setStartNextPartAutomatically(true);
        String id = training(user, benchPress(), benchPress().replace("\"position\":1", "\"position\":2"));
        FragmentActivity screen = runner(id, "Bench press");
        startPart(screen, user, id, 0);
        tap(screen, R.id.training_main_action);
        tapInDialog(screen, R.id.positive_button);
        TestUser.settle(() -> "in_progress".equals(partState(user, id, 1)));
        // the finished part reaches the server later (its finish can still be undone)
        assertEquals(ContentState.FINISHED, heldPart(0).state);
    }

    /**
     * E6, G3, E5: a part added from the runner's menu takes the exercises ticked in the library: they get a first set, with a
     * row each to enter their values and the row that adds a set, also once the runner is opened again.
     */
    @Test
    public void exercisesAddedFromTheLibraryToANewPartGetTheirSetRows() throws Exception {
        TestUser user = TestUser.signUp();
        String id = training(user);
        FragmentActivity screen = runner(id, "No parts yet");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tapMenu(screen, R.id.menu_add_item_part);
        TestUser.tapInDialogs(screen, screen.getString(R.string.add_exercise));
        TestUser.nextStarted();
        tap(screen, R.id.add_from_library_button);
        Activity explorer = AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1)
                == GenericType.ADD_EXERCISE.ordinal()));
        for (String name : new String[]{"Squat", "Bench press", "Rowing"}) {
            // the row on the screen: the pager's other tabs list exercises too
            View[] row = new View[1];
            TestUser.settle(() -> (row[0] = TestUser.findShown(explorer.getWindow().getDecorView(), View.class, found -> found.findViewById(R.id.action_checkbox) != null
                    && found.getParent() instanceof RecyclerView && TestUser.shows(found, name) && TestUser.onScreen(found))) != null);
            TestUser.tap(row[0].findViewById(R.id.action_checkbox));
        }
        tap(explorer, R.id.bottom_bar_generic_button);
        // a cardio exercise's set takes its time, energy and distance
        TestUser.settle(() -> valueRows(screen) == 2 && TestUser.findShown(screen.findViewById(R.id.details_list),
                FakeEditItemDurationEnergyDistance.class, row -> true) != null);
        assertNotNull(shown(screen.getWindow().getDecorView(), R.id.add_next_set_text));
        String held = user.get("users/me/trainings/" + id).toString();
        assertTrue(held, held.contains("{\"type\":\"duration_energy_distance\",\"exercise_id\":4"));

        screen.onBackPressed();
        FragmentActivity again = runner(id, "Bench press");
        TestUser.settle(() -> valueRows(again) == 2);
        // each exercise row is bound whole, up to its settings
        assertEquals(2, count(again.findViewById(R.id.details_list), view -> view.getId() == R.id.exercise_requirements
                && TestUser.textIs(again.getString(R.string.advanced_setting)).test(view)));
    }

    /** The shown rows to enter a set's values: one for each exercise of each set. */
    private static int valueRows(Activity screen) {
        return count(screen.findViewById(R.id.details_list), view -> view.getId() == R.id.value1);
    }

    private static int count(View view, java.util.function.Predicate<View> match) {
        int found = view.getVisibility() == View.VISIBLE && match.test(view) ? 1 : 0;
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            found += count(((android.view.ViewGroup) view).getChildAt(i), match);
        }
        return found;
    }

    /** E16: finishing a short bodybuilding training asks with the too-short warning, then its summary opens and the backend holds it finished. */
    @Test
    public void finishedTrainingOpensItsSummaryAndIsFinishedOnTheBackend() throws Exception {
        TestUser user = TestUser.signUp();
        String id = training(user, benchPress());
        FragmentActivity screen = runner(id, "Bench press");
        startPart(screen, user, id, 0);
        tap(screen, R.id.training_main_action);
        tapInDialog(screen, R.id.positive_button);
        TestUser.settle(() -> heldPart(0).state == ContentState.FINISHED);

        TestUser.nextStarted();
        tap(screen, R.id.training_main_action);
        String tooShort = screen.getString(R.string.finish_training_error_confirmation);
        TestUser.settle(() -> TestUser.inDialogs(screen, tooShort) != null);
        tapInDialog(screen, R.id.positive_button);
        Intent intent = TestUser.awaitStarted(started -> started.getComponent().getClassName().equals(GenericActivity.class.getName()));
        assertTrue(screen.isFinishing());
        Activity summary = AppHost.follow(intent);
        TestUser.settle(() -> TestUser.shows(summary, "Morning strength"));
        TestUser.settleOnServer(() -> user.get("users/me/trainings/" + id).get("state").getAsString().equals("finished"));
    }

    /** E6: the runner's add menu adds a warm-up part that the backend keeps; a training without the right to add parts opens the premium screen instead. */
    @Test
    public void addMenuAddsAWarmupOrOpensPremiumWithoutTheRight() throws Exception {
        TestUser user = TestUser.signUp();
        String id = training(user, benchPress());
        FragmentActivity screen = runner(id, "Bench press");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tapMenu(screen, R.id.menu_add_item_part);
        TestUser.tapInDialogs(screen, screen.getString(R.string.add_warmup));
        TestUser.settleOnServer(() -> user.get("users/me/trainings/" + id).getAsJsonArray("parts").toString().contains("\"type\":\"warmup\""));

        user.put("users/me/trainings/" + id, "{\"can_add_part\":false}");
        FragmentActivity locked = runner(id, "Bench press");
        TestUser.nextStarted();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tapMenu(locked, R.id.menu_add_item_part);
        FragmentActivity premium = (FragmentActivity) AppHost.follow(TestUser.awaitStarted(
                intent -> intent.getComponent().getClassName().equals(GenericActivity.class.getName())));
        assertNotNull(TestUser.fragment(premium, PremiumFragment.class));
    }

    /** E7: a part that holds exercises is deleted once the deletion is confirmed. */
    @Test
    public void partIsDeletedOnceConfirmed() throws Exception {
        TestUser user = TestUser.signUp();
        String id = training(user, benchPress(), WOD + "}");
        FragmentActivity screen = runner(id, "Bench press");
        tap(screen, R.id.training_second_action);
        tapInDialog(screen, R.id.positive_button);
        TestUser.settle(() -> partsOnBackend(user, id).equals("[wod]"));
    }

    /** The types of the training's parts that the backend holds, as [type, ...]. */
    private static String partsOnBackend(TestUser user, String id) {
        try {
            java.util.List<String> types = new java.util.ArrayList<>();
            for (com.google.gson.JsonElement part : user.get("users/me/trainings/" + id).getAsJsonArray("parts")) {
                types.add(part.getAsJsonObject().get("type").getAsString());
            }
            return types.toString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** E11: the rest time confirmed in the menu of a training being edited is set on every part. */
    @Test
    public void restTimeFromTheMenuIsSetOnEveryPart() throws Exception {
        TestUser user = TestUser.signUp();
        String id = training(user, benchPress(), benchPress().replace("\"position\":1", "\"position\":2"));
        FragmentActivity screen = runner(id, "Bench press", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tapMenu(screen, R.id.menu_show_items_part);
        TestUser.tapInDialogs(screen, screen.getString(R.string.rest_timer));
        // the dialog offers two minutes
        tapInDialog(screen, R.id.positive_button);
        TestUser.settle(() -> {
            try {
                JsonObject training = user.get("users/me/trainings/" + id);
                return training.has("parts_rest_time") && training.get("parts_rest_time").getAsString().equals("120");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals("120", ((TrainingPartBodybuilding) heldPart(0)).restTime);
        assertEquals("120", ((TrainingPartBodybuilding) heldPart(1)).restTime);
    }

    /** E18: during a training under way the runner's menu opens the post screen with the in-progress hint, and the post is published. */
    @Test
    public void postWrittenDuringATrainingIsPublished() throws Exception {
        TestUser user = TestUser.signUp();
        String id = training(user, benchPress());
        FragmentActivity screen = runner(id, "Bench press");
        startPart(screen, user, id, 0);
        TestUser.nextStarted();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tapMenu(screen, R.id.menu_show_items_part);
        TestUser.tapInDialogs(screen, screen.getString(R.string.training_post_title));
        Activity write = AppHost.follow(TestUser.awaitStarted(intent -> intent.getComponent().getClassName().equals(NewsFeedPostActivity.class.getName())));
        EditText message = write.findViewById(R.id.message);
        assertEquals(write.getString(R.string.training_inprogress_post_hint), String.valueOf(message.getHint()));
        try (Backend.Events events = new Backend.Events()) {
            message.setText("Halfway through");
            TestUser.tapMenu(write, R.id.menu_save);
            NewsFeedJob.PostNewsFeedEvent posted = events.await(NewsFeedJob.PostNewsFeedEvent.class);
            assertTrue(posted.mIsSuccessful);
            assertEquals(posted.mNewsFeed.id, user.get("newsfeed/" + posted.mNewsFeed.id).get("id").getAsString());
        }
    }

    /** E20: leaving the runner of a training under way stops its timers; the training stays in progress for a later resume. */
    @Test
    public void leavingTheRunnerStopsTheTimersAndKeepsTheTrainingUnderWay() throws Exception {
        TestUser user = TestUser.signUp();
        String id = training(user, benchPress());
        FragmentActivity screen = runner(id, "Bench press");
        TrainingTimersService timers = startPart(screen, user, id, 0);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        TestUser.settle(() -> shadowOf(timers).isStoppedBySelf());
        assertEquals("in_progress", user.get("users/me/trainings/" + id).get("state").getAsString());
        assertEquals(id, MyApplication.getInstance().getDataHolder().getCurrentTrainingId());
    }

    /** E8: the reps picked on a set's row are sent to the backend. */
    @Test
    public void repsPickedOnASetAreKeptByTheBackend() throws Exception {
        TestUser user = TestUser.signUp();
        String id = training(user, benchPress());
        FragmentActivity screen = runner(id, "Bench press");
        tap(screen, R.id.value1);
        pick(screen, 12);
        TestUser.settleOnServer(() -> firstSet(user, id).contains("\"nb_reps\":\"12\""));
    }

    /** G5, N4: the reps done on a set of a finished part and training are the exercise's record, which its page and the exercise statistics list. */
    @Test
    public void repsDoneInAFinishedPartAreListedOnTheExercisePage() throws Exception {
        TestUser user = TestUser.signUp();
        String id = training(user, benchPress());
        FragmentActivity screen = runner(id, "Bench press");
        startPart(screen, user, id, 0);
        tap(screen, R.id.value1);
        pick(screen, 14);
        TestUser.settleOnServer(() -> firstSet(user, id).contains("\"nb_reps\":\"14\""));
        tap(screen, R.id.training_main_action);
        tapInDialog(screen, R.id.positive_button);
        TestUser.settle(() -> heldPart(0).state == ContentState.FINISHED);
        // the finished part's figures fold and unfold with the toggle under them
        View resume = screen.findViewById(R.id.resume);
        TestUser.settle(resume::isShown);
        TestUser.tap(resume.findViewById(R.id.expand_action_button));
        TestUser.settle(() -> !resume.findViewById(R.id.container).isShown());
        assertTrue(resume.findViewById(R.id.icon_expand_more).isShown());
        assertNotNull(((android.widget.ImageView) resume.findViewById(R.id.icon_expand_more)).getDrawable());
        TestUser.tap(resume.findViewById(R.id.expand_action_button));
        TestUser.settle(() -> resume.findViewById(R.id.container).isShown());
        // the training finished, its summary counts the record
        TestUser.nextStarted();
        tap(screen, R.id.training_main_action);
        tapInDialog(screen, R.id.positive_button);
        Activity summary = AppHost.follow(TestUser.awaitStarted(started -> started.getComponent().getClassName().equals(GenericActivity.class.getName())));
        TestUser.settle(() -> TestUser.shows(summary, "Morning strength"));
        TestUser.settleOnServer(() -> user.get("users/me/trainings/" + id).get("state").getAsString().equals("finished"));

        Activity page = AppHost.follow(GenericActivity.newInstance(GenericType.EXERCISE, com.nornetia.ui.exercise.ExerciseForm.createBundle(
                com.nornetia.util.GsonUtils.createGsonBuilder(true).fromJson(user.get("exercises/3"), com.nornetia.model.exercise.ExercisePreview.class))));
        TestUser.settle(() -> TestUser.shows(page.findViewById(R.id.records), "14 reps"));

        // N4: the exercise statistics of the body data hub list it with its best set, readable on the white page
        TestUser.tap(AppHost.follow(GenericActivity.newInstance(GenericType.BODY_DATA_CATEGORIES, com.nornetia.ui.author.user.body
                .BodyDataCategoriesFragment.createBundle(User.getLoggedUser()))).findViewById(R.id.exercises));
        Activity stats = AppHost.follow(TestUser.awaitStarted(started -> started.getIntExtra("generic_type", -1) == GenericType.STATS_EXERCISES.ordinal()));
        TestUser.settle(() -> TestUser.shows(stats, "Bench press") && TestUser.shows(stats, "14 reps"));
        assertNotEquals(android.graphics.Color.WHITE, TestUser.findShown(stats.getWindow().getDecorView(), TextView.class,
                TestUser.textIs("14 reps")).getCurrentTextColor());
    }

    /**
     * E8, E10: a weight with two decimals typed key by key in a set's dialog is kept by the backend on OK and reads back as
     * typed; a band exercise's dialog lists the bands without the weight field; a cardio set's row shows the energy typed
     * in its dialog, with its unit, beside its duration and distance.
     */
    @Test
    public void weightAndEnergyTypedInSetDialogsAreKeptAndABandIsPickedWithoutTheWeight() throws Exception {
        TestUser user = TestUser.signUp();
        String id = training(user, benchPress());
        FragmentActivity screen = runner(id, "Bench press");
        tap(screen, R.id.value2);
        TestUser.settle(() -> inDialog(screen, R.id.value) != null);
        InputConnection keys = inDialog(screen, R.id.value).onCreateInputConnection(new EditorInfo());
        for (char key : "60,25".toCharArray()) {
            keys.commitText(String.valueOf(key), 1);
        }
        TestUser.tapInDialogs(screen, screen.getString(R.string.ok));
        TestUser.settleOnServer(() -> firstSet(user, id).contains("\"weight\":\"60.25\""));
        // the row and the reopened dialog read it as typed
        TestUser.settle(() -> TestUser.shows(screen.findViewById(R.id.value2), "60.25"));
        tap(screen, R.id.value2);
        TestUser.settle(() -> inDialog(screen, R.id.value) != null);
        assertEquals("60.25", String.valueOf(((TextView) inDialog(screen, R.id.value)).getText()));

        FragmentActivity bands = runner(training(user, benchPress().replace("\"Bench press\"}", "\"Bench press\",\"equipments\":[{\"tag_id\":130}]}")), "Bench press");
        tap(bands, R.id.value6);
        TestUser.settle(() -> inDialog(bands, R.id.bands_list) != null);
        assertNull(inDialog(bands, R.id.value));
        assertNotNull(TestUser.inDialogs(bands, bands.getString(R.string.cancel)));

        FragmentActivity rowing = runner(training(user, "{\"type\":\"bodybuilding\",\"position\":1,\"exercises\":[{\"id\":4,\"object\":"
                + "\"exercise_simplified\",\"name\":\"Rowing\",\"is_cardio\":true}],\"sets\":[{\"sets\":[{\"type\":\"duration_energy_distance\","
                + "\"id\":\"41\",\"exercise_id\":4,\"set_type\":\"standard\",\"values\":{\"time\":\"600\"}}]}]}"), "Rowing");
        tap(rowing, R.id.value6);
        TestUser.settle(() -> inDialog(rowing, R.id.value) != null);
        ((EditText) inDialog(rowing, R.id.value)).setText("350");
        TestUser.tapInDialogs(rowing, rowing.getString(R.string.ok));
        View energy = rowing.findViewById(R.id.value6);
        TestUser.settle(() -> TestUser.shows(energy, "350") && TestUser.shows(energy, rowing.getString(R.string.metrics_energy_abbr_kcal)));
        // duration, energy and distance side by side on one row
        View duration = rowing.findViewById(R.id.value4);
        View distance = rowing.findViewById(R.id.value5);
        assertEquals(duration.getParent(), distance.getParent());
        assertTrue(duration.getRight() <= energy.getLeft() && energy.getRight() <= distance.getLeft() && distance.isShown());
    }

    /** E8: the row under a part's last set adds a set, which the backend keeps; under a timed cardio set its timer is idle. */
    @Test
    public void setAddedUnderTheLastSetIsKeptByTheBackend() throws Exception {
        TestUser user = TestUser.signUp();
        String id = training(user, benchPress());
        FragmentActivity screen = runner(id, "Bench press");
        TestUser.scrollTo(shown(screen.getWindow().getDecorView(), R.id.add_next_set_text));
        TestUser.tap(screen, screen.getString(R.string.add_set));
        TestUser.settleOnServer(() -> user.get("users/me/trainings/" + id).getAsJsonArray("parts").get(0).getAsJsonObject()
                .getAsJsonArray("sets").size() == 4);

        // a set added under a cardio set whose timer runs starts with its own timer idle
        String rowing = training(user, "{\"type\":\"bodybuilding\",\"position\":1,\"exercises\":[{\"id\":4,\"object\":\"exercise_simplified\","
                + "\"name\":\"Rowing\",\"is_cardio\":true}],\"sets\":[{\"sets\":[{\"type\":\"duration_energy_distance\",\"id\":\"41\","
                + "\"exercise_id\":4,\"set_type\":\"standard\",\"values\":{\"time\":\"600\"}},{\"type\":\"rest\",\"id\":\"42\",\"duration\":\"60\"}]}]}");
        FragmentActivity cardio = runner(rowing, "Rowing");
        startPart(cardio, user, rowing, 0);
        tap(cardio, R.id.timer);
        TestUser.scrollTo(shown(cardio.getWindow().getDecorView(), R.id.add_next_set_text));
        TestUser.tap(cardio, cardio.getString(R.string.add_set));
        TestUser.settleOnServer(() -> user.get("users/me/trainings/" + rowing).getAsJsonArray("parts").get(0).getAsJsonObject()
                .getAsJsonArray("sets").size() == 2);
        TrainingPartBodybuilding part = (TrainingPartBodybuilding) heldPart(0);
        assertEquals(TimerState.IN_PROGRESS, ((TrainingSetContentDuration) part.sets.get(0).sets.get(0)).timerState);
        TrainingSetContentDuration added = (TrainingSetContentDuration) part.sets.get(1).sets.get(0);
        assertEquals(TimerState.IDLE, added.timerState);
    }

    /** E9: the advanced settings under an exercise of a set open the exercise's requirements editor. */
    @Test
    public void advancedSettingsOfASetOpenTheRequirementsEditor() throws Exception {
        TestUser user = TestUser.signUp();
        FragmentActivity screen = runner(training(user, benchPress()), "Bench press");
        TestUser.nextStarted();
        tap(screen, R.id.exercise_requirements_layout);
        Activity editor = AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1)
                == GenericType.EXERCISE_REQUIREMENTS.ordinal()));
        TestUser.settle(() -> TestUser.shows(editor, editor.getString(R.string.set_type)));
    }

    /**
     * E13: a set's rest timer runs in the footer, which moves it forward and back and stops it; a stopped rest ends
     * its set and the next set's rest is the one offered, and skipping it ends that set too.
     */
    @Test
    public void setRestRunsInTheFooterWhichMovesAndStopsIt() throws Exception {
        TestUser user = TestUser.signUp();
        String id = training(user, benchPress());
        FragmentActivity screen = runner(id, "Bench press");
        startPart(screen, user, id, 0);
        tap(screen, R.id.timer_button);
        TrainingSetContentRest rest = (TrainingSetContentRest) ((TrainingPartBodybuilding) heldPart(0)).sets.get(0).sets.get(1);
        assertEquals(TimerState.IN_PROGRESS, rest.timerState);

        View footer = screen.findViewById(R.id.persistent_timer);
        TextView timer = footer.findViewById(R.id.timer);
        TestUser.settle(() -> timer.isShown() && String.valueOf(timer.getText()).equals("01:00"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(footer.findViewById(R.id.forward));
        TestUser.settle(() -> String.valueOf(timer.getText()).compareTo("00:50") < 0);
        String forwarded = String.valueOf(timer.getText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(footer.findViewById(R.id.replay));
        TestUser.settle(() -> String.valueOf(timer.getText()).compareTo(forwarded) > 0);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(footer.findViewById(R.id.root));
        tapInDialog(screen, R.id.positive_button);
        TestUser.settle(() -> !footer.isShown() && rest.timerState == TimerState.IDLE);
        String finished = screen.getString(R.string.set_finished);
        TestUser.settle(() -> TestUser.shows(screen, "Set 1 — " + finished));
        assertTrue(TestUser.shows(screen, "Set 2 — " + screen.getString(R.string.set_inprogress)));

        tap(screen, R.id.skip);
        TestUser.settle(() -> TestUser.shows(screen, "Set 2 — " + finished));
        assertTrue(TestUser.shows(screen, "Set 3 — " + screen.getString(R.string.set_inprogress)));
    }

    /** E12: a WOD part opens its runner, whose clock runs after the go countdown and whose buttons count rounds; finishing it closes the runner and ends the part. */
    @Test
    public void wodRunsItsClockAfterTheGoCountdownAndFinishes() throws Exception {
        TestUser user = TestUser.signUp();
        String id = training(user, WOD + "}");
        FragmentActivity screen = runner(id, "Fran");
        TestUser.nextStarted();
        startPart(screen, user, id, 0);
        Intent partRunner = TestUser.awaitStarted(intent -> intent.getComponent().getClassName().equals(GenericActivity.class.getName()));
        FragmentActivity wod = (FragmentActivity) AppHost.follow(partRunner);
        TestUser.settle(() -> TestUser.shows(wod, "21-15-9 thrusters"));
        // the go countdown (five seconds), then the WOD's clock and its finish button
        TextView counter = wod.findViewById(R.id.counter);
        TestUser.settle(() -> TestUser.shows(wod, wod.getString(R.string.finish)));
        TestUser.settle(() -> String.valueOf(counter.getText()).matches("00:0[1-9]"));
        // each tap on plus or minus counts one round
        countRound(wod, R.id.add_round_button);
        countRound(wod, R.id.add_round_button);
        countRound(wod, R.id.substract_round_button);
        assertEquals("1", String.valueOf(((TextView) wod.findViewById(R.id.rounds_counter)).getText()));

        tap(wod, R.id.bottom_bar_generic_button);
        tapInDialog(wod, R.id.positive_button);
        TestUser.settle(wod::isFinishing);
        TestUser.settle(() -> heldPart(0).state == ContentState.FINISHED);
    }

    /** Taps plus or minus in the WOD's runner, then waits until the app has kept the count (the rounds stay on the device while the WOD runs). */
    private static void countRound(FragmentActivity wod, int button) throws Exception {
        try (Backend.Events events = new Backend.Events()) {
            tap(wod, button);
            events.await(TrainingPartJob.UpdateTrainingPartScoreEventJob.class);
        }
    }

    /** M10: with Sound and Vibration turned off on the audio settings page, the go of a WOD's clock neither beeps nor vibrates. */
    @Test
    public void timersStaySilentWithSoundAndVibrationOff() throws Exception {
        TestUser user = TestUser.signUp();
        Activity settings = SettingsJobsTest.openSettings();
        SettingsJobsTest.tapPreference(settings, "pref_key_audio");
        SettingsJobsTest.flip(settings, "Sound");
        SettingsJobsTest.flip(settings, "Vibration");
        try {
            String id = training(user, WOD + "}");
            FragmentActivity screen = runner(id, "Fran");
            TestUser.nextStarted();
            startPart(screen, user, id, 0);
            FragmentActivity wod = (FragmentActivity) AppHost.follow(TestUser.awaitStarted(intent -> intent.getComponent().getClassName()
                    .equals(GenericActivity.class.getName())));
            TextView counter = wod.findViewById(R.id.counter);
            TestUser.settle(() -> String.valueOf(counter.getText()).matches("00:0[1-9]"));
            assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
            assertEquals(0, shadowOf((Vibrator) wod.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        } finally {
            new DaoSettings().write(new Settings());
        }
    }

    /** E12: once a WOD is finished the runner shows the next WOD to do, offered to start, under its tab's underline. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void finishedWodLeadsToTheNextWodToStart() throws Exception {
        TestUser user = TestUser.signUp();
        String id = training(user, WOD + "}", WOD.replace("\"position\":2", "\"position\":3").replace("Fran", "Grace") + "}");
        FragmentActivity screen = runner(id, "Fran");
        int underline = tabFeet(screen)[0];
        TestUser.nextStarted();
        startPart(screen, user, id, 0);
        FragmentActivity wod = (FragmentActivity) AppHost.follow(TestUser.awaitStarted(intent -> intent.getComponent().getClassName()
                .equals(GenericActivity.class.getName())));
        TestUser.settle(() -> TestUser.shows(wod, wod.getString(R.string.finish)));
        tap(wod, R.id.bottom_bar_generic_button);
        tapInDialog(wod, R.id.positive_button);
        TestUser.settle(() -> heldPart(0).state == ContentState.FINISHED);
        // the runner moves on to Grace, whose button starts it
        TestUser.settle(() -> TestUser.find(screen.getWindow().getDecorView(), ViewPager.class).getCurrentItem() == 1);
        TestUser.settle(() -> shown(screen.getWindow().getDecorView(), R.id.training_main_action) != null
                && TestUser.shows(shown(screen.getWindow().getDecorView(), R.id.training_main_action), screen.getString(R.string.start)));
        assertFalse(TestUser.shows(screen, screen.getString(R.string.set_your_score)));
        // the next frame underlines Grace's tab
        int[] feet = tabFeet(screen);
        assertEquals(underline, feet[1]);
        assertNotEquals(underline, feet[0]);
    }

    /** The colours drawn at the foot of the first two tabs on one frame of the runner: the underline's is under the page shown. */
    private static int[] tabFeet(Activity screen) {
        View window = screen.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(frame));
        SmartTabLayout tabs = screen.findViewById(R.id.viewpager_tab);
        int[] at = new int[2];
        tabs.getLocationInWindow(at);
        int[] feet = new int[2];
        for (int i = 0; i < feet.length; i++) {
            View tab = tabs.getTabAt(i);
            feet[i] = frame.getPixel(at[0] + (int) tab.getX() + tab.getWidth() / 2, at[1] + tabs.getHeight() - 2);
        }
        return feet;
    }

    /**
     * E14, E16: the score of a WOD of a coach's workout is entered from the runner right after its finish and kept on the part
     * (F12, E12: its description was edited and a round counted in the runner before, which is no score given);
     * the runner lists it in the part's history and the summary shows it, ranked on the workout's board with another athlete's.
     * E2: the training planned again holds the WOD to do, without that score history.
     */
    @Test
    public void wodScoreEnteredFromTheRunnerIsKeptOnThePart() throws Exception {
        TestUser other = TestUser.signUp();
        // the summary lists the WODs of a training that is not bodybuilding
        long workout = other.post("workouts", "{\"name\":\"Fran\",\"activity_type\":{\"id\":21,\"name\":\"Cross training\"},\"training\":{\"parts\":["
                + WOD + ",\"id\":7,\"has_leaderboard\":true,\"leaderboard\":{\"workout_part_id\":\"7\"}}]}}").get("id").getAsLong();
        // another athlete did its WOD in the second training he planned of it
        String planned = "{\"workout_id\":" + workout + ",\"date\":\"" + LocalDate.now() + "\"}";
        other.post("users/me/trainings", planned);
        String done = other.post("users/me/trainings", planned).get("id").getAsString();
        other.patch("users/me/trainings/" + done + "/parts/7", "{\"state\":\"finished\",\"score\":{\"rounds\":\"5\",\"reps\":\"3\"}}");
        TestUser user = TestUser.signUp();
        FragmentActivity form = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.WORKOUT, WorkoutForm.createBundle(workout)));
        tap(form, R.id.bottom_bar_start_button);
        TestUser.tapInDialogs(form, form.getString(R.string.content_todo));
        FragmentActivity screen = (FragmentActivity) AppHost.follow(TestUser.awaitStarted(intent -> intent.getComponent().getClassName()
                .equals(TrainingRunnerActivity.class.getName())));
        TestUser.settle(() -> TestUser.shows(screen, "Fran"));
        String id = user.get("users/me/trainings").getAsJsonArray("items").get(0).getAsJsonObject().get("id").getAsString();
        editDescription(screen, user, id);
        TestUser.nextStarted();
        startPart(screen, user, id, 0);
        FragmentActivity wod = (FragmentActivity) AppHost.follow(TestUser.awaitStarted(intent -> intent.getComponent().getClassName()
                .equals(GenericActivity.class.getName())));
        TestUser.settle(() -> TestUser.shows(wod, wod.getString(R.string.finish)));
        countRound(wod, R.id.add_round_button);
        tap(wod, R.id.bottom_bar_generic_button);
        tapInDialog(wod, R.id.positive_button);
        // the runner sends a part's finish a moment (120 ms) later, and a user's score comes after it: the looper's clock
        // that the taps move on is not the job queue's
        TestUser.settle(() -> "finished".equals(partState(user, id, 0)));
        TestUser.settle(() -> TestUser.shows(screen, screen.getString(R.string.set_your_score)));
        tap(screen, R.id.training_main_action);
        Intent intent = TestUser.awaitStarted(started -> started.getComponent().getClassName().equals(GenericActivity.class.getName()));
        FragmentActivity score = (FragmentActivity) AppHost.follow(intent);
        TestUser.settle(() -> TestUser.shows(score, "Rounds count"));
        TestUser.tap(score, "Rounds count");
        pick(score, 6);
        // taps closer than the double-tap filter are dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(score, score.getString(R.string.repetitions_count_abbr));
        pick(score, 11);
        tap(score, R.id.bottom_bar_generic_button);
        TestUser.settle(score::isFinishing);
        TestUser.settleOnServer(() -> user.get("users/me/trainings/" + id).getAsJsonArray("parts").get(0).getAsJsonObject().toString().contains("\"rounds\":\"6\""));
        TestUser.settle(() -> TestUser.shows(screen.findViewById(R.id.scores), "6 rounds + 11 reps"));
        assertEquals("finished", partState(user, id, 0));
        // the runner's Ranking on the finished part opens the WOD's board
        TestUser.scrollTo(screen.findViewById(R.id.action_button));
        boardShowsBoth(screen);
        // E2: the training finished, its summary opens
        tap(screen, R.id.training_main_action);
        tapInDialog(screen, R.id.positive_button);
        Activity summary = AppHost.follow(TestUser.awaitStarted(started -> started.getComponent().getClassName().equals(GenericActivity.class.getName())));
        TestUser.settle(() -> TestUser.shows(summary, summary.getString(R.string.score) + " 6 rounds + 11 reps"));
        // the athlete's own row on the WOD's board
        TestUser.scrollTo(summary.findViewById(R.id.ranking));
        boardShowsBoth(summary);
        TestUser.settleOnServer(() -> user.get("users/me/trainings/" + id).get("state").getAsString().equals("finished"));
        JsonObject copy = TrainingEditorJobsTest.plannedAgain(user, id, "Fran", LocalDate.now().plusDays(1));
        assertFalse(copy.toString(), copy.getAsJsonArray("parts").get(0).getAsJsonObject().has("scores"));
    }

    /** F12: " then rest" is added to the WOD's description in the editor opened from the runner, and saved on the server. */
    private static void editDescription(FragmentActivity screen, TestUser user, String id) throws Exception {
        TestUser.nextStarted();
        tap(screen, R.id.description);
        Activity editor = AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1)
                == GenericType.WORKOUT_DESCRIPTION_EDITOR.ordinal()));
        TestUser.settle(() -> TestUser.shows(editor, "21-15-9"));
        ((TextView) editor.findViewById(R.id.description)).append(" then rest");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tapMenu(editor, R.id.menu_save);
        TestUser.settleOnServer(() -> user.get("users/me/trainings/" + id).toString().contains("then rest"));
    }

    /** Taps the screen's Ranking and reads both athletes' rows on the board that opens. */
    private static void boardShowsBoth(Activity screen) throws Exception {
        TestUser.tap(screen, screen.getString(R.string.ranking));
        Activity board = AppHost.follow(TestUser.awaitStarted(started -> started.getIntExtra("generic_type", -1) == GenericType.WOD_LEADERBOARD_RANKING.ordinal()));
        TestUser.settle(() -> TestUser.shows(board, "6 rounds + 11 reps") && TestUser.shows(board, "5 rounds + 3 reps"));
    }

    /** F12: the description of a WOD edited from the runner is saved with the exercise it mentions, and the runner shows it. */
    @Test
    public void descriptionEditedFromTheRunnerIsSavedAndShown() throws Exception {
        TestUser user = TestUser.signUp();
        String id = training(user, WOD.replace("pull-ups\"", "<@E3|Bench press>\",\"exercises\":[{\"id\":3,\"object\":\"exercise_simplified\","
                + "\"name\":\"Bench press\"}]") + "}");
        FragmentActivity screen = runner(id, "21-15-9");
        editDescription(screen, user, id);
        assertTrue(user.get("users/me/trainings/" + id).toString().contains("<@E3|Bench press> then rest"));
        TestUser.settle(() -> TestUser.shows(screen.findViewById(R.id.description), "then rest"));
    }

    /** E15: a finished WOD's Ranking button on the training's summary opens its board, which ranks the athletes of its level; a workout part's board is read from the workout. */
    @Test
    public void leaderboardRanksTheAthletesOfTheLevelOfItsPart() throws Exception {
        TestUser user = TestUser.signUp();
        String id = user.post("users/me/trainings", "{\"name\":\"Morning strength\",\"date\":\"" + LocalDate.now() + "\",\"state\":\"finished\","
                + "\"can_view\":true,\"training\":{\"parts\":[{\"id\":2,\"type\":\"wod\",\"name\":\"Fran\",\"state\":\"finished\","
                + "\"has_leaderboard\":true,\"level_type\":\"rx\",\"leaderboard\":{\"training_part_id\":\"2\"}}]}}").get("id").getAsString();
        user.post("trainings/" + id + "/parts/2/leaderboard", "{\"id\":55,\"firstname\":\"Jamie\",\"lastname\":\"Rowe\",\"level\":\"rx\"}");
        user.post("trainings/" + id + "/parts/2/leaderboard", "{\"id\":56,\"firstname\":\"Sam\",\"lastname\":\"Hale\",\"level\":\"scaled\"}");
        user.post("workouts/9/parts/4/leaderboard", "{\"id\":57,\"firstname\":\"Alex\",\"lastname\":\"Moor\"}");
        Activity summary = AppHost.follow(GenericActivity.newInstance(GenericType.TRAINING_RESUME,
                TrainingResumeFragment.createBundle(id, 3, User.getLoggedUser(), false)));
        TestUser.settle(() -> summary.findViewById(R.id.ranking) != null && summary.findViewById(R.id.ranking).isShown());
        TestUser.scrollTo(summary.findViewById(R.id.ranking));
        TestUser.tap(summary, summary.getString(R.string.ranking));
        Activity ranking = AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.WOD_LEADERBOARD_RANKING.ordinal()));
        TestUser.settle(() -> TestUser.shows(ranking, "Jamie"));
        assertFalse(TestUser.shows(ranking, "Sam"));

        TrainingLeaderBoard workoutBoard = new TrainingLeaderBoard();
        workoutBoard.workoutPartId = "4";
        Activity workoutRanking = AppHost.follow(GenericActivity.newInstance(GenericType.WOD_LEADERBOARD_RANKING,
                WodLeaderBoardFragment.createBundle("9", false, workoutBoard.getPartId(), workoutBoard, null), "Fran", "WOD"));
        TestUser.settle(() -> TestUser.shows(workoutRanking, "Alex"));
    }

    /** The WOD timer editor hands back the timer with the rounds picked, for an EMOM or a for-time timer. */
    @Test
    public void wodTimerEditorHandsBackThePickedRounds() throws Exception {
        TestUser.signUp();
        TrainingPartTimer timer = new TrainingPartTimer();
        timer.type = WodTimerType.EMOM;
        timer.every = "60";
        timer.rounds = "5";
        FragmentActivity editor = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.WOD_TIMER,
                WodTimerEditorFragment.createBundle("2", timer, true), "Morning strength", "Fran"));
        TestUser.settle(() -> TestUser.shows(editor, "Rounds count"));
        TestUser.tap(editor, "Rounds count");
        pick(editor, 3);
        try (Backend.Events events = new Backend.Events()) {
            tap(editor, R.id.bottom_bar_generic_button);
            EditWodTimerEvent edited = events.await(EditWodTimerEvent.class);
            assertEquals("2", edited.mTrainingPartId);
            assertEquals(WodTimerType.EMOM, edited.mTrainingPartTimer.type);
            assertEquals("3", edited.mTrainingPartTimer.rounds);
        }
        // a for-time timer takes its rounds under its own title
        timer.type = WodTimerType.FOR_TIME;
        FragmentActivity forTime = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.WOD_TIMER,
                WodTimerEditorFragment.createBundle("3", timer, true), "Morning strength", "Fran"));
        TestUser.settle(() -> TestUser.shows(forTime, "Stop the timer after"));
        TestUser.tap(forTime, "Stop the timer after");
        pick(forTime, 4);
        try (Backend.Events events = new Backend.Events()) {
            tap(forTime, R.id.bottom_bar_generic_button);
            assertEquals("4", events.await(EditWodTimerEvent.class).mTrainingPartTimer.rounds);
        }
    }

    /**
     * C6, F4, E19: a video class picked from the diary's button opens its page; started there, it opens the class player
     * through the runner; finishing the class opens its summary.
     */
    @Test
    public void videoClassOpensFromTheRunnerAndFinishingItOpensTheSummary() throws Exception {
        TestUser user = TestUser.signUp();
        MainActivity main = PlanningJobsTest.trainingDiary();
        PlanningJobsTest.tapAddButton(main, R.id.add_video_class_button);
        Activity classes = AppHost.follow(TestUser.nextStarted());
        // a coach's class of the catalogue
        TestUser.tap(classes, "Sunrise yoga");
        FragmentActivity form = (FragmentActivity) AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1)
                == GenericType.WORKOUT.ordinal()));
        tap(form, R.id.bottom_bar_start_button);
        FragmentActivity player = (FragmentActivity) AppHost.followTo(TestUser.awaitStarted(intent -> intent.getComponent().getClassName()
                .equals(TrainingRunnerActivity.class.getName())), intent -> intent.getComponent().getClassName().equals(TrainingVideoClassRunnerActivity.class.getName()));
        String id = user.get("users/me/trainings").getAsJsonArray("items").get(0).getAsJsonObject().get("id").getAsString();
        // the class is a training under way once the player opened
        TestUser.settleOnServer(() -> user.get("users/me/trainings/" + id).get("state").getAsString().equals("in_progress"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(player.isFinishing());

        player.onBackPressed();
        tapInDialog(player, R.id.positive_button);
        Intent summary = TestUser.awaitStarted(intent -> intent.getComponent().getClassName().equals(GenericActivity.class.getName()));
        Activity resume = AppHost.follow(summary);
        TestUser.settle(() -> TestUser.shows(resume, "Sunrise yoga"));
    }

    /** E17: a finished activity's options open the training post screen, which publishes the post with the training. */
    @Test
    public void finishedTrainingIsPostedFromItsOptions() throws Exception {
        TestUser user = TestUser.signUp();
        String id = user.post("users/me/trainings", "{\"name\":\"Evening ride\",\"date\":\"" + LocalDate.now()
                + "\",\"state\":\"finished\",\"duration\":\"3600\",\"distance\":\"40\",\"activity_id\":\"2\"}").get("id").getAsString();
        FragmentActivity form = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.TRAINING,
                TrainingForm.createBundle(id, "Evening ride")));
        TestUser.settle(() -> TestUser.shows(form, "Evening ride"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tapMenu(form, R.id.menu_options);
        TestUser.tapInDialogs(form, form.getString(R.string.training_post_title));
        Activity write = AppHost.follow(TestUser.awaitStarted(intent -> intent.getComponent().getClassName().equals(TrainingPostActivity.class.getName())));
        try (Backend.Events events = new Backend.Events()) {
            ((EditText) write.findViewById(R.id.message)).setText("Forty kilometres along the coast");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TestUser.tapMenu(write, R.id.menu_save);
            NewsFeedJob.PostNewsFeedEvent posted = events.await(NewsFeedJob.PostNewsFeedEvent.class);
            assertTrue(posted.mIsSuccessful);
            JsonObject held = user.get("newsfeed/" + posted.mNewsFeed.id);
            assertEquals(id, held.get("training_id").getAsString());
            assertTrue(held.toString().contains("Forty kilometres along the coast"));
            // the feed shows it as the card of that training
            assertEquals("Evening ride", ((NewsFeedContentTraining) posted.mNewsFeed.content).training.name);
        }
        // a ride has a distance: the card of the feed reads it
        Activity feed = AppHost.follow(GenericActivity.newInstance(GenericType.NEWSFEED_LIST, NewsFeedFragment.createBundle(User.getLoggedUser())));
        TestUser.settle(() -> TestUser.shows(feed, "40 km"));
    }

    /** E21: the runner's chat menu shows the unread badge; a tap opens the conversations and hides the badge. */
    @Test
    public void chatMenuOfTheRunnerShowsTheUnreadBadgeAndOpensTheConversations() throws Exception {
        TestUser user = TestUser.signUp();
        String id = training(user, benchPress());
        // two chat messages not read yet, as the app keeps their count
        MyApplication.getInstance().getDataHolder().setNbUnseenChatNotifs(2);
        FragmentActivity screen = runner(id, "Bench press");
        View chat = shadowOf(screen).getOptionsMenu().findItem(R.id.menu_chat).getActionView();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.count_layout).getVisibility());
        // the badge sits on the Chat word, and the toolbar keeps room for the title
        Rect label = new Rect();
        Rect badge = new Rect();
        chat.findViewById(R.id.chat_label).getGlobalVisibleRect(label);
        chat.findViewById(R.id.count_layout).getGlobalVisibleRect(badge);
        assertTrue(label.contains(badge));
        assertTrue(TestUser.onScreen(TestUser.findShown(screen.getWindow().getDecorView(), TextView.class, TestUser.textIs("Morning strength"))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(chat);
        FragmentActivity conversations = (FragmentActivity) AppHost.follow(TestUser.awaitStarted(intent -> intent.getComponent()
                .getClassName().equals(GenericActivity.class.getName())));
        assertNotNull(TestUser.fragment(conversations, ChatConversationsListFragment.class));
        assertEquals(View.GONE, chat.findViewById(R.id.count_layout).getVisibility());
    }

    /** F4: a workout's start button plans it for today and opens the runner of the new training, on the workout's parts. */
    @Test
    public void workoutStartedFromItsPageIsPlannedForTodayAndRuns() throws Exception {
        TestUser user = TestUser.signUp();
        long workout = user.post("workouts", "{\"name\":\"Push day\",\"type\":\"bodybuilding\",\"activity_type\":{\"id\":42,"
                + "\"name\":\"Bodybuilding\"},\"training\":{\"parts\":[" + benchPress() + "]}}").get("id").getAsLong();
        FragmentActivity form = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.WORKOUT, WorkoutForm.createBundle(workout)));
        tap(form, R.id.bottom_bar_start_button);
        Activity run = AppHost.follow(TestUser.awaitStarted(intent -> intent.getComponent().getClassName().equals(TrainingRunnerActivity.class.getName())));
        TestUser.settle(() -> TestUser.shows(run, "Push day") && TestUser.shows(run, "Bench press"));
        JsonObject planned = user.get("users/me/trainings").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(Long.toString(workout), planned.get("workout_id").getAsString());
        assertEquals(LocalDate.now().toString(), planned.get("date").getAsString());
    }
}
