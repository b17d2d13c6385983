package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.nornetia.jobs.exercise.ExerciseJob;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.ui.exercise.BrowseExercisesFragment;
import com.nornetia.ui.exercise.BrowseExercisesListByDiscoverFragment;
import com.nornetia.ui.exercise.ExerciseForm;
import com.nornetia.ui.exercise.ExercisePhotosGalleryActivity;
import com.nornetia.ui.exercise.wizard.ExerciseWizardActivity;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.widget.wizard.item.ItemWizardEditTextView;
import com.nornetia.ui.widget.youtube.YoutubeDialogFragment;
import com.nornetia.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Exercise page jobs: its records, video and favorite heart, and its options that duplicate a library exercise, and edit (in the wizard) or delete one's own. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseFormJobsTest {

    private static FragmentActivity exercisePage(JsonObject exercise) throws Exception {
        ExercisePreview preview = GsonUtils.createGsonBuilder(true).fromJson(exercise, ExercisePreview.class);
        FragmentActivity page = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.EXERCISE,
                ExerciseForm.createBundle(preview)));
        TestUser.settle(() -> TestUser.shows(page, preview.name));
        return page;
    }

    /** G5, G6: a library exercise's page shows it, and its duplicate option makes a copy of one's own that opens. */
    @Test
    public void libraryExerciseIsDuplicatedIntoOnesOwnCopy() throws Exception {
        TestUser user = TestUser.signUp();
        FragmentActivity page = exercisePage(user.get("exercises/2"));
        try (Backend.Events events = new Backend.Events()) {
            TestUser.tapMenu(page, R.id.menu_options);
            TestUser.tapInDialogs(page, page.getString(R.string.duplicate));
            ExerciseJob.CreateExerciseEvent copied = events.await(ExerciseJob.CreateExerciseEvent.class);
            assertTrue(copied.mIsSuccessful);
            assertNotEquals(2L, copied.mExercise.id);
            assertEquals(user.id, user.get("exercises/" + copied.mExercise.id).get("user_id").getAsLong());
        }
        TestUser.next("Squat");
    }

    /** The contrast ratio between a toolbar icon's chip (its commonest colour) and the colour of its word that stands out most, as drawn. */
    static double chipContrast(Activity screen, int itemId) {
        ActionMenuItemView item = TestUser.find(screen.getWindow().getDecorView(), ActionMenuItemView.class,
                found -> found.getItemData().getItemId() == itemId);
        return chipContrast(item, item.getCompoundDrawables()[0].copyBounds());
    }

    /** The same for the toolbar's Back. */
    static double backContrast(Activity screen) {
        ImageButton back = TestUser.find(screen.findViewById(R.id.toolbar_actionbar), ImageButton.class);
        return chipContrast(back, back.getDrawable().getBounds());
    }

    /** The same for the icon of the bounds, centred in the view. */
    static double chipContrast(View item, Rect icon) {
        Map<Integer, Integer> counts = colours(item, icon);
        double chip = Color.luminance(Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey()), best = 1;
        // a word's colour covers a few pixels, not the speck of an edge's blend
        counts.values().removeIf(pixels -> pixels < 4);
        for (int color : counts.keySet()) {
            double word = Color.luminance(color);
            best = Math.max(best, (Math.max(chip, word) + 0.05) / (Math.min(chip, word) + 0.05));
        }
        return best;
    }

    /** The colours that the icon of the bounds, centred in the view, is drawn in on its window, with the pixels of each. */
    static Map<Integer, Integer> colours(View item, Rect icon) {
        View window = item.getRootView();
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(frame));
        int[] at = new int[2];
        item.getLocationInWindow(at);
        int left = at[0] + (item.getWidth() - icon.width()) / 2, top = at[1] + (item.getHeight() - icon.height()) / 2;
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = left + 3; x < left + icon.width() - 3; x++) {
            for (int y = top + 3; y < top + icon.height() - 3; y++) {
                counts.merge(frame.getPixel(x, y), 1, Integer::sum);
            }
        }
        return counts;
    }

    /** The exercise's page, once its heart shows (when the exercise is loaded). */
    private static FragmentActivity pageWithHeart(JsonObject exercise) throws Exception {
        FragmentActivity page = exercisePage(exercise);
        TestUser.settle(() -> shadowOf(page).getOptionsMenu() != null
                && shadowOf(page).getOptionsMenu().findItem(R.id.menu_favorite) != null
                && shadowOf(page).getOptionsMenu().findItem(R.id.menu_favorite).isVisible());
        return page;
    }

    /** G5: the heart of the page adds the exercise to the favorites, its word readable on the marked chip; opened again, its heart removes it. Back reads on the page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void favoriteInTheMenuAddsAndRemovesTheExercise() throws Exception {
        TestUser user = TestUser.signUp();
        FragmentActivity page = pageWithHeart(user.get("exercises/2"));

        try (Backend.Events events = new Backend.Events()) {
            TestUser.tapMenu(page, R.id.menu_favorite);
            assertTrue(events.await(ExerciseJob.FavoriteExerciseEvent.class).mIsFavorite);
        }
        // the marked heart's word reads clearly on its chip
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(chipContrast(page, R.id.menu_favorite) >= 3);
        assertTrue(user.get("users/me/favorites/exercises").toString().contains("\"id\":2"));

        FragmentActivity again = pageWithHeart(user.get("exercises/2"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // opened marked, its heart reads as one marked by a tap
        assertTrue(chipContrast(again, R.id.menu_favorite) >= 3);
        // Back reads on the header open; it and the heart part-folded, and closed once the page is swiped up (the toolbar then shows the title)
        assertTrue(backContrast(again) >= 3);
        for (int swipe = 0; swipe < 3; swipe++) {
            PlanningJobsTest.swipeUp(again.findViewById(R.id.scroll_view), 120);
            assertTrue(backContrast(again) >= 3 && chipContrast(again, R.id.menu_favorite) >= 3);
        }
        assertTrue(TestUser.shows(again.findViewById(R.id.toolbar_actionbar), "Squat"));
        try (Backend.Events events = new Backend.Events()) {
            TestUser.tapMenu(again, R.id.menu_favorite);
            assertFalse(events.await(ExerciseJob.FavoriteExerciseEvent.class).mIsFavorite);
        }
        assertFalse(user.get("users/me/favorites/exercises").toString().contains("\"id\":2"));
    }

    /**
     * G6: one's own exercise with its muscles and equipment is renamed in the wizard opened from its page, which shows the new name
     * and offers the video linked (G7), then deleted from it. The muscles picked stand side by side, their names whole.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ownExerciseIsRenamedInTheWizardThenDeleted() throws Exception {
        TestUser user = TestUser.signUp();
        JsonObject mine = user.post("exercises", "{\"name\":\"My curl\",\"is_bodybuilding\":true,\"values_type\":[\"reps\",\"weight\"],"
                + "\"primary_muscles\":[{\"tag_id\":12,\"name\":\"Biceps\"}],\"equipments\":[{\"tag_id\":101,\"name\":\"Dumbbells\"}]}");
        long id = mine.get("id").getAsLong();
        // the explorer, left open behind the page, lists it
        FragmentActivity explorer = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.BROWSE_EXERCISES,
                BrowseExercisesFragment.createBundle()));
        View discover = TestUser.fragment(explorer, BrowseExercisesListByDiscoverFragment.class).getView();
        TestUser.settle(() -> TestUser.shows(discover, "My curl"));
        FragmentActivity page = exercisePage(mine);

        TestUser.tapMenu(page, R.id.menu_options);
        TestUser.tapInDialogs(page, page.getString(R.string.modify));
        Activity wizard = TestUser.next("My curl");
        ItemWizardEditTextView name = wizard.findViewById(R.id.name);
        name.getEditTextView().setText("My hammer curl");
        ((ItemWizardEditTextView) wizard.findViewById(R.id.video1)).getEditTextView().setText("https://youtu.be/dQw4w9WgXcQ");
        ViewPager steps = wizard.findViewById(R.id.pager);
        try (Backend.Events events = new Backend.Events()) {
            // each press of the footer button moves on a step, the last one saves
            for (int step = 0; step < steps.getAdapter().getCount(); step++) {
                // the pager slides a step in as it is drawn
                TestUser.drawFrames(wizard.getWindow().getDecorView(), Duration.ofMillis(800));
                View secondary = wizard.findViewById(R.id.secondary_muscles);
                // on the muscles step, two muscles are picked
                if (secondary != null && secondary.getGlobalVisibleRect(new Rect())) {
                    for (String muscle : new String[] {"Triceps", "Forearms"}) {
                        TestUser.scrollTo(secondary);
                        TestUser.tap(secondary);
                        TestUser.tapInDialogs((FragmentActivity) wizard, muscle);
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    }
                    for (String muscle : new String[] {"Triceps", "Forearms"}) {
                        TextView picked = TestUser.find(secondary, TextView.class, TestUser.textIs(muscle));
                        assertTrue(muscle, TestUser.onScreen(picked) && TestUser.readsWhole(picked));
                    }
                }
                TestUser.tap(wizard.findViewById(R.id.bottom_bar_generic_button));
                // taps closer than the app's double-tap filter are dropped
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            assertTrue(events.await(ExerciseJob.RefreshExerciseEvent.class).mIsSuccessful);
        }
        assertEquals("My hammer curl", user.get("exercises/" + id).get("name").getAsString());
        // a muscle picked in the wizard is saved with its tag
        assertEquals(13, user.get("exercises/" + id).getAsJsonArray("secondary_muscles").get(0).getAsJsonObject().get("tag_id").getAsInt());
        TestUser.settle(() -> TestUser.shows(page, "My hammer curl"));
        TestUser.settle(() -> TestUser.shows(discover, "My hammer curl") && !TestUser.shows(discover, "My curl"));
        // G7: the video linked in the wizard is offered on the page
        TestUser.awaitTappable(page.findViewById(R.id.media_button), "Play");

        try (Backend.Events events = new Backend.Events()) {
            TestUser.tapMenu(page, R.id.menu_options);
            TestUser.tapInDialogs(page, page.getString(R.string.delete));
            TestUser.tapInDialogs(page, page.getString(R.string.delete));
            assertTrue(events.await(ExerciseJob.DeleteExerciseEvent.class).mIsSuccessful);
        }
        TestUser.settle(page::isFinishing);
        TestUser.settle(() -> TestUser.shows(discover, "Squat") && !TestUser.shows(discover, "My hammer curl"));
        try {
            user.get("exercises/" + id);
            throw new AssertionError("the deleted exercise is still served");
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("404"));
        }
    }

    /** N6: the page lists one's records, reps with their weight or as bodyweight; an exercise without records shows none. */
    @Test
    public void pageListsTheRecordsOfTheExercise() throws Exception {
        TestUser user = TestUser.signUp();
        FragmentActivity page = exercisePage(user.post("exercises", "{\"name\":\"My press\",\"latest_perfs\":["
                + "{\"date\":\"2026-03-02\",\"nb_reps\":\"5\",\"weight\":\"100\"},"
                + "{\"date\":\"2026-03-09\",\"nb_reps\":\"12\",\"weight\":\"0\",\"is_body_weight\":true}]}"));
        View records = page.findViewById(R.id.records);
        TestUser.settle(() -> TestUser.shows(records, "5 reps") && TestUser.shows(records, "12 reps"));
        assertTrue(TestUser.shows(records, "100"));
        assertTrue(TestUser.shows(records, page.getString(R.string.bodyweight_without_weight_abbr)));

        FragmentActivity without = exercisePage(user.post("exercises", "{\"name\":\"My row\"}"));
        // the page hides them once the whole exercise has come
        TestUser.settle(() -> without.findViewById(R.id.records).getVisibility() == View.GONE);
    }

    /** N6: the records' stats button opens the stats per exercise; a tap on a record resets them on the server, and the page shows none. */
    @Test
    public void recordsOpenTheStatsAndAreReset() throws Exception {
        TestUser user = TestUser.signUp();
        JsonObject exercise = user.post("exercises", "{\"name\":\"My dip\",\"latest_perfs\":[{\"date\":\"2026-03-02\",\"nb_reps\":\"8\",\"weight\":\"20\"}]}");
        FragmentActivity page = exercisePage(exercise);
        View records = page.findViewById(R.id.records);
        TestUser.settle(() -> TestUser.shows(records, "8 reps"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the records lie below the pictures, which fold away as the page is swiped up
        TestUser.scrollTo(records.findViewById(R.id.button));
        TestUser.tap(page, page.getString(R.string.stats_per_exercises));
        TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.STATS_EXERCISES.ordinal());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = records.findViewById(R.id.slice_list);
        TestUser.tap(list, list.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tapInDialogs(page, page.getString(R.string.reset));
        TestUser.settleOnServer(() -> !user.get("exercises/" + exercise.get("id").getAsString()).has("latest_perfs"));
        TestUser.settle(() -> records.getVisibility() == View.GONE);
    }

    /** O5: a tap on a how-to step opens the how-to photos on that step. */
    @Test
    public void howToStepOpensThePhotosOnThatStep() throws Exception {
        TestUser user = TestUser.signUp();
        FragmentActivity page = exercisePage(user.post("exercises", "{\"name\":\"My bench\",\"how_to\":[{\"caption\":\"Grip the bar\","
                + "\"images\":[]},{\"caption\":\"Lower it to the chest\",\"images\":[]}]}"));
        TextView steps = page.findViewById(R.id.bullet_list);
        TestUser.settle(() -> TestUser.shows(steps, "Lower it to the chest") && steps.getLayout() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.scrollTo(steps);
        TestUser.assertTappable(steps);
        // a finger on the second step's line
        Layout lines = steps.getLayout();
        float x = steps.getTotalPaddingLeft() + lines.getLineLeft(1) + lines.getLineWidth(1) / 2;
        float y = steps.getTotalPaddingTop() + (lines.getLineTop(1) + lines.getLineBottom(1)) / 2f;
        long now = SystemClock.uptimeMillis();
        steps.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        steps.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        Intent gallery = TestUser.awaitStarted(intent -> intent.getComponent().getClassName().equals(ExercisePhotosGalleryActivity.class.getName()));
        assertEquals(1, gallery.getIntExtra("initial_index_position", -1));
        Activity photos = AppHost.follow(gallery);
        TestUser.settle(() -> TestUser.shows(photos, "Lower it to the chest"));
    }

    /** G7: the video button of the page, its word readable, plays the exercise's video over the page, and back closes the player only. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void videoPlaysOverThePageUntilBack() throws Exception {
        TestUser user = TestUser.signUp();
        FragmentActivity page = exercisePage(user.post("exercises", "{\"name\":\"My lunge\",\"video\":\"https://youtu.be/dQw4w9WgXcQ\"}"));
        YoutubeDialogFragment player = TestUser.fragment(page, YoutubeDialogFragment.class);
        assertFalse(player.isOpen());

        // its Play word reads on its chip over the page's picture
        ImageView play = page.findViewById(R.id.media_button).findViewById(R.id.symbol);
        assertTrue(chipContrast(play, play.getDrawable().getBounds()) >= 3);
        TestUser.tap(page.findViewById(R.id.media_button));
        TestUser.settle(player::isOpen);
        // the player itself stays hidden behind its spinner until YouTube answers, which it cannot here
        TextView title = page.findViewById(R.id.fragment_youtube_container).findViewById(R.id.title);
        assertEquals("My lunge", title.getText().toString());

        page.onBackPressed();
        TestUser.settle(() -> !player.isOpen());
        assertFalse(page.isFinishing());
    }

    /** One's exercise without a type, its wizard turned on the type step, still asks for the type there. */
    @Test
    public void wizardTurnedOnTheTypeStepStillAsksForTheType() throws Exception {
        TestUser user = TestUser.signUp();
        FragmentActivity page = exercisePage(user.post("exercises", "{\"name\":\"My row\",\"is_bodybuilding\":true}"));
        TestUser.tapMenu(page, R.id.menu_options);
        TestUser.tapInDialogs(page, page.getString(R.string.modify));
        ActivityController<ExerciseWizardActivity> controller = Robolectric.buildActivity(ExerciseWizardActivity.class,
                TestUser.nextStarted()).setup();
        TestUser.drawFrames(controller.get().getWindow().getDecorView(), Duration.ofMillis(800));
        TestUser.tap(controller.get().findViewById(R.id.bottom_bar_generic_button));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ((ViewPager) controller.get().findViewById(R.id.pager)).getCurrentItem());

        // the phone is turned on the type step, no type picked yet
        controller.recreate();
        Activity wizard = controller.get();
        TestUser.drawFrames(wizard.getWindow().getDecorView(), Duration.ofMillis(800));
        ShadowToast.reset();
        TestUser.tap(wizard.findViewById(R.id.bottom_bar_generic_button));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(wizard.getString(R.string.type_must_be_set), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((ViewPager) wizard.findViewById(R.id.pager)).getCurrentItem());
    }
}
