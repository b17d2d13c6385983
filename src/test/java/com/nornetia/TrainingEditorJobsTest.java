/*
 * Drives the training page, its part editors, the elastic-band list, workout templates, training
 * notes and the WOD timer editor as a user would, through the TestUser helpers against the test
 * backend. Each test signs up a fresh account with TestUser.signUp, which also logs that account
 * into the app, and then seeds what it needs by posting JSON. It opens a screen by handing an
 * intent to AppHost.follow, and it waits with settle until a known text shows, because screens
 * load after a delay. Results are checked in three places: the shown views, the backend read back
 * over REST, and the app's events caught by a Backend.Events block. Each such block is opened
 * before the tap that should post the event.
 */
package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nornetia.jobs.training.TrainingJob;
import com.nornetia.jobs.util.InitJob;
import com.nornetia.jobs.workout.WorkoutJob;
import com.nornetia.model.ContentState;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.training.SetType;
import com.nornetia.model.training.TrainingPartTimer;
import com.nornetia.model.training.TrainingPartType;
import com.nornetia.model.training.WodTimerType;
import com.nornetia.model.user.User;
import com.nornetia.ui.elasticband.ElasticBandsListFragment;
import com.nornetia.ui.event.AddWorkoutTemplateEvent;
import com.nornetia.ui.search.SearchActivity;
import com.nornetia.ui.event.EditWorkoutDescriptionEvent;
import com.nornetia.ui.training.EditExerciseEvent;
import com.nornetia.ui.training.EditSetTypeEvent;
import com.nornetia.ui.training.EditWodTimerEvent;
import com.nornetia.ui.training.ExerciseRequirementsEditorFragment;
import com.nornetia.ui.training.TrainingRunnerActivity;
import com.nornetia.ui.training.WodTimerEditorFragment;
import com.nornetia.ui.workout.WorkoutForm;
import com.nornetia.ui.workout.template.BrowseTemplatesFragment;
import com.nornetia.ui.workout.template.WorkoutDescriptionEditorFragment;
import com.nornetia.util.GsonUtils;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.training.TrainingForm;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;

/** Training detail and the part editors: the training page and its menu, requirements, timers, descriptions and templates. */
@RunWith(RobolectricTestRunner.class)
public class TrainingEditorJobsTest {

    /**
     * Builds its Gson with the same GsonUtils builder that TestUser.signUp uses, so backend JSON
     * maps onto the app's model classes such as ExercisePreview.
     */
    private static <T> T parse(JsonObject json, Class<T> type) {
        return GsonUtils.createGsonBuilder(true).fromJson(json, type);
    }

    /**
     * Seeds a finished training dated today, with view and plan rights, and returns its backend id
     * as a string. The name goes into the JSON unescaped, so it must hold no quote or backslash.
     * The single WOD part's description, "21-15-9 thrusters", is the text that the tests wait for
     * to know that the page has loaded.
     */
    private static String training(TestUser user, String name) throws IOException {
        return user.post("users/me/trainings", "{\"name\":\"" + name + "\",\"date\":\"" + LocalDate.now()
                + "\",\"state\":\"finished\",\"can_view\":true,\"can_plan\":true,\"activity_type\":{\"id\":\"21\",\"name\":\"Cross training\"},"
                + "\"author\":{\"id\":900,\"firstname\":\"Alex\",\"lastname\":\"Martin\"},"
                // the page lists the parts of the workout that the training was made from
                + "\"training\":{\"parts\":[{\"id\":1,\"type\":\"wod\",\"description\":\"21-15-9 thrusters\"}]}}").get("id").getAsString();
    }

