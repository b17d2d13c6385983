package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nornetia.ui.activity.wizard.ActivityWizardActivity;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.TrainingDialogFragment;
import com.nornetia.ui.dialog.TrainingTextDialogFragment;
import com.nornetia.ui.dialog.WeightDialogFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.main.MainActivity;
import com.nornetia.ui.training.TrainingForm;
import com.nornetia.ui.training.TrainingRunnerActivity;
import com.nornetia.ui.widget.WeekDatePicker;
import com.nornetia.ui.wizard.plan.PlanWizardActivity;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;

/** The training diary of the main screen: its days, and the sessions logged from its buttons. */
@RunWith(RobolectricTestRunner.class)
public class DiaryJobsTest {

    private static MainActivity trainingDiary() throws Exception {
        Activity screen = AppHost.launch();
        assertTrue("reached " + screen.getClass().getSimpleName(), screen instanceof MainActivity);
        TestUser.tap(screen.findViewById(R.id.navigation_training));
        // the first tap also asks for the notification permission, on a screen of its own
        while (TestUser.nextStarted() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (MainActivity) screen;
    }

    /** The row of a list that shows the text, tapped as a user taps it. */
    private static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (TestUser.shows(row, text)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                TestUser.assertTappable(row, "the row of " + text);
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static JsonObject trainingNamed(TestUser user, String name) throws IOException {
        for (JsonElement training : user.get("users/me/trainings").getAsJsonArray("items")) {
            if (name.equals(training.getAsJsonObject().get("name").getAsString())) {
                return training.getAsJsonObject();
            }
        }
        return null;
    }

    /** D1, N7: the diary's activity button opens the wizard, which needs a type, then logs the activity, its duration and distance on the day. */
    @Test
    public void activityFromTheDiaryButtonNeedsATypeThenIsLoggedOnTheDay() throws Exception {
        TestUser user = TestUser.signUp();
        MainActivity main = trainingDiary();
        PlanningJobsTest.tapAddButton(main, R.id.add_activity_button);

        // the wizard opens with the list of activity types over it
        ActivityWizardActivity wizard = Robolectric.buildActivity(ActivityWizardActivity.class, TestUser.nextStarted())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Activity types = AppHost.follow(TestUser.nextStarted());
        RecyclerView list = types.findViewById(R.id.list);
        TestUser.settle(() -> TestUser.shows(list, "Running"));
        // with no recent activity yet, the list opens on the types' header with no line above it
        assertTrue(TestUser.shows(list.getChildAt(0), types.getString(R.string.activity_types)));
        assertFalse(list.getChildAt(0).findViewById(R.id.separator).isShown());

        // without a type the wizard stays on its first step
        TestUser.tap(wizard.findViewById(R.id.bottom_bar_generic_button));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) wizard.findViewById(R.id.pager)).getCurrentItem());

