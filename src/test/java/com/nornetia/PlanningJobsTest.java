package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.google.gson.JsonObject;
import com.nornetia.model.TimeUnits;
import com.nornetia.ui.activity.wizard.ActivityWizardActivity;
import com.nornetia.ui.diary.DiaryFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.main.MainActivity;
import com.nornetia.ui.program.ProgramForm;
import com.nornetia.ui.training.TrainingForm;
import com.nornetia.ui.wizard.plan.PlanWizardActivity;
import com.nornetia.ui.workout.WorkoutForm;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;

/** Planning jobs: moving through the diary, adding content to a day, duplicating an activity, activity types, a program's days. */
@RunWith(RobolectricTestRunner.class)
public class PlanningJobsTest {

    static MainActivity trainingDiary() throws Exception {
        MainActivity main = (MainActivity) AppHost.launch();
        TestUser.tap(main.findViewById(R.id.navigation_training));
        // the first tap also asks for the notification permission, on a screen of its own
        while (TestUser.nextStarted() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }

    /** Opens the diary's floating menu (its button has no label of its own) and taps its button. */
    static void tapAddButton(MainActivity main, int buttonId) throws InterruptedException {
        DiaryFragment diary = TestUser.fragment(main, DiaryFragment.class);
        TestUser.settle(() -> diary.getView() != null && diary.getView().findViewById(buttonId) != null);
        View menu = diary.getView().findViewById(R.id.floating_action_menu);
        TestUser.tap(TestUser.find(menu, FloatingActionButton.class, button -> TextUtils.isEmpty(button.getLabelText())));
        TestUser.tap(diary.getView().findViewById(buttonId));
    }

    /** Drags a finger up the view and holds it still before lifting it, so the page moves by the distance without a fling. */
    static void swipeUp(View view, int distance) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + Math.min(view.getHeight(), 300) / 2f + distance;
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] moved = {0, distance / 2f, distance, distance, distance};
        long[] times = {0, 50, 100, 400, 410};
        for (int i = 0; i < actions.length; i++) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + times[i], actions[i], x, y - moved[i], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen of the app, once it asked for a screen of that class. */
    private static Activity next(Class<? extends Activity> type) throws Exception {
        return AppHost.follow(TestUser.awaitStarted(intent -> intent.getComponent().getClassName().equals(type.getName())));
    }