    /** E1, E3, E4: the training page shows its parts; its modify button renames it (three characters at least), its menu deletes it. */
    @Test
    public void trainingPageShowsItsPartsAndIsRenamedThenDeleted() throws Exception {
        // A new account for each test, so trainings from other tests never show on its pages.
        TestUser user = TestUser.signUp();
        String id = training(user, "Morning WOD");
        // The cast is needed because TestUser.inDialogs and tapInDialogs search the dialogs of a
        // FragmentActivity's fragments.
        FragmentActivity form = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.TRAINING,
                TrainingForm.createBundle(id, "Morning WOD")));
        TestUser.settle(() -> TestUser.shows(form, "21-15-9 thrusters"));

        // The modify button opens a dialog of choices; tapInDialogs waits for the entry whose text
        // matches exactly, then clicks it or the nearest ancestor that has a click listener.
        TestUser.tap(form.findViewById(R.id.training_modify));
        TestUser.tapInDialogs(form, form.getString(R.string.rename_training));
        // Waiting for an OK button in a dialog is how the test knows that the rename dialog has
        // replaced the list of choices.
        TestUser.settle(() -> TestUser.inDialogs(form, form.getString(R.string.ok)) != null);
        try (Backend.Events events = new Backend.Events()) {
            // The name field is found by its exact text, so this relies on the dialog opening with
            // the current name already filled in.
            EditText name = (EditText) TestUser.inDialogs(form, "Morning WOD");
            // a name under three characters is refused on the field, and the dialog stays
            name.setText("Ev");
            // "Ev" is two characters, one short of the minimum of three that the error message
            // below is formatted with.
            TestUser.tapInDialogs(form, form.getString(R.string.ok));
            assertEquals(form.getString(R.string.error_training_name_too_short, 3), String.valueOf(name.getError()));
            // The OK button can still be found only while the dialog is open, which proves the
            // refused name did not close it.
            assertNotNull(TestUser.inDialogs(form, form.getString(R.string.ok)));
            name.setText("Evening WOD");
            TestUser.tapInDialogs(form, form.getString(R.string.ok));
            assertNotNull(events.await(TrainingJob.UpdateTrainingEvent.class));
        }
        // The event can arrive before the request has been stored, so this polls GET until the new
        // name is served; an IOException while reading is rethrown as IllegalStateException.
        TestUser.settleOnServer(() -> "Evening WOD".equals(user.get("users/me/trainings/" + id).get("name").getAsString()));

        try (Backend.Events events = new Backend.Events()) {
            // tapMenu taps the item's toolbar button, or else opens the toolbar's More button and
            // taps the item's row in the menu that opens.
            TestUser.tapMenu(form, R.id.menu_options);
            // Delete is tapped twice, each time once a dialog entry reading exactly Delete is
            // shown; the test expects the deletion to take both taps before DeleteTrainingEvent is
            // posted.
            TestUser.tapInDialogs(form, form.getString(R.string.delete));
            TestUser.tapInDialogs(form, form.getString(R.string.delete));
            TrainingJob.DeleteTrainingEvent deleted = events.await(TrainingJob.DeleteTrainingEvent.class);
            assertTrue(deleted.mIsSuccessful);
            assertEquals(id, deleted.mTrainingId);
        }
        // The page closes itself once the training is deleted.
        TestUser.settle(form::isFinishing);
        // TestUser's request throws an IOException whose message holds the HTTP code for any
        // status of 300 or more, so checking for 404 rejects other failures such as a server
        // error.
        try {
            user.get("users/me/trainings/" + id);
            throw new AssertionError("the deleted training is still served");
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("404"));
        }
    }

    /** E16: the summary of a done training opens from its page; a difficulty picked there is saved on the server on validation. */
    @Test
    public void summaryOfADoneTrainingSavesThePickedDifficulty() throws Exception {
        TestUser user = TestUser.signUp();
        String id = training(user, "Morning WOD");
        FragmentActivity form = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.TRAINING,
                TrainingForm.createBundle(id, "Morning WOD")));
        // Reaching the part's description means the page has loaded, so the modify button is ready
        // to tap.
        TestUser.settle(() -> TestUser.shows(form, "21-15-9 thrusters"));
        TestUser.tap(form.findViewById(R.id.training_modify));
        // The modify_resume entry starts the summary activity, which next picks up and waits on
        // until it shows the training's name.
        TestUser.tapInDialogs(form, form.getString(R.string.modify_resume));
        FragmentActivity summary = (FragmentActivity) TestUser.next("Morning WOD");

        // The difficulty row may sit below the fold; scrollTo asks its scrolling ancestors to
        // bring it on screen, because tap fails on a view outside the screen.
        TestUser.scrollTo(summary.findViewById(R.id.difficulty));
        TestUser.tap(summary.findViewById(R.id.difficulty));
        TestUser.tapInDialogs(summary, "Hard");
        try (Backend.Events events = new Backend.Events()) {
            TestUser.tap(summary, summary.getString(R.string.validate));
            assertTrue(events.await(TrainingJob.UpdateTrainingEvent.class).mIsSuccessful);
        }
        // The choice shown as "Hard" is stored by the backend as the lower-case value "hard".
        assertEquals("hard", user.get("users/me/trainings/" + id).get("difficulty").getAsString());
    }

    /** E2: a done training is planned again through the plan wizard: the copy is a new training to do on the chosen day, and it opens. Its page's chips read part-folded. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doneTrainingIsCopiedToTheDayPickedInThePlanWizard() throws Exception {
        // a coach's workout of ten bench press reps, which the user starts from its page
        long workout = TestUser.signUp().post("workouts", "{\"name\":\"Morning WOD\",\"activity_type\":{\"id\":42,\"name\":\"Bodybuilding\"},"
                + "\"training\":{\"parts\":[{\"type\":\"bodybuilding\",\"position\":1,\"exercises\":[{\"id\":3,\"name\":\"Bench press\"}],"
                + "\"sets\":[{\"sets\":[{\"type\":\"duration_rep_weight_band\",\"exercise_id\":3,\"set_type\":\"standard\","
                + "\"suggested_values\":{\"nb_reps\":\"10\"}}]}]}]}}").get("id").getAsLong();
        // The workout above was posted under a first account acting as the coach; this second
        // signUp replaces the session, so the app runs as this new user from here on.
        TestUser user = TestUser.signUp();
        FragmentActivity page = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.WORKOUT, WorkoutForm.createBundle(workout)));
        TrainingRunnerJobsTest.tap(page, R.id.bottom_bar_start_button);
        // awaitStarted passes over other start requests until it meets the runner's, as the page
        // may ask for another screen first.
        FragmentActivity runner = (FragmentActivity) AppHost.follow(TestUser.awaitStarted(intent -> intent.getComponent().getClassName()
                .equals(TrainingRunnerActivity.class.getName())));
        TestUser.settle(() -> TestUser.shows(runner, "Bench press"));
        // Starting the workout created a training for this user; being the only one, it is the
        // first entry of the list's items.
        String id = user.get("users/me/trainings").getAsJsonArray("items").get(0).getAsJsonObject().get("id").getAsString();
        // its run: the part started, 12 reps done, the part and the training finished
        TrainingRunnerJobsTest.startPart(runner, user, id, 0);
        TrainingRunnerJobsTest.tap(runner, R.id.value1);
        TrainingRunnerJobsTest.pick(runner, 12);
        TrainingRunnerJobsTest.tap(runner, R.id.training_main_action);
        TrainingRunnerJobsTest.tapInDialog(runner, R.id.positive_button);
        TestUser.settle(() -> TrainingRunnerJobsTest.heldPart(0).state == ContentState.FINISHED);
        // the part's finish is sent a moment later, before the training's
        TestUser.settle(() -> "finished".equals(TrainingRunnerJobsTest.partState(user, id, 0)));
        // Removes the oldest pending start request, so that the awaitStarted below does not return
        // it in place of the one that the training's finish makes.
        TestUser.nextStarted();
        TrainingRunnerJobsTest.tap(runner, R.id.training_main_action);
        TrainingRunnerJobsTest.tapInDialog(runner, R.id.positive_button);
        // The summary opens as a GenericActivity, so its intent is the first GenericActivity
        // request left in the queue.
        Activity summary = AppHost.follow(TestUser.awaitStarted(intent -> intent.getComponent().getClassName().equals(GenericActivity.class.getName())));
        TestUser.settle(() -> TestUser.shows(summary, "Morning WOD"));
        // The training's own finish reaches the server after the summary opens, so the state is
        // polled.
        TestUser.settleOnServer(() -> user.get("users/me/trainings/" + id).get("state").getAsString().equals("finished"));
        // on its page swiped partly up, Share and More read on what the header shows there
        FragmentActivity form = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.TRAINING, TrainingForm.createBundle(id, "Morning WOD")));
        // The options menu is built after the page loads; Share being visible means the toolbar
        // holds its final items.
        TestUser.settle(() -> shadowOf(form).getOptionsMenu() != null && shadowOf(form).getOptionsMenu().findItem(R.id.menu_share).isVisible());
        PlanningJobsTest.swipeUp(form.findViewById(R.id.scroll_view), 200);
        // The More button is the first ImageView, depth first, inside the toolbar's menu view.
        ImageView more = TestUser.find(TestUser.find(form.findViewById(R.id.toolbar_actionbar), ActionMenuView.class), ImageView.class);
        assertTrue(ExerciseFormJobsTest.chipContrast(form, R.id.menu_share) >= 3 && ExerciseFormJobsTest.chipContrast(more, more.getDrawable().getBounds()) >= 3);
        // Three days ahead, so the copy's date can't be confused with today's date of the
        // original.
        LocalDate day = LocalDate.now().plusDays(3);
        JsonObject copy = plannedAgain(user, id, "Morning WOD", day);
        // The copy points back to the training it was made from through training_id.
        assertEquals(id, copy.get("training_id").getAsString());
        // Only the first ten characters are compared, the yyyy-MM-dd form that LocalDate.toString
        // gives, so any time the server adds is ignored.
        assertEquals(day.toString(), copy.get("date").getAsString().substring(0, 10));
        assertEquals("todo", copy.get("state").getAsString());
        // the same part to do again, with its planned reps and none of the run
        JsonObject part = copy.getAsJsonArray("parts").get(0).getAsJsonObject();
        assertEquals("todo", part.get("state").getAsString());
        // The planned ten reps are copied, while the twelve done in the run are not.
        assertTrue(part.toString(), part.toString().contains("\"suggested_values\":{\"nb_reps\":\"10\"}"));
        assertFalse(copy.toString(), copy.has("duration") || copy.has("started_at") || part.has("duration")
                || part.toString().contains("\"values\""));
    }

    /** The copy of the done training that its page's plan wizard makes on the day (and then opens), as the server holds it. */
    static JsonObject plannedAgain(TestUser user, String id, String name, LocalDate day) throws Exception {
        // Opens a new page for the training rather than reusing one, so the plan button and the
        // result delivery below belong to this page.
        FragmentActivity form = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.TRAINING,
                TrainingForm.createBundle(id, name)));
        TestUser.settle(() -> form.findViewById(R.id.training_plan) != null);
        TestUser.tap(form.findViewById(R.id.training_plan));
        // Taking the intent here keeps it for receiveResult, which needs the same request the page
        // started.
        Intent plan = TestUser.nextStarted();
        assertNotNull("the plan wizard was not opened", plan);

        // On the wizard, the from_date text opens a date picker that the test reads back as the
        // latest dialog shown.
        Activity wizard = AppHost.follow(plan);
        TestUser.tap(wizard, wizard.getString(R.string.from_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so May (getMonthValue 5) is passed as 4.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        TestUser.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // taps closer than the app's double-tap filter are dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The bottom bar's button confirms the plan; the wizard must finish at once, having set
        // its result.
        TestUser.tap(wizard.findViewById(R.id.bottom_bar_generic_button));
        assertTrue(wizard.isFinishing());

        try (Backend.Events events = new Backend.Events()) {
            // Robolectric does not hand one activity's result to another on its own, so the
            // wizard's result intent is delivered to the page here, which makes the page create
            // the copy.
            shadowOf(form).receiveResult(plan, Activity.RESULT_OK, shadowOf(wizard).getResultIntent());
            TrainingJob.AddTrainingEvent copied = events.await(TrainingJob.AddTrainingEvent.class);
            assertTrue(copied.mIsSuccessful);
            // The copy is read from the server by the id that the AddTrainingEvent carries, before
            // the page finishes and opens it.
            JsonObject copy = user.get("users/me/trainings/" + copied.mTraining.getId());
            TestUser.settle(form::isFinishing);
            assertNotNull("the copy was not opened", TestUser.nextStarted());
            return copy;
        }
    }

    /** E10: the elastic-band screen, as the runner opens it, lists the user's bands; a band is added from its menu (named, in the colour picked), renamed by a tap and deleted by a long press. */
    @Test
    public void elasticBandsAreListedAddedRenamedAndDeleted() throws Exception {
        TestUser user = TestUser.signUp();
        // One band already stored, so the list has a row to show before any is added.
        user.post("users/me/elastic_bands", "{\"name\":\"Light red band\",\"color\":\"#E53935\",\"weight\":\"5\"}");
        FragmentActivity bands = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.ELASTIC_BAND, ElasticBandsListFragment.createBundle()));
        TestUser.settle(() -> TestUser.shows(bands, "Light red band"));

        // A second passes first, as the existing note in plannedAgain explains: taps too close
        // together are dropped by the app's double-tap filter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tapMenu(bands, R.id.menu_add);
        // The add dialog holds an EditText; waiting for it means the dialog is built and shown.
        TestUser.settle(() -> TestUser.inDialogs(bands, view -> view instanceof EditText) != null);
        // a band without a name is refused on the field
        EditText name = (EditText) TestUser.inDialogs(bands, view -> view instanceof EditText);
        // OK with the name still empty, to check the field's error before a name is typed.
        TestUser.tap(TestUser.inDialogs(bands, view -> view.getId() == R.id.positive_button));
        assertEquals(bands.getString(R.string.error_elastic_band_name_empty), String.valueOf(name.getError()));
        name.setText("Heavy band");
        TestUser.tapInDialogs(bands, bands.getString(R.string.color_blue));
        TestUser.tap(TestUser.inDialogs(bands, view -> view.getId() == R.id.positive_button));
        TestUser.settle(() -> TestUser.shows(bands, "Heavy band"));
        // The string match requires color to follow name directly in the served JSON, and the blue
        // picked to be stored as that hex value.
        assertTrue(user.getList("users/me/elastic_bands").toString().contains("\"name\":\"Heavy band\",\"color\":\"#1E88E5\""));

        RecyclerView list = bands.findViewById(R.id.list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second laid-out row of the list is tapped with a touch pair at its centre, since
        // TestUser.tap for lists dispatches touches rather than a click; this is the row that gets
        // renamed.
        TestUser.tap(list, list.getChildAt(1));
        TestUser.settle(() -> TestUser.inDialogs(bands, view -> view instanceof EditText) != null);
        ((EditText) TestUser.inDialogs(bands, view -> view instanceof EditText)).setText("Black band");
        TestUser.tap(TestUser.inDialogs(bands, view -> view.getId() == R.id.positive_button));
        // The server is checked first, then the list, which refreshes after the update answers.
        TestUser.settleOnServer(() -> user.getList("users/me/elastic_bands").toString().contains("Black band"));
        TestUser.settle(() -> TestUser.shows(list, "Black band"));

        // a long press on the band offers to delete it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The same second row, now showing the renamed band.
        View row = list.getChildAt(1);
        TestUser.assertTappable(row);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The main looper's clock moves a second between down and up, longer than the long-press
        // timeout, so the press is taken as a long one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The up event's time is one second after the down, matching the clock moved above.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, y, 0));
        TestUser.tapInDialogs(bands, bands.getString(R.string.delete));
        // Gone from the server first, then from the list.
        TestUser.settleOnServer(() -> !user.getList("users/me/elastic_bands").toString().contains("Black band"));
        TestUser.settle(() -> !TestUser.shows(bands, "Black band"));
    }

    /** E9, T10: the requirements editor opens the set-type list from its row (read offline from the app's file), shows the type picked there and the tempo picked in its dialog, and sends them for all the sets on validation. */
    @Test
    public void requirementsEditorTakesTheSetTypePickedInItsList() throws Exception {
        TestUser user = TestUser.signUp();
        // the set types come with the app's start (FULL init)
        assertTrue(Backend.run(InitJob.init(InitJob.Action.FULL_INIT), InitJob.InitAppEvent.class).mIsSuccessful);
        // Exercise 3 of the backend, parsed into the preview that the editor's bundle takes.
        ExercisePreview bench = parse(user.get("exercises/3"), ExercisePreview.class);
        FragmentActivity requirements = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.EXERCISE_REQUIREMENTS,
                ExerciseRequirementsEditorFragment.createBundle("p1", true, 0, "false", null, null,
                        "false", null, bench, 0, 1, false, true)));
        try (Backend.Events events = new Backend.Events()) {
            // offline, the set types still come from the app's file
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            TestUser.tap(requirements, requirements.getString(R.string.set_type));
            // next opens the set-type list once it shows "Drop set", and the tap picks that type.
            TestUser.tap(TestUser.next("Drop set"), "Drop set");
            EditSetTypeEvent picked = events.await(EditSetTypeEvent.class);
            assertEquals(SetType.DROP, picked.mSetType);
            // The editor shows the picked type after the event has come back to it.
            TestUser.settle(() -> TestUser.shows(requirements, "Drop set"));
            // Turns on applying the requirements to every set, which the event below reports as
            // mIsApplyAllSets.
            TestUser.tap(requirements, requirements.getString(R.string.apply_to_all_sets));
            // the tempo's four figures, side by side above OK
            TestUser.tap(requirements, requirements.getString(R.string.movment_delay));
            // The four pickers in the tempo dialog are paired by index with the values to set;
            // setValue takes picker positions, and the shown tempo is then checked as text.
            int[] pickers = {R.id.picker1, R.id.picker2, R.id.picker3, R.id.picker4};
            int[] figures = {5, 2, 3, 2};
            // Waiting for the last picker means the whole tempo dialog is built.
            TestUser.settle(() -> TestUser.inDialogs(requirements, view -> view.getId() == R.id.picker4) != null);
            for (int i = 0; i < pickers.length; i++) {
                // Copied into an effectively final local because the lambda below can't read the
                // loop's changing index.
                int picker = pickers[i];
                ((NumberPicker) TestUser.inDialogs(requirements, view -> view.getId() == picker)).setValue(figures[i]);
            }
            TestUser.tapInDialogs(requirements, requirements.getString(R.string.ok));
            // The dialog's OK writes the tempo back into the editor, which shows it as this text.
            TestUser.settle(() -> TestUser.shows(requirements, "3010"));

            TestUser.tap(requirements, requirements.getString(R.string.validate));
            // Validation posts one EditExerciseEvent carrying the set type, the all-sets flag, the
            // tempo, and the part and exercise ids from the bundle.
            EditExerciseEvent edited = events.await(EditExerciseEvent.class);
            assertEquals(SetType.DROP, edited.mSetType);
            assertTrue(edited.mIsApplyAllSets);
            assertEquals("3010", edited.mDelay);
            assertEquals("p1", edited.mTrainingPartId);
            assertEquals(3L, edited.mExerciseId);
        }
    }

    /** F12: the description editor adds an exercise picked in the library, and sends the edited text with the exercises it mentions. */
    @Test
    public void descriptionEditorSendsTheTextWithTheExercisesItMentions() throws Exception {
        TestUser user = TestUser.signUp();
        // The exercises that the starting text already mentions; Bench press is exercise 3,
        // written in the text as <@E3|Bench press>.
        ArrayList<ExercisePreview> mentioned = new ArrayList<>();
        mentioned.add(parse(user.get("exercises/3"), ExercisePreview.class));
        Activity editor = AppHost.follow(GenericActivity.newInstance(GenericType.WORKOUT_DESCRIPTION_EDITOR,
                WorkoutDescriptionEditorFragment.createBundle(7L, "t1", "p1", TrainingPartType.WOD,
                        "21-15-9 of <@E3|Bench press>", TrainingPartType.WOD.toHintString(), mentioned, false), "Editor", null));
        TestUser.settle(() -> TestUser.shows(editor, "21-15-9"));
        ((TextView) editor.findViewById(R.id.description)).append(" and rest");

        // The add button opens the exercise library, and the settle lets the start request be
        // queued before next reads it.
        TestUser.tap(editor.findViewById(R.id.add_exercise_button));
        TestUser.settle(() -> true);
        Activity library = TestUser.next("Squat");
        // the row on the screen: the pager's other tabs list exercises too
        View[] found = new View[1];
        // onScreen leaves out the copies of the row on the pager's other tabs, which lie outside
        // the screen.
        TestUser.settle(() -> (found[0] = TestUser.findShown(library.getWindow().getDecorView(), TextView.class,
                text -> String.valueOf(text.getText()).contains("Squat") && TestUser.onScreen(text))) != null);
        View row = found[0];
        // From the row's text upward, each ancestor is searched for its first visible CheckBox;
        // the first ancestor holding one gives the row's own box.
        CheckBox box = null;
        for (View view = row; box == null && view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            box = firstCheckBox(view);
        }
        assertNotNull("no check box on the exercise's row", box);
        TestUser.tap(box);
        TestUser.tap(library, library.getString(R.string.add_this_exercise));
        // After the library closes, the picked exercise shows in the editor's text.
        TestUser.settle(() -> TestUser.shows(editor, "Squat"));
        // "@Pus" typed at the end offers the matching exercise, and the one picked is mentioned
        EditText description = editor.findViewById(R.id.description);
        // The caret goes to the end, so the typed text is added after everything else.
        description.setSelection(description.length());
        // Typing through an InputConnection, one character per commitText, lets the field's
        // watchers see "@Pus" grow as it does from a keyboard.
        InputConnection keys = description.onCreateInputConnection(new EditorInfo());
        // split("") cuts the string into its single characters.
        for (String key : " then @Pus".split("")) {
            keys.commitText(key, 1);
        }
        // The suggestions are the RecyclerView inside the mentions container.
        RecyclerView suggestions = TestUser.find(editor.findViewById(R.id.mentions_container), RecyclerView.class);
        TestUser.settle(() -> TestUser.shows(suggestions, "Push-up"));
        // The tapped view is a direct child of the list, the whole suggestion row, and not the
        // text inside it.
        TestUser.tap(suggestions, TestUser.find(suggestions, View.class, shown -> shown.getParent() == suggestions && TestUser.shows(shown, "Push-up")));

        try (Backend.Events events = new Backend.Events()) {
            TestUser.tapMenu(editor, R.id.menu_save);
            EditWorkoutDescriptionEvent edited = events.await(EditWorkoutDescriptionEvent.class);
            // 7 is the unique id passed in the editor's bundle and handed back with the edit.
            assertEquals(7L, edited.mUniqueId);
            // Each mention is written as <@E id|name>, so the added Squat and Push-up show with
            // their backend ids.
            assertTrue(edited.mDescription, edited.mDescription.contains("and rest") && edited.mDescription.contains("<@E2|Squat>")
                    && edited.mDescription.contains("then <@E1|Push-up>"));
            // Three exercises: Bench press from the start, Squat from the library, and Push-up
            // from the mention.
            assertEquals(3, edited.mExercisesList.size());
        }
    }

    /**
     * Checks only the box's own visibility, not its ancestors', since find here does not pass over
     * hidden views.
     */
    private static CheckBox firstCheckBox(View view) {
        return TestUser.find(view, CheckBox.class, box -> box.getVisibility() == View.VISIBLE);
    }

    /** F10, F11: the library button of a WOD part in the training editor lists the templates; one opens, and its button adds it to the part, whose page shows it. */
    @Test
    public void libraryTemplateOpensAndIsAddedToThePart() throws Exception {
        TestUser user = TestUser.signUp();
        // A WOD template with a for-time timer, whose description and timer type the part must
        // show once the template is applied.
        user.post("workouts/templates/wod", "{\"type\":\"wod\",\"name\":\"Fran\",\"description\":\"21-15-9 thrusters and pull-ups\","
                + "\"timer\":{\"type\":\"for_time\",\"time_cap\":\"600\"}}");
        // A training to do, with the rights to add parts and exercises, so the runner opens it for
        // editing.
        String id = user.post("users/me/trainings", "{\"name\":\"Morning\",\"date\":\"" + LocalDate.now() + "\",\"state\":\"todo\","
                + "\"can_view\":true,\"can_plan\":true,\"can_add_part\":true,\"can_add_exercise\":true}").get("id").getAsString();
        // The part's id is kept to check that the template is added to this part.
        String part = user.post("users/me/trainings/" + id + "/parts", "{\"type\":\"wod\",\"position\":1,\"name\":\"Open WOD\"}").get("id").getAsString();
        Activity editor = AppHost.follow(TrainingRunnerActivity.newInstance(
                TrainingRunnerActivity.createBundle(User.getLoggedUser(), id, "Morning", false, false, false, 0)));
        TestUser.settle(() -> TestUser.shows(editor, "Open WOD"));
        // the button lies under the part's fields: the user scrolls down to it
        TestUser.scrollTo(editor.findViewById(R.id.add_from_library_button));
        TestUser.tap(editor.findViewById(R.id.add_from_library_button));

        Activity list = TestUser.next("Fran");
        TestUser.tap(list, "Fran");
        Activity template = TestUser.next("21-15-9 thrusters");
        try (Backend.Events events = new Backend.Events()) {
            // The template page's button posts an AddWorkoutTemplateEvent naming the target part
            // and the template.
            TestUser.tap(template, template.getString(R.string.add_this_template));
            AddWorkoutTemplateEvent added = events.await(AddWorkoutTemplateEvent.class);
            assertEquals(part, added.mTrainingPartId);
            assertEquals("Fran", added.mWorkoutTemplate.name);
        }
        // the part's page shows the template applied
        TestUser.settle(() -> TestUser.shows(editor, "21-15-9 thrusters") && TestUser.shows(editor, "For Time"));
        assertTrue(TestUser.shows(editor, "Fran"));
    }

    /** F10: the library's search lists the templates whose name matches, and not the others. */
    @Test
    public void librarySearchListsTheMatchingTemplates() throws Exception {
        TestUser user = TestUser.signUp();
        // Names are suffixed with the user's id, so templates posted in other tests can't match
        // the search or the check below.
        String name = "Helen " + user.id;
        user.post("workouts/templates/strength", "{\"type\":\"strength\",\"name\":\"" + name + "\",\"description\":\"Run, swings, pull-ups\"}");
        user.post("workouts/templates/strength", "{\"type\":\"strength\",\"name\":\"Karen " + user.id + "\",\"description\":\"150 wall balls\"}");
        FragmentActivity list = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.BROWSE_WORKOUT_TEMPLATES,
                BrowseTemplatesFragment.createBundle("t1", "p1", TrainingPartType.STRENGTH), "Morning", "Strength"));
        TestUser.settle(() -> TestUser.shows(list, name));
        // A second's pause, so the menu tap is not dropped by the app's double-tap filter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tapMenu(list, R.id.menu_search);

        Activity search = AppHost.follow(TestUser.awaitStarted(intent -> intent.getComponent().getClassName().equals(SearchActivity.class.getName())));
        TestUser.settle(() -> TestUser.find(search.getWindow().getDecorView(), SearchView.class) != null);
        // true submits the query, as the keyboard's search key does, rather than only filling the
        // field.
        TestUser.find(search.getWindow().getDecorView(), SearchView.class).setQuery("Helen", true);
        View results = search.findViewById(R.id.fragment_container);
        TestUser.settle(() -> TestUser.shows(results, name));
        // The other template must not be listed, so the search filters by name and does not just
        // list everything.
        assertFalse(TestUser.shows(results, "Karen " + user.id));
    }

    /** F11, F12: one's own template is edited through the description editor, saved on the server, then deleted. */
    @Test
    public void ownTemplateIsEditedSavedAndDeleted() throws Exception {
        TestUser user = TestUser.signUp();
        // user_id set to this user makes the template one's own, which the edit, save and delete
        // options rely on.
        String id = user.post("workouts/templates/wod", "{\"type\":\"wod\",\"name\":\"My Fran\",\"user_id\":" + user.id
                + ",\"description\":\"21-15-9 thrusters\"}").get("id").getAsString();
        Activity list = AppHost.follow(GenericActivity.newInstance(GenericType.BROWSE_WORKOUT_TEMPLATES,
                BrowseTemplatesFragment.createBundle("t1", "p1", TrainingPartType.WOD), "Morning", "WOD"));
        TestUser.tap(list, "My Fran");
        FragmentActivity template = (FragmentActivity) TestUser.next("thrusters");

        // Edit mode turns the template's description into a tappable row that opens the
        // description editor.
        TestUser.tapMenu(template, R.id.menu_edit);
        TestUser.settle(() -> true);
        TestUser.tap(template, "thrusters");
        Activity editor = TestUser.next("thrusters");
        ((TextView) editor.findViewById(R.id.description)).append(" and pull-ups");
        // Saving in the editor returns the text to the template page, which must show it before
        // its own save.
        TestUser.tapMenu(editor, R.id.menu_save);
        TestUser.settle(() -> TestUser.shows(template, "pull-ups"));
        try (Backend.Events events = new Backend.Events()) {
            TestUser.tapMenu(template, R.id.menu_save);
            // Only the template's own save sends it to the server, checked by the description
            // served afterwards.
            assertTrue(events.await(WorkoutJob.SaveTemplateEventJob.class).mIsSuccessful);
        }
        assertTrue(user.get("workouts/templates/wod/" + id).get("description").getAsString().contains("pull-ups"));

        try (Backend.Events events = new Backend.Events()) {
            // Delete is tapped twice, the options entry and then the entry of the dialog that
            // follows; success is read from the event.
            TestUser.tapMenu(template, R.id.menu_overflow);
            TestUser.tapInDialogs(template, template.getString(R.string.delete));
            TestUser.tapInDialogs(template, template.getString(R.string.delete));
            assertTrue(events.await(WorkoutJob.DeleteTemplateEventJob.class).mIsSuccessful);
        }
        TestUser.settle(template::isFinishing);
        // The list of WOD templates is fetched whole and checked as a string for the name.
        assertFalse(user.get("workouts/templates/wod").toString().contains("My Fran"));
    }

    /** F11: a duplicate of one's own template is saved as a new template beside the original. */
    @Test
    public void ownTemplateIsDuplicatedIntoANewOne() throws Exception {
        TestUser user = TestUser.signUp();
        user.post("workouts/templates/wod", "{\"type\":\"wod\",\"name\":\"Grace\",\"user_id\":" + user.id
                + ",\"description\":\"30 clean and jerks\"}");
        Activity list = AppHost.follow(GenericActivity.newInstance(GenericType.BROWSE_WORKOUT_TEMPLATES,
                BrowseTemplatesFragment.createBundle("t1", "p1", TrainingPartType.WOD), "Morning", "WOD"));
        TestUser.tap(list, "Grace");
        FragmentActivity template = (FragmentActivity) TestUser.next("30 clean and jerks");

        TestUser.tapMenu(template, R.id.menu_overflow);
        TestUser.tapInDialogs(template, template.getString(R.string.duplicate));
        // The copy's name is the app's copy_of text formatted with the original name.
        String copy = template.getString(R.string.copy_of, "Grace");
        TestUser.settle(() -> TestUser.shows(template, copy));
        try (Backend.Events events = new Backend.Events()) {
            TestUser.tapMenu(template, R.id.menu_save);
            assertTrue(events.await(WorkoutJob.SaveTemplateEventJob.class).mIsSuccessful);
        }
        String templates = user.get("workouts/templates/wod").toString();
        // Both names must be stored, so the duplicate is a new template and the original is left
        // as it was.
        assertTrue(templates, templates.contains("\"name\":\"" + copy + "\"") && templates.contains("\"name\":\"Grace\""));
    }

    /** B19: the notes of a training open in the note editor; the text saved there is kept on the training and shown. */
    @Test
    public void trainingNotesWrittenInTheEditorAreSaved() throws Exception {
        TestUser user = TestUser.signUp();
        // A finished training with the right to edit its note, so the notes row is shown and
        // tappable.
        String id = user.post("users/me/trainings", "{\"name\":\"Easy run\",\"date\":\"" + LocalDate.now()
                + "\",\"activity_id\":\"1\",\"state\":\"finished\",\"can_edit_note\":true}").get("id").getAsString();
        FragmentActivity form = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.TRAINING,
                TrainingForm.createBundle(id, "Easy run")));
        // The notes row is added once the page has loaded, so both its presence and its being
        // shown are waited for.
        TestUser.settle(() -> form.findViewById(R.id.notes) != null && form.findViewById(R.id.notes).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.scrollTo(form.findViewById(R.id.notes));
        TestUser.tap(form.findViewById(R.id.notes));

        // The notes row starts the note editor, which is followed as the next started activity.
        FragmentActivity editor = (FragmentActivity) AppHost.follow(TestUser.nextStarted());
        ((EditText) editor.findViewById(R.id.text_content)).setText("Legs heavy after 5 km");
        TestUser.tapMenu(editor, R.id.menu_save);
        // Saving from the menu closes the editor at once, before the server has the note.
        assertTrue(editor.isFinishing());
        // The note is saved by a background job, so the server is polled, then the page is waited
        // on to show it.
        TestUser.settleOnServer(() -> user.get("users/me/trainings/" + id).toString().contains("Legs heavy after 5 km"));
        TestUser.settle(() -> TestUser.shows(form, "Legs heavy after 5 km"));
    }

    /** F13: a WOD timer without a type opens the list of types first; the type picked there, or then through the type row, is the timer's, handed back on validation. */
    @Test
    public void wodTimerTakesTheTypePickedInTheListOfTypes() throws Exception {
        TestUser.signUp();
        // the types come with the app's start-up data
        assertTrue(Backend.run(InitJob.init(InitJob.Action.PARTIAL_INIT), InitJob.InitAppEvent.class).mIsSuccessful);
        // Built straight with Robolectric, and setup runs create, start and resume, so the editor
        // is live before the types list it opens is followed.
        FragmentActivity editor = Robolectric.buildActivity(GenericActivity.class, GenericActivity.newInstance(GenericType.WOD_TIMER,
                WodTimerEditorFragment.createBundle("2", new TrainingPartTimer(), true), "Morning strength", "Fran")).setup().get();

        // A timer without a type makes the editor open the list of types at once, so that list is
        // the next started activity.
        Activity types = AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> TestUser.shows(types, "AMRAP"));
        TestUser.tap(types, "AMRAP");
        // Picking a type closes the list right away and hands the type back to the editor.
        assertTrue(types.isFinishing());
        TestUser.settle(() -> TestUser.shows(editor, "AMRAP"));
        // the type row opens the list again, to change the type
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second after the last tap, the type row is tapped to open the list again.
        TestUser.tap(editor.findViewById(R.id.header));
        Activity again = AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> TestUser.shows(again, "EMOM"));
        TestUser.tap(again, "EMOM");
        TestUser.settle(() -> TestUser.shows(editor, "EMOM"));
        try (Backend.Events events = new Backend.Events()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The bottom bar's button validates, posting one EditWodTimerEvent whose timer type
            // must be the last one picked, EMOM and not AMRAP.
            TestUser.tap(editor.findViewById(R.id.bottom_bar_generic_button));
            assertEquals(WodTimerType.EMOM, events.await(EditWodTimerEvent.class).mTrainingPartTimer.type);
        }
    }
}
