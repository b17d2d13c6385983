package com.nornetia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.nornetia.ui.intro.login.LoginConnectByEmailView;
import com.nornetia.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app walked by touch from its launcher on a phone of 360 by 740 dp, as drawn: on each screen
 * of the way in, every control and text that shows has a size, lies on the screen (once its list
 * or scroll view is moved to it) and is what a finger on its middle touches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    @Test
    public void theWayInFromTheLauncherCanBeTouchedOnAPhone() throws Exception {
        Backend.start();
        Backend.logOut();
        Activity tour = AppHost.launch();
        assertUsable(tour, "the tour");
        TestUser.tap(tour.findViewById(R.id.bottom_bar_login_button));
        Activity login = TestUser.next("Log in");
        assertUsable(login, "the login page");
        TestUser.tap(login.findViewById(R.id.step_email_button));
        TestUser.drawFrames(login.getWindow().getDecorView(), Duration.ofMillis(1200));
        View form = TestUser.find(login.getWindow().getDecorView(), LoginConnectByEmailView.class);
        assertUsable(login, "the email login page");
        ((EditText) form.findViewById(R.id.step_email)).setText(Backend.EMAIL);
        ((EditText) form.findViewById(R.id.step_password)).setText(Backend.PASSWORD);
        TestUser.tap(form.findViewById(R.id.step_button));

        FragmentActivity main = (FragmentActivity) AppHost.follow(TestUser.awaitStarted(intent -> MainActivity.class.getName().equals(intent.getComponent().getClassName())));
        // the pages are set up once the start's requests are answered; the dashboard then shows the server's workouts
        TestUser.settle(() -> TestUser.shows(main, "Full body"));
        for (int tab : new int[]{R.id.navigation_training, R.id.navigation_nutrition, R.id.navigation_profile, R.id.navigation_dashboard}) {
            // taps closer than the app's double-tap filter are dropped
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TestUser.tap(main.findViewById(tab));
            assertUsable(main, "the tab " + main.getResources().getResourceEntryName(tab));
            if (tab == R.id.navigation_training) {
                TestUser.tapMenu(main, R.id.menu_date);
                assertUsable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "the date dialog");
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
        while (TestUser.nextStarted() != null) {
            continue; // the screens that the start opened on its own (a permission prompt) are passed over
        }
        TestUser.tap(main, "Full body");
        assertUsable(TestUser.next("Full body"), "a workout of the dashboard");
    }

    /** Fails on the first control or text of the screen that a finger can't reach. */
    private static void assertUsable(Activity screen, String name) {
        assertUsable(screen.getWindow().getDecorView(), name);
    }

    private static void assertUsable(View root, String name) {
        List<View> shown = new ArrayList<>();
        collect(root, shown);
        for (View view : shown) {
            String what = name + ": " + describe(view);
            assertTrue(what + " is " + view.getWidth() + "x" + view.getHeight() + " px", view.getWidth() > 0 && view.getHeight() > 0);
            if (!TestUser.onScreen(view)) {
                TestUser.scrollTo(view);
            }
            if (!TestUser.onScreen(view) && inPager(view)) {
                continue; // on a page beside the one shown
            }
            assertTrue(what + " lies outside the screen", TestUser.onScreen(view));
            if (view.hasOnClickListeners()) {
                int[] at = new int[2];
                view.getLocationOnScreen(at);
                View touched = touched(root, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
                assertTrue(what + " is covered by " + (touched == null ? "nothing that takes the touch" : describe(touched)),
                        touched != null && within(touched, view));
            }
        }
    }

    private static void collect(View view, List<View> shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.hasOnClickListeners() || view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), shown);
        }
    }

    /** The view that takes a touch at the point of the screen: the uppermost clickable one there, as Android hands touches on. */
    private static View touched(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View hit = touched(children.get(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() || view.hasOnClickListeners() ? view : null;
    }

    private static boolean within(View view, View holder) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == holder) {
                return true;
            }
        }
        return false;
    }

    private static boolean inPager(View view) {
        return view.getParent() instanceof View && (view.getParent() instanceof ViewPager || inPager((View) view.getParent()));
    }

    private static String describe(View view) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return (view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId())) + text;
    }
}
