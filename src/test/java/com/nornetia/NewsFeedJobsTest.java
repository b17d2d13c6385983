package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nornetia.jobs.newsfeed.NewsFeedJob;
import com.nornetia.model.newsfeed.NewsFeed;
import com.nornetia.model.newsfeed.NewsFeedComment;
import com.nornetia.ui.event.DeleteNewsFeedEvent;
import com.nornetia.ui.newsfeed.NewsFeedUpdateActivity;
import com.nornetia.ui.search.SearchActivity;
import com.nornetia.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** News-feed jobs: editing one's post and comment, deleting a post, and the feed of a hashtag. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedJobsTest {

    private static <T> T parse(JsonObject json, Class<T> type) {
        return GsonUtils.createGsonBuilder(true).fromJson(json, type);
    }

    /** Types the text into the edit screen and saves it from its menu. */
    private static void editAndSave(Activity edit, String text) {
        ((EditText) edit.findViewById(R.id.message)).setText(text);
        shadowOf(edit).clickMenuItem(R.id.menu_save);
    }

    /** A tap on the row, as the list's touch listener takes it. */
    private static void tap(RecyclerView list, View row) {
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** I6: the edit screen saves a new text for one's post and for one's comment, and closes. */
    @Test
    public void editScreenSavesThePostAndTheComment() throws Exception {
        TestUser user = TestUser.signUp();
        JsonObject stored = user.post("newsfeed", "{\"content\":{\"type\":\"post\",\"message\":\"First run\"}}");
        NewsFeed post = parse(stored, NewsFeed.class);
        NewsFeedComment comment = parse(user.post("newsfeed/" + post.id + "/comments", "{\"message\":\"Well done\"}"),
                NewsFeedComment.class);

        try (Backend.Events events = new Backend.Events()) {
            Activity edit = AppHost.follow(NewsFeedUpdateActivity.newInstance(NewsFeedUpdateActivity.createBundle(post)));
            editAndSave(edit, "First run of the season");
            assertTrue(edit.isFinishing());
            assertTrue(events.await(NewsFeedJob.UpdateNewsFeedEvent.class).mIsSuccessful);
        }
        assertEquals("First run of the season", user.get("newsfeed/" + post.id).get("message").getAsString());

        try (Backend.Events events = new Backend.Events()) {
            Activity edit = AppHost.follow(NewsFeedUpdateActivity.newInstance(NewsFeedUpdateActivity.createBundle(post, comment)));
            editAndSave(edit, "Well done, see you Sunday");
            NewsFeedJob.UpdateNewsFeedCommentEvent saved = events.await(NewsFeedJob.UpdateNewsFeedCommentEvent.class);
            assertTrue(saved.mIsSuccessful);
            assertEquals("Well done, see you Sunday", saved.mComment.message);
        }
    }

    /** I7: a deleted post is gone from the server; deleting one that is not there reports the server's status. */
    @Test
    public void deletedPostIsGoneAndAMissingOneReportsTheStatus() throws Exception {
        TestUser user = TestUser.signUp();
        String post = user.post("newsfeed", "{\"content\":{\"type\":\"post\",\"message\":\"Old news\"}}").get("id").getAsString();

        DeleteNewsFeedEvent deleted = Backend.run(NewsFeedJob.deletePost(post), DeleteNewsFeedEvent.class);
        assertTrue(deleted.mSuccessful);
        assertEquals(post, deleted.mNewsFeedId);

        DeleteNewsFeedEvent missing = Backend.run(NewsFeedJob.deletePost(post), DeleteNewsFeedEvent.class);
        assertFalse(missing.mSuccessful);
        assertEquals(404, missing.mHttpCodeStatus);
    }

    /** I8: a trending hashtag of the hashtag search opens the feed of the posts that carry it. */
    @Test
    public void trendingHashtagOpensTheFeedOfItsPosts() throws Exception {
        TestUser user = TestUser.signUp();
        String tag = "legday" + user.id;
        user.post("newsfeed/hashtags/trends", "{\"name\":\"" + tag + "\"}");
        user.post("newsfeed", "{\"hashtag\":\"" + tag + "\",\"content\":{\"type\":\"post\",\"message\":\"Squats done\"}}");
        user.post("newsfeed", "{\"hashtag\":\"cardio" + user.id + "\",\"content\":{\"type\":\"post\",\"message\":\"Rowing done\"}}");

        Activity search = AppHost.follow(SearchActivity.newInstance(SearchActivity.SearchType.HASHTAG, null));
        RecyclerView list = search.findViewById(R.id.list);
        TestUser.settle(() -> TestUser.shows(list, tag));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (TestUser.shows(row, tag)) {
                tap(list, row);
            }
        }

        Intent intent = TestUser.nextStarted();
        Activity feed = AppHost.follow(intent);
        TestUser.settle(() -> TestUser.shows(feed, "Squats done"));
        assertFalse(TestUser.shows(feed, "Rowing done"));
    }
}
