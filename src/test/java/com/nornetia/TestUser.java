package com.nornetia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserConnectionResult;
import com.nornetia.util.GsonUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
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
