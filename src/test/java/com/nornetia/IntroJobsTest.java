package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.nornetia.model.user.User;
import com.nornetia.provider.DataHolder;
import com.nornetia.ui.author.user.validation.EmailValidationFragment;
import com.nornetia.ui.author.user.validation.PolicyValidationFragment;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.HeightDialogFragment;
import com.nornetia.ui.dialog.WeightDialogFragment;
import com.nornetia.ui.event.UpgradeAppEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.intro.WelcomeActivity;
import com.nornetia.ui.intro.login.LoginActivity;
import com.nornetia.ui.intro.login.LoginConnectByEmailView;
import com.nornetia.ui.intro.login.LostPasswordView;
import com.nornetia.ui.intro.onboarding.OnBoardingActivity;
import com.nornetia.ui.intro.signup.UnauthorizedFragment;
import com.nornetia.ui.intro.onboarding.OnBoardingBirthdayView;
import com.nornetia.ui.intro.onboarding.OnBoardingBodyView;
import com.nornetia.ui.intro.onboarding.OnBoardingGenderView;
import com.nornetia.ui.intro.onboarding.OnBoardingGoalView;
import com.nornetia.ui.intro.onboarding.OnBoardingLevelView;
import com.nornetia.ui.main.MainActivity;
import com.nornetia.ui.note.NotesListFragment;
import com.nornetia.ui.widget.ButtonSignupGoal;
import com.nornetia.ui.workout.WorkoutForm;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.function.Predicate;

