package com.nornetia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Does what Android does for the app under Robolectric: starts the launcher activity that the
 * manifest's intent filter names, and then each activity that the app itself starts.
 */
public final class AppHost {

    private static final int MAX_HOPS = 10;

    private AppHost() {
    }

    /** Starts the app from its launcher intent and returns the screen that it settles on. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        return follow(launcher);
    }

    /** Starts the activity of the intent, then follows the activities that the app starts. */
    public static Activity follow(Intent intent) throws Exception {
        Activity current = start(intent);
        for (int hop = 0; hop < MAX_HOPS; hop++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                break;
            }
            current = start(next);
        }
        return current;
    }

    /** Follows the intent; unless the screen it ends on is the wanted one, follows the next that the app starts and is. */
    public static Activity followTo(Intent intent, Predicate<Intent> wanted) throws Exception {
        Activity current = follow(intent);
        return wanted.test(current.getIntent()) ? current : follow(TestUser.awaitStarted(wanted));
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