        tapRow(list, "Running");
        TestUser.settle(() -> TestUser.shows(wizard, "Running"));
        // each row of the step keeps to its own height, so the last ones are on the screen too
        for (int row : new int[] {R.string.duration, R.string.energy, R.string.distance}) {
            TestUser.assertTappable(TestUser.findShown(wizard.getWindow().getDecorView(), View.class, TestUser.textIs(wizard.getString(row))));
        }
        TestUser.tap(wizard, wizard.getString(R.string.duration));
        TestUser.settle(() -> TestUser.inDialogs(wizard, view -> view.getId() == R.id.panel_first_number_picker) != null);
        ((NumberPicker) TestUser.inDialogs(wizard, view -> view.getId() == R.id.panel_first_number_picker)).setValue(1);
        TestUser.tap(TestUser.inDialogs(wizard, view -> view.getId() == R.id.positive_button));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(wizard, wizard.getString(R.string.distance));
        TestUser.settle(() -> TestUser.inDialogs(wizard, view -> view.getId() == R.id.value) != null);
        ((EditText) TestUser.inDialogs(wizard, view -> view.getId() == R.id.value)).setText("5");
        TestUser.tap(TestUser.inDialogs(wizard, view -> view.getId() == R.id.positive_button));
        TestUser.tap(wizard.findViewById(R.id.bottom_bar_generic_button));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) wizard.findViewById(R.id.text_content)).setText("Easy pace along the river");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(wizard.findViewById(R.id.bottom_bar_generic_button));

        TestUser.settleOnServer(() -> trainingNamed(user, "Running") != null);
        JsonObject logged = trainingNamed(user, "Running");
        assertEquals(LocalDate.now().toString(), logged.get("date").getAsString());
        assertTrue(logged.toString().contains("Easy pace along the river"));
        assertEquals("5", logged.get("distance").getAsString());
        assertTrue(wizard.isFinishing());
        TestUser.settle(() -> "Robin Tester".equals(authorOnCard(main, "Running")));

        // N7: it counts in the month and (its hour) in the trend of the dashboard that the app opens on, and of one's profile
        while (TestUser.nextStarted() != null) {
            // the screens the wizard asked for are behind it
        }
        Activity dashboard = AppHost.launch();
        TestUser.settle(() -> TestUser.shows(dashboard, "Trainings this month") && TestUser.shows(dashboard, "+1 vs last month"));
        assertEquals(3600f, TestUser.find(dashboard.findViewById(R.id.activities_trend), BarLineChartBase.class).getData().getYMax(), 0.01f);
        Activity profile = AppHost.follow(GenericActivity.newInstance(GenericType.USER, (Bundle) null));
        // the profile's trend card is drawn once the profile is read
        TestUser.settle(() -> profile.findViewById(R.id.activities_trend) != null
                && TestUser.find(profile.findViewById(R.id.activities_trend), BarLineChartBase.class, chart -> chart.getData() != null) != null);
        assertEquals(3600f, TestUser.find(profile.findViewById(R.id.activities_trend), BarLineChartBase.class).getData().getYMax(), 0.01f);
    }

    /** C5: the diary's free workout button names it, plans it for the day shown, and starts the one still to do. */
    @Test
    public void freeWorkoutFromTheDiaryButtonIsNamedPlannedForTheDayAndStarted() throws Exception {
        TestUser user = TestUser.signUp();
        // the plan of the account allows free workouts; the start-up sync brings the right in
        user.put("users/me", "{\"can_create_free_training\":true}");
        // as a login leaves it: the next start-up sync is a full one, which reads the account
        MyApplication.getInstance().getDataHolder().setAppVersion("");
        MainActivity main = trainingDiary();
        PlanningJobsTest.tapAddButton(main, R.id.add_free_workout_button);
        shadowOf(Looper.getMainLooper()).idle();

        // the name and the kind of training
        TrainingTextDialogFragment naming = TestUser.fragment(main, TrainingTextDialogFragment.class);
        ((EditText) naming.getView().findViewById(R.id.text)).setText("Garage circuit");
        TestUser.tap(TestUser.findShown(naming.getView(), RadioButton.class, TestUser.textIs(main.getString(R.string.training_type_cross_training))));
        TestUser.tap(naming.getView().findViewById(R.id.positive_button));
        shadowOf(Looper.getMainLooper()).idle();

        // the day it is planned for, the day shown, which the wizard hands back
        Intent plan = TestUser.nextStarted();
        PlanWizardActivity wizard = Robolectric.buildActivity(PlanWizardActivity.class, plan).setup().get();
        TestUser.tap(wizard.findViewById(R.id.bottom_bar_generic_button));
        assertTrue(wizard.isFinishing());
        shadowOf(main).receiveResult(plan, Activity.RESULT_OK, shadowOf(wizard).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // a cross training for today is either done already or still to do
        AlertDialogFragment state = TestUser.fragment(main, AlertDialogFragment.class);
        TestUser.tap(state.getView().findViewById(R.id.negative_button));

        Intent runner = TestUser.awaitStarted(intent -> TrainingRunnerActivity.class.getName().equals(intent.getComponent().getClassName()));
        JsonObject planned = trainingNamed(user, "Garage circuit");
        assertEquals(LocalDate.now().toString(), planned.get("date").getAsString());
        assertEquals("21", planned.get("activity_id").getAsString());
        // the user made it: its page names him as its author
        assertTrue(planned.toString(), planned.has("author") && planned.getAsJsonObject("author").get("id").getAsLong() == user.id);
        assertTrue(runner.getExtras() != null);
    }

    /** D2: a logged activity is edited in the wizard that its training screen opens. */
    @Test
    public void plannedActivityIsEditedFromItsTrainingScreen() throws Exception {
        TestUser user = TestUser.signUp();
        long id = user.post("users/me/trainings", "{\"name\":\"Running\",\"date\":\"" + LocalDate.now()
                + "\",\"activity_id\":\"1\"}").get("id").getAsLong();
        FragmentActivity form = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.TRAINING,
                TrainingForm.createBundle(Long.toString(id), "Running")));
        TestUser.settle(() -> form.findViewById(R.id.training_modify) != null && form.findViewById(R.id.training_modify).isShown());
        // its state label reads the state, white on the state's colour
        TextView state = form.findViewById(R.id.state);
        assertTrue(TestUser.shows(state, form.getString(R.string.content_todo)));
        assertEquals(form.getColor(R.color.grey), ((GradientDrawable) state.getBackground()).getColor().getDefaultColor());

        TestUser.tap(form.findViewById(R.id.training_modify));
        ViewGroup options = (ViewGroup) TestUser.fragment(form, TrainingDialogFragment.class).getView().findViewById(R.id.container);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (TestUser.shows(options.getChildAt(i), form.getString(R.string.modify_activity))) {
                TestUser.tap(options.getChildAt(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        // the wizard opens on the activity as it was logged
        ActivityWizardActivity wizard = Robolectric.buildActivity(ActivityWizardActivity.class, TestUser.nextStarted())
                .setup().get();
        TestUser.settle(() -> TestUser.shows(wizard, "Running"));
        TestUser.tap(wizard.findViewById(R.id.bottom_bar_generic_button));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) wizard.findViewById(R.id.text_content)).setText("Hill repeats instead");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(wizard.findViewById(R.id.bottom_bar_generic_button));

        TestUser.settleOnServer(() -> user.get("users/me/trainings/" + id).toString().contains("Hill repeats instead"));
        assertEquals(1, user.get("users/me/trainings").get("total_count").getAsInt());
    }

    /** C1, C7: a weight logged from the Plus page's body data is listed on the diary's day, and opens one's body data. */
    @Test
    public void trainingDiaryDayListsItsMeasurements() throws Exception {
        TestUser user = TestUser.signUp();
        MainActivity main = (MainActivity) AppHost.launch();
        TestUser.tap(main.findViewById(R.id.navigation_profile));
        TestUser.tap(main.findViewById(R.id.button_body_data_and_stats));
        // the notification permission screen may follow it: the hub is the screen looked at
        Activity hub = Robolectric.buildActivity(GenericActivity.class, TestUser.awaitStarted(
                intent -> intent.getIntExtra("generic_type", -1) == GenericType.BODY_DATA_CATEGORIES.ordinal())).setup().get();
        TestUser.tap(hub.findViewById(R.id.measurements));
        FragmentActivity measurements = Robolectric.buildActivity(GenericActivity.class, TestUser.awaitStarted(
                intent -> intent.getIntExtra("generic_type", -1) == GenericType.BODY_DATA.ordinal())).setup().get();
        TestUser.tap(measurements, measurements.getString(R.string.add));
        TestUser.tapInDialogs(measurements, measurements.getString(R.string.user_body_weight));
        TestUser.tap(TestUser.fragment(measurements, WeightDialogFragment.class).getView().findViewById(R.id.positive_button));
        TestUser.settleOnServer(() -> user.get("users/me/body").has("items"));

        TestUser.tap(main.findViewById(R.id.navigation_training));
        TestUser.tap(main, "Measurements");
        Activity body = Robolectric.buildActivity(GenericActivity.class, TestUser.awaitStarted(
                intent -> intent.getIntExtra("generic_type", -1) == GenericType.BODY_DATA.ordinal())).setup().get();
        // the picker's 70 kg, with its unit
        TestUser.settle(() -> TestUser.shows(body, "70 kg"));
    }

    /** C1: a day tapped in the week strip shows its own trainings on the page in sight. */
    @Test
    public void dayTappedInTheWeekStripShowsItsOwnTrainings() throws Exception {
        TestUser user = TestUser.signUp();
        user.post("users/me/trainings", "{\"name\":\"Lake swim\",\"date\":\"" + LocalDate.now().minusDays(1) + "\",\"activity_id\":\"1\"}");
        user.post("users/me/trainings", "{\"name\":\"Hill ride\",\"date\":\"" + LocalDate.now().plusDays(1) + "\",\"activity_id\":\"1\"}");
        MainActivity main = trainingDiary();
        WeekDatePicker strip = TestUser.findShown(main.getWindow().getDecorView(), WeekDatePicker.class, view -> true);
        int today = 0;
        while (!strip.getChildAt(today).isSelected()) {
            today++;
        }
        // the day before, or the day after when the week starts today
        String name = today > 0 ? "Lake swim" : "Hill ride";
        TestUser.tap(strip.getChildAt(today > 0 ? today - 1 : today + 1));
        // the pager slides to the day as the screen draws its frames
        TestUser.settle(() -> {
            TestUser.drawFrames(main.getWindow().getDecorView(), Duration.ofMillis(16));
            TextView row = TestUser.findShown(main.getWindow().getDecorView(), TextView.class, TestUser.textIs(name));
            return row != null && TestUser.onScreen(row);
        });
    }

    /** The author that the card of the training on the screen names, or null while none shows it. */
    private static String authorOnCard(Activity screen, String training) {
        View card = TestUser.findShown(screen.getWindow().getDecorView(), View.class,
                view -> view.getId() == R.id.card && TestUser.shows(view, training) && TestUser.onScreen(view));
        return card == null ? null : String.valueOf(((TextView) card.findViewById(R.id.author_name)).getText());
    }

    /** C1, E1: a training card of the diary's day opens the training page, which lists its part's exercises. */
    @Test
    public void trainingCardOfTheDayOpensItsPageWithItsExercises() throws Exception {
        TestUser user = TestUser.signUp();
        user.post("users/me/trainings", "{\"name\":\"Upper body\",\"date\":\"" + LocalDate.now() + "\",\"can_view\":true,"
                + "\"activity_type\":{\"id\":\"42\",\"name\":\"Body building\"},\"training\":{\"parts\":[{\"id\":1,\"type\":\"bodybuilding\",\"exercises\":[{\"id\":3,\"name\":\"Push-up\"}]}]}}");
        MainActivity main = trainingDiary();
        // one's own training names him as its author on its card, as its page does
        TestUser.settle(() -> "Robin Tester".equals(authorOnCard(main, "Upper body")));

        TestUser.tap(main, "Upper body");
        Activity page = AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.TRAINING.ordinal()));
        TestUser.settle(() -> TestUser.shows(page, "Push-up"));
    }

    /** The calendar that the Plus page's Calendar button opens (the diary's menu never shows one), once it shows the training. */
    private static FragmentActivity calendarShowing(MainActivity main, String training) throws Exception {
        TestUser.tap(main.findViewById(R.id.navigation_profile));
        TestUser.tap(main.findViewById(R.id.button_calendar));
        // the notification permission screen may follow it: the calendar is the screen looked at
        FragmentActivity calendar = Robolectric.buildActivity(GenericActivity.class, TestUser.awaitStarted(
                intent -> intent.getIntExtra("generic_type", -1) == GenericType.CALENDAR.ordinal())).setup().get();
        TestUser.settle(() -> TestUser.shows(calendar, training));
        return calendar;
    }

    /** C3, C7: the calendar of the Plus page shows a planned training on its day; the day lists it, and it opens. */
    @Test
    public void calendarFromThePlusPageShowsTheDaysTrainingWhichOpens() throws Exception {
        TestUser user = TestUser.signUp();
        user.post("users/me/trainings", "{\"name\":\"Hill sprints\",\"date\":\"" + LocalDate.now() + "\",\"activity_id\":\"1\"}");
        FragmentActivity calendar = calendarShowing(trainingDiary(), "Hill sprints");

        TestUser.tap(calendar, "Hill sprints");
        TestUser.tapInDialogs(calendar, "Hill sprints");
        Activity form = Robolectric.buildActivity(GenericActivity.class, TestUser.awaitStarted(
                intent -> intent.getIntExtra("generic_type", -1) == GenericType.TRAINING.ordinal())).setup().get();
        TestUser.settle(() -> TestUser.shows(form, "Hill sprints"));
    }

    /** C3: a training still planned on a day gone by reads as canceled, in the canceled colour, in the calendar's day. */
    @Test
    public void trainingPlannedOnAPastDayReadsCanceledInTheCalendar() throws Exception {
        TestUser user = TestUser.signUp();
        LocalDate day = LocalDate.now().minusDays(3);
        user.post("users/me/trainings", "{\"name\":\"Hill sprints\",\"date\":\"" + day + "\",\"datetime\":\"" + day
                + "T10:00:00\",\"activity_id\":\"1\"}");
        MainActivity main = trainingDiary();
        TestUser.tap(main.findViewById(R.id.navigation_profile));
        TestUser.tap(main.findViewById(R.id.button_calendar));
        FragmentActivity calendar = Robolectric.buildActivity(GenericActivity.class, TestUser.awaitStarted(
                intent -> intent.getIntExtra("generic_type", -1) == GenericType.CALENDAR.ordinal())).setup().get();
        // the day is picked in the calendar's date menu, as it may lie in the month before
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tapMenu(calendar, R.id.menu_date);
        TestUser.settle(() -> TestUser.inDialogs(calendar, view -> view instanceof DatePicker) != null);
        ((DatePicker) TestUser.inDialogs(calendar, view -> view instanceof DatePicker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        TestUser.tapInDialogs(calendar, calendar.getString(android.R.string.ok));
        TestUser.settle(() -> TestUser.shows(calendar, "Hill sprints"));

        TestUser.tap(calendar, "Hill sprints");
        TestUser.settle(() -> TestUser.inDialogs(calendar, view -> view.getId() == R.id.state) != null);
        TextView state = (TextView) TestUser.inDialogs(calendar, view -> view.getId() == R.id.state);
        assertEquals(calendar.getString(R.string.content_canceled), state.getText().toString());
        assertEquals(calendar.getColor(R.color.content_canceled), state.getCurrentTextColor());
    }

    /** True when a text view on the screen reads the text. */
    private static boolean onScreen(Activity screen, String text) {
        TextView found = TestUser.findShown(screen.getWindow().getDecorView(), TextView.class, view -> TestUser.textIs(text).test(view) && TestUser.onScreen(view));
        return found != null;
    }

    /** C4: the date button of a planned training in the calendar's day moves it to the day picked in the plan wizard, where the diary then shows it. */
    @Test
    public void plannedTrainingIsMovedFromTheCalendarToTheDayPicked() throws Exception {
        TestUser user = TestUser.signUp();
        long id = user.post("users/me/trainings", "{\"name\":\"Tempo run\",\"date\":\"" + LocalDate.now()
                + "\",\"activity_id\":\"1\"}").get("id").getAsLong();
        LocalDate day = LocalDate.now().plusDays(2);
        // the diary shows the day the training goes to, empty yet
        MainActivity main = trainingDiary();
        PlanningJobsTest.pickDiaryDay(main, day);
        TestUser.settle(() -> onScreen(main, main.getString(R.string.no_result_title)));
        FragmentActivity calendar = calendarShowing(main, "Tempo run");
        TestUser.tap(calendar, "Tempo run");
        TestUser.settle(() -> TestUser.inDialogs(calendar, view -> view.getId() == R.id.update_date_button) != null);
        TestUser.tap(TestUser.inDialogs(calendar, view -> view.getId() == R.id.update_date_button));

        Intent plan = TestUser.awaitStarted(intent -> PlanWizardActivity.class.getName().equals(intent.getComponent().getClassName()));
        Activity wizard = Robolectric.buildActivity(PlanWizardActivity.class, plan).setup().get();
        TestUser.tap(wizard, wizard.getString(R.string.from_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        TestUser.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // taps closer than the app's double-tap filter are dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(wizard.findViewById(R.id.bottom_bar_generic_button));
        shadowOf(calendar).receiveResult(plan, Activity.RESULT_OK, shadowOf(wizard).getResultIntent());
        TestUser.settleOnServer(() -> user.get("users/me/trainings/" + id).get("date").getAsString().startsWith(day.toString()));
        TestUser.tap(main.findViewById(R.id.navigation_training));
        TestUser.settle(() -> onScreen(main, "Tempo run"));
    }

    /** D1, C3: an activity logged from the calendar's add button opens on its training screen. */
    @Test
    public void activityLoggedFromTheCalendarOpensItsTrainingScreen() throws Exception {
        TestUser user = TestUser.signUp();
        // the plan of the account allows logging activities; the full start-up sync brings the right in
        user.put("users/me", "{\"can_log_activity\":true}");
        MyApplication.getInstance().getDataHolder().setAppVersion("");
        MainActivity main = trainingDiary();
        TestUser.tap(main.findViewById(R.id.navigation_profile));
        TestUser.tap(main.findViewById(R.id.button_calendar));
        FragmentActivity calendar = Robolectric.buildActivity(GenericActivity.class, TestUser.awaitStarted(
                intent -> intent.getIntExtra("generic_type", -1) == GenericType.CALENDAR.ordinal())).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(TestUser.find(calendar.findViewById(R.id.floating_action_menu), FloatingActionButton.class,
                button -> TextUtils.isEmpty(button.getLabelText())));
        TestUser.tap(calendar.findViewById(R.id.add_activity_button));

        Activity page = logRunningInTheWizard();
        TestUser.settle(() -> TestUser.shows(page, "Running"));
    }

    /** Logs Running in the activity wizard that the app started, and returns the screen that opens once it is logged. */
    static Activity logRunningInTheWizard() throws Exception {
        ActivityWizardActivity wizard = Robolectric.buildActivity(ActivityWizardActivity.class, TestUser.awaitStarted(
                intent -> ActivityWizardActivity.class.getName().equals(intent.getComponent().getClassName()))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = Robolectric.buildActivity(GenericActivity.class, TestUser.nextStarted()).setup().get().findViewById(R.id.list);
        TestUser.settle(() -> TestUser.shows(list, "Running"));
        tapRow(list, "Running");
        TestUser.settle(() -> TestUser.shows(wizard, "Running"));
        TestUser.tap(wizard.findViewById(R.id.bottom_bar_generic_button));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(wizard.findViewById(R.id.bottom_bar_generic_button));
        return AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.TRAINING.ordinal()));
    }
}
