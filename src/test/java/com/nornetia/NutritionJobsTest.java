package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.google.gson.JsonObject;
import com.nornetia.jobs.util.InitJob;
import com.nornetia.model.food.Food;
import com.nornetia.model.meal.MealType;
import com.nornetia.model.Settings;
import com.nornetia.provider.dao.DaoSettings;
import com.nornetia.ui.author.user.UserForm;
import com.nornetia.ui.codereader.CodeReaderActivity;
import com.nornetia.ui.diary.DiaryFragment;
import com.nornetia.ui.event.CodeReaderEvent;
import com.nornetia.ui.food.FoodForm;
import com.nornetia.ui.food.wizard.FoodWizardActivity;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.main.MainActivity;
import com.nornetia.ui.nutrition.DieteticActivity;
import com.nornetia.ui.nutrition.param.DietDefaultMealStepView;
import com.nornetia.ui.nutrition.param.DietEnergyByMealStepView;
import com.nornetia.ui.nutrition.param.DietMainStepView;
import com.nornetia.ui.nutrition.param.DietNutrientsStepView;
import com.nornetia.ui.nutrition.param.DietParamsActivity;
import com.nornetia.ui.shoppingList.ShoppingItemsListFragment;
import com.nornetia.ui.widget.ButtonSettingGoal;
import com.nornetia.util.GsonUtils;
import com.nornetia.util.NetworkUtils;
import com.shawnlin.numberpicker.NumberPicker;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

