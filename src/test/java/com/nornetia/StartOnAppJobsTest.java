package com.nornetia;

import android.app.Activity;
import android.view.View;

import com.nornetia.model.user.User;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.newsfeed.NewsFeedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start-on-the-app checklist that a news-feed card opens, and the pages of its steps. */
@RunWith(RobolectricTestRunner.class)
public class StartOnAppJobsTest {

    /** A20: the feed card opens the checklist, whose steps open the advice pages and the programs catalogue of the seed. */
    @Test
    public void feedCardOpensTheChecklistWhoseStepsOpenTheirPages() throws Exception {
        TestUser user = TestUser.signUp();
        user.post("newsfeed", "{\"content\":{\"type\":\"start_on_app\",\"title\":\"Get going\",\"steps\":[{\"title\":\"Welcome\"},"
                + "{\"title\":\"Read advice\"},{\"title\":\"Find friends\"},{\"title\":\"Pick a program\"}],"
                + "\"advices\":{\"title\":\"Advice\",\"description\":\"Drink water\",\"steps\":[{\"title\":\"Hydrate\",\"description\":\"Two litres\"}]}}}");
        Activity feed = AppHost.follow(GenericActivity.newInstance(GenericType.NEWSFEED_LIST,
                NewsFeedFragment.createBundle(User.getLoggedUser())));
        TestUser.settle(() -> TestUser.shows(feed, "Get going"));
        TestUser.tap(feed, feed.getString(R.string.start));
        Activity checklist = TestUser.next("Pick a program");

        tapStep(checklist, "Read advice");
        TestUser.next("Two litres");
        tapStep(checklist, "Pick a program");
        TestUser.next("First steps");
    }

    /** Taps the step's card, once the user has scrolled the page down to it. */
    private static void tapStep(Activity checklist, String title) throws InterruptedException {
        TestUser.settle(() -> TestUser.shows(checklist, title));
        TestUser.scrollTo(TestUser.findShown(checklist.getWindow().getDecorView(), View.class, TestUser.textIs(title)));
        TestUser.tap(checklist, title);
    }
}
