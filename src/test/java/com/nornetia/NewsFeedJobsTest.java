package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.google.gson.JsonObject;
import com.nornetia.jobs.newsfeed.NewsFeedJob;
import com.nornetia.model.ContentReportReason;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.newsfeed.NewsFeed;
import com.nornetia.model.newsfeed.NewsFeedComment;
import com.nornetia.ui.event.DeleteNewsFeedEvent;
import com.nornetia.model.user.User;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.newsfeed.NewsFeedDetailsActivity;
import com.nornetia.ui.newsfeed.NewsFeedFragment;
import com.nornetia.ui.newsfeed.NewsFeedLikersListFragment;
import com.nornetia.ui.newsfeed.NewsFeedPostActivity;
import com.nornetia.ui.newsfeed.NewsFeedUpdateActivity;
import com.nornetia.ui.product.ProductForm;
import com.nornetia.ui.search.SearchActivity;
import com.nornetia.ui.webview.WebViewFragment;
import com.nornetia.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


/** News-feed jobs: the feed and its cards, writing a post, its details and comments, editing, deleting, and the feed of a hashtag. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedJobsTest {

    private static <T> T parse(JsonObject json, Class<T> type) {
        return GsonUtils.createGsonBuilder(true).fromJson(json, type);
    }

    /** Types the text into the edit screen and saves it from its menu. */
    private static void editAndSave(Activity edit, String text) throws InterruptedException {
        ((EditText) edit.findViewById(R.id.message)).setText(text);
        TestUser.tapMenu(edit, R.id.menu_save);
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
        assertEquals("First run of the season", user.get("newsfeed/" + post.id).getAsJsonObject("content").get("message").getAsString());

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

    /**
     * I7: another member's post is reported from its options, for the reason chosen, and the report reaches her post;
     * so is a comment of a third member from its own options, which offer no Delete; one's own comment is deleted.
     */
    @Test
    public void anotherMembersPostIsReportedFromItsOptions() throws Exception {
        TestUser alma = TestUser.signUp();
        String post = alma.post("newsfeed", "{\"content\":{\"type\":\"post\",\"message\":\"Buy my pills\"}}").get("id").getAsString();
        alma.post("newsfeed/" + post + "/comments", "{\"author\":{\"id\":7,\"firstname\":\"Sam\",\"lastname\":\"Poster\"},\"message\":\"Cheap too\"}");
        TestUser.signUp();

        FragmentActivity details = (FragmentActivity) details(post);
        TestUser.settle(() -> TestUser.shows(details, "Buy my pills"));
        TestUser.tap(details.findViewById(R.id.overflow_button));
        TestUser.tapInDialogs(details, details.getString(R.string.content_report));
        TestUser.tapInDialogs(details, ContentReportReason.SPAM.toString());
        TestUser.settleOnServer(() -> alma.get("newsfeed/" + post).toString().contains("\"reason\":\"spam\""));

        View root = details.getWindow().getDecorView();
        ((EditText) details.findViewById(R.id.comment_message)).setText("Not for me");
        TestUser.tap(details.findViewById(R.id.comment_send_button));
        TestUser.settle(() -> commentRow(root, "Not for me") != null && commentRow(root, "Cheap too") != null);
        TestUser.tap((View) commentRow(root, "Cheap too").getParent());
        assertNull(TestUser.inDialogs(details, details.getString(R.string.delete)));
        TestUser.tapInDialogs(details, details.getString(R.string.report));
        TestUser.tapInDialogs(details, ContentReportReason.SPAM.toString());
        TestUser.settleOnServer(() -> alma.get("newsfeed/" + post + "/comments").toString().contains("\"reason\":\"spam\""));
        TestUser.tap((View) commentRow(root, "Not for me").getParent());
        TestUser.tapInDialogs(details, details.getString(R.string.delete));
        TestUser.settleOnServer(() -> !alma.get("newsfeed/" + post + "/comments").toString().contains("Not for me"));
        assertFalse(TestUser.shows(details, "Not for me"));
    }

    /** I8: a trending hashtag of the hashtag search opens the feed of the posts that carry it. */
    @Test
    public void trendingHashtagOpensTheFeedOfItsPosts() throws Exception {
        TestUser user = TestUser.signUp();
        String tag = "legday" + user.id;
        user.post("newsfeed/hashtags/trends", "{\"name\":\"" + tag + "\"}");
        user.post("newsfeed", "{\"content\":{\"type\":\"post\",\"message\":\"Squats done #" + tag + "\"}}");
        user.post("newsfeed", "{\"content\":{\"type\":\"post\",\"message\":\"Rowing done #cardio" + user.id + "\"}}");

        Activity search = AppHost.follow(SearchActivity.newInstance(SearchActivity.SearchType.HASHTAG, null));
        RecyclerView list = search.findViewById(R.id.list);
        TestUser.settle(() -> TestUser.shows(list, tag));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (TestUser.shows(row, tag)) {
                TestUser.tap(list, row);
            }
        }

        Intent intent = TestUser.nextStarted();
        Activity feed = AppHost.follow(intent);
        TestUser.settle(() -> TestUser.shows(feed, "Squats done"));
        assertFalse(TestUser.shows(feed, "Rowing done"));
    }

    /** The post of another member, with the number of comments given, oldest first. */
    private static String postWithComments(TestUser user, int comments) throws Exception {
        String author = "\"author\":{\"id\":7,\"firstname\":\"Sam\",\"lastname\":\"Poster\"}";
        String post = user.post("newsfeed", "{" + author + ",\"content\":{\"type\":\"post\",\"message\":\"Leg day done\"}}")
                .get("id").getAsString();
        for (int i = 1; i <= comments; i++) {
            user.post("newsfeed/" + post + "/comments", "{" + author + ",\"message\":\"comment number " + i + "\"}");
        }
        return post;
    }

    /** Scrolls the lists of the tree to the position, so the rows there are laid out. */
    private static void scrollTo(View view, int position) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            ((LinearLayoutManager) ((RecyclerView) view).getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollTo(((ViewGroup) view).getChildAt(i), position);
            }
        }
    }

    /** The shown text view of the tree whose text is exactly the text, or null. */
    private static TextView text(View view, String text) {
        return TestUser.find(view, TextView.class, found -> found.isShown() && TestUser.textIs(text).test(found));
    }

    /** Post details as the post's notification opens them. */
    private static Activity details(String post) throws Exception {
        return AppHost.follow(NewsFeedDetailsActivity.newInstance(NewsFeedDetailsActivity.createBundle(post, -1L)));
    }

    /** I4: the details show the post and its latest comments; the oldest come with "previous comments", which then goes. */
    @Test
    public void detailsShowTheLatestCommentsThenThePreviousOnes() throws Exception {
        TestUser user = TestUser.signUp();
        Activity details = details(postWithComments(user, 25));
        View root = details.getWindow().getDecorView();
        TestUser.settle(() -> TestUser.shows(details, "Leg day done"));
        TestUser.settle(() -> {
            scrollTo(root, 1);
            return text(root, "Load previous comments") != null;
        });
        assertTrue(TestUser.shows(details, "comment number 6"));
        assertNull(text(root, "comment number 1"));

        TestUser.tap(text(root, "Load previous comments"));
        TestUser.settle(() -> {
            scrollTo(root, 1);
            return text(root, "comment number 1") != null;
        });
        assertNull(text(root, "Load previous comments"));
    }

    /** I4: a comment sent from the details' field is listed under the user's name, the field empties and the server keeps it. */
    @Test
    public void commentSentFromTheDetailsIsListedAndKept() throws Exception {
        TestUser user = TestUser.signUp();
        String post = postWithComments(user, 0);
        Activity details = details(post);
        EditText field = details.findViewById(R.id.comment_message);
        TestUser.settle(field::isShown);
        field.setText("Great work");
        TestUser.tap(details.findViewById(R.id.comment_send_button));
        TestUser.settle(() -> {
            scrollTo(details.getWindow().getDecorView(), 1);
            return TestUser.shows(details, "Great work") && field.length() == 0;
        });
        assertTrue(TestUser.shows(details, "Robin Tester"));
        assertEquals("Great work", user.get("newsfeed/" + post + "/comments").getAsJsonArray("items").get(0)
                .getAsJsonObject().get("message").getAsString());
    }

    /** I5: the likes count of a comment opens the list of the members who liked it. */
    @Test
    public void commentLikesCountOpensItsLikers() throws Exception {
        TestUser user = TestUser.signUp();
        String post = postWithComments(user, 0);
        String comment = user.post("newsfeed/" + post + "/comments", "{\"message\":\"Nice\",\"nb_likes\":1}").get("id").getAsString();
        user.post("newsfeed/" + post + "/comments/" + comment + "/likes",
                "{\"id\":" + user.id + ",\"firstname\":\"Robin\",\"lastname\":\"Liker\"}");
        Activity details = details(post);
        View root = details.getWindow().getDecorView();
        TestUser.settle(() -> {
            scrollTo(root, 1);
            return TestUser.shows(details, "Nice");
        });
        TestUser.nextStarted();
        TestUser.tap(commentRow(root, "Nice").findViewById(R.id.nb_likes));

        Activity likers = AppHost.follow(TestUser.nextStarted());
        assertNotNull(TestUser.fragment((FragmentActivity) likers, NewsFeedLikersListFragment.class));
        TestUser.settle(() -> TestUser.shows(likers, "Robin Liker"));
    }

    /** I5: a like tapped on a post of the feed reaches the server, and the post's likers then list the user. */
    @Test
    public void likeTappedInTheFeedListsTheUserAmongTheLikers() throws Exception {
        TestUser user = TestUser.signUp();
        String tag = "hills" + user.id;
        String message = "Hill repeats number " + user.id;
        String post = user.post("newsfeed", "{\"content\":{\"type\":\"post\",\"message\":\"" + message + " #" + tag + "\"}}")
                .get("id").getAsString();
        Activity feed = AppHost.follow(GenericActivity.newInstance(GenericActivity.GenericType.NEWSFEED_LIST,
                NewsFeedFragment.createBundle(tag)));
        TestUser.settle(() -> TestUser.shows(feed, message));
        View row = TestUser.find(feed.getWindow().getDecorView(), View.class,
                found -> found.getParent() instanceof RecyclerView && TestUser.shows(found, message));
        TestUser.tap(row.findViewById(R.id.nb_likes_icon));
        TestUser.settleOnServer(() -> user.get("newsfeed/" + post).has("nb_likes"));
        assertEquals(1, user.get("newsfeed/" + post).get("nb_likes").getAsInt());
        assertTrue(user.get("newsfeed/" + post).get("like").getAsBoolean());

        TestUser.nextStarted();
        TestUser.tap(row.findViewById(R.id.nb_likes));
        Activity likers = AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> TestUser.shows(likers, "Robin Tester"));
        assertTrue(TestUser.shows(likers, "1 like"));
    }

    /** The row of the comment whose text is given. */
    private static View commentRow(View view, String text) {
        return TestUser.find(view, View.class, row -> row.getId() == R.id.cell_layout && TestUser.shows(row, text));
    }

    /**
     * I3: a post written on the post screen is published from the action that typing shows, the screen closes and the
     * author's feed shows it; "@Bru" typed offers the matching members, and the one picked goes out as a mention.
     */
    @Test
    public void postWrittenOnThePostScreenIsPublished() throws Exception {
        TestUser bruno = TestUser.signUp();
        bruno.put("users/me", "{\"firstname\":\"Bruno\",\"lastname\":\"Rower" + bruno.id + "\"}");
        TestUser user = TestUser.signUp();
        String text = "Ran ten kilometres number " + user.id;
        Activity write = AppHost.follow(NewsFeedPostActivity.newInstance(NewsFeedPostActivity.createBundle(null, true, false, -1)));
        InputConnection keys = write.findViewById(R.id.message).onCreateInputConnection(new EditorInfo());
        for (String key : (text + " with @Bru").split("")) {
            keys.commitText(key, 1);
        }
        RecyclerView suggestions = TestUser.find(write.findViewById(R.id.mentions_container), RecyclerView.class);
        TestUser.settle(() -> TestUser.shows(suggestions, "Bruno Rower" + bruno.id));
        TestUser.tap(suggestions, TestUser.find(suggestions, View.class,
                row -> row.getParent() == suggestions && TestUser.shows(row, "Bruno Rower" + bruno.id)));
        try (Backend.Events events = new Backend.Events()) {
            // the action shows once there is something to publish
            TestUser.tapMenu(write, R.id.menu_save);
            assertTrue(events.await(NewsFeedJob.PostNewsFeedEvent.class).mIsSuccessful);
        }
        assertTrue(write.isFinishing());
        String sent = user.get("users/" + user.id + "/newsfeed").getAsJsonArray("items").get(0).getAsJsonObject()
                .getAsJsonObject("content").get("message").getAsString();
        assertTrue(sent, sent.startsWith(text + " with <@U" + bruno.id + "|Bruno Rower" + bruno.id + ">"));
        Activity feed = ownFeed(user);
        TestUser.settle(() -> TestUser.shows(feed, text));
    }

    /** I3: a post written from a club's feed, as its coach writes one, is the club's: the club's feed shows it, the coach's does not. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void postWrittenAsAClubIsTheClubs() throws Exception {
        TestUser user = TestUser.signUp();
        ClubPreview club = parse(user.post("clubs", "{\"name\":\"Quay Rowing Club\",\"is_coach\":true}"), ClubPreview.class);
        Activity clubFeed = AppHost.follow(GenericActivity.newInstance(GenericActivity.GenericType.NEWSFEED_LIST,
                NewsFeedFragment.createBundle(club)));
        View menu = clubFeed.findViewById(R.id.floating_action_menu);
        TestUser.settle(menu::isShown);
        // the Back word reads on its chip over the feed's blue toolbar
        assertTrue(ExerciseFormJobsTest.backContrast(clubFeed) >= 3);
        TestUser.tap(TestUser.find(menu, FloatingActionButton.class));
        Activity write = AppHost.follow(TestUser.nextStarted());
        assertTrue(TestUser.shows(write, "Quay Rowing Club"));
        String text = "Regatta on Sunday number " + user.id;
        ((EditText) write.findViewById(R.id.message)).setText(text);
        TestUser.tapMenu(write, R.id.menu_save);
        TestUser.settleOnServer(() -> user.get("clubs/" + club.id + "/newsfeed").toString().contains(text));
        assertFalse(user.get("users/" + user.id + "/newsfeed").toString().contains(text));
    }

    /** The user's own feed, as his profile opens it, with the entries of these contents that he posts. */
    private static Activity ownFeed(TestUser user, String... contents) throws Exception {
        for (String content : contents) {
            user.post("newsfeed", "{\"content\":" + content + "}");
        }
        return AppHost.follow(GenericActivity.newInstance(GenericActivity.GenericType.NEWSFEED_LIST,
                NewsFeedFragment.createBundle(User.getLoggedUser())));
    }

    /** Scrolls the feed row by row until a view that shows the text is laid out, and returns it. */
    private static View scrollToShown(Activity feed, String text) throws Exception {
        View root = feed.getWindow().getDecorView();
        TestUser.settle(() -> {
            for (int row = 0; row < 8 && text(root, text) == null; row++) {
                scrollTo(root, row);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return text(root, text) != null;
        });
        return text(root, text);
    }

    /** I1: the feed shows its rich cards: a training with its resume, a badge, the ranking's leaders, suggested clubs and a brand. */
    @Test
    public void feedShowsTheRichCardsWithTheirData() throws Exception {
        TestUser user = TestUser.signUp();
        Activity feed = ownFeed(user,
                "{\"type\":\"training\",\"message\":\"Tempo run done\",\"training\":{\"name\":\"River tempo\","
                        + "\"energy\":\"420\",\"activity_type\":{\"id\":\"1\",\"name\":\"Running\"}}}",
                "{\"type\":\"badge\",\"badge\":{\"name\":\"Night owl\",\"description\":\"Five late trainings\"}}",
                "{\"type\":\"ranking\",\"title\":\"Weekly ranking\",\"users\":[{\"id\":5,\"firstname\":\"Lee\",\"lastname\":\"Leader\",\"rank\":\"1\"}]}",
                "{\"type\":\"ads\",\"kind\":\"clubs\",\"clubs\":[{\"id\":77,\"name\":\"Canal Club\",\"distance\":\"2 km\"}]}",
                "{\"type\":\"ads\",\"kind\":\"brand\",\"title\":\"Peak Gear\",\"subtitle\":\"Shoes for every trail\"}");
        for (String text : new String[] {"Tempo run done", "River tempo", "420 kcal", "Night owl", "Five late trainings",
                "Weekly ranking", "Lee Leader", "Canal Club", "Peak Gear", "Shoes for every trail"}) {
            assertNotNull(text, scrollToShown(feed, text));
        }
    }

    /** I11: a blog card opens its article in the app's web view. */
    @Test
    public void blogCardOpensItsArticle() throws Exception {
        TestUser user = TestUser.signUp();
        // the main screen opens the links that the screens ask for
        AppHost.launch();
        Activity feed = ownFeed(user, "{\"type\":\"blog\",\"title\":\"Stretch better\",\"url\":\"https://blog.example.com/stretch\"}");
        TestUser.nextStarted();
        scrollToShown(feed, "Stretch better");
        TestUser.tap(feed, "Stretch better");

        Intent article = TestUser.awaitStarted(intent -> GenericActivity.class.getName().equals(intent.getComponent().getClassName()));
        WebViewFragment page = TestUser.fragment((FragmentActivity) AppHost.follow(article), WebViewFragment.class);
        assertEquals("https://blog.example.com/stretch", page.getArguments().getString("url"));
    }

    /** L9: a tap on a product of the feed's products ad opens the product's page. */
    @Test
    public void productOfTheFeedOpensItsPage() throws Exception {
        TestUser user = TestUser.signUp();
        String product = user.post("products", "{\"name\":\"Trail shoes\",\"description\":\"Grip on wet rocks\"}").get("id").getAsString();
        Activity feed = ownFeed(user, "{\"type\":\"ads\",\"kind\":\"products\",\"products\":[{\"id\":" + product
                + ",\"name\":\"Trail shoes\",\"manufacturer\":\"Peak Gear\",\"rating\":4.5}]}");
        scrollToShown(feed, "Trail shoes");
        TestUser.nextStarted();
        TestUser.tap(feed, "Trail shoes");

        Activity page = AppHost.follow(TestUser.nextStarted());
        assertNotNull(TestUser.fragment((FragmentActivity) page, ProductForm.class));
        TestUser.settle(() -> TestUser.shows(page, "Grip on wet rocks"));
    }
}
