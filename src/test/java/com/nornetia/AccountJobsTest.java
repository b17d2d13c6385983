package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nornetia.jobs.exercise.ExerciseJob;
import com.nornetia.jobs.util.ConnectionJob;
import com.nornetia.model.exercise.ExercisesList;
import com.nornetia.model.exercise.SetExerciseRequestParams;
import com.nornetia.model.user.UserLogin;
import com.nornetia.model.user.UserSignup;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;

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
        Backend.start();
        Backend.logOut();
    }

    @Test
    public void signupTwiceWithOneEmailIsRefusedAsAlreadyRegistered() throws Exception {
        UserSignup user = new UserSignup();
        user.email = Backend.newEmail();
        user.password = "secret9";
        user.firstname = "Sam";

        ConnectionJob.SignupEvent first = Backend.run(ConnectionJob.signup(user, 1L), ConnectionJob.SignupEvent.class);
        assertTrue(first.mIsSuccessful);
        assertEquals(RestApiUser.SignupResultCode.SUCCESS, first.mCode);
        assertEquals(1L, first.mUniqueId);
        assertNotNull(first.mResponse.accessToken);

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
        MyApplication.getInstance().getDataHolder().setUserAccessToken(signup.mResponse.accessToken);

        // Named after the account, so that a search picks them out of the catalogue.
        String tag = " " + user.email;
        for (String name : new String[]{"Squat", "Lunge", "Plank"}) {
            SetExerciseRequestParams params = new SetExerciseRequestParams();
            params.name = name + tag;
            ExerciseJob.CreateExerciseEvent created = Backend.run(ExerciseJob.createExercise(8L, params),
                    ExerciseJob.CreateExerciseEvent.class);
            assertTrue(created.mIsSuccessful);
            assertEquals(name + tag, created.mExercise.name);
        }

        List<UrlParameter> filters = new ArrayList<>();
        filters.add(new UrlParameter("q", user.email));
        filters.add(new UrlParameter("per_page", "2"));
        Page first = list(null, filters);
        assertEquals(3, first.mList.total);
        assertEquals(2, first.mList.items.size());
        assertEquals("Squat" + tag, first.mList.items.get(0).name);
        assertFalse(first.mPagination.isLast);

        Page second = list(first.mPagination.next, Collections.emptyList());
        assertEquals(1, second.mList.items.size());
        assertEquals("Plank" + tag, second.mList.items.get(0).name);
        assertTrue(second.mPagination.isLast);
        assertFalse(second.mPagination.isFirst);
    }

    /** One page of exercises as a list screen asks for it; the answer comes on the main thread. */
    private static Page list(String cursor, List<UrlParameter> filters) throws InterruptedException {
        Page page = new Page();
        MyApplication.getInstance().getDataHolder().getWebServicesModule().provideRestApiBrowse().getExercisesList(
                new RestApiBrowse.OnGetExercisesListListener() {
                    @Override
                    public void onResult(Pagination pagination, ExercisesList exercisesList) {
                        page.mPagination = pagination;
                        page.mList = exercisesList;
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        throw new AssertionError(exception);
                    }
                }, cursor, filters, null);
        Backend.waitFor(() -> page.mList != null);
        return page;
    }

    private static final class Page {
        volatile Pagination mPagination;
        volatile ExercisesList mList;
    }
}
