package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nornetia.jobs.util.ConnectionJob;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserLogin;
import com.nornetia.ui.dashboard.DashboardListFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.intro.login.LoginActivity;
import com.nornetia.ui.intro.signup.SignupActivity;
import com.nornetia.ui.intro.tour.TourActivity;
import com.nornetia.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** The app started from its launcher, logged out and logged in, and the sign-up that leads from one to the other. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.logOut();
    }

    /** A4: the launcher of a logged-out user opens the tour, whose login button opens the login page. */
    @Test
    public void loggedOutLaunchShowsTheTourWithLoginAndSignup() throws Exception {
        Activity screen = AppHost.launch();

        assertTrue("launch settled on " + screen, screen instanceof TourActivity);
        View signup = screen.findViewById(R.id.bottom_bar_signup_button);
        View login = screen.findViewById(R.id.bottom_bar_login_button);
        assertTrue(signup.isShown());
        assertTrue(login.isShown());

        TestUser.tap(login);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A10: the sign-up by email that the tour opens checks its fields, then logs the new account in and opens the main screen. */
    @Test
    public void signupFromTheTourOpensMainWithTheSession() throws Exception {
        Activity tour = AppHost.launch();
        TestUser.tap(tour.findViewById(R.id.bottom_bar_signup_button));
        Activity signup = AppHost.follow(nextStarted());
        assertTrue(signup instanceof SignupActivity);

        // a malformed email, a short first name and a short password are refused before any request
        ((EditText) signup.findViewById(R.id.step_firstname)).setText("A");
        ((EditText) signup.findViewById(R.id.step_lastname)).setText("Lee");
        ((EditText) signup.findViewById(R.id.step_email)).setText("alice@");
        ((EditText) signup.findViewById(R.id.step_password)).setText("abc");
        TestUser.tap(signup.findViewById(R.id.step_button));
        for (int field : new int[]{R.id.step_firstname, R.id.step_email, R.id.step_password}) {
            assertNotNull(((EditText) signup.findViewById(field)).getError());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(MyApplication.getInstance().getDataHolder().isUserLogged());

        String email = Backend.newEmail();
        ((EditText) signup.findViewById(R.id.step_firstname)).setText("Sam");
        ((EditText) signup.findViewById(R.id.step_lastname)).setText("Lee");
        ((EditText) signup.findViewById(R.id.step_email)).setText(email);
        ((EditText) signup.findViewById(R.id.step_password)).setText("secret9");
        TestUser.tap(signup.findViewById(R.id.step_button));

        AtomicReference<Intent> main = new AtomicReference<>();
        Backend.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                main.set(next);
            }
            return main.get() != null;
        });
        assertNotNull(MyApplication.getInstance().getDataHolder().getUserAccessToken());
        assertEquals(email, User.getLoggedUser(false).email);
    }

    /** B1, B7: the launcher of a logged user opens the main screen, whose dashboard page shows the server's sections. */
    @Test
    public void loggedInLaunchShowsTheDashboardFromTheServer() throws Exception {
        UserLogin login = new UserLogin();
        login.email = Backend.EMAIL;
        login.password = Backend.PASSWORD;
        ConnectionJob.LoginEvent event = Backend.run(ConnectionJob.login(login, 7L), ConnectionJob.LoginEvent.class);
        // What the login screen keeps of a successful login.
        MyApplication.getInstance().getDataHolder().setUserAccessToken(event.mResponse.accessToken);
        User.refreshUserLogged(event.mResponse);

        Activity screen = AppHost.launch();

        assertTrue("launch settled on " + screen, screen instanceof MainActivity);
        Fragment page = null;
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DashboardListFragment) {
                page = fragment;
            }
        }
        assertNotNull("no dashboard page", page);
        View root = page.getView();
        // The seed's first dashboard section and its first workout.
        Backend.waitFor(() -> hasText(root, "Workouts") && hasText(root, "Full body"));
    }

    /** A19: an app link to a workout, which the manifest hands to the main screen, opens that workout for the logged user. */
    @Test
    public void appLinkOpensTheWorkoutItNames() throws Exception {
        TestUser user = TestUser.signUp();
        long id = user.post("workouts", "{\"name\":\"Harbour squats\"}").get("id").getAsLong();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://acmecoach.example/url-app/workouts/" + id))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), handler.activityInfo.name);

        Activity workout = AppHost.followTo(link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name), intent -> intent.getComponent() != null
                && GenericActivity.class.getName().equals(intent.getComponent().getClassName()));
        TestUser.settle(() -> TestUser.shows(workout, "Harbour squats"));
    }

    private static Intent nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return next;
    }

    private static boolean hasText(View view, String text) {
        return TestUser.find(view, View.class, TestUser.textIs(text)) != null;
    }
}
