package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nornetia.jobs.exercise.ExerciseJob;
import com.nornetia.model.Muscle;
import com.nornetia.model.exercise.ExerciseMuscleFilterItems;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.exercise.ExercisesContext;
import com.nornetia.model.exercise.SetExerciseRequestParams;
import com.nornetia.ui.event.AddTrainingPartExercisesEvent;
import com.nornetia.ui.event.ReplaceTrainingPartExerciseEvent;
import com.nornetia.ui.exercise.BrowseExercisesFragment;
import com.nornetia.ui.exercise.BrowseExercisesListByDiscoverFragment;
import com.nornetia.ui.exercise.BrowseExercisesListByFavoriteFragment;
import com.nornetia.ui.exercise.BrowseExercisesListByRecentFragment;
import com.nornetia.ui.exercise.ExerciseForm;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.search.SearchActivity;
import com.nornetia.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

/** Exercise jobs: searching the catalogue by name, picking exercises for a training part, and cloning, editing and deleting one's own exercise. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseJobsTest {

    private static SearchView findSearchView(View view) {
        return TestUser.find(view, SearchView.class);
    }

    /** G2: the search screen, opened from the explorer, lists the exercise of the full name typed, and says so when none matches. */
    @Test
    public void searchListsMatchingExercisesAndSaysWhenNoneMatches() throws Exception {
        TestUser user = TestUser.signUp();
        String name = "Hack squat " + user.id;
        user.post("exercises", "{\"name\":\"" + name + "\"}");

        // the explorer's search button opens it
        FragmentActivity explorer = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.BROWSE_EXERCISES,
                BrowseExercisesFragment.createBundle()));
        TestUser.tapMenu(explorer, R.id.menu_search);
        Activity search = AppHost.follow(TestUser.awaitStarted(intent -> intent.getComponent().getClassName().equals(SearchActivity.class.getName())));
        TestUser.settle(() -> findSearchView(search.getWindow().getDecorView()) != null);
        SearchView searchView = findSearchView(search.getWindow().getDecorView());

        // the results, apart from the query field that holds the name too
        View results = search.findViewById(R.id.fragment_container);
        searchView.setQuery(name, true);
        TestUser.settle(() -> TestUser.shows(results.findViewById(R.id.list), name));
        // creating one's own exercise takes premium, which this account has not
        assertFalse(TestUser.shows(search, search.getString(R.string.browse_item_menu_add_your_exercise)));

        String noResult = search.getString(R.string.browse_filter_by_exercise_name_no_result_title);
        searchView.setQuery("no such exercise " + user.id, true);
        TestUser.settle(() -> TestUser.shows(results, noResult));
        assertFalse(TestUser.shows(results, name));
    }

    /** G6: a clone is a new exercise, an edit renames it, and a deleted one is gone from the server. */
    @Test
    public void ownExerciseIsClonedRenamedAndDeleted() throws Exception {
        TestUser user = TestUser.signUp();
        long original = user.post("exercises", "{\"name\":\"Goblet squat\",\"description\":\"Hold the bell high\"}").get("id").getAsLong();

        ExerciseJob.CreateExerciseEvent cloned = Backend.run(ExerciseJob.cloneExercise(31L, original), ExerciseJob.CreateExerciseEvent.class);
        assertTrue(cloned.mIsSuccessful);
        assertEquals(31L, cloned.mUniqueId);
        long copy = cloned.mExercise.id;
        assertNotEquals(original, copy);
        assertEquals("Hold the bell high", user.get("exercises/" + copy).get("description").getAsString());

        SetExerciseRequestParams params = new SetExerciseRequestParams();
        params.name = "Goblet squat (pause)";
        ExerciseJob.RefreshExerciseEvent renamed = Backend.run(ExerciseJob.updateExercise(32L, copy, params),
                ExerciseJob.RefreshExerciseEvent.class);
        assertTrue(renamed.mIsSuccessful);
        assertEquals("Goblet squat (pause)", renamed.mExercise.name);
        assertEquals("Goblet squat", user.get("exercises/" + original).get("name").getAsString());

        ExerciseJob.DeleteExerciseEvent deleted = Backend.run(ExerciseJob.deleteExercise(33L, copy), ExerciseJob.DeleteExerciseEvent.class);
        assertTrue(deleted.mIsSuccessful);
        assertEquals(copy, deleted.mExerciseId);
        try {
            user.get("exercises/" + copy);
            throw new AssertionError("the deleted exercise is still served");
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("404"));
        }

        // deleting it again is refused with the server's status
        ExerciseJob.DeleteExerciseEvent again = Backend.run(ExerciseJob.deleteExercise(34L, copy), ExerciseJob.DeleteExerciseEvent.class);
        assertFalse(again.mIsSuccessful);
        assertEquals(404, again.mErrorCode);
    }

    /** The first exercises list of the explorer (above it, the header lists the picked exercises). */
    private static RecyclerView firstList(View view) {
        return TestUser.find(view, RecyclerView.class, list -> list.getId() != R.id.mentions_list);
    }

    /** The checkbox of the shown row of the exercise, or null. */
    private static CheckBox pick(Activity explorer, String exercise) {
        RecyclerView list = firstList(explorer.getWindow().getDecorView());
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (TestUser.shows(row, exercise) && row.findViewById(R.id.action_checkbox) != null) {
                return row.findViewById(R.id.action_checkbox);
            }
        }
        return null;
    }

    /** G1, G3: exercises ticked in the explorer that a training part opens are listed above its tabs, stay ticked, and its button hands them to the part. */
    @Test
    public void exercisesTickedInTheExplorerAreHandedToTheTrainingPart() throws Exception {
        TestUser.signUp();
        // as a training part opens it to add exercises
        Activity explorer = AppHost.follow(GenericActivity.newInstance(GenericType.ADD_EXERCISE,
                BrowseExercisesFragment.createBundle(true, new ExercisesContext("t1", "p1", true))));
        TestUser.settle(() -> pick(explorer, "Squat") != null && pick(explorer, "Push-up") != null);
        TestUser.tap(pick(explorer, "Squat"));
        TestUser.tap(pick(explorer, "Push-up"));
        // the header above the tabs lists them
        assertTrue(TestUser.shows(explorer.findViewById(R.id.sticky_header_mentions), "Push-up"));

        // a row bound again (scrolled back, refreshed) keeps its tick
        firstList(explorer.getWindow().getDecorView()).getAdapter().notifyDataSetChanged();
        TestUser.settle(() -> pick(explorer, "Push-up") != null);
        assertTrue(pick(explorer, "Push-up").isChecked());

        View add = explorer.findViewById(R.id.bottom_bar_generic_button);
        assertTrue(TestUser.shows(add, "2"));
        try (Backend.Events events = new Backend.Events()) {
            TestUser.tap(add);
            ExercisesContext picked = events.await(AddTrainingPartExercisesEvent.class).mExerciseContext;
            assertEquals("p1", picked.trainingPartId);
            assertEquals(2, picked.getNbNewExercises());
        }
        assertTrue(explorer.isFinishing());
    }

    /** G1: an exercise made a favorite from its page is listed on the Favorites tab of the explorer, apart from the others. */
    @Test
    public void favoriteExerciseIsListedOnTheFavoritesTab() throws Exception {
        TestUser user = TestUser.signUp();
        String liked = "Cossack squat " + user.id;
        String other = "Sissy squat " + user.id;
        JsonObject exercise = user.post("exercises", "{\"name\":\"" + liked + "\"}");
        user.post("exercises", "{\"name\":\"" + other + "\"}");
        FragmentActivity page = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.EXERCISE,
                ExerciseForm.createBundle(GsonUtils.createGsonBuilder(true).fromJson(exercise, ExercisePreview.class))));
        // the heart shows once the exercise is loaded
        TestUser.settle(() -> shadowOf(page).getOptionsMenu() != null && shadowOf(page).getOptionsMenu().findItem(R.id.menu_favorite) != null
                && shadowOf(page).getOptionsMenu().findItem(R.id.menu_favorite).isVisible());
        TestUser.tapMenu(page, R.id.menu_favorite);
        TestUser.settleOnServer(() -> user.get("users/me/favorites/exercises").toString().contains(liked));

        // as a training part opens it to add exercises
        Activity explorer = AppHost.follow(GenericActivity.newInstance(GenericType.ADD_EXERCISE,
                BrowseExercisesFragment.createBundle(true, new ExercisesContext("t1", "p1", true))));
        TestUser.tap(explorer, explorer.getString(R.string.browse_by_favorite));
        // the tab's own page: the pages beside it list the library
        View favorites = TestUser.fragment((FragmentActivity) explorer, BrowseExercisesListByFavoriteFragment.class).getView();
        TestUser.settle(() -> TestUser.shows(favorites, liked));
        assertFalse(TestUser.shows(favorites, other));
    }

    /**
     * G1: the explorer's muscles filter opens its sheet, each muscle's name whole; the muscles ticked there leave only the
     * caller's and the library's exercises that work them, the filter marked set, and Reset clears them. A new account's
     * Recent tab lists none of the library.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void muscleTickedInTheFilterSheetListsOnlyItsExercises() throws Exception {
        TestUser other = TestUser.signUp();
        String others = "Drag curl " + other.id;
        other.post("exercises", "{\"name\":\"" + others + "\",\"primary_muscles\":[{\"tag_id\":12,\"name\":\"Biceps\"}]}");
        TestUser user = TestUser.signUp();
        String curl = "Spider curl " + user.id;
        // the library's calves exercise
        String raise = "Standing calf raise";
        user.post("exercises", "{\"name\":\"" + curl + "\",\"primary_muscles\":[{\"tag_id\":12,\"name\":\"Biceps\"}]}");
        FragmentActivity explorer = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.BROWSE_EXERCISES,
                BrowseExercisesFragment.createBundle()));
        View discover = TestUser.fragment(explorer, BrowseExercisesListByDiscoverFragment.class).getView();
        TestUser.settle(() -> TestUser.shows(discover, "Squat"));
        View recent = TestUser.fragment(explorer, BrowseExercisesListByRecentFragment.class).getView();
        TestUser.settle(() -> TestUser.shows(recent, explorer.getString(R.string.no_result_title)));
        assertFalse(TestUser.shows(recent, "Squat"));

        View muscles = discover.findViewById(R.id.muscles_button);
        try {
            TestUser.tap(muscles);
            TestUser.settle(() -> TestUser.inDialogs(explorer, "Biceps") != null);
            for (String muscle : new String[] {"Quadriceps", "Hamstrings", "Shoulders", "Trapezius", "Calves"}) {
                assertTrue(muscle, TestUser.readsWhole((TextView) TestUser.inDialogs(explorer, muscle)));
            }
            TestUser.tapInDialogs(explorer, "Biceps");
            TestUser.tapInDialogs(explorer, "Calves");
            TestUser.settle(() -> TestUser.shows(discover, curl) && TestUser.shows(discover, raise) && !TestUser.shows(discover, "Squat"));
            // another member's own exercise is his
            assertFalse(TestUser.shows(discover, others));
            assertTrue(muscles.findViewById(R.id.count).isShown());
            assertTrue(TestUser.readsWhole(muscles.findViewById(R.id.title)));

            TestUser.tapInDialogs(explorer, explorer.getString(R.string.reset));
            TestUser.settle(() -> TestUser.shows(discover, "Squat") && !muscles.findViewById(R.id.count).isShown());
        } finally {
            ExerciseMuscleFilterItems.checked(Muscle.BICEPS, false);
            ExerciseMuscleFilterItems.checked(Muscle.CALVES, false);
        }
    }

    /** G4: to replace an exercise of a training part, the explorer opens on the exercise's alternatives; the one picked replaces it. */
    @Test
    public void alternativesOfTheExerciseToReplaceAreListedAndOneReplacesIt() throws Exception {
        TestUser user = TestUser.signUp();
        JsonObject squat = user.post("exercises", "{\"name\":\"Back squat\"}");
        String alternative = "Front squat " + user.id;
        user.post("exercises/" + squat.get("id").getAsLong() + "/alternatives", "{\"object\":\"exercise_simplified\",\"name\":\"" + alternative + "\"}");
        // as a training part opens it to replace one of its exercises
        ExercisesContext context = new ExercisesContext("t1", "p1", false);
        context.originalExercise = GsonUtils.createGsonBuilder(true).fromJson(squat, ExercisePreview.class);
        Activity explorer = AppHost.follow(GenericActivity.newInstance(GenericType.ALTERNATIVE_EXERCISE,
                BrowseExercisesFragment.createBundle(true, context)));
        TestUser.settle(() -> TestUser.shows(explorer, alternative));

        View row = TestUser.findShown(explorer.getWindow().getDecorView(), View.class, view -> view.getId() == R.id.root
                && TestUser.shows(view, alternative) && view.findViewById(R.id.action_toggle_button) != null);
        // its picture, name and Replace button stand side by side on the row
        int[] picture = new int[2], name = new int[2], replace = new int[2];
        row.findViewById(R.id.youtube_image).getLocationOnScreen(picture);
        row.findViewById(R.id.name).getLocationOnScreen(name);
        row.findViewById(R.id.action_toggle_button).getLocationOnScreen(replace);
        assertTrue(row.findViewById(R.id.youtube_image).getWidth() > 0 && picture[0] + row.findViewById(R.id.youtube_image).getWidth() <= name[0]
                && name[0] + row.findViewById(R.id.name).getWidth() <= replace[0] && name[1] < replace[1] + row.findViewById(R.id.action_toggle_button).getHeight());
        try (Backend.Events events = new Backend.Events()) {
            TestUser.tap(row.findViewById(R.id.action_toggle_button));
            events.await(ReplaceTrainingPartExerciseEvent.class);
        }
        TestUser.settle(explorer::isFinishing);
    }

    /** N5: the muscle statistics screen (no screen of the app opens it) lists each muscle with its share of the work. */
    @Test
    public void muscleStatisticsListEachMusclesShare() throws Exception {
        TestUser user = TestUser.signUp();
        user.post("users/" + user.id + "/statistics/muscles", "{\"id\":\"biceps\",\"name\":\"Biceps\",\"stats\":{\"distribution\":\"35 %\"}}");
        Activity stats = AppHost.follow(GenericActivity.newInstance(GenericType.STATS_MUSCLES, (Bundle) null));
        TestUser.settle(() -> TestUser.shows(stats, "Biceps") && TestUser.shows(stats, "35 %"));
    }
}