/** The way into the app: the login flow, the lost password, the upgrade, app links and the way out. */
@RunWith(RobolectricTestRunner.class)
public class IntroJobsTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.logOut();
    }

    private static DataHolder data() {
        return MyApplication.getInstance().getDataHolder();
    }

    /** The first view of the type in the tree: every page of a form pager stays attached. */
    private static <T extends View> T view(View root, Class<T> type) {
        return TestUser.find(root, type);
    }

    /** True when the screen's alert dialog shows the text. */
    private static boolean dialogShows(Activity screen, String text) {
        AlertDialogFragment dialog = TestUser.fragment((FragmentActivity) screen, AlertDialogFragment.class);
        return dialog != null && TestUser.shows(dialog.getView(), text);
    }

    private static Predicate<Intent> screen(Class<? extends Activity> type) {
        return intent -> type.getName().equals(intent.getComponent().getClassName());
    }

    private static Predicate<Intent> generic(GenericType type) {
        return intent -> intent.getIntExtra("generic_type", -1) == type.ordinal();
    }

    /** A user's tap: the screens let one click through per 600 ms. */
    private static void tap(View view) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(view);
        // the form pager turns its page as the screen is drawn
        TestUser.drawFrames(view.getRootView(), Duration.ofMillis(1200));
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** A5: the email login page checks the fields, shows the server's refusal, then opens the main screen with the session. */
    @Test
    public void emailLoginChecksTheFieldsShowsARefusalThenOpensMainWithTheSession() throws Exception {
        Activity login = AppHost.follow(LoginActivity.newInstance());
        tap(login.findViewById(R.id.step_email_button));
        LoginConnectByEmailView page = view(login.getWindow().getDecorView(), LoginConnectByEmailView.class);

        // a malformed email and a short password are refused before any request
        type(page, R.id.step_email, "coach@");
        type(page, R.id.step_password, "abc12");
        tap(page.findViewById(R.id.step_button));
        assertNotNull(((EditText) page.findViewById(R.id.step_email)).getError());
        assertNotNull(((EditText) page.findViewById(R.id.step_password)).getError());

        type(page, R.id.step_email, Backend.EMAIL);
        type(page, R.id.step_password, "wrong-password");
        tap(page.findViewById(R.id.step_button));
        TestUser.settle(() -> dialogShows(login, "Wrong email or password"));
        assertFalse(data().isUserLogged());

        type(page, R.id.step_password, Backend.PASSWORD);
        tap(page.findViewById(R.id.step_button));
        TestUser.awaitStarted(screen(MainActivity.class));
        assertNotNull(data().getUserAccessToken());
        assertEquals(Backend.EMAIL, User.getLoggedUser(false).email);
    }

    /** A9: the lost password page of the login flow answers for a known email only. */
    @Test
    public void lostPasswordAnswersForAKnownEmailOnly() throws Exception {
        Activity login = AppHost.follow(LoginActivity.newInstance());
        tap(login.findViewById(R.id.step_email_button));
        tap(view(login.getWindow().getDecorView(), LoginConnectByEmailView.class).findViewById(R.id.step_lost_password_button));
        TestUser.settle(() -> view(login.getWindow().getDecorView(), LostPasswordView.class) != null);
        LostPasswordView page = view(login.getWindow().getDecorView(), LostPasswordView.class);

        type(page, R.id.step_email, "nobody" + Backend.newEmail());
        tap(page.findViewById(R.id.step_button));
        TestUser.settle(() -> dialogShows(login, "No account uses this email"));

        type(page, R.id.step_email, Backend.EMAIL);
        tap(page.findViewById(R.id.step_button));
        TestUser.settle(() -> dialogShows(login, "An email to reset your password was sent to " + Backend.EMAIL));
    }

    /** A3: a mandatory upgrade ends the session; the launcher then opens the upgrade page, whose button opens the store page. */
    @Test
    public void mandatoryUpgradeIsKeptForTheLauncherAndEndsTheSession() throws Exception {
        TestUser user = TestUser.signUp();
        AppHost.follow(GenericActivity.newInstance(GenericType.NOTES, NotesListFragment.createBundle((String) null)));

        // what a server answer with the mandatory update header posts
        EventBus.getDefault().post(new UpgradeAppEvent(true));
        TestUser.settle(() -> !data().isUserLogged());
        assertTrue(data().getMandatoryUpgradeApp());
        try {
            user.get("users/me");
            throw new AssertionError("the server still accepts the session");
        } catch (IOException expected) {
            // the server ended the session too
        }

        // the launcher opens the upgrade page
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        ActivityController<GenericActivity> upgrade = Robolectric.buildActivity(GenericActivity.class,
                TestUser.awaitStarted(generic(GenericType.UPGRADE))).setup();
        tap(upgrade.get().findViewById(R.id.bottom_bar_generic_button));
        Intent store = TestUser.awaitStarted(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        assertEquals(Uri.parse(BuildConfig.GPLAY_URL + BuildConfig.APPLICATION_ID), store.getData());
        // the page keeps a static flag while it lives: closed, it lets the next tests' prompts open
        upgrade.destroy();
    }

    @Test
    public void appLinkOpenedLoggedOutIsKeptAndOpensItsWorkoutOnceLogged() throws Exception {
        TestUser user = TestUser.signUp();
        long workout = user.post("workouts", "{\"name\":\"Hill sprints\"}").get("id").getAsLong();
        String token = data().getUserAccessToken();
        String link = "https://app.example.com/workouts/" + workout;

        data().setUserAccessToken(null);
        AppHost.follow(MainActivity.newInstance(MainActivity.createBundle()).setData(Uri.parse(link)));
        TestUser.awaitStarted(screen(WelcomeActivity.class));
        assertEquals(link, data().getReferrer());

        data().setUserAccessToken(token);
        Robolectric.buildActivity(MainActivity.class, MainActivity.newInstance(MainActivity.createBundle())).setup();
        Activity form = AppHost.follow(TestUser.awaitStarted(generic(GenericType.WORKOUT)));
        assertTrue(TextUtils.isEmpty(data().getReferrer()));
        TestUser.settle(() -> TestUser.shows(form, "Hill sprints"));
    }

    /** A16: the policy page shows the policy; accepting is kept on the server, refusing ends the session. */
    @Test
    public void policyPromptShowsThePolicyThenAcceptingIsKeptAndRefusingEndsTheSession() throws Exception {
        TestUser user = TestUser.signUp();
        user.put("policies", "{\"name\":\"Privacy policy 2027\",\"caption\":\"What we keep and why\"}");
        Intent prompt = GenericActivity.newInstance(GenericType.POLICY_VALIDATION, PolicyValidationFragment.createBundle(true));

        Activity accept = AppHost.follow(prompt);
        TestUser.settle(() -> TestUser.shows(accept, "Privacy policy 2027"));
        TestUser.tap(accept, accept.getString(R.string.policy_accept));
        assertTrue(accept.isFinishing());
        // the server keeps the acceptance in place of an empty list
        TestUser.settleOnServer(() -> !user.get("users/me/policies").has("items"));

        Activity refuse = AppHost.follow(prompt);
        TestUser.settle(() -> TestUser.shows(refuse, "What we keep and why"));
        TestUser.tap(refuse, refuse.getString(R.string.policy_refuse));
        TestUser.settle(() -> !data().isUserLogged());
    }

    /** A13: the onboarding of a new account asks each page, then saves the answers on the server and marks the setup done. */
    @Test
    public void onboardingOfANewAccountAsksEachPageThenSavesTheAnswers() throws Exception {
        TestUser user = TestUser.signUp();
        // an account whose first setup is still to do; the start-up sync brings the flag in
        user.put("users/me", "{\"setup_done\":false}");
        // as a login leaves it: the next start-up sync is a full one, which reads the account
        data().setAppVersion("");
        Robolectric.buildActivity(MainActivity.class, MainActivity.newInstance(MainActivity.createBundle())).setup();
        FragmentActivity onboarding = (FragmentActivity) AppHost.follow(TestUser.awaitStarted(screen(OnBoardingActivity.class)));
        View root = onboarding.getWindow().getDecorView();

        OnBoardingGenderView gender = view(root, OnBoardingGenderView.class);
        tap(gender.findViewById(R.id.male));
        tap(gender.findViewById(R.id.step_button));

        TestUser.settle(() -> view(root, OnBoardingBirthdayView.class) != null);
        tap(view(root, OnBoardingBirthdayView.class).findViewById(R.id.step_button));

        // the body page needs both measures, each from its dialog
        TestUser.settle(() -> view(root, OnBoardingBodyView.class) != null);
        OnBoardingBodyView body = view(root, OnBoardingBodyView.class);
        tap(body.findViewById(R.id.step_button));
        assertEquals(2, ((ViewPager) onboarding.findViewById(R.id.viewpager)).getCurrentItem());
        tap(body.findViewById(R.id.height));
        TestUser.tap(TestUser.fragment(onboarding, HeightDialogFragment.class).getView().findViewById(R.id.positive_button));
        tap(body.findViewById(R.id.weight));
        TestUser.tap(TestUser.fragment(onboarding, WeightDialogFragment.class).getView().findViewById(R.id.positive_button));
        tap(body.findViewById(R.id.step_button));

        TestUser.settle(() -> view(root, OnBoardingLevelView.class) != null);
        tap(firstChoice(view(root, OnBoardingLevelView.class)));
        TestUser.settle(() -> view(root, OnBoardingGoalView.class) != null);
        tap(firstChoice(view(root, OnBoardingGoalView.class)));

        // the saved answers close the onboarding
        TestUser.settle(onboarding::isFinishing);
        JsonObject saved = user.get("users/me");
        for (String answer : new String[]{"gender", "birthday", "height", "weight", "physical_level", "goal"}) {
            assertTrue(answer, saved.has(answer) && !saved.get(answer).isJsonNull());
        }
        // the last save marks the setup done: the next log-in goes straight to the main screen
        assertTrue(saved.get("setup_done").getAsBoolean());
    }

    /** A15: Unlock of a workout sold outside opens the mandatory validation page, whose button sends the activation email; once validated, the page closes as the user comes back to it, and Unlock opens the order page. */
    @Test
    public void emailValidationRequestOpensThePageThatSendsTheActivationEmail() throws Exception {
        TestUser user = TestUser.signUp();
        String email = user.get("users/me").get("email").getAsString();
        long id = user.post("workouts", "{\"name\":\"Coastal HIIT\",\"purchase_v2\":{\"sku\":\"coastal_hiit\",\"price\":\"4.99 EUR\","
                + "\"url\":\"https://shop.example.com/coastal-hiit\"}}").get("id").getAsLong();
        Activity form = AppHost.follow(GenericActivity.newInstance(GenericType.WORKOUT, WorkoutForm.createBundle(id)));
        TestUser.settle(() -> form.findViewById(R.id.bottom_bar_unlock_button) != null);
        TestUser.tap(form.findViewById(R.id.bottom_bar_unlock_button));
        // the page is built as Android builds it, to be left and come back to
        ActivityController<GenericActivity> controller = Robolectric.buildActivity(GenericActivity.class,
                TestUser.awaitStarted(generic(GenericType.EMAIL_VALIDATION))).setup();
        Activity page = controller.get();
        TestUser.settle(() -> TestUser.shows(page, email));
        // the email form's own Send button stays hidden beside it
        TestUser.tap(page, page.getString(R.string.send));
        TestUser.settleOnServer(() -> user.get("users/emails").toString().contains(email));
        // the confirmation dialog names the address that the email went to
        TestUser.settle(() -> TestUser.inDialogs((FragmentActivity) page, v -> TestUser.shows(v, "sent to " + email)) != null);

        // the mailed link validates the address while the user is in his mail app
        controller.pause().stop();
        user.put("users/me", "{\"email_validated\":true}");
        controller.restart().resume();
        TestUser.settle(page::isFinishing);
        TestUser.tap(form.findViewById(R.id.bottom_bar_unlock_button));
        Intent order = TestUser.awaitStarted(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        assertEquals("https://shop.example.com/coastal-hiit", order.getDataString());
    }

    /** A17: a pending club validation opens its page from the main screen; its button closes it. */
    @Test
    public void clubAthleteValidationPageOpensFromTheMainScreen() throws Exception {
        TestUser.signUp();
        // what a server answer with the club athlete validation header sets
        data().setClubAthleteValidation(true);

        Activity page = AppHost.followTo(MainActivity.newInstance(MainActivity.createBundle()), generic(GenericType.CLUB_ATHLETE_VALIDATION));
        assertTrue(TestUser.shows(page, page.getString(R.string.club_athlete_validation_title)));
        tap(page.findViewById(R.id.button));
        assertTrue(page.isFinishing());
    }

    /** A18: the club account validation page (no screen opens it here) tells why and closes. */
    @Test
    public void erpValidationPageClosesOnItsButton() throws Exception {
        TestUser.signUp();
        Activity page = AppHost.follow(GenericActivity.newInstance(GenericType.ERP_VALIDATION));
        assertTrue(TestUser.shows(page, page.getString(R.string.erp_validation_description)));
        tap(page.findViewById(R.id.button));
        assertTrue(page.isFinishing());
    }

    /** A12: the refused sign-up page (another white label's) shows why, and its button opens the trial page. */
    @Test
    public void unauthorizedPageOpensTheTrialPage() throws Exception {
        Activity page = AppHost.follow(GenericActivity.newInstance(GenericType.UNAUTHORIZED_PRESENTATION,
                UnauthorizedFragment.createBundle("Members only", "Ask your club for an access", "Start my trial",
                        "https://trial.example/url-app")));
        assertTrue(TestUser.shows(page, "Ask your club for an access"));
        tap(page.findViewById(R.id.button));
        Intent browser = TestUser.awaitStarted(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        assertEquals(Uri.parse("https://trial.example/url-app"), browser.getData());
    }

    /** The button of the page's first choice. */
    private static View firstChoice(View page) {
        return view(page, ButtonSignupGoal.class).findViewById(R.id.button);
    }
}