/**
 * The nutrition diary's jobs (area H), each from the screen the app opens for it, checked against
 * what the backend holds afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class NutritionJobsTest {

    private static final String TODAY = LocalDate.now().toString();

    private static <T> T parse(JsonObject json, Class<T> type) {
        return GsonUtils.createGsonBuilder(true).fromJson(json, type);
    }

    /** Moves the app's clock past the 600 ms in which a screen drops a second tap. */
    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    private static View findText(View view, String text) {
        return TestUser.findShown(view, View.class, TestUser.textIs(text));
    }

    /** Taps the shown text, as a finger does: the nearest view around it that takes clicks. */
    private static void tap(View root, String text) throws InterruptedException {
        TestUser.settle(() -> findText(root, text) != null);
        View view = findText(root, text);
        TestUser.awaitTappable(view, "\"" + text + "\"");
        while (!view.hasOnClickListeners()) {
            if (!(view.getParent() instanceof View)) {
                throw new AssertionError("nothing takes a tap on " + text);
            }
            view = (View) view.getParent();
        }
        view.performClick();
        TestUser.settle(() -> true);
    }

    /** Taps a choice of a dialog that the screen shows. */
    private static void choose(FragmentActivity screen, String text) throws InterruptedException {
        TestUser.tapInDialogs(screen, text);
    }

    private static EditText editText(View view) {
        return TestUser.find(view, EditText.class);
    }

    /** The row of the list that shows the text. */
    private static View row(Activity screen, String text, int childId) {
        View row = findText(screen.getWindow().getDecorView(), text);
        while (row.findViewById(childId) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Whether a value the backend holds at the path matches, once the app's request got there. */
    private static boolean holds(TestUser user, String path, java.util.function.Predicate<JsonObject> test) {
        try {
            return test.test(user.get(path));
        } catch (Exception e) {
            return false;
        }
    }

    private static String dietDiary(TestUser user, String id) throws Exception {
        for (com.google.gson.JsonElement diary : user.get("users/me/diet").getAsJsonArray("diaries")) {
            if (diary.getAsJsonObject().get("id").getAsString().equals(id)) {
                return diary.getAsJsonObject().get("value").getAsString();
            }
        }
        return null;
    }

    /** The next screen that the app starts, once it has asked for one. */
    private static Intent awaitStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        TestUser.settle(() -> (next[0] = TestUser.nextStarted()) != null);
        return next[0];
    }

    private static void forgetStarted() {
        while (TestUser.nextStarted() != null) {
            // drops what earlier steps started
        }
    }

    /** MainActivity on its nutrition page, with the diary's floating buttons. */
    private static MainActivity nutritionPage() throws Exception {
        MainActivity main = (MainActivity) AppHost.launch();
        TestUser.tap(main.findViewById(R.id.navigation_nutrition));
        TestUser.settle(() -> shownDiary(main) != null);
        forgetStarted();
        return main;
    }

    /** The nutrition page of a member whose account holds the weight and height that the diary's add buttons need. */
    private static MainActivity measuredNutritionPage(TestUser user) throws Exception {
        user.put("users/me", "{\"weight\":\"70\",\"height\":\"175\"}");
        // as a login leaves it: the start-up sync is a full one, which reads the account
        MyApplication.getInstance().getDataHolder().setAppVersion("");
        return nutritionPage();
    }

    /** The diary of the page on the screen: the training page beside it holds a diary too. */
    private static DiaryFragment shownDiary(MainActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof DiaryFragment && page.getView() != null && page.getView().getGlobalVisibleRect(new Rect())) {
                return (DiaryFragment) page;
            }
        }
        return null;
    }

    /** Opens the diary's floating menu (its button has no label of its own) and taps its button. */
    private static void tapAddButton(MainActivity main, int buttonId) throws InterruptedException {
        DiaryFragment diary = shownDiary(main);
        TestUser.settle(() -> diary.getView().findViewById(buttonId) != null);
        View menu = diary.getView().findViewById(R.id.floating_action_menu);
        TestUser.tap(TestUser.find(menu, FloatingActionButton.class, button -> TextUtils.isEmpty(button.getLabelText())));
        TestUser.tap(diary.getView().findViewById(buttonId));
    }

    /** The diary's floating button, then the meal asked for in the list of meals. */
    private static Intent addToMeal(MainActivity main, int buttonId, String meal) throws InterruptedException {
        tapAddButton(main, buttonId);
        choose(main, meal);
        return awaitStarted();
    }

    private static JsonObject diary(TestUser user) throws Exception {
        return user.get("users/me/diary/meals?date=" + TODAY);
    }

    /** Adds the food of the list to the breakfast of each day, from the diary's food button as a user does; the nutrition page stays. */
    static void addFoodOnDays(TestUser user, String food, LocalDate... days) throws Exception {
        MainActivity main = measuredNutritionPage(user);
        for (LocalDate day : days) {
            PlanningJobsTest.pickDiaryDay(main, day);
            Activity browse = AppHost.follow(addToMeal(main, R.id.add_food_button, "Breakfast"));
            tap(browse.getWindow().getDecorView(), food);
            Activity page = AppHost.follow(awaitStarted());
            TestUser.settle(() -> TestUser.shows(page, "Breakfast"));
            pause();
            tap(page.getWindow().getDecorView(), page.getString(R.string.add));
            TestUser.settle(page::isFinishing);
            TestUser.settleOnServer(() -> user.get("users/me/diary/meals?date=" + day).toString().contains(food));
        }
        forgetStarted();
    }

    // H1 -------------------------------------------------------------------------------------

    /** H1: a food of a meal of the day is ticked off as eaten from its row of the diary. */
    @Test
    public void foodEatenIsTickedOffInTheDiary() throws Exception {
        TestUser user = TestUser.signUp();
        long meal = user.post("users/me/diary/meals", "{\"date\":\"" + TODAY + "\",\"meal_type\":\"1\","
                + "\"foods\":[{\"id\":4,\"food\":{\"id\":1,\"name\":\"Porridge oats\"}}]}").get("id").getAsLong();
        MainActivity main = nutritionPage();
        TestUser.settle(() -> TestUser.shows(main, "Porridge oats"));

        TestUser.tap(row(main, "Porridge oats", R.id.consume).findViewById(R.id.consume));
        TestUser.settle(() -> holds(user, "users/me/diary/meals/" + meal + "/foods/4",
                food -> food.has("is_consumed") && food.get("is_consumed").getAsBoolean()));
    }

    /**
     * H1, H12: the day shows the meals chosen, each with its energy against the meal's goal and, as chosen, its carbohydrates,
     * proteins and fats, then the day's nutrients against the goals; a recipe counts with its servings.
     */
    @Test
    public void dayShowsItsMealsAndNutrientsAgainstTheGoals() throws Exception {
        TestUser user = TestUser.signUp();
        user.put("users/me/diet", "{\"goals\":[{\"id\":\"energy_goal\",\"value\":\"2000\"},{\"id\":\"percent_carb\",\"value\":\"50\"},"
                + "{\"id\":\"meal_breakfast_energy\",\"value\":\"25\"}],\"diaries\":[{\"id\":\"display_pcf\",\"value\":\"true\"},"
                + "{\"id\":\"display_morning_snacks\",\"value\":\"false\"}]}");
        user.post("users/me/diary/meals", "{\"date\":\"" + TODAY + "\",\"meal_type\":\"1\",\"foods\":[{\"id\":4,\"food\":{\"id\":1,"
                + "\"name\":\"Porridge oats\",\"energy\":\"150\",\"serving\":{\"name\":\"40 g\",\"nb_of_servings\":\"2\"},"
                + "\"nutrients\":{\"proximates_simplified\":{\"carbohydrates\":\"24 g\"}}}}],\"recipes\":[{\"id\":5,\"recipe\":{\"id\":9,"
                + "\"name\":\"Chicken salad\",\"energy\":\"100\",\"nb_of_servings\":\"3\",\"nutrients\":{\"proximates_simplified\":"
                + "{\"carbohydrates\":\"30 g\",\"proteins\":\"25 g\",\"fats\":\"12 g\"}}}}]}");
        // a banana added to the morning snacks, which the parameters hide
        Activity browse = AppHost.follow(addToMeal(measuredNutritionPage(user), R.id.add_food_button, "Morning snacks"));
        tap(browse.getWindow().getDecorView(), "Banana");
        Activity food = AppHost.follow(awaitStarted());
        pause();
        tap(food.getWindow().getDecorView(), food.getString(R.string.add));
        TestUser.settle(food::isFinishing);
        MainActivity main = nutritionPage();
        TestUser.settle(() -> TestUser.shows(main, "Breakfast") && TestUser.shows(main, "600 kcal / 500 kcal")
                && TestUser.shows(main, "Carbohydrates 138 g \u2022 Proteins 75 g \u2022 Fats 36 g") && !TestUser.shows(main, "Banana"));

        // the day's totals close the day, the hidden banana counted
        RecyclerView day = TestUser.findShown(main.getWindow().getDecorView(), RecyclerView.class, list -> TestUser.shows(list, "Breakfast"));
        TestUser.settle(() -> {
            day.scrollToPosition(day.getAdapter().getItemCount() - 1);
            return TestUser.shows(day, "705 kcal / 2000 kcal") && TestUser.shows(day, "165 g / 250 g") && TestUser.shows(day, "76 g");
        });
        // its carbohydrates and proteins stand clear of the "+" button, the day scrolled to its end
        TestUser.drawFrames(main.getWindow().getDecorView(), Duration.ofMillis(500));
        day.scrollBy(0, day.computeVerticalScrollRange());
        TestUser.drawFrames(main.getWindow().getDecorView(), Duration.ofMillis(500));
        View plus = TestUser.find(shownDiary(main).getView().findViewById(R.id.floating_action_menu), FloatingActionButton.class,
                button -> TextUtils.isEmpty(button.getLabelText()));
        for (String figure : new String[] {"165 g / 250 g", "76 g"}) {
            TextView shown = TestUser.findShown(day, TextView.class, text -> String.valueOf(text.getText()).contains(figure));
            assertFalse(figure, Rect.intersects(bounds(shown), bounds(plus)));
        }
    }

    /** The view's bounds on the screen. */
    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** H1, H6: opened from its diary meal, a food is taken out of it (DELETE of the meal's entry) from its More chip, which reads on the header. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void foodOpenedFromTheDiaryIsRemovedFromItsMeal() throws Exception {
        TestUser user = TestUser.signUp();
        user.post("users/me/diary/meals", "{\"date\":\"" + TODAY + "\",\"meal_type\":\"1\","
                + "\"foods\":[{\"id\":4,\"food\":{\"id\":1,\"name\":\"Porridge oats\"}}]}");
        MainActivity main = nutritionPage();
        tap(main.getWindow().getDecorView(), "Porridge oats");
        FragmentActivity form = (FragmentActivity) AppHost.follow(awaitStarted());
        TestUser.settle(() -> TestUser.shows(form, "Porridge oats"));

        // its More chip reads on the header's dark band
        ImageView more = TestUser.find(TestUser.find(form.findViewById(R.id.toolbar_actionbar), ActionMenuView.class), ImageView.class);
        assertTrue(ExerciseFormJobsTest.chipContrast(more, more.getDrawable().getBounds()) >= 3);
        TestUser.tapMenu(form, R.id.menu_options);
        choose(form, form.getString(R.string.delete));
        TestUser.settle(form::isFinishing);
        assertFalse(diary(user).toString().contains("Porridge oats"));
        TestUser.settle(() -> !TestUser.shows(main, "Porridge oats"));
    }

    // H2, H3, H6 ----------------------------------------------------------------------------

    /** H2, H6: the diary's food button, a meal, then a food of the list, added to the meal with its amount. */
    @Test
    public void foodIsAddedToBreakfastFromTheDiaryButton() throws Exception {
        TestUser user = TestUser.signUp();
        MainActivity main = measuredNutritionPage(user);

        Activity browse = AppHost.follow(addToMeal(main, R.id.add_food_button, "Breakfast"));
        tap(browse.getWindow().getDecorView(), "Rolled oats");
        Activity food = AppHost.follow(awaitStarted());
        TestUser.settle(() -> TestUser.shows(food, "Breakfast"));
        ((EditText) food.findViewById(R.id.value)).setText("2");
        pause();
        tap(food.getWindow().getDecorView(), food.getString(R.string.add));
        TestUser.settle(food::isFinishing);

        String meals = diary(user).toString();
        assertTrue(meals, meals.contains("Rolled oats") && meals.contains("\"meal_type\":\"1\""));
        assertTrue(meals, meals.contains("\"nb_of_servings\":\"2\""));
        TestUser.settle(() -> TestUser.shows(main, "Rolled oats"));
    }

    /** H2: the search of the foods screen lists the foods whose name matches; a match opens for the meal. */
    @Test
    public void foodSearchFindsAFoodForTheMeal() throws Exception {
        TestUser.signUp();
        Activity food = searchFood(MealType.DINNER, "Banana", results -> assertFalse(TestUser.shows(results, "Rolled oats")));
        TestUser.settle(() -> TestUser.shows(food, "Banana") && TestUser.shows(food, "Dinner"));
    }

    /** The page of the food that the search of the meal's foods screen found by its name. */
    private static Activity searchFood(MealType meal, String name, java.util.function.Consumer<View> checkResults) throws Exception {
        Activity foods = AppHost.follow(DieteticActivity.newInstance(DieteticActivity.createBundle(DieteticActivity.FOODS, TODAY, -1L,
                meal)));
        forgetStarted();
        TestUser.tapMenu(foods, R.id.menu_search);
        Activity search = AppHost.follow(awaitStarted());
        TestUser.settle(() -> searchView(search.getWindow().getDecorView()) != null);

        View results = search.findViewById(R.id.fragment_container);
        searchView(search.getWindow().getDecorView()).setQuery(name, true);
        TestUser.settle(() -> TestUser.shows(results, name));
        checkResults.accept(results);
        // the list of foods, apart from the recent queries that hold the name too
        tap(results.findViewById(R.id.list), name);
        return AppHost.follow(awaitStarted());
    }

    /** H2: a food category of the foods screen lists its own foods, which open for the meal. */
    @Test
    public void foodCategoryListsItsFoodsForTheMeal() throws Exception {
        TestUser user = TestUser.signUp();
        String flakes = "Spelt flakes " + user.id;
        String chips = "Kale chips " + user.id;
        user.post("nutritions/foods", "{\"object\":\"food_simplified\",\"name\":\"" + flakes + "\",\"category_id\":100}");
        user.post("nutritions/foods", "{\"object\":\"food_simplified\",\"name\":\"" + chips + "\",\"category_id\":200}");
        Activity foods = AppHost.follow(DieteticActivity.newInstance(DieteticActivity.createBundle(DieteticActivity.FOODS, TODAY, -1L,
                MealType.AFTERNOON_SNACKS)));
        forgetStarted();

        tap(foods.getWindow().getDecorView(), "Cereals");
        Activity category = AppHost.follow(awaitStarted());
        // a food of no category, and the category's own row, are not among its foods
        TestUser.settle(() -> TestUser.shows(category, "Rolled oats"));
        assertFalse(TestUser.shows(category, "Banana") || TestUser.shows(category, "Oats, rice, bread"));
        // the new food comes last, after the foods of earlier tests
        showLast(category, flakes);
        assertFalse(TestUser.shows(category, chips));
        tap(category.getWindow().getDecorView(), flakes);
        Activity food = AppHost.follow(awaitStarted());
        TestUser.settle(() -> TestUser.shows(food, flakes) && TestUser.shows(food, "Afternoon snacks"));
    }

    /** Scrolls the screen's list to its last row, as a user's swipe does, until it shows the text. */
    private static void showLast(Activity screen, String text) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.list);
        TestUser.settle(() -> {
            TestUser.scrollToLast(list);
            return TestUser.shows(screen, text);
        });
        // the list's last rows lie under the screen's bottom while the toolbar above it shows
        PlanningJobsTest.swipeUp(list, 100);
    }

    private static SearchView searchView(View view) {
        return TestUser.find(view, SearchView.class);
    }

    /** H3, H1: the diary's meal button, a meal, then a saved meal, added with its foods; the day lists its meals in meal order. */
    @Test
    public void savedMealIsAddedToLunchWithItsFoods() throws Exception {
        TestUser user = TestUser.signUp();
        MainActivity main = measuredNutritionPage(user);

        Activity browse = AppHost.follow(addToMeal(main, R.id.add_meal_button, "Lunch"));
        // the list offers no choice here: its rows show no Select button
        TestUser.settle(() -> TestUser.shows(browse, "Oats and banana"));
        assertFalse(TestUser.shows(browse, browse.getString(R.string.select)));
        tap(browse.getWindow().getDecorView(), "Oats and banana");
        Activity meal = AppHost.follow(awaitStarted());
        tap(meal.getWindow().getDecorView(), meal.getString(R.string.add));
        TestUser.settle(meal::isFinishing);

        String meals = diary(user).toString();
        assertTrue(meals, meals.contains("Rolled oats") && meals.contains("Banana") && meals.contains("\"meal_type\":\"3\""));
        // its foods go in with their nutrients and serving
        assertTrue(meals, meals.contains("\"carbohydrates\":\"24\"") && meals.contains("1 medium"));

        // H1: the breakfast, written to after the lunch, is listed above it
        addFoodOnDays(user, "Banana", LocalDate.now());
        View day = nutritionPage().getWindow().getDecorView();
        TestUser.settle(() -> TestUser.shows(day, "Breakfast") && TestUser.shows(day, "Lunch"));
        assertTrue(bounds(TestUser.findShown(day, TextView.class, TestUser.textIs("Breakfast"))).top
                < bounds(TestUser.findShown(day, TextView.class, TestUser.textIs("Lunch"))).top);
    }

    /** H6: a whole food offers its servings; the serving and the meal picked go into the diary. */
    @Test
    public void foodServingAndMealArePickedBeforeAdding() throws Exception {
        TestUser user = TestUser.signUp();
        Food milk = parse(user.post("nutritions/foods", "{\"object\":\"food\",\"name\":\"Whole milk\","
                + "\"servings\":[{\"id\":1,\"name\":\"100 ml\"},{\"id\":2,\"name\":\"1 cup\"}]}"), Food.class);
        FragmentActivity form = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.FOOD,
                FoodForm.createBundle(milk, TODAY, MealType.LUNCH, true, -1L)));
        TestUser.settle(() -> TestUser.shows(form, "100 ml"));

        TestUser.tap(form.findViewById(R.id.scale));
        choose(form, "1 cup");
        pause();
        TestUser.tap(form.findViewById(R.id.meal));
        choose(form, "Dinner");
        pause();
        tap(form.getWindow().getDecorView(), form.getString(R.string.add));
        TestUser.settle(form::isFinishing);

        String meals = diary(user).toString();
        assertTrue(meals, meals.contains("\"meal_type\":\"5\"") && meals.contains("1 cup"));
    }

    /** H6: a food found in a list is read whole: its serving units are offered and its main values shown. */
    @Test
    public void foodOfAListOffersItsServingsAndMainValues() throws Exception {
        TestUser user = TestUser.signUp();
        String kefir = "Kefir " + user.id;
        user.post("nutritions/foods", "{\"object\":\"food_simplified\",\"name\":\"" + kefir + "\","
                + "\"servings\":[{\"id\":1,\"name\":\"100 ml\"},{\"id\":2,\"name\":\"1 glass\"}],"
                + "\"nutrients\":{\"proximates_simplified\":{\"energy\":\"64 kcal\",\"carbohydrates\":\"4.8 g\",\"proteins\":\"3.3 g\",\"fats\":\"3.5 g\"}}}");
        FragmentActivity food = (FragmentActivity) searchFood(MealType.LUNCH, kefir, results -> { });
        TestUser.settle(() -> TestUser.shows(food, "100 ml") && TestUser.shows(food, "4.8 g"));
        assertTrue(TestUser.shows(food, food.getString(R.string.carbohydrates)));
        assertFalse(TestUser.shows(food, food.getString(R.string.others)));

        tap(food.getWindow().getDecorView(), "100 ml");
        choose(food, "1 glass");
        pause();
        tap(food.getWindow().getDecorView(), food.getString(R.string.add));
        TestUser.settle(food::isFinishing);
        String meals = diary(user).toString();
        assertTrue(meals, meals.contains(kefir) && meals.contains("1 glass") && meals.contains("\"meal_type\":\"3\""));
    }

    /** H6: the Alternatives button of a food's page lists its alternatives; one opens for the same meal. */
    @Test
    public void foodAlternativeOpensForTheSameMeal() throws Exception {
        TestUser user = TestUser.signUp();
        Food butter = parse(user.post("nutritions/foods", "{\"object\":\"food\",\"name\":\"Peanut butter " + user.id + "\"}"), Food.class);
        String almond = "Almond butter " + user.id;
        long almondId = user.post("nutritions/foods", "{\"object\":\"food_simplified\",\"name\":\"" + almond + "\"}").get("id").getAsLong();
        user.put("nutritions/foods/" + butter.id + "/alternatives/" + almondId, "{\"object\":\"food_simplified\",\"name\":\"" + almond + "\"}");
        FragmentActivity form = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.FOOD,
                FoodForm.createBundle(butter, TODAY, MealType.AFTERNOON_SNACKS, true, -1L)));
        TestUser.settle(() -> TestUser.shows(form, butter.name));
        forgetStarted();

        tap(form.getWindow().getDecorView(), form.getString(R.string.browse_by_alternative));
        Activity alternatives = AppHost.follow(awaitStarted());
        TestUser.settle(() -> TestUser.shows(alternatives, almond));
        tap(alternatives.getWindow().getDecorView(), almond);
        Activity food = AppHost.follow(awaitStarted());
        TestUser.settle(() -> TestUser.shows(food, almond) && TestUser.shows(food, "Afternoon snacks"));
    }

    /** H6: an alternative of a food of a diary meal opens with its Add button and goes into that meal. */
    @Test
    public void alternativeOfADiaryFoodIsAddedToItsMeal() throws Exception {
        TestUser user = TestUser.signUp();
        long butterId = user.post("nutritions/foods", "{\"object\":\"food\",\"name\":\"Peanut butter\"}").get("id").getAsLong();
        String almond = "Almond butter " + user.id;
        long almondId = user.post("nutritions/foods", "{\"object\":\"food_simplified\",\"name\":\"" + almond + "\"}").get("id").getAsLong();
        user.put("nutritions/foods/" + butterId + "/alternatives/" + almondId, "{\"object\":\"food_simplified\",\"name\":\"" + almond + "\"}");
        user.post("users/me/diary/meals", "{\"date\":\"" + TODAY + "\",\"meal_type\":\"1\","
                + "\"foods\":[{\"id\":4,\"food\":{\"id\":" + butterId + ",\"name\":\"Peanut butter\"}}]}");
        MainActivity main = nutritionPage();
        tap(main.getWindow().getDecorView(), "Peanut butter");
        FragmentActivity form = (FragmentActivity) AppHost.follow(awaitStarted());
        TestUser.settle(() -> TestUser.shows(form, "Peanut butter"));

        tap(form.getWindow().getDecorView(), form.getString(R.string.browse_by_alternative));
        Activity alternatives = AppHost.follow(awaitStarted());
        TestUser.settle(() -> TestUser.shows(alternatives, almond));
        tap(alternatives.getWindow().getDecorView(), almond);
        Activity food = AppHost.follow(awaitStarted());
        TestUser.settle(() -> TestUser.shows(food, almond));
        tap(food.getWindow().getDecorView(), food.getString(R.string.add));
        TestUser.settle(food::isFinishing);
        String meals = diary(user).toString();
        assertTrue(meals, meals.contains(almond) && meals.contains("\"meal_type\":\"1\""));
    }

    // H4 -------------------------------------------------------------------------------------

    /**
     * H4, F14: the recipes button lists the recipes of the meal picked; one opens and becomes a favorite, which the list's
     * favorites filter keeps and opens marked, its card reading as favorite: its heart removes it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void recipesOfTheMealPickedOpenAndBecomeFavorites() throws Exception {
        TestUser user = TestUser.signUp();
        long pancakes = user.post("nutritions/recipes", "{\"object\":\"recipe_simplified\",\"name\":\"Pancakes\",\"meal_type_id\":\"1\"}")
                .get("id").getAsLong();
        user.post("nutritions/recipes", "{\"object\":\"recipe_simplified\",\"name\":\"Fish stew\",\"meal_type_id\":\"5\"}");
        user.post("nutritions/recipes", "{\"object\":\"recipe_simplified\",\"name\":\"Porridge\",\"meal_type_id\":\"1\"}");
        MainActivity main = measuredNutritionPage(user);

        Activity list = AppHost.follow(addToMeal(main, R.id.add_recipe_button, "Breakfast"));
        TestUser.settle(() -> TestUser.shows(list, "Pancakes"));
        assertFalse(TestUser.shows(list, "Fish stew"));
        tap(list.getWindow().getDecorView(), "Pancakes");
        Activity recipe = AppHost.follow(awaitStarted());
        TestUser.settle(() -> TestUser.shows(recipe, "Pancakes"));

        TestUser.tapMenu(recipe, R.id.menu_favorite);
        TestUser.settle(() -> holds(user, "users/me/favorites/recipes",
                favorites -> favorites.toString().contains("\"id\":" + pancakes + "}") || favorites.toString().contains("\"id\":" + pancakes + ",")));

        TestUser.nextStarted();
        TestUser.tapMenu(list, R.id.menu_filters);
        Activity filters = AppHost.follow(TestUser.nextStarted());
        TestUser.tap(filters, "My favorites");
        TestUser.tap(filters.findViewById(R.id.bottom_bar_generic_button));
        TestUser.settle(() -> TestUser.shows(list, "Pancakes") && !TestUser.shows(list, "Porridge"));

        // opened again from there, its marked heart reads as right after marking
        tap(list.getWindow().getDecorView(), "Pancakes");
        Activity again = AppHost.follow(awaitStarted());
        TestUser.settle(() -> TestUser.shows(again, "Pancakes"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ExerciseFormJobsTest.chipContrast(again, R.id.menu_favorite) >= 3);

        TestUser.tap(TestUser.findShown(list.getWindow().getDecorView(), View.class, view -> view.getId() == R.id.favorite));
        TestUser.settle(() -> holds(user, "users/me/favorites/recipes", favorites -> !favorites.toString().contains("\"id\":" + pancakes + "}")
                && !favorites.toString().contains("\"id\":" + pancakes + ",")));
    }

    /**
     * H4: a recipe of the breakfast recipes shows its ingredients and preparation, and goes into
     * breakfast with the servings taken. The list opens as the diary's recipe button opens it.
     */
    @Test
    public void recipeShowsItsIngredientsAndGoesIntoTheMeal() throws Exception {
        TestUser user = TestUser.signUp();
        String crepes = "Crepes " + user.id;
        user.post("nutritions/recipes", "{\"object\":\"recipe_simplified\",\"name\":\"" + crepes + "\",\"meal_type_id\":\"1\","
                + "\"ingredients\":[{\"object\":\"food_simplified\",\"name\":\"Buckwheat flour\",\"serving\":{\"name\":\"250 g\"}}],"
                + "\"steps\":[\"Whisk the eggs into the flour\"]}");
        String url = NetworkUtils.formatUrlParameters(NetworkUtils.getBaseServerUrl("nutritions", "recipes"),
                "meal_type_id", MealType.BREAKFAST.getMealTypeIds());
        Activity list = AppHost.follow(GenericActivity.newInstance(GenericType.GENERIC_ITEMS,
                com.nornetia.ui.generic.GenericItemsListFragment.createBundle(url, TODAY, MealType.BREAKFAST), "Recipes", null));
        forgetStarted();
        showLast(list, crepes);
        TestUser.tap(list, crepes);
        Activity recipe = AppHost.follow(awaitStarted());
        TestUser.settle(() -> TestUser.shows(recipe, "250 g Buckwheat flour") && TestUser.shows(recipe, "Whisk the eggs into the flour")
                && TestUser.shows(recipe, "Breakfast"));

        ((EditText) recipe.findViewById(R.id.value)).setText("2");
        pause();
        TestUser.tap(recipe, recipe.getString(R.string.add));
        TestUser.settle(recipe::isFinishing);
        String meals = diary(user).toString();
        assertTrue(meals, meals.contains(crepes) && meals.contains("\"meal_type\":\"1\"") && meals.contains("\"nb_of_servings\":\"2\""));
    }

    // H5, H7 ---------------------------------------------------------------------------------

    /**
     * H5: a scanned barcode opens its food for the meal picked; an unknown one (HTTP 404) offers to
     * create the food, which opens the food wizard with the barcode.
     */
    @Test
    public void scannedBarcodeOpensItsFoodOrOffersToCreateIt() throws Exception {
        TestUser user = TestUser.signUp();
        user.post("nutritions/foods/barcodes", "{\"id\":3017620422003,\"name\":\"Hazelnut spread\"}");
        MainActivity main = measuredNutritionPage(user);

        Intent scanner = addToMeal(main, R.id.add_food_by_barcode_button, "Breakfast");
        assertEquals(CodeReaderActivity.class.getName(), scanner.getComponent().getClassName());
        Bundle extras = scanner.getExtras();
        // what the scanner posts when it reads a code
        EventBus.getDefault().post(new CodeReaderEvent(CodeReaderActivity.ScanType.FOOD_MAIN, extras.getLong("unique_id_src"),
                "3017620422003", -1, null, extras.getBundle("extra_bundle")));
        Activity food = AppHost.follow(awaitStarted());
        TestUser.settle(() -> TestUser.shows(food, "Hazelnut spread") && TestUser.shows(food, "Breakfast"));

        EventBus.getDefault().post(new CodeReaderEvent(CodeReaderActivity.ScanType.FOOD_MAIN, extras.getLong("unique_id_src"),
                "4006381333931", -1, null, extras.getBundle("extra_bundle")));
        choose(main, main.getString(R.string.barcode_unknown_create_food));
        Intent wizard = awaitStarted();
        assertEquals(FoodWizardActivity.class.getName(), wizard.getComponent().getClassName());
        assertEquals("4006381333931", wizard.getStringExtra("barcode"));
    }

    /** H7: the food types come with the app's start-up data (InitJob); the new food is saved with one. */
    @Test
    public void foodWizardSavesANewFoodOfAType() throws Exception {
        TestUser user = TestUser.signUp();
        assertTrue(Backend.run(InitJob.init(InitJob.Action.PARTIAL_INIT), InitJob.InitAppEvent.class).mIsSuccessful);
        FoodWizardActivity wizard = (FoodWizardActivity) AppHost.follow(FoodWizardActivity.newInstance(TODAY, MealType.LUNCH,
                "4006381333931", -1L));

        editText(wizard.findViewById(R.id.name)).setText("Oat drink");
        TestUser.tap(wizard.findViewById(R.id.bottom_bar_generic_button));
        TestUser.settle(() -> wizard.findViewById(R.id.food_type) != null && wizard.findViewById(R.id.food_type).isShown());
        TestUser.drawFrames(wizard.getWindow().getDecorView(), Duration.ofMillis(800));
        TestUser.tap(wizard.findViewById(R.id.food_type));
        choose(wizard, "Drink");
        pause();
        TestUser.tap(wizard.findViewById(R.id.bottom_bar_generic_button));

        Activity food = AppHost.follow(awaitStarted());
        TestUser.settle(() -> TestUser.shows(food, "Oat drink"));
        String foods = user.get("nutritions/foods?q=Oat%20drink").toString();
        assertTrue(foods, foods.contains("Oat drink") && foods.contains("Drink\"") && foods.contains("4006381333931"));
    }

    // H8 -------------------------------------------------------------------------------------

    /** The report screen that the Report option of a food's page opens. */
    private static Activity reportOf(FragmentActivity form) throws Exception {
        TestUser.tapMenu(form, R.id.menu_options);
        choose(form, form.getString(R.string.report));
        return AppHost.follow(awaitStarted());
    }

    /**
     * H8: the Report option of another member's food opens its report, which is sent only with a
     * reason ticked or a text; an empty one just closes.
     */
    @Test
    public void foodReportIsSentOnlyWithAReason() throws Exception {
        TestUser author = TestUser.signUp();
        Food spread = parse(author.post("nutritions/foods", "{\"object\":\"food\",\"name\":\"Hazelnut spread\"}"), Food.class);
        TestUser user = TestUser.signUp();
        FragmentActivity form = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.FOOD,
                FoodForm.createBundle(spread, TODAY, MealType.LUNCH, true, -1L)));
        TestUser.settle(() -> TestUser.shows(form, "Hazelnut spread"));
        forgetStarted();

        Activity empty = reportOf(form);
        TestUser.tapMenu(empty, R.id.menu_send);
        TestUser.settle(empty::isFinishing);

        pause();
        Activity report = reportOf(form);
        TestUser.tap(report.findViewById(R.id.nutrients));
        editText(report.findViewById(R.id.compl_info)).setText("Sugar is per 100 g");
        TestUser.tapMenu(report, R.id.menu_send);
        TestUser.settle(report::isFinishing);
        TestUser.settle(() -> holds(user, "nutritions/foods/" + spread.id + "/reports", list -> list.get("total_count").getAsInt() > 0));
        String reports = user.get("nutritions/foods/" + spread.id + "/reports").toString();
        assertTrue(reports, reports.contains("\"nutrients\":true") && reports.contains("Sugar is per 100 g"));
        assertEquals(1, user.get("nutritions/foods/" + spread.id + "/reports").get("total_count").getAsInt());
    }

    // H10 ------------------------------------------------------------------------------------

    /** H10: the diary's plan button lists the plans; one started is in progress: its note reaches the diary, and opened again from the list it is finished, started again, then deleted, its note leaving with it. */
    @Test
    public void nutritionPlanIsStartedFromTheDiaryCatalogue() throws Exception {
        TestUser user = TestUser.signUp();
        long plan = user.post("nutritions/plans", "{\"object\":\"nutrition_plan_simplified\",\"name\":\"Green fortnight\",\"total_days\":14,"
                + "\"days\":[{\"day\":1,\"meal_type\":\"3\",\"note\":{\"note\":\"A green salad first\"}}]}").get("id").getAsLong();
        MainActivity main = measuredNutritionPage(user);
        tapAddButton(main, R.id.add_plan_button);

        Activity catalogue = AppHost.follow(awaitStarted());
        tap(catalogue.getWindow().getDecorView(), "Green fortnight");
        Activity form = AppHost.follow(awaitStarted());
        assertTrue(TestUser.shows(form, "14 days"));
        tap(form.getWindow().getDecorView(), form.getString(R.string.start));
        TestUser.settle(() -> catalogue.isFinishing());
        assertEquals(plan, user.get("users/me/nutritions/plans/" + plan).get("id").getAsLong());
        // his profile lists it
        Activity profile = AppHost.follow(GenericActivity.newInstance(GenericType.USER, UserForm.createBundle(user.id)));
        TestUser.settle(() -> TestUser.shows(profile, "Green fortnight"));

        // back on the diary, it shows the note of the plan's first day; the list opens the plan in progress, which is finished
        TestUser.settle(() -> TestUser.shows(shownDiary(main).getView(), "A green salad first"));
        tapAddButton(main, R.id.add_plan_button);
        Activity list = AppHost.follow(awaitStarted());
        tap(list.getWindow().getDecorView(), "Green fortnight");
        Activity started = AppHost.follow(awaitStarted());
        tap(started.getWindow().getDecorView(), started.getString(R.string.finish));
        TestUser.settle(started::isFinishing);
        assertEquals("canceled", user.get("users/me/nutritions/plans/" + plan).get("state").getAsString());
        TestUser.settle(() -> !TestUser.shows(shownDiary(main).getView(), "A green salad first"));

        // started again, its note stands once; deleted, the plan takes it along
        tapAddButton(main, R.id.add_plan_button);
        Activity plans = AppHost.follow(awaitStarted());
        tap(plans.getWindow().getDecorView(), "Green fortnight");
        Activity ended = AppHost.follow(awaitStarted());
        tap(ended.getWindow().getDecorView(), ended.getString(R.string.start));
        TestUser.settle(() -> TestUser.shows(shownDiary(main).getView(), "A green salad first"));
        assertEquals(2, diary(user).toString().split("A green salad first", -1).length);
        tapAddButton(main, R.id.add_plan_button);
        Activity again = AppHost.follow(awaitStarted());
        tap(again.getWindow().getDecorView(), "Green fortnight");
        FragmentActivity restarted = (FragmentActivity) AppHost.follow(awaitStarted());
        TestUser.settle(() -> TestUser.shows(restarted, "Green fortnight"));
        TestUser.tapMenu(restarted, R.id.menu_options);
        choose(restarted, restarted.getString(R.string.delete));
        TestUser.settle(restarted::isFinishing);
        assertFalse(user.get("users/me/nutritions/plans").toString().contains("Green fortnight"));
        TestUser.settle(() -> !TestUser.shows(shownDiary(main).getView(), "A green salad first"));
    }

    // H11 ------------------------------------------------------------------------------------

    /** H11: the list of the days asked for: a tick stays on the item, a tap on the row opens its food. */
    @Test
    public void shoppingListItemsAreTickedOffAndOpenTheirFood() throws Exception {
        TestUser user = TestUser.signUp();
        user.post("nutritions/shopping_list", "{\"food\":{\"id\":1,\"name\":\"Rolled oats\"}}");
        Activity list = AppHost.follow(GenericActivity.newInstance(GenericType.SHOPPING_LIST,
                ShoppingItemsListFragment.createBundle(TODAY, LocalDate.now().plusDays(6).toString())));
        TestUser.settle(() -> TestUser.shows(list, "Rolled oats"));

        TestUser.tap(row(list, "Rolled oats", R.id.checkbox).findViewById(R.id.checkbox));
        assertTrue(((CompoundButton) row(list, "Rolled oats", R.id.checkbox).findViewById(R.id.checkbox)).isChecked());

        forgetStarted();
        tap(list.getWindow().getDecorView(), "Rolled oats");
        Activity food = AppHost.follow(awaitStarted());
        TestUser.settle(() -> TestUser.shows(food, "Rolled oats"));
    }

    // H12 ------------------------------------------------------------------------------------

    /** The setting rows that a page of the diet parameters holds. */
    private static int rowsOf(View page) {
        int rows = page instanceof ButtonSettingGoal ? 1 : 0;
        for (int i = 0; page instanceof ViewGroup && i < ((ViewGroup) page).getChildCount(); i++) {
            rows += rowsOf(((ViewGroup) page).getChildAt(i));
        }
        return rows;
    }

    /** H12, H3: a meal shown is switched off at once; the last meal shown can't be. A default meal picked with Select changes that meal alone. */
    @Test
    public void dietParamsSwitchMealsOffButKeepOneShown() throws Exception {
        TestUser user = TestUser.signUp();
        user.put("users/me/diet", "{\"goals\":[{\"id\":\"energy_goal\",\"name\":\"Energy\",\"value\":\"2200\"}],\"diaries\":["
                + "{\"id\":\"display_lunch\",\"name\":\"Show lunch\",\"value\":\"true\"},"
                + "{\"id\":\"display_dinner\",\"name\":\"Show dinner\",\"value\":\"true\"},"
                + "{\"id\":\"default_meal_lunch\",\"name\":\"Lunch\"}]}");
        MainActivity main = nutritionPage();
        TestUser.tapMenu(main, R.id.menu_settings);
        Intent intent = awaitStarted();
        assertEquals(DietParamsActivity.class.getName(), intent.getComponent().getClassName());
        DietParamsActivity params = (DietParamsActivity) AppHost.follow(intent);
        // each page shows its rows once
        TestUser.settle(() -> TestUser.shows(params, params.getString(R.string.dietetic_goal_header_display_by_meal)));
        assertEquals(11, rowsOf(TestUser.find(params.getWindow().getDecorView(), DietMainStepView.class)));
        assertEquals(8, rowsOf(TestUser.find(params.getWindow().getDecorView(), DietDefaultMealStepView.class)));

        tap(params.getWindow().getDecorView(), params.getString(R.string.dietetic_goal_header_display_by_meal));
        TestUser.drawFrames(params.getWindow().getDecorView(), Duration.ofMillis(800));
        tap(params.getWindow().getDecorView(), "Show lunch");
        TestUser.settle(() -> holds(user, "users/me/diet", diet -> diet.toString().contains("\"value\":\"false\"")));
        assertEquals("false", dietDiary(user, "display_lunch"));
        pause();
        tap(params.getWindow().getDecorView(), "Show dinner");
        pause();
        assertEquals("true", dietDiary(user, "display_dinner"));
        assertTrue(((CompoundButton) row(params, "Show dinner", R.id.action_switch).findViewById(R.id.action_switch)).isChecked());

        // the saved meals offered for lunch read with their units; the one selected becomes lunch's default meal
        TestUser.tap(TestUser.find(params.findViewById(R.id.toolbar_actionbar), ImageButton.class));
        TestUser.drawFrames(params.getWindow().getDecorView(), Duration.ofMillis(800));
        TestUser.scrollTo(findText(params.getWindow().getDecorView(), params.getString(R.string.dietetic_goal_header_default_by_meal)));
        tap(params.getWindow().getDecorView(), params.getString(R.string.dietetic_goal_header_default_by_meal));
        TestUser.drawFrames(params.getWindow().getDecorView(), Duration.ofMillis(800));
        forgetStarted();
        tap(TestUser.find(params.getWindow().getDecorView(), DietDefaultMealStepView.class), "Lunch");
        Activity meals = AppHost.follow(awaitStarted());
        TestUser.settle(() -> TestUser.shows(meals, "255 kcal") && TestUser.shows(meals, "51 g"));
        tap(row(meals, "Oats and banana", R.id.action_button), meals.getString(R.string.select));
        TestUser.settle(() -> holds(user, "users/me/diet", diet -> diet.toString().contains("Oats and banana")));
        assertEquals("true", dietDiary(user, "display_dinner"));
        View defaults = TestUser.find(params.getWindow().getDecorView(), DietDefaultMealStepView.class);
        TestUser.settle(() -> TestUser.shows(defaults, "Oats and banana") && TestUser.shows(defaults, "Lunch"));
    }

    /** H12: the daily energy goal's automatic coach is switched off and stays off; the goal typed then is sent. */
    @Test
    public void dietParamsEnergyGoalTurnsManualAndTakesTheGoalTyped() throws Exception {
        TestUser user = TestUser.signUp();
        MainActivity main = nutritionPage();
        TestUser.tapMenu(main, R.id.menu_settings);
        DietParamsActivity params = (DietParamsActivity) AppHost.follow(awaitStarted());
        TestUser.tap(params, "Daily energy");
        TestUser.drawFrames(params.getWindow().getDecorView(), Duration.ofMillis(800));
        TestUser.tap(params, params.getString(R.string.automatic_coach));
        pause();
        TestUser.tap(params, "Daily energy");
        pickNumber(params, 1800);
        TestUser.settle(() -> holds(user, "users/me/diet", diet -> diet.toString().contains("\"value\":\"1800\"")));
    }

    /** H12: Validate sends an energy split by meal, or a nutrient split, only once it adds up to 100 %; else the page stays and says why. */
    @Test
    public void dietParamsSplitGoesOnlyOnceItAddsUp() throws Exception {
        TestUser user = TestUser.signUp();
        MainActivity main = nutritionPage();
        TestUser.tapMenu(main, R.id.menu_settings);
        DietParamsActivity params = (DietParamsActivity) AppHost.follow(awaitStarted());
        String error = params.getString(R.string.dietetic_goal_total_error);
        TestUser.tap(params, params.getString(R.string.dietetic_goal_header_energy_by_meal));
        TestUser.drawFrames(params.getWindow().getDecorView(), Duration.ofMillis(800));
        TestUser.tap(params, params.getString(R.string.automatic_coach));
        View page = TestUser.find(params.getWindow().getDecorView(), DietEnergyByMealStepView.class);
        // the coach's shares (25, 5, 35, 10, 25) with a lunch of 30
        int[] shares = {30, 10};
        String[] meals = {"Lunch", "Morning snacks"};
        for (int i = 0; i < meals.length; i++) {
            pause();
            TestUser.scrollTo(findText(page, meals[i]));
            tap(page, meals[i]);
            pickNumber(params, shares[i]);
            if (i == 0) {
                TestUser.tap(params, params.getString(R.string.validate));
                TestUser.settle(() -> error.equals(ShadowToast.getTextOfLatestToast()) && TestUser.shows(page, "95%"));
                assertTrue(page.getGlobalVisibleRect(new Rect()));
            }
        }
        TestUser.tap(params, params.getString(R.string.validate));
        TestUser.settleOnServer(() -> user.get("users/me/diet").toString().contains("\"value\":\"30\""));

        // the coach's nutrient split (50, 20, 30) with carbohydrates at 60 stays on its page
        ShadowToast.reset();
        View home = TestUser.find(params.getWindow().getDecorView(), DietMainStepView.class);
        TestUser.drawFrames(params.getWindow().getDecorView(), Duration.ofMillis(800));
        TestUser.scrollTo(findText(home, params.getString(R.string.dietetic_goal_header_nutrients)));
        tap(home, params.getString(R.string.dietetic_goal_header_nutrients));
        TestUser.drawFrames(params.getWindow().getDecorView(), Duration.ofMillis(800));
        TestUser.tap(params, params.getString(R.string.automatic_coach));
        pause();
        TestUser.tap(params.findViewById(R.id.target_nutrients_carbs));
        pickNumber(params, 60);
        TestUser.tap(params, params.getString(R.string.validate));
        TestUser.settle(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestUser.find(params.getWindow().getDecorView(), DietNutrientsStepView.class).getGlobalVisibleRect(new Rect()));
    }

    /** H12, M5: with pounds chosen, the nutrients' grams per body weight read per kg, as they are reckoned. */
    @Test
    public void dietParamsNutrientsGiveGramsPerKilogramInPounds() throws Exception {
        TestUser user = TestUser.signUp();
        Activity settings = SettingsJobsTest.openSettings();
        SettingsJobsTest.tapPreference(settings, "pref_key_account_unit_system");
        SettingsJobsTest.choose(settings, 1);
        try {
            TestUser.settleOnServer(() -> user.get("users/me/settings").toString().contains("lb"));
            SettingsJobsTest.tapPreference(settings, "pref_key_diet_diary");
            DietParamsActivity params = (DietParamsActivity) AppHost.follow(TestUser.nextStarted());
            SettingsJobsTest.setDietGoal(params, "Weight", 154);
            pause();
            TestUser.tap(params, "Daily energy");
            TestUser.drawFrames(params.getWindow().getDecorView(), Duration.ofMillis(800));
            TestUser.tap(params, params.getString(R.string.automatic_coach));
            pause();
            TestUser.tap(params, "Daily energy");
            pickNumber(params, 2000);
            TestUser.tap(TestUser.find(params.findViewById(R.id.toolbar_actionbar), ImageButton.class));
            TestUser.drawFrames(params.getWindow().getDecorView(), Duration.ofMillis(800));
            View home = TestUser.find(params.getWindow().getDecorView(), DietMainStepView.class);
            TestUser.scrollTo(findText(home, params.getString(R.string.dietetic_goal_header_nutrients)));
            tap(home, params.getString(R.string.dietetic_goal_header_nutrients));
            // 20 % of 2000 kcal is 100 g of proteins, for 154 lb (69.9 kg)
            TestUser.settle(() -> TestUser.shows(params, "1.4 g per kg of body weight (100 g)"));
        } finally {
            // back to metric, as the other cases read their weights
            new DaoSettings().write(new Settings());
        }
    }

    /** Picks the value in the number picker dialog that the screen opened, and confirms it. */
    private static void pickNumber(FragmentActivity screen, int value) throws InterruptedException {
        TestUser.settle(() -> TestUser.inDialogs(screen, view -> view.getId() == R.id.panel_first_number_picker) != null);
        ((NumberPicker) TestUser.inDialogs(screen, view -> view.getId() == R.id.panel_first_number_picker)).setValue(value);
        TestUser.tap(TestUser.inDialogs(screen, view -> view.getId() == R.id.positive_button));
        pause();
    }

    /** Whether a diary of the main screen offers its food button in its menu (the training page's never does). */
    private static boolean foodButtonOffered(MainActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof DiaryFragment && page.getView() != null
                    && page.getView().findViewById(R.id.add_food_button).getVisibility() != View.GONE) {
                return true;
            }
        }
        return false;
    }

    /** H2, H3, H4, H5, H10: the diary's add buttons show once the diet parameters hold the user's weight and height. */
    @Test
    public void addButtonsShowOnceTheDietParamsHoldWeightAndHeight() throws Exception {
        TestUser user = TestUser.signUp();
        user.put("users/me/diet", "{\"goals\":[{\"id\":\"weight\",\"name\":\"Weight\"},{\"id\":\"height\",\"name\":\"Height\"}]}");
        MainActivity main = nutritionPage();
        pause();
        assertFalse(foodButtonOffered(main));

        TestUser.tapMenu(main, R.id.menu_settings);
        DietParamsActivity params = (DietParamsActivity) AppHost.follow(awaitStarted());
        tap(params.getWindow().getDecorView(), "Weight");
        pickNumber(params, 70);
        tap(params.getWindow().getDecorView(), "Height");
        pickNumber(params, 175);
        TestUser.settle(() -> holds(user, "users/me/diet", diet -> diet.toString().contains("\"value\":\"175\"")));
        TestUser.tap(TestUser.find(params.findViewById(R.id.toolbar_actionbar), ImageButton.class));
        TestUser.settle(() -> foodButtonOffered(main));
    }

    // H14 ------------------------------------------------------------------------------------

    /** The view of the main page's diary that shows the text, or null. */
    private static View diaryShowing(MainActivity main, String text) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof DiaryFragment && page.getView() != null && TestUser.shows(page.getView(), text)) {
                return page.getView();
            }
        }
        return null;
    }

    /** H14, H1: the nutrition page shows the meals only, the training page the trainings only. */
    @Test
    public void eachDiaryPageShowsItsOwnViewOnly() throws Exception {
        TestUser user = TestUser.signUp();
        user.post("users/me/trainings", "{\"name\":\"Morning run\",\"date\":\"" + TODAY + "\"}");
        user.post("users/me/diary/meals", "{\"date\":\"" + TODAY + "\",\"meal_type\":\"1\","
                + "\"foods\":[{\"id\":4,\"food\":{\"id\":1,\"name\":\"Porridge oats\"}}]}");
        MainActivity main = nutritionPage();
        TestUser.tap(main.findViewById(R.id.navigation_training));
        TestUser.settle(() -> diaryShowing(main, "Porridge oats") != null && diaryShowing(main, "Morning run") != null);

        View nutrition = diaryShowing(main, "Porridge oats");
        assertFalse(TestUser.shows(nutrition, "Morning run"));
        assertFalse(nutrition.findViewById(R.id.tabs).isShown());
        assertFalse(TestUser.shows(diaryShowing(main, "Morning run"), "Porridge oats"));
    }

    // H9 -------------------------------------------------------------------------------------

    /** H9: a coach's note on a meal of the diary opens from its row on a page of its own. */
    @Test
    public void mealNoteOpensFromTheDiary() throws Exception {
        TestUser user = TestUser.signUp();
        user.post("users/me/diary/meals", "{\"date\":\"" + TODAY + "\",\"meal_type\":\"1\","
                + "\"notes\":[{\"id\":6,\"note\":{\"note\":\"Two glasses of water first\"}}]}");
        MainActivity main = nutritionPage();
        tap(main.getWindow().getDecorView(), "Two glasses of water first");
        Activity note = AppHost.follow(awaitStarted());
        TestUser.settle(() -> TestUser.shows(note, "Two glasses of water first") && TestUser.shows(note, "Breakfast"));
        // its date reads white on a coloured band
        assertNotEquals(Color.WHITE, ((ColorDrawable) note.findViewById(R.id.date_indication).getBackground()).getColor());
    }
}
