/*
 * Runs the connection and exercise jobs, the exercise list API and two screens against the
 * in-process backend. Each test starts it and logs out first. The job tests read back the job's
 * result event and check its success flag, result code, HTTP status and payload. The screen tests
 * sign up a test user, seed data through its requests, follow an intent, wait for views to settle,
 * tap and check the outcome.
 */
package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.nornetia.jobs.exercise.ExerciseJob;
import com.nornetia.jobs.util.ConnectionJob;
import com.nornetia.model.exercise.ExercisesList;
import com.nornetia.model.exercise.SetExerciseRequestParams;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserLogin;
import com.nornetia.model.user.UserSignup;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.author.club.presentation.ClubPresentationFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.workout.WorkoutForm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The account and content jobs of the app against the backend replacement, with the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() throws Exception {
        // Logging out after start means no test inherits the previous test's session.
        Backend.start();
        Backend.logOut();
    }

    @Test
    public void signupTwiceWithOneEmailIsRefusedAsAlreadyRegistered() throws Exception {
        UserSignup user = new UserSignup();
        user.email = Backend.newEmail();
        user.password = "secret9";
        user.firstname = "Sam";

        // The unique id passed to the job comes back unchanged in the event's mUniqueId.
        ConnectionJob.SignupEvent first = Backend.run(ConnectionJob.signup(user, 1L), ConnectionJob.SignupEvent.class);
        assertTrue(first.mIsSuccessful);
        assertEquals(RestApiUser.SignupResultCode.SUCCESS, first.mCode);
        assertEquals(1L, first.mUniqueId);
        assertNotNull(first.mResponse.accessToken);

        // The same email again is refused with 409, and the error names the "email" field.
        ConnectionJob.SignupEvent second = Backend.run(ConnectionJob.signup(user, 2L), ConnectionJob.SignupEvent.class);
        assertFalse(second.mIsSuccessful);
        assertEquals(RestApiUser.SignupResultCode.ALREADY_REGISTER, second.mCode);
        assertEquals(409, second.mErrorCode);
        assertTrue(second.mSignupException.isStatusErrorFieldFound("email"));
    }

    @Test
    public void loginAnswersWithATokenOrRefusesAWrongPassword() throws Exception {
        UserLogin login = new UserLogin();
        login.email = Backend.EMAIL;
        login.password = "wrong-password";
        // A wrong password gives ERROR, status 401 and no response body.
        ConnectionJob.LoginEvent refused = Backend.run(ConnectionJob.login(login, 3L), ConnectionJob.LoginEvent.class);
        assertFalse(refused.mIsSuccessful);
        assertEquals(RestApiUser.LoginResultCode.ERROR, refused.mCode);
        assertEquals(401, refused.mErrorCode);
        assertNull(refused.mResponse);

        login.password = Backend.PASSWORD;
        ConnectionJob.LoginEvent accepted = Backend.run(ConnectionJob.login(login, 4L), ConnectionJob.LoginEvent.class);
        assertTrue(accepted.mIsSuccessful);
        assertEquals(RestApiUser.LoginResultCode.SUCCESS, accepted.mCode);
        assertEquals(Backend.EMAIL, accepted.mResponse.email);
        assertNotNull(accepted.mResponse.accessToken);
    }

    @Test
    public void aJobWithoutTokenFailsWithTheServersStatus() throws Exception {
        // Without an access token the create call is refused with 401 and no exercise.
        MyApplication.getInstance().getDataHolder().setUserAccessToken(null);
        SetExerciseRequestParams params = new SetExerciseRequestParams();
        params.name = "Squat";

        ExerciseJob.CreateExerciseEvent event = Backend.run(ExerciseJob.createExercise(5L, params),
                ExerciseJob.CreateExerciseEvent.class);

        assertFalse(event.mIsSuccessful);
        assertEquals(401, event.mErrorCode);
        assertNull(event.mExercise);
    }

    @Test
    public void createdExercisesAreListedAPageAtATime() throws Exception {
        UserSignup user = new UserSignup();
        user.email = Backend.newEmail();
        user.password = "secret9";
        ConnectionJob.SignupEvent signup = Backend.run(ConnectionJob.signup(user, 6L), ConnectionJob.SignupEvent.class);
        // The new account's token is set so the jobs that follow act as that account.
        MyApplication.getInstance().getDataHolder().setUserAccessToken(signup.mResponse.accessToken);

        // Named after the account, so that a search picks them out of the catalogue.
        String tag = " " + user.email;
        // Created in this order; the list below returns them in creation order.
        for (String name : new String[]{"Squat", "Lunge", "Plank"}) {
            SetExerciseRequestParams params = new SetExerciseRequestParams();
            params.name = name + tag;
            // The same unique id serves all three jobs, since each is awaited before the next
            // starts.
            ExerciseJob.CreateExerciseEvent created = Backend.run(ExerciseJob.createExercise(8L, params),
                    ExerciseJob.CreateExerciseEvent.class);
            assertTrue(created.mIsSuccessful);
            assertEquals(name + tag, created.mExercise.name);
        }

        List<UrlParameter> filters = new ArrayList<>();
        // Three matches with two per page: the first page holds Squat and Lunge with a total of 3
        // and is not the last page.
        filters.add(new UrlParameter("q", user.email));
        filters.add(new UrlParameter("per_page", "2"));
        Page first = list(null, filters);
        assertEquals(3, first.mList.total);
        assertEquals(2, first.mList.items.size());
        assertEquals("Squat" + tag, first.mList.items.get(0).name);
        assertFalse(first.mPagination.isLast);

        // Only the next cursor is passed, with no filters, and it still yields the remaining
        // match, Plank, on the last page.
        Page second = list(first.mPagination.next, Collections.emptyList());
        assertEquals(1, second.mList.items.size());
        assertEquals("Plank" + tag, second.mList.items.get(0).name);
        assertTrue(second.mPagination.isLast);
        assertFalse(second.mPagination.isFirst);
    }

    /** L3: a workout sold on an outside shop opens its order page from its unlock button, for a user whose email is validated. */
    @Test
    public void workoutSoldOutsideOpensItsOrderPage() throws Exception {
        TestUser user = TestUser.signUp();
        // Marks the account's email as validated, which the unlock flow below relies on.
        user.put("users/me", "{\"email_validated\":true}");
        // the main screen's start-up reads the account back
        AppHost.launch();
        // Waits until the start-up has reloaded the account with the validated email.
        TestUser.settle(() -> User.getLoggedUser().isValidEmail());
        // The purchase_v2 url is the outside shop page the unlock button is expected to open.
        long id = user.post("workouts", "{\"name\":\"Coastal HIIT\",\"purchase_v2\":{\"sku\":\"coastal_hiit\",\"price\":\"4.99 EUR\","
                + "\"url\":\"https://shop.example.com/coastal-hiit\"}}").get("id").getAsLong();
        Activity form = AppHost.follow(GenericActivity.newInstance(GenericType.WORKOUT, WorkoutForm.createBundle(id)));
        // The unlock button appears only once the workout has loaded.
        TestUser.settle(() -> form.findViewById(R.id.bottom_bar_unlock_button) != null);

        TestUser.tap(form.findViewById(R.id.bottom_bar_unlock_button));
        // Waits for an ACTION_VIEW intent, whose data must be the shop url.
        Intent order = TestUser.awaitStarted(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        assertEquals("https://shop.example.com/coastal-hiit", order.getDataString());
    }

    /** J15: the enterprise login page (as the dashboard's code card opens it) joins the enterprise that has the code typed. */
    @Test
    public void enterpriseCodeJoinsTheEnterpriseThatHasIt() throws Exception {
        TestUser user = TestUser.signUp();
        // The code includes the user's id, so each run uses a code no other club holds.
        long enterprise = user.post("clubs", "{\"name\":\"Acme Corp\",\"enterprise_code\":\"ACME-" + user.id + "\"}").get("id").getAsLong();
        Activity login = AppHost.follow(GenericActivity.newInstance(GenericType.CLUB_PRESENTATION,
                ClubPresentationFragment.createBundle(ClubPresentationFragment.Type.LOGIN_ENTERPRISE)));
        TestUser.settle(() -> TestUser.shows(login, login.getString(R.string.club_enterprise_login_title)));

        ((EditText) login.findViewById(R.id.code)).setText("ACME-" + user.id);
        // Sending the code closes the page once the join succeeds.
        TestUser.tap(login.findViewById(R.id.send_code));
        TestUser.settle(login::isFinishing);
        // Joining adds exactly one athlete, the test user, to the enterprise club.
        assertEquals(1, user.get("clubs/" + enterprise + "/athletes").get("total_count").getAsInt());
    }

    /** One page of exercises as a list screen asks for it; the answer comes on the main thread. */
    private static Page list(String cursor, List<UrlParameter> filters) throws InterruptedException {
        Page page = new Page();
        // The cursor is null for the first page; the filters and the cursor are passed as given.
        MyApplication.getInstance().getDataHolder().getWebServicesModule().provideRestApiBrowse().getExercisesList(
                new RestApiBrowse.OnGetExercisesListListener() {
                    @Override
                    public void onResult(Pagination pagination, ExercisesList exercisesList) {
                        page.mPagination = pagination;
                        page.mList = exercisesList;
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        // A failure is thrown as an AssertionError rather than stored in the page.
                        throw new AssertionError(exception);
                    }
                }, cursor, filters, null);
        // mPagination is written before the volatile mList, so once mList is seen non-null the
        // pagination is visible too.
        Backend.waitFor(() -> page.mList != null);
        return page;
    }

    private static final class Page {
        /**
         * Volatile because the listener writes these fields and the waiting test code reads them.
         */
        volatile Pagination mPagination;
        volatile ExercisesList mList;
    }
}
