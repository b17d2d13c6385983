package com.nornetia;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.nornetia.model.user.User;
import com.nornetia.model.user.UserCompact;
import com.nornetia.ui.author.user.body.BodyDataCategoriesFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Body-data and statistics jobs, from the hub that the profile and the Plus page open. */
@RunWith(RobolectricTestRunner.class)
public class BodyDataJobsTest {

    private static String weight(String value) {
        return "{\"items\":[{\"id\":\"weight\",\"name\":\"Weight\",\"data\":\"" + value + "\"}]}";
    }

    /** The hub of the user, as the profile's Measurements button opens it. */
    private static Activity hub(UserCompact user) throws Exception {
        return AppHost.follow(GenericActivity.newInstance(GenericType.BODY_DATA_CATEGORIES,
                BodyDataCategoriesFragment.createBundle(user)));
    }

    /** N1, N2: the hub of another member opens that member's measurements, not one's own. */
    @Test
    public void hubOfAMemberListsThatMembersMeasurements() throws Exception {
        TestUser other = TestUser.signUp();
        other.put("users/me/body", weight("81.4"));
        UserCompact member = GsonUtils.createGsonBuilder(true).fromJson(other.get("users/me"), UserCompact.class);
        TestUser me = TestUser.signUp();
        me.put("users/me/body", weight("72.5"));

        Activity categories = hub(member);
        categories.findViewById(R.id.measurements).performClick();
        Activity measurements = AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> TestUser.shows(measurements, "81.4"));
        assertFalse(TestUser.shows(measurements, "72.5"));
    }

    /** N4: the hub's Exercises button lists the statistics of each exercise. */
    @Test
    public void hubExercisesListTheExerciseStatistics() throws Exception {
        TestUser user = TestUser.signUp();
        user.post("users/me/statistics/exercises", "{\"name\":\"Romanian deadlift\",\"stats\":{\"weight\":\"100\"}}");

        Activity categories = hub(User.getLoggedUser());
        categories.findViewById(R.id.exercises).performClick();
        Activity stats = AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> TestUser.shows(stats, "Romanian deadlift"));
    }
}
