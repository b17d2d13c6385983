package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.nornetia.model.TimeUnits;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserCompact;
import com.nornetia.ui.author.user.body.BodyDataCategoriesFragment;
import com.nornetia.ui.dialog.WeightDialogFragment;
import com.nornetia.ui.event.RefreshBodyEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;

/** Body-data and statistics jobs, from the hub that the profile and the Plus page open. */
@RunWith(RobolectricTestRunner.class)
public class BodyDataJobsTest {

    private static String weight(String value) {
        return "{\"items\":[{\"id\":\"weight\",\"name\":\"Weight\",\"data\":\"" + value + "\"}]}";
    }

    /** The hub of the user, as the profile's Measurements button opens it. */
    private static Activity hub(UserCompact user) throws Exception {
        return AppHost.follow(GenericActivity.newInstance(GenericType.BODY_DATA_CATEGORIES,
                BodyDataCategoriesFragment.createBundle(user)));
    }

    /** N1, N2: the hub of another member opens that member's measurements, not one's own; each page lists its category's items. */
    @Test
    public void hubOfAMemberListsThatMembersMeasurements() throws Exception {
        TestUser other = TestUser.signUp();
        other.put("users/me/body", "{\"items\":[{\"id\":\"weight\",\"name\":\"Weight\",\"data\":\"81.4\"},"
                + "{\"id\":\"bfp\",\"name\":\"Body fat\",\"data\":\"18\"}]}");
        // who shows them to everyone
        other.put("users/me/settings", "{\"body_permission\":\"public\"}");
        UserCompact member = GsonUtils.createGsonBuilder(true).fromJson(other.get("users/me"), UserCompact.class);
        TestUser me = TestUser.signUp();
        me.put("users/me/body", weight("72.5"));

        Activity categories = hub(member);
        TestUser.tap(categories.findViewById(R.id.measurements));
        Activity measurements = AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> TestUser.shows(measurements, "81.4"));
        assertFalse(TestUser.shows(measurements, "72.5"));
        assertFalse(TestUser.shows(measurements, "Body fat"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(categories.findViewById(R.id.composition));
        Activity composition = AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> TestUser.shows(composition, "Body fat"));
        assertFalse(TestUser.shows(composition, "81.4"));
    }

    /** One's own measurements, as the hub's Measurements button opens them. */
    static FragmentActivity ownMeasurements() throws Exception {
        Activity categories = hub(User.getLoggedUser());
        TestUser.tap(categories.findViewById(R.id.measurements));
        return (FragmentActivity) AppHost.follow(TestUser.nextStarted());
    }

