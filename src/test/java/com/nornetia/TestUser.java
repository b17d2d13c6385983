package com.nornetia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserConnectionResult;
import com.nornetia.util.GsonUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * A fresh account on the test backend, kept in the app the way the login screens keep a session
 * (access token in the DataHolder, user in User's file), and a few helpers for the screen tests.
 */
public final class TestUser {

    public final long id;
    private final String mToken;

    private TestUser(long id, String token) {
        mToken = token;
        this.id = id;
    }

    /** Signs up a new account whose onboarding is done, and logs it in. */
    public static TestUser signUp() throws IOException {
        Backend.start();
        // A task of an earlier test (a push's picture) can still wait for that test's main
        // looper; the app's tasks of this test run one after another on a thread of their own,
        // as AsyncTask runs them.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        try {
            Backend.forgetEarlierScreens();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        JsonObject body = new JsonObject();
        body.addProperty("email", Backend.newEmail());
        body.addProperty("password", Backend.PASSWORD);
        body.addProperty("firstname", "Robin");
        body.addProperty("lastname", "Tester");
        body.addProperty("setup_done", true);
        body.addProperty("chat_enabled", true);
        JsonElement answer = request("POST", "users", null, body.toString());
        UserConnectionResult result = GsonUtils.createGsonBuilder(true).fromJson(answer, UserConnectionResult.class);
        MyApplication.getInstance().getDataHolder().setUserAccessToken(result.accessToken);
        User.refreshUserLogged(result);
        return new TestUser(result.id, answer.getAsJsonObject().get("access_token").getAsString());
    }

    /** Stores a document on the backend as this user; path is relative to the server url. */
    public JsonObject post(String path, String json) throws IOException {
        return request("POST", path, mToken, json).getAsJsonObject();
    }

    public JsonObject put(String path, String json) throws IOException {
        return request("PUT", path, mToken, json).getAsJsonObject();
    }

    /** What the backend holds at the path, as this user sees it. */
    public JsonObject get(String path) throws IOException {
        return request("GET", path, mToken, null).getAsJsonObject();
    }

    /** What the backend holds at a path that answers a bare list. */
    public JsonArray getList(String path) throws IOException {
        return request("GET", path, mToken, null).getAsJsonArray();
    }

    /** Removes the document at the path from the backend. */
    public void delete(String path) throws IOException {
        request("DELETE", path, mToken, null);
    }

    /** Changes fields of the document at the path, as the app's PATCH requests do (HttpURLConnection sends no PATCH). */
    public void patch(String path, String json) throws IOException {
        okhttp3.Request request = new okhttp3.Request.Builder().url(System.getProperty("nornetia.serverUrl") + "/" + path)
                .header("Authorization", "Bearer " + mToken)
                .patch(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), json)).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            if (response.code() >= 300) {
                throw new IOException("PATCH " + path + ": HTTP " + response.code());
            }
        }
    }

    private static JsonElement request(String method, String path, String token, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("nornetia.serverUrl") + "/" + path)
                .openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (json != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (connection.getResponseCode() >= 300) {
            throw new IOException(method + " " + path + ": HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    /**
     * Runs the main looper, moving its clock on, until the condition holds: screens load after a
     * delay and background jobs answer on other threads.
     */
    public static void settle(BooleanSupplier condition) throws InterruptedException {
        Backend.waitFor(condition, 15_000, 100);
    }

    /** A look at what the backend holds; reading it may fail. */
    public interface ServerCheck {
        boolean holds() throws IOException;
    }

    /** Runs the main looper until the backend holds what the check asks: the app's jobs send their requests from other threads. */
    public static void settleOnServer(ServerCheck check) throws InterruptedException {
        settle(() -> {
            try {
                return check.holds();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The fragment of the type that the activity (or one of its fragments) holds, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                T child = find(fragment.getChildFragmentManager().getFragments(), type);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /** True when a shown text view of the tree contains the text. */
    public static boolean shows(View view, String text) {
        return findShown(view, TextView.class, found -> String.valueOf(found.getText()).contains(text)) != null;
    }

    /** The first view of the tree (depth first) of the type, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        return find(root, type, found -> true, false);
    }

    /** The first view of the tree (depth first) of the type that matches, or null. */
    public static <T extends View> T find(View root, Class<T> type, Predicate<? super T> match) {
        return find(root, type, match, false);
    }

    /** As find, passing over hidden views and all they hold. */
    public static <T extends View> T findShown(View root, Class<T> type, Predicate<? super T> match) {
        return find(root, type, match, true);
    }

    private static <T extends View> T find(View root, Class<T> type, Predicate<? super T> match, boolean shownOnly) {
        if (root == null || shownOnly && root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(root) && match.test(type.cast(root))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, match, shownOnly);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Matches a text view whose text is exactly the text. */
    public static Predicate<View> textIs(String text) {
        return view -> view instanceof TextView && text.contentEquals(((TextView) view).getText());
    }

    /**
     * True when the text view shows its whole text as drawn (graphics in NATIVE mode): every line
     * within its width and its height, and no word cut at a line's end.
     */
    public static boolean readsWhole(TextView view) {
        Layout lines = view.getLayout();
        CharSequence text = view.getText();
        int last = lines.getLineCount() - 1;
        for (int i = 0; i <= last; i++) {
            if (lines.getLineWidth(i) > view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight()
                    || i < last && !Character.isWhitespace(text.charAt(lines.getLineEnd(i) - 1))) {
                return false;
            }
        }
        return lines.getLineEnd(last) == text.length()
                && lines.getLineBottom(last) <= view.getHeight() - view.getTotalPaddingTop() - view.getTotalPaddingBottom();
    }

    /** Why a finger can't reach the view (hidden, without a size, or outside the screen), or null when it can. */
    private static String unreachable(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return v == view ? "it is hidden" : "a view that holds it is hidden";
            }
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return "it is " + view.getWidth() + "x" + view.getHeight() + " px";
        }
        Rect shown = new Rect();
        Resources res = view.getResources();
        if (!view.isAttachedToWindow() || !view.getGlobalVisibleRect(shown)
                || !shown.intersect(0, 0, res.getDisplayMetrics().widthPixels, res.getDisplayMetrics().heightPixels)) {
            return "it lies outside the screen";
        }
        return null;
    }

    /** Scrolls the list to its last row once it has rows, as a finger does to reach what a later page brings. */
    public static void scrollToLast(RecyclerView list) {
        if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
    }

    /** True when the view is shown with a size inside the screen: a page of a pager out of sight is not. */
    public static boolean onScreen(View view) {
        return unreachable(view) == null;
    }

    /** Fails unless the view is shown with a size inside the screen, as a finger needs it. */
    public static void assertTappable(View view, String name) {
        String why = unreachable(view);
        if (why != null) {
            throw new AssertionError("can't tap " + name + ": " + why);
        }
    }

    /** As assertTappable, once the view had a moment for the layout pass that shows it. */
    public static void awaitTappable(View view, String name) throws InterruptedException {
        if (unreachable(view) == null) {
            return;
        }
        try {
            Backend.waitFor(() -> unreachable(view) == null, 2_000, 50);
        } catch (AssertionError e) {
            assertTappable(view, name);
        }
    }

    /** As assertTappable, naming the view by its text or its id. */
    public static void assertTappable(View view) {
        assertTappable(view, name(view));
    }

    private static String name(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return "\"" + ((TextView) view).getText() + "\"";
        }
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }

    /** Scrolls the views that hold the view until it is on the screen, as a user's swipe does. */
    public static void scrollTo(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view (a button, a box, a row) as a finger does, once it is shown. */
    public static void tap(View view) throws InterruptedException {
        awaitTappable(view, name(view));
        view.performClick();
        settle(() -> true);
    }

    /**
     * Taps the menu item as a finger does: its button on a toolbar of the screen, or else that
     * toolbar's More button and then the item's row in the menu that opens.
     */
    public static void tapMenu(Activity screen, int itemId) throws InterruptedException {
        String name = screen.getResources().getResourceEntryName(itemId);
        // the shown toolbar that holds the item: a page out of sight may hold a menu of its own
        Predicate<ActionMenuView> holds = found -> found.getMenu().findItem(itemId) != null && found.isShown();
        settle(() -> find(screen.getWindow().getDecorView(), ActionMenuView.class, holds) != null);
        ActionMenuView bar = find(screen.getWindow().getDecorView(), ActionMenuView.class, holds);
        View button = bar.findViewById(itemId);
        if (button != null && button.isShown()) {
            tap(button);
            return;
        }
        MenuItem item = bar.getMenu().findItem(itemId);
        assertTrue("the menu item " + name + " is not shown", item.isVisible() && item.isEnabled());
        String more = screen.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description);
        View overflow = findShown(bar, View.class, found -> more.contentEquals(String.valueOf(found.getContentDescription())));
        assertNotNull("no More button for the menu item " + name, overflow);
        tap(overflow);
        String title = String.valueOf(item.getTitle());
        View row = inOtherWindows(screen.getWindow().getDecorView(), View.class, textIs(title));
        assertNotNull("the menu that More opens has no row " + title, row);
        awaitTappable(row, "\"" + title + "\"");
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle(() -> true);
    }

    /** The first shown view that matches in the windows open over the screen's (a menu, a spinner's list), or null. */
    public static <T extends View> T inOtherWindows(View screen, Class<T> type, Predicate<? super T> match) {
        for (String root : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View window = WindowManagerGlobal.getInstance().getRootView(root);
            T found = window == screen ? null : findShown(window, type, match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Draws the window a frame each 16 ms for the time given, as a phone's display does: Robolectric lays screens out
     * without drawing them, and a pager slides its page in, or a chart takes its data, only as it is drawn.
     */
    public static void drawFrames(View window, Duration time) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (long drawn = 0; drawn < time.toMillis(); drawn += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(canvas);
        }
    }

    /** A tap on the row, as the app's list touch listeners take it (they read the touch, not the click). */
    public static void tap(RecyclerView list, View row) {
        assertTappable(row, "the row " + name(row));
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** The first shown view that matches in the open dialogs of the screen's fragments and of theirs, or null. */
    public static View inDialogs(FragmentActivity screen, Predicate<View> match) {
        return inDialogs(screen.getSupportFragmentManager().getFragments(), match);
    }

    private static View inDialogs(java.util.List<Fragment> fragments, Predicate<View> match) {
        for (Fragment fragment : fragments) {
            Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
            View found = dialog != null && dialog.isShowing() ? findShown(dialog.getWindow().getDecorView(), View.class, match) : null;
            if (found == null && fragment.isAdded()) {
                found = inDialogs(fragment.getChildFragmentManager().getFragments(), match);
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown view of an open dialog whose text is exactly the text, or null. */
    public static View inDialogs(FragmentActivity screen, String text) {
        return inDialogs(screen, textIs(text));
    }

    /** Taps the dialog entry with the text: its own click listener or that of the row that holds it. */
    public static void tapInDialogs(FragmentActivity screen, String text) throws InterruptedException {
        settle(() -> inDialogs(screen, text) != null);
        View view = inDialogs(screen, text);
        awaitTappable(view, "\"" + text + "\"");
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(() -> true);
    }

    /** Taps the shown view with the text as a finger does: its own click listener, the row that holds it, or the list under it. */
    public static void tap(Activity screen, String text) throws InterruptedException {
        settle(() -> shows(screen, text));
        Predicate<TextView> match = found -> String.valueOf(found.getText()).contains(text);
        // the text may also show on a page beside this one, out of the screen
        Predicate<TextView> reachable = match.and(found -> unreachable(found) == null);
        View view = findShown(screen.getWindow().getDecorView(), TextView.class, reachable);
        if (view == null) {
            try {
                Backend.waitFor(() -> findShown(screen.getWindow().getDecorView(), TextView.class, reachable) != null, 2_000, 50);
            } catch (AssertionError e) {
                assertTappable(findShown(screen.getWindow().getDecorView(), TextView.class, match), "\"" + text + "\"");
            }
            view = findShown(screen.getWindow().getDecorView(), TextView.class, reachable);
        }
        View clickable = view;
        while (clickable != null && !clickable.hasOnClickListeners()) {
            clickable = clickable.getParent() instanceof View ? (View) clickable.getParent() : null;
        }
        if (clickable != null) {
            clickable.performClick();
        } else {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            float x = at[0] + view.getWidth() / 2f;
            float y = at[1] + view.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            View root = screen.getWindow().getDecorView();
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        settle(() -> true);
    }

    /** The screen of the next activity that the app started, once it shows the text. */
    public static Activity next(String text) throws Exception {
        Intent intent = nextStarted();
        assertNotNull("no screen was opened", intent);
        Activity screen = AppHost.follow(intent);
        settle(() -> shows(screen, text));
        return screen;
    }

    /** The next activity that the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Waits for the app to ask for an activity that the test accepts, passing over the others
     * (a screen may open a permission prompt first), and returns its intent.
     */
    public static Intent awaitStarted(Predicate<Intent> wanted) throws InterruptedException {
        AtomicReference<Intent> found = new AtomicReference<>();
        settle(() -> {
            Intent next = nextStarted();
            if (next != null && wanted.test(next)) {
                found.set(next);
            }
            return found.get() != null;
        });
        return found.get();
    }
}