    /** Taps the program page's Plan and confirms the wizard as it opens; the page gets the wizard's answer. */
    private static void planAsOffered(FragmentActivity form) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(form.findViewById(R.id.bottom_bar_plan_button));
        Intent plan = TestUser.awaitStarted(intent -> intent.getComponent().getClassName().equals(PlanWizardActivity.class.getName()));
        Activity wizard = AppHost.follow(plan);
        TestUser.tap(wizard.findViewById(R.id.bottom_bar_generic_button));
        shadowOf(form).receiveResult(plan, Activity.RESULT_OK, shadowOf(wizard).getResultIntent());
    }

    /** Picks the day in the plan wizard's date dialog and confirms the wizard. */
    private static void planOn(Activity wizard, LocalDate day) throws InterruptedException {
        TestUser.tap(wizard, wizard.getString(R.string.from_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        TestUser.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // taps closer than the app's double-tap filter are dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(wizard.findViewById(R.id.bottom_bar_generic_button));
        assertTrue(wizard.isFinishing());
    }

    /** Picks the day in the diary's date menu. */
    static void pickDiaryDay(MainActivity main, LocalDate day) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tapMenu(main, R.id.menu_date);
        TestUser.settle(() -> TestUser.inDialogs(main, view -> view instanceof DatePicker) != null);
        ((DatePicker) TestUser.inDialogs(main, view -> view instanceof DatePicker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        TestUser.tapInDialogs(main, main.getString(android.R.string.ok));
    }

    /** C2: a day picked in the diary's date menu is shown with its training, and the header reads it. */
    @Test
    public void dayPickedInTheDiaryDateMenuIsShown() throws Exception {
        TestUser user = TestUser.signUp();
        LocalDate day = LocalDate.now().plusDays(9);
        user.post("users/me/trainings", "{\"name\":\"Lake swim\",\"date\":\"" + day + "\",\"activity_id\":\"1\"}");
        MainActivity main = trainingDiary();
        pickDiaryDay(main, day);
        TestUser.settle(() -> TestUser.shows(main, "Lake swim"));
        TextView header = TestUser.findShown(main.getWindow().getDecorView(), TextView.class,
                view -> view.getId() == R.id.date_picker_day && TestUser.onScreen(view));
        String shown = TimeUnits.dateTimeToString(new DateTime(day.getYear(), day.getMonthValue(), day.getDayOfMonth(), 0, 0), true, true, true, true, false);
        assertTrue(header.getText() + " is not " + shown, header.getText().toString().startsWith(shown));
    }

    /**
     * C6, F3: a workout picked from the diary's button opens for the day shown; its plan button plans it through
     * the plan wizard, on that day.
     */
    @Test
    public void workoutPickedFromTheDiaryButtonIsPlannedOnTheDayShown() throws Exception {
        TestUser user = TestUser.signUp();
        long workout = user.post("workouts", "{\"name\":\"Kettlebell complex\",\"object\":\"workout_simplified\",\"type\":\"bodybuilding\","
                + "\"activity_type\":{\"id\":42,\"name\":\"Bodybuilding\"}}").get("id").getAsLong();
        MainActivity main = trainingDiary();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapAddButton(main, R.id.add_workout_button);

        Activity list = next(GenericActivity.class);
        RecyclerView rows = list.findViewById(R.id.list);
        // the catalogue lists the seed's workouts first
        TestUser.settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 2);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        TestUser.tap(list, "Kettlebell complex");
        FragmentActivity form = (FragmentActivity) next(GenericActivity.class);
        TestUser.settle(() -> form.findViewById(R.id.bottom_bar_plan_button) != null);
        // the wizard starts on the day of the diary
        planAsOffered(form);
        TestUser.settleOnServer(() -> user.get("users/me/trainings").get("total_count").getAsInt() == 1);
        JsonObject planned = user.get("users/me/trainings").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(Long.toString(workout), planned.get("workout_id").getAsString());
        assertEquals(LocalDate.now().toString(), planned.get("date").getAsString());
        assertEquals("todo", planned.get("state").getAsString());
    }

    /** D2: a logged activity is duplicated from its page onto the day picked in the plan wizard, with its values. */
    @Test
    public void loggedActivityIsDuplicatedOntoThePickedDay() throws Exception {
        TestUser user = TestUser.signUp();
        String id = user.post("users/me/trainings", "{\"name\":\"Rowing\",\"date\":\"" + LocalDate.now().minusDays(1)
                + "\",\"state\":\"finished\",\"duration\":\"1800\",\"energy\":\"300\",\"activity_id\":\"2\"}").get("id").getAsString();
        FragmentActivity form = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.TRAINING,
                TrainingForm.createBundle(id, "Rowing")));
        TestUser.settle(() -> form.findViewById(R.id.training_plan) != null && form.findViewById(R.id.training_plan).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(form.findViewById(R.id.training_plan));

        Intent plan = TestUser.nextStarted();
        Activity wizard = AppHost.follow(plan);
        LocalDate day = LocalDate.now().plusDays(2);
        planOn(wizard, day);
        shadowOf(form).receiveResult(plan, Activity.RESULT_OK, shadowOf(wizard).getResultIntent());
        TestUser.settleOnServer(() -> user.get("users/me/trainings").get("total_count").getAsInt() == 2);
        JsonObject copy = user.get("users/me/trainings").getAsJsonArray("items").get(1).getAsJsonObject();
        assertEquals("Rowing", copy.get("name").getAsString());
        assertEquals(day.toString(), copy.get("date").getAsString());
        assertEquals("1800", copy.get("duration").getAsString());
        assertEquals("2", copy.get("activity_id").getAsString());
        assertEquals("todo", copy.get("state").getAsString());
    }

    /** D3: the activity types that the activity wizard opens list the user's latest type under the recent header, then the others. */
    @Test
    public void activityTypesShowTheLatestTypeUnderTheRecentHeader() throws Exception {
        TestUser user = TestUser.signUp();
        user.post("users/me/trainings", "{\"name\":\"Commute\",\"date\":\"" + LocalDate.now().minusDays(1) + "\",\"activity_id\":\"2\"}");
        MainActivity main = trainingDiary();
        tapAddButton(main, R.id.add_activity_button);
        Robolectric.buildActivity(ActivityWizardActivity.class, TestUser.nextStarted()).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Activity types = AppHost.follow(TestUser.nextStarted());
        RecyclerView list = types.findViewById(R.id.list);
        TestUser.settle(() -> list.getChildCount() > 3);
        assertTrue(TestUser.shows(list.getChildAt(0), types.getString(R.string.recent_activities)));
        assertTrue(TestUser.shows(list.getChildAt(1), "Cycling"));
        // the row's icon, name and Add button (in its action area) stand side by side, centred on one line
        View row = list.getChildAt(1), icon = row.findViewById(R.id.avatar), name = row.findViewById(R.id.title), add = row.findViewById(R.id.action_button_layout);
        assertTrue(icon.getWidth() > 0 && icon.getRight() <= name.getLeft() && name.getRight() <= add.getLeft() && add.getWidth() > 0);
        assertEquals(icon.getTop() + icon.getBottom(), name.getTop() + name.getBottom(), 2);
        assertEquals(name.getTop() + name.getBottom(), add.getTop() + add.getBottom(), 2);
        assertTrue(TestUser.shows(list.getChildAt(2), types.getString(R.string.activity_types)));
        for (int i = 3; i < list.getChildCount(); i++) {
            assertFalse(TestUser.shows(list.getChildAt(i), "Cycling"));
        }
    }

    /** F7, F6: a program planned with a custom recurrence of every two weeks has its sessions planned two weeks apart, each with the parts of its workout; a session shows the program; the program's page reads its end date and the sessions done, one more once one is finalized, as its calendar does, and so does its row in the programs list; it is his alone, and left it keeps them. */
    @Test
    public void programPlannedWithARecurrenceHasItsSessionsFollowIt() throws Exception {
        TestUser user = TestUser.signUp();
        long workout = user.post("workouts", "{\"name\":\"Tempo run\",\"activity_type\":{\"id\":21,\"name\":\"Cross training\"},"
                + "\"training\":{\"parts\":[{\"type\":\"bodybuilding\",\"position\":1,\"exercises\":[{\"id\":2,\"name\":\"Squat\"}]}]}}").get("id").getAsLong();
        String session = "{\"id\":" + workout + ",\"object\":\"workout_simplified\",\"name\":\"Tempo run\"}";
        long program = user.post("programs", "{\"name\":\"Base builder\",\"total_weeks\":\"1\",\"calendar\":[[{\"week\":1,\"days\":["
                + "{\"day\":1,\"content\":[" + session + "]},{\"day\":2,\"content\":[" + session + "]},{\"day\":3,\"content\":[" + session + "]}]}]]}")
                .get("id").getAsLong();
        FragmentActivity form = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.PROGRAM, ProgramForm.createBundle(program)));
        TestUser.settle(() -> form.findViewById(R.id.bottom_bar_plan_button) != null && form.findViewById(R.id.bottom_bar_plan_button).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(form.findViewById(R.id.bottom_bar_plan_button));
        Intent plan = TestUser.awaitStarted(intent -> intent.getComponent().getClassName().equals(PlanWizardActivity.class.getName()));
        FragmentActivity wizard = (FragmentActivity) AppHost.follow(plan);

        TestUser.tap(wizard, wizard.getString(R.string.every_time));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tapInDialogs(wizard, wizard.getString(R.string.recurrence_custom));
        FragmentActivity custom = (FragmentActivity) next(GenericActivity.class);
        TestUser.settle(() -> custom.findViewById(R.id.recurrence_interval_value) != null);
        ((TextView) custom.findViewById(R.id.recurrence_interval_value)).setText("2");
        TestUser.tapMenu(custom, R.id.menu_validate);
        TestUser.settle(() -> TestUser.shows(wizard, "Every 2 weeks"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(wizard.findViewById(R.id.bottom_bar_generic_button));
        shadowOf(form).receiveResult(plan, Activity.RESULT_OK, shadowOf(wizard).getResultIntent());
        TestUser.settleOnServer(() -> user.get("users/me/trainings").get("total_count").getAsInt() == 3);
        LocalDate start = LocalDate.now();
        for (int i = 0; i < 3; i++) {
            JsonObject planned = user.get("users/me/trainings").getAsJsonArray("items").get(i).getAsJsonObject();
            assertEquals(start.plusWeeks(2L * i).toString(), planned.get("date").getAsString());
            assertEquals(Long.toString(workout), planned.get("workout_id").getAsString());
            assertTrue(user.getList("users/me/trainings/" + planned.get("id").getAsString() + "/parts").toString().contains("Squat"));
        }
        // a session opened from the planned program's calendar shows its program: the picture fills the slice's width with its overflow over it, and the name stands under it within the first screen
        Activity planned = next(GenericActivity.class); // the planned program's page, which the app opens once planned
        TestUser.settle(() -> TestUser.shows(planned, "Tempo run") && TestUser.shows(planned.findViewById(R.id.characteristic_achievement), "0/3"));
        assertTrue(TestUser.shows(planned.findViewById(R.id.characteristic_goal), TimeUnits.dateToDDMMM(start.plusDays(6).toString())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        swipeUp(planned.findViewById(R.id.scroll_view), 200);
        TestUser.tap(planned, "Tempo run");
        Activity page = next(GenericActivity.class);
        TestUser.settle(() -> TestUser.shows(page.findViewById(R.id.based_on), "Base builder"));
        View slice = page.findViewById(R.id.based_on), image = slice.findViewById(R.id.image), overflow = slice.findViewById(R.id.image_overflow), name = slice.findViewById(R.id.name);
        assertTrue(image.getWidth() == overflow.getWidth() && image.getTop() == overflow.getTop() && name.getTop() >= image.getBottom());
        int[] at = new int[2];
        name.getLocationOnScreen(at);
        assertTrue(at[1] + name.getHeight() <= page.getResources().getDisplayMetrics().heightPixels);
        // today's session, said done already from its page, counts on the program's page
        TestUser.tap(page.findViewById(R.id.training_start));
        TestUser.tapInDialogs((FragmentActivity) page, page.getString(R.string.training_finalized));
        TestUser.settle(() -> TestUser.shows(planned.findViewById(R.id.characteristic_achievement), "1/3"));
        // and its calendar reads it finished, white on the state's colour as the page's label
        TestUser.settle(() -> TestUser.shows(planned.findViewById(R.id.calendar), planned.getString(R.string.finished)));
        TextView finished = TestUser.find(planned.findViewById(R.id.calendar), TextView.class, TestUser.textIs(planned.getString(R.string.finished)));
        assertEquals(Color.WHITE, finished.getCurrentTextColor());
        // so does its card in the programs list that the diary's button opens, with its dates
        AppHost.follow(TestUser.nextStarted()); // the session's summary, which the app opens once it is finalized
        tapAddButton(trainingDiary(), R.id.add_program_button);
        Activity programs = AppHost.follow(TestUser.nextStarted());
        RecyclerView list = programs.findViewById(R.id.list); // the started program comes last, on a later page once earlier tests added theirs
        TestUser.settle(() -> {
            TestUser.scrollToLast(list);
            return TestUser.shows(programs, "1/3 \u2014 " + programs.getString(R.string.from_date_to_date,
                    TimeUnits.dateToDDMMM(start.toString()), TimeUnits.dateToDDMMM(start.plusDays(6).toString())));
        });
        String started = user.get("users/me/trainings").getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonObject("program").get("id").getAsString();
        // left, the program is canceled and its page keeps reading its end date and count right after
        TestUser.tap(planned.findViewById(R.id.bottom_bar_leave_button));
        TestUser.tapInDialogs((FragmentActivity) planned, planned.getString(R.string.leave));
        TestUser.settle(() -> planned.findViewById(R.id.bottom_bar_leave_button) == null);
        assertTrue(TestUser.shows(planned.findViewById(R.id.characteristic_goal), TimeUnits.dateToDDMMM(start.plusDays(6).toString()))
                && TestUser.shows(planned.findViewById(R.id.characteristic_achievement), "1/3"));
        assertEquals("canceled", user.get("programs/" + started).get("state").getAsString());
        // the started program is his own: another member's list leaves it out, and that member can't take it up again
        TestUser other = TestUser.signUp();
        assertEquals(user.get("programs").get("total_count").getAsInt() - 1, other.get("programs").get("total_count").getAsInt());
        assertThrows(IOException.class, () -> other.patch("programs/" + started, "{\"state\":\"in_progress\"}"));
        assertEquals("canceled", user.get("programs/" + started).get("state").getAsString());
    }

    /** F6: a program's calendar lists the workouts of its days; a day's workout opens from it. */
    @Test
    public void workoutOfAProgramDayOpensFromItsCalendar() throws Exception {
        TestUser user = TestUser.signUp();
        long workout = user.post("workouts", "{\"name\":\"Hill sprints\",\"activity_type\":{\"id\":1,\"name\":\"Running\"}}").get("id").getAsLong();
        long program = user.post("programs", "{\"name\":\"Trail base\",\"total_weeks\":\"1\",\"calendar\":[[{\"week\":1,\"days\":[{\"day\":1,"
                + "\"content\":[{\"id\":" + workout + ",\"object\":\"workout_simplified\",\"name\":\"Hill sprints\"}]}]}]]}").get("id").getAsLong();
        Activity form = AppHost.follow(GenericActivity.newInstance(GenericType.PROGRAM, ProgramForm.createBundle(program)));
        TestUser.settle(() -> TestUser.shows(form, "Trail base") && TestUser.shows(form, "Hill sprints"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the calendar lies below the program's header: a swipe brings it up
        swipeUp(form.findViewById(R.id.scroll_view), 120);
        // a single version offers no switch: the days stand right under the "Calendar" title, with no blank line between
        View header = form.findViewById(R.id.calendar).findViewById(R.id.header);
        assertEquals(header.findViewById(R.id.title).getBottom(), header.getHeight());
        TestUser.tap(form, "Hill sprints");
        FragmentActivity opened = (FragmentActivity) next(GenericActivity.class);
        TestUser.settle(() -> TestUser.fragment(opened, WorkoutForm.class) != null && TestUser.shows(opened, "Hill sprints"));
    }

    /** F6, F7: a program planned in the second version of its calendar opens, right after and again from its card, on that version's calendar with its sessions. */
    @Test
    public void versionPickedToPlanAProgramIsTheCalendarOfTheStartedProgram() throws Exception {
        TestUser user = TestUser.signUp();
        String jog = "{\"id\":" + user.post("workouts", "{\"name\":\"Easy jog\"}").get("id") + ",\"object\":\"workout_simplified\",\"name\":\"Easy jog\"}";
        String ride = "{\"id\":" + user.post("workouts", "{\"name\":\"Long ride\"}").get("id") + ",\"object\":\"workout_simplified\",\"name\":\"Long ride\"}";
        long program = user.post("programs", "{\"name\":\"Two ways\",\"total_weeks\":\"1\",\"calendar\":[[{\"week\":1,\"days\":[{\"day\":1,\"content\":["
                + jog + "]}]}],[{\"week\":1,\"days\":[{\"day\":1,\"content\":[" + ride + "]},{\"day\":2,\"content\":[" + ride + "]}]}]]}").get("id").getAsLong();
        FragmentActivity form = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.PROGRAM, ProgramForm.createBundle(program)));
        TestUser.settle(() -> TestUser.shows(form, "Easy jog"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        swipeUp(form.findViewById(R.id.scroll_view), 120);
        TestUser.tap(form, form.getString(R.string.version_number, 1));
        TestUser.tapInDialogs(form, form.getString(R.string.program_version) + " 2");
        TestUser.settle(() -> TestUser.shows(form, "Long ride"));
        planAsOffered(form);
        // the started program's page, and the page opened again, read the sessions planned from version 2, to do
        Activity planned = next(GenericActivity.class);
        TestUser.settleOnServer(() -> user.get("users/me/trainings").get("total_count").getAsInt() == 2);
        // opened again from its card, which comes last in the programs list that the diary's button opens
        tapAddButton(trainingDiary(), R.id.add_program_button);
        Activity programs = AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> {
            TestUser.scrollToLast(programs.findViewById(R.id.list));
            return TestUser.shows(programs, "0/2");
        });
        swipeUp(programs.findViewById(R.id.list), 120); // the toolbar scrolls away, as the list's last row comes up from under the screen's edge
        TestUser.tap(programs, "0/2");
        Activity reopened = next(GenericActivity.class);
        for (Activity page : new Activity[] {planned, reopened}) {
            TestUser.settle(() -> TestUser.shows(page.findViewById(R.id.characteristic_achievement), "0/2"));
            assertTrue(TestUser.shows(page.findViewById(R.id.calendar), "Long ride") && TestUser.shows(page.findViewById(R.id.calendar), page.getString(R.string.content_todo)));
            assertFalse(TestUser.shows(page, "Easy jog"));
        }
    }
}