    /** Logs the measure (its word in the Add list) at the value its dialog starts on, once the server took it. */
    static void logMeasure(FragmentActivity measurements, int measure) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(measurements, measurements.getString(R.string.add));
        TestUser.tapInDialogs(measurements, measurements.getString(measure));
        try (Backend.Events events = new Backend.Events()) {
            TestUser.tap(TestUser.inDialogs(measurements, view -> view.getId() == R.id.positive_button));
            events.await(RefreshBodyEvent.class);
        }
    }

    /** N2, N3: a tap on a measure opens the chart of its logged values; its sheet names the measures and switches to another. */
    @Test
    public void measureTappedOpensItsChart() throws Exception {
        TestUser user = TestUser.signUp();
        // one side of a pair only, which the sheet leaves out
        user.put("users/me/body", "{\"items\":[{\"id\":\"arm_left\",\"name\":\"Left arm\",\"data\":\"35\"}]}");
        // logged today from the Add button, at the dialogs' 70 kg and 170 cm
        FragmentActivity measurements = ownMeasurements();
        logMeasure(measurements, R.string.user_body_weight);
        logMeasure(measurements, R.string.user_body_height);
        TestUser.settle(() -> TestUser.shows(measurements, "Height"));
        TestUser.tap(measurements, "70 kg");
        FragmentActivity chart = (FragmentActivity) AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> points(chart) == 1);
        assertTrue(TestUser.shows(chart.findViewById(R.id.stat_type_button), "Weight"));
        assertEquals(70f, TestUser.find(chart.getWindow().getDecorView(), BarLineChartBase.class).getData().getYMax(), 0.01f);

        TestUser.tap(chart.findViewById(R.id.stat_type_button));
        TestUser.tapInDialogs(chart, "Height");
        TestUser.settle(() -> points(chart) == 1 && TestUser.find(chart.getWindow().getDecorView(), BarLineChartBase.class).getData().getYMax() == 170f);
        assertTrue(TestUser.shows(chart.findViewById(R.id.stat_type_button), "Height"));
    }

    /** The points that the chart of the screen draws, once the screen is drawn. */
    private static int points(Activity chart) {
        TestUser.drawFrames(chart.getWindow().getDecorView(), Duration.ofMillis(16));
        BarLineChartBase<?> view = TestUser.find(chart.getWindow().getDecorView(), BarLineChartBase.class);
        return view == null || view.getData() == null ? 0 : view.getData().getEntryCount();
    }

    /** Opens the spinner's list as a finger does, then taps the row at the position in the window it opens. */
    private static void pick(Spinner spinner, int position) throws InterruptedException {
        TestUser.tap(spinner);
        ListView[] rows = new ListView[1];
        TestUser.settle(() -> (rows[0] = TestUser.inOtherWindows(spinner.getRootView(), ListView.class, list -> list.getChildCount() > position)) != null);
        View row = rows[0].getChildAt(position);
        TestUser.assertTappable(row);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rows[0].dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows[0].dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestUser.settle(() -> true);
    }

    /** N3, H13: the nutrition chart of the hub draws the energy of the foods eaten each day of the period picked in its list, three months or one. */
    @Test
    public void chartShowsThePeriodPicked() throws Exception {
        TestUser user = TestUser.signUp();
        NutritionJobsTest.addFoodOnDays(user, "Rolled oats", LocalDate.now().minusDays(50), LocalDate.now().minusDays(5));
        Activity categories = hub(User.getLoggedUser());
        TestUser.tap(categories.findViewById(R.id.nutrition));
        Activity chart = AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> points(chart) == 2);

        Spinner periods = chart.findViewById(R.id.stat_periods_spinner);
        assertTrue(periods.isEnabled());
        pick(periods, 0);
        TestUser.settle(() -> points(chart) == 1);
        BarLineChartBase<?> view = TestUser.find(chart.getWindow().getDecorView(), BarLineChartBase.class);
        assertEquals(150f, view.getData().getYMax(), 0.01f);
        // the x-axis reads the day of the point
        assertEquals(TimeUnits.dateToDDMMM(LocalDate.now().minusDays(5).toString()), view.getXAxis().getFormattedLabel(view.getData().getXMax()));
    }

    /** N2: on one's own measurements, the Add button logs a weight on the server, which keeps the other measures, and the list shows it. */
    @Test
    public void ownMeasurementsLogANewWeight() throws Exception {
        TestUser user = TestUser.signUp();
        user.put("users/me/body", "{\"items\":[{\"id\":\"weight\",\"name\":\"Weight\",\"data\":\"72.5\"},"
                + "{\"id\":\"waist\",\"name\":\"Waist\",\"data\":\"81\"}]}");
        Activity categories = hub(User.getLoggedUser());
        TestUser.tap(categories.findViewById(R.id.measurements));
        FragmentActivity measurements = (FragmentActivity) AppHost.follow(TestUser.nextStarted());
        // each value with its unit
        TestUser.settle(() -> TestUser.shows(measurements, "72.5 kg") && TestUser.shows(measurements, "81 cm"));

        TestUser.tap(measurements, measurements.getString(R.string.add));
        TestUser.tapInDialogs(measurements, measurements.getString(R.string.user_body_weight));
        TestUser.tap(TestUser.fragment(measurements, WeightDialogFragment.class).getView().findViewById(R.id.positive_button));

        TestUser.settleOnServer(() -> !user.get("users/me/body").toString().contains("72.5"));
        JsonArray items = user.get("users/me/body").getAsJsonArray("items");
        assertEquals("waist", items.get(0).getAsJsonObject().get("id").getAsString());
        String logged = items.get(1).getAsJsonObject().get("data").getAsString();
        // the picker's 70 kg, from which the user starts
        TestUser.settle(() -> TestUser.shows(measurements, "70 kg"));
        assertTrue(TestUser.shows(measurements, "81 cm"));
        // the value is also kept with its day, in the history that the chart reads
        JsonObject history = user.get("users/me/statistics/body").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("weight " + logged + " " + LocalDate.now(), history.get("measure").getAsString() + " "
                + history.get("data").getAsString() + " " + history.get("date").getAsString());
    }
}
