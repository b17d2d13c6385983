package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nornetia.jobs.club.ClubJob;
import com.nornetia.jobs.util.FetchLocalContactsJob;
import com.nornetia.model.club.ClubMembership;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.user.Partner;
import com.nornetia.model.user.Skill;
import com.nornetia.ui.author.club.ClubForm;
import com.nornetia.ui.author.club.partner.PartnerContactActivity;
import com.nornetia.ui.author.club.presentation.ClubPresentationFragment;
import com.nornetia.service.messaging.NornetiaMessagingService;
import com.nornetia.service.notification.SendRewardNotification;
import com.nornetia.ui.author.user.CoachsListFragment;
import com.nornetia.ui.author.user.UserForm;
import com.nornetia.ui.author.user.badge.FollowingBadgeListFragment;
import com.nornetia.ui.author.user.badge.UsersBadgeActivity;
import com.nornetia.ui.author.user.badge.UsersBadgeListFragment;
import com.nornetia.ui.author.user.clubs.ClubsListBySearchFragment;
import com.nornetia.ui.author.user.network.FollowersListFragment;
import com.nornetia.ui.author.user.network.FollowingBySkillListFragment;
import com.nornetia.ui.author.user.network.FollowingListFragment;
import com.nornetia.ui.author.user.network.UserNetworkActivity;
import com.nornetia.ui.author.user.network.UsersBySkillListActivity;
import com.nornetia.ui.author.user.network.UsersBySkillListFragment;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.TextDialogFragment;
import com.nornetia.ui.event.RefreshClubRegisterEvent;
import com.nornetia.ui.event.RefreshCoachAttachmentEvent;
import com.nornetia.ui.event.RefreshPartnerEvent;
import com.nornetia.ui.event.RefreshUserLoggedEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.main.MainActivity;
import com.nornetia.ui.plus.PlusFragment;
import com.nornetia.ui.ranking.PointTeamsRankingListFragment;
import com.nornetia.ui.ranking.PointUsersRankingListFragment;
import com.nornetia.ui.ranking.RankingActivity;
import com.nornetia.ui.search.SearchActivity;
import com.nornetia.ui.sponsorship.SponsorshipFragment;
import com.nornetia.ui.team.TeamsListFragment;
import com.nornetia.ui.util.ClickableString;
import com.nornetia.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Community jobs: profiles, following, networks, skills and coaches, coaches' customers, club search, suggestions and pages, their members, teams, partners, discovery sessions and content requests, the points ranking, blocked members, rewards and the chat's friends. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    /**
     * J1, J2, J5, I1: subscribing on another member's profile follows her and counts her new
     * follower at once; her followers then list the subscriber, and her profile, opened again,
     * reads "Unsubscribe" and counts her post; unsubscribing there uncounts him at once.
     */
    @Test
    public void subscribeOnAProfileFollowsTheMember() throws Exception {
        TestUser alma = TestUser.signUp();
        alma.post("newsfeed", "{\"content\":{\"type\":\"post\",\"message\":\"Morning swim\"}}");
        TestUser me = TestUser.signUp();
        me.put("users/me", "{\"firstname\":\"Bruno\"}");

        Activity profile = AppHost.follow(GenericActivity.newInstance(GenericType.USER, UserForm.createBundle(alma.id)));
        TestUser.settle(() -> TestUser.shows(profile, "Subscribe"));
        // her activity trend has no data yet: the chart's words about it read on the page
        View trend = TestUser.find(profile.findViewById(R.id.activities_trend), BarLineChartBase.class);
        assertTrue(ColorUtils.calculateContrast(wordsColor(trend), Color.WHITE) >= 4.5);
        TestUser.tap(profile.findViewById(R.id.button1));
        TestUser.settle(() -> TestUser.shows(profile, "Unsubscribe"));
        TestUser.settleOnServer(() -> list(me, "users/me/following").contains("\"id\":" + alma.id));
        TestUser.settle(() -> TestUser.shows(profile.findViewById(R.id.characteristic_followers), "1"));

        Activity again = AppHost.follow(GenericActivity.newInstance(GenericType.USER, UserForm.createBundle(alma.id)));
        TestUser.settle(() -> TestUser.shows(again, "Unsubscribe"));
        assertTrue(TestUser.shows(again.findViewById(R.id.characteristic_feeds), "1"));

        // her followers, as her profile's followers count opens them
        FragmentActivity network = (FragmentActivity) AppHost.follow(UserNetworkActivity.newInstance(
                UserNetworkActivity.createBundle("Robin Tester", alma.id, false)));
        View followers = pages(network, FollowersListFragment.class).get(0);
        TestUser.settle(() -> TestUser.shows(followers, "Bruno Tester"));

        // unsubscribing, once confirmed, drops the follower from the header at once
        TestUser.tap(again.findViewById(R.id.button1));
        confirm(again);
        TestUser.settle(() -> TestUser.shows(again.findViewById(R.id.characteristic_followers), "0"));
    }

    /** The colour of the words that the view draws. */
    private static int wordsColor(View view) {
        int[] color = new int[1];
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                color[0] = paint.getColor();
            }
        });
        return color[0];
    }

    private static String list(TestUser user, String path) {
        try {
            return user.get(path).toString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the confirm button of the alert that the screen opened. */
    private static void confirm(Activity screen) throws InterruptedException {
        TestUser.settle(() -> TestUser.fragment((FragmentActivity) screen, AlertDialogFragment.class) != null);
        TestUser.tap(TestUser.fragment((FragmentActivity) screen, AlertDialogFragment.class).getDialog().findViewById(R.id.positive_button));
    }

    /**
     * J3: blocking from the profile's options, once confirmed, blocks the member and closes the profile; the member
     * no longer reads the blocker's profile and feed, nor finds him.
     */
    @Test
    public void blockFromTheProfileOptionsBlocksTheMember() throws Exception {
        TestUser other = TestUser.signUp();
        TestUser me = TestUser.signUp();
        Activity profile = AppHost.follow(GenericActivity.newInstance(GenericType.USER, UserForm.createBundle(other.id)));
        TestUser.settle(() -> TestUser.shows(profile, "Subscribe"));

        TestUser.tapMenu(profile, R.id.menu_options);
        TestUser.tapInDialogs((FragmentActivity) profile, profile.getString(R.string.block));

        confirm(profile);
        TestUser.settle(profile::isFinishing);
        assertTrue(list(me, "users/me/blocks").contains("\"id\":" + other.id));
        assertThrows(IOException.class, () -> other.get("users/" + me.id));
        assertThrows(IOException.class, () -> other.get("users/" + me.id + "/newsfeed"));
        assertEquals(0, other.get("users?keyword=" + me.get("users/me").get("email").getAsString()).get("total_count").getAsInt());
    }

    /** J7, J8: the badges list of the profile counts the badges earned and opens a badge's page, which leads to the members who earned it, with their badges and points, and to those of them whom the user follows. */
    @Test
    public void badgeOfTheListOpensItsPageAndItsHolders() throws Exception {
        TestUser alma = TestUser.signUp();
        alma.put("users/me", "{\"firstname\":\"Alma\",\"nb_points\":930}");
        long ben = TestUser.signUp().id;
        TestUser user = TestUser.signUp();
        String name = "Mara" + user.id;
        user.put("users/me", "{\"firstname\":\"" + name + "\",\"nb_points\":300}");
        user.post("users/me/badges", "{\"name\":\"Early bird\",\"description\":\"Ten sessions before seven\",\"count\":1}");
        long marathon = user.post("users/me/badges", "{\"name\":\"Marathoner\",\"description\":\"Forty-two kilometres in one go\","
                + "\"count\":2}").get("id").getAsLong();
        alma.post("users/me/badges", "{\"id\":" + marathon + ",\"name\":\"Marathoner\"}");
        subscribe(alma.id);
        subscribe(ben);

        Activity profile = AppHost.follow(GenericActivity.newInstance(GenericType.USER, UserForm.createBundle(user.id)));
        String seeAll = profile.getString(R.string.see_all);
        TestUser.settle(() -> TestUser.shows(profile.findViewById(R.id.badges), "Marathoner"));
        // the badges come below the fold: the user scrolls to them
        View seeAllView = TestUser.findShown(profile.getWindow().getDecorView(), TextView.class, view -> seeAll.contentEquals(view.getText()));
        TestUser.scrollTo(seeAllView);
        TestUser.tap(profile, seeAll);
        Activity badges = AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> TestUser.shows(badges, "2 badges earned"));
        RecyclerView list = badges.findViewById(R.id.list);
        TestUser.settle(() -> TestUser.shows(list, "Marathoner"));
        tapRow(list, "Marathoner");

        Activity badge = AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> TestUser.shows(badge, "Forty-two kilometres in one go"));
        TestUser.tap(badge.findViewById(R.id.bottom_bar_generic_button));
        Intent holders = TestUser.nextStarted();
        assertEquals(UsersBadgeActivity.class.getName(), holders.getComponent().getClassName());
        Bundle expected = UsersBadgeActivity.newInstance(marathon, "Marathoner").getExtras();
        for (String key : expected.keySet()) {
            assertEquals(key, expected.get(key), holders.getExtras().get(key));
        }
        FragmentActivity holdersScreen = (FragmentActivity) AppHost.follow(holders);
        View everyone = pages(holdersScreen, UsersBadgeListFragment.class).get(0);
        // a holder's row reads his own badges and points
        RecyclerView holdersList = TestUser.find(everyone, RecyclerView.class);
        TestUser.settle(() -> TestUser.shows(row(holdersList, name), "2 badges · 300 points"));
        // the Following tab keeps the followed holders, each with his badges and points
        TestUser.tap(holdersScreen, holdersScreen.getString(R.string.following));
        RecyclerView followed = TestUser.find(pages(holdersScreen, FollowingBadgeListFragment.class).get(0), RecyclerView.class);
        TestUser.settle(() -> TestUser.shows(row(followed, "Alma"), "1 badge · 930 points"));
        assertFalse(TestUser.shows(followed, "Robin Tester"));
        tapBack(holdersScreen);
    }

    /** Follows the member as his profile's Subscribe button does. */
    private static void subscribe(long member) throws Exception {
        Activity profile = AppHost.follow(GenericActivity.newInstance(GenericType.USER, UserForm.createBundle(member)));
        TestUser.settle(() -> TestUser.shows(profile, "Subscribe"));
        TestUser.tap(profile.findViewById(R.id.button1));
        TestUser.settle(() -> TestUser.shows(profile, "Unsubscribe"));
    }

    /** J14: an access code makes a member at once, a request without one waits; an unknown club refuses. */
    @Test
    public void joiningAClubWithACodeIsAcceptedAndWithoutOneIsPending() throws Exception {
        TestUser user = TestUser.signUp();
        long club = user.post("clubs", "{\"name\":\"Riverside Gym\"}").get("id").getAsLong();

        RefreshClubRegisterEvent byCode = Backend.run(ClubJob.join(club, "RIVER1"), RefreshClubRegisterEvent.class);
        assertTrue(byCode.mIsSuccessful);
        assertEquals(ClubMembership.SUCCESS, byCode.mClubMembership);
        assertTrue(byCode.mByAccessCode);

        RefreshClubRegisterEvent byRequest = Backend.run(ClubJob.join(club, null), RefreshClubRegisterEvent.class);
        assertTrue(byRequest.mIsSuccessful);
        assertEquals(ClubMembership.PENDING, byRequest.mClubMembership);
        assertFalse(byRequest.mByAccessCode);

        RefreshClubRegisterEvent unknown = Backend.run(ClubJob.join(club + 1000, "RIVER1"), RefreshClubRegisterEvent.class);
        assertFalse(unknown.mIsSuccessful);
        assertNull(unknown.mClubMembership);
        assertEquals(club + 1000, unknown.mClubId);
    }

    /** J18: a message under 50 characters is refused on the screen; a valid one reaches the partner. */
    @Test
    public void partnerContactSendsOnlyAMessageOfFiftyCharacters() throws Exception {
        TestUser user = TestUser.signUp();
        long club = user.post("clubs", "{\"name\":\"Riverside Gym\"}").get("id").getAsLong();
        JsonObject stored = user.post("clubs/" + club + "/partners", "{\"firstname\":\"Lena\",\"lastname\":\"Physio\"}");
        Partner partner = GsonUtils.createGsonBuilder(true).fromJson(stored, Partner.class);

        Activity contact = AppHost.follow(PartnerContactActivity.newInstance(
                PartnerContactActivity.createBundle(partner, club, "Riverside Gym")));
        EditText message = contact.findViewById(R.id.text_content);
        message.setText("Hello Lena");
        TestUser.tapMenu(contact, R.id.menu_contact);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(contact.isFinishing());

        String text = "Hello Lena, could you look at my knee after Tuesday's class please?";
        message.setText(text);
        try (Backend.Events events = new Backend.Events()) {
            TestUser.tapMenu(contact, R.id.menu_contact);
            assertEquals(partner.id, events.await(RefreshPartnerEvent.class).mUserId);
        }
        TestUser.settle(contact::isFinishing);
        JsonObject sent = user.get("clubs/" + club + "/partners/" + partner.id).getAsJsonArray("contact").get(0).getAsJsonObject();
        assertEquals(text, sent.get("message").getAsString());
        assertEquals(user.get("users/me").get("email").getAsString(), sent.get("email").getAsString());
    }

    /** J11, J10: a club's teams list counts a team's members, joins the team from its row (the ranking then ranks it by its members' points), reopened leaves it once confirmed, and opens the team's page; the ranking keeps its tabs when his account is read again. */
    @Test
    public void clubTeamIsJoinedLeftAndOpenedFromTheTeamsList() throws Exception {
        TestUser other = TestUser.signUp();
        other.put("users/me", "{\"firstname\":\"Oda\",\"nb_points\":120}");
        long club = other.post("clubs", "{\"name\":\"Riverside Gym\"}").get("id").getAsLong();
        String team = "clubs/" + club + "/teams/" + other.post("clubs/" + club + "/teams", "{\"name\":\"Blue swimmers\","
                + "\"enable_action\":true,\"author\":{\"id\":" + club + ",\"name\":\"Riverside Gym\"}}").get("id").getAsString();
        other.put(team + "/members", "{}");
        TestUser user = TestUser.signUp();

        Activity teams = AppHost.follow(GenericActivity.newInstance(GenericType.CLUB_TEAMS, TeamsListFragment.createBundle(club, true)));
        RecyclerView list = teams.findViewById(R.id.list);
        TestUser.settle(() -> TestUser.shows(list, "1 member"));
        TestUser.tap(list.getChildAt(0).findViewById(R.id.action_toggle_button));
        String member = "\"id\":" + user.id + ",";
        TestUser.settle(() -> TestUser.shows(list, "2 members") && list(user, team + "/members").contains(member));
        // started again, Plus > Ranking offers the teams tab, which ranks the team by its members' points
        FragmentActivity main;
        try (Backend.Events events = new Backend.Events()) {
            main = (FragmentActivity) AppHost.launch();
            events.await(RefreshUserLoggedEvent.class);
        }
        // notifications allowed, the Plus tab opens no permission prompt
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        TestUser.tap(main.findViewById(R.id.navigation_profile));
        View rankingButton = TestUser.fragment(main, PlusFragment.class).getView().findViewById(R.id.button_ranking);
        TestUser.scrollTo(rankingButton);
        TestUser.tap(rankingButton);
        FragmentActivity ranking = (FragmentActivity) AppHost.follow(TestUser.awaitStarted(
                intent -> RankingActivity.class.getName().equals(intent.getComponent().getClassName())));
        TestUser.tap(ranking, ranking.getString(R.string.teams));
        View teamsTab = pages(ranking, PointTeamsRankingListFragment.class).get(0);
        TestUser.settle(() -> TestUser.shows(teamsTab, "Blue swimmers") && TestUser.shows(teamsTab, "120"));
        // the tab tapped reads in its own readable colour, which goes to the next tab tapped
        View strip = ranking.findViewById(R.id.sliding_tabs);
        TextView generalTitle = TestUser.find(strip, TextView.class, TestUser.textIs(ranking.getString(R.string.general)));
        TextView teamsTitle = TestUser.find(strip, TextView.class, TestUser.textIs(ranking.getString(R.string.teams)));
        int picked = teamsTitle.getCurrentTextColor();
        assertTrue(picked != generalTitle.getCurrentTextColor() && ColorUtils.calculateContrast(picked, Color.WHITE) >= 4.5);
        TestUser.tap(ranking, ranking.getString(R.string.general));
        assertTrue(picked == generalTitle.getCurrentTextColor() && picked != teamsTitle.getCurrentTextColor());

        // reopened, the list reads the team joined as the server has it
        Activity again = AppHost.follow(GenericActivity.newInstance(GenericType.CLUB_TEAMS, TeamsListFragment.createBundle(club, true)));
        RecyclerView rows = again.findViewById(R.id.list);
        TestUser.settle(() -> TestUser.shows(rows, "2 members") && TestUser.shows(rows, again.getString(R.string.quit)));
        // past the toggle's double-tap window
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(rows.getChildAt(0).findViewById(R.id.action_toggle_button));
        confirm(again);
        TestUser.settle(() -> TestUser.shows(rows, "1 member") && !list(user, team + "/members").contains(member));

        TestUser.nextStarted();
        TestUser.tap(rows, rows.getChildAt(0));
        Activity page = AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> TestUser.shows(page, "Blue swimmers") && TestUser.shows(page, "1 member") && TestUser.shows(page, "120 points"));
        // its members, each with his current badges and points
        TestUser.tap(page.findViewById(R.id.bottom_bar_generic2_button));
        Activity members = AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> TestUser.shows(row(members.findViewById(R.id.list), "Oda Tester"), "0 badges · 120 points"));

        // his profile, as his row of the ranking opens it: a value saved there reads his account again, now in no team
        Activity profile = AppHost.follow(GenericActivity.newInstance(GenericType.USER, UserForm.createBundle(user.id)));
        TestUser.settle(() -> TestUser.shows(profile.findViewById(R.id.button1), profile.getString(R.string.modify)));
        TestUser.tap(profile.findViewById(R.id.button1));
        Activity settings = AppHost.follow(TestUser.awaitStarted(intent -> true));
        SettingsJobsTest.tapPreference(settings, "pref_key_gender");
        try (Backend.Events events = new Backend.Events()) {
            SettingsJobsTest.choose(settings, 0);
            events.await(RefreshUserLoggedEvent.class);
        }
        // back on the ranking, its tabs are those it opened with
        TestUser.tap(ranking, ranking.getString(R.string.following));
        assertTrue(TestUser.shows(ranking, ranking.getString(R.string.teams)));
    }

    /** J4: a public coach's profile links the member to the coach, pending, among the coach's customers, and unlinks once confirmed. */
    @Test
    public void publicCoachIsJoinedFromTheProfileAndLeftOnceConfirmed() throws Exception {
        TestUser coach = TestUser.signUp();
        coach.put("users/me", "{\"account_type_club\":\"personal_trainer\",\"is_public_coach\":true}");
        // the backend replacement keeps coaches apart from users
        coach.post("coachs", "{\"id\":" + coach.id + ",\"firstname\":\"Robin\"}");
        TestUser me = TestUser.signUp();
        String athletes = "coachs/" + coach.id + "/athletes";

        Activity profile = AppHost.follow(GenericActivity.newInstance(GenericType.USER, UserForm.createBundle(coach.id)));
        String linkTo = profile.getString(R.string.link_to);
        TestUser.settle(() -> TestUser.shows(profile.findViewById(R.id.button1), linkTo));
        try (Backend.Events events = new Backend.Events()) {
            TestUser.tap(profile.findViewById(R.id.button1));
            RefreshCoachAttachmentEvent joined = events.await(RefreshCoachAttachmentEvent.class);
            assertEquals(coach.id, joined.mId);
            assertFalse(joined.mIsLeave);
        }
        assertEquals(1, me.get(athletes).getAsJsonArray("items").size());
        TestUser.settle(() -> TestUser.shows(profile.findViewById(R.id.button1), profile.getString(R.string.link_to_pending)));
        // the coach's customers list the athlete who linked
        assertTrue(list(coach, "coachs/customers").contains("\"id\":" + me.id));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(profile.findViewById(R.id.button1));
        confirm(profile);
        TestUser.settle(() -> TestUser.shows(profile.findViewById(R.id.button1), linkTo));
        assertEquals(0, me.get(athletes).getAsJsonArray("items").size());
    }

    /** The club's page as the dashboard opens it, once its footer button shows the text. */
    private static Activity clubPage(ClubPreview club, int button) throws Exception {
        Activity page = AppHost.follow(GenericActivity.newInstance(GenericType.CLUB, ClubForm.createBundle(club)));
        TestUser.settle(() -> TestUser.shows(page.findViewById(R.id.bottom_bar_generic_button), page.getString(button)));
        return page;
    }

    /**
     * J13, J17: a club's page shows where it is, its opening hours (a tap unfolds the week) and its contacts, each opening the phone, the mail or the browser; a
     * visitor is offered to join it (a page that its cross closes), though another joined and read it, a member opens its
     * members (not those who wait).
     */
    @Test
    public void clubPageOffersJoiningToVisitorsAndTheMembersToMembers() throws Exception {
        TestUser owner = TestUser.signUp();
        String[] week = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
        ClubPreview club = GsonUtils.createGsonBuilder(true).fromJson(owner.post("clubs", "{\"name\":\"Riverside Gym\",\"city\":\"Lyon\","
                + "\"opening_hours\":{\"open_now\":\"Open now\",\"weekdays\":[\"" + String.join(": 9-21\",\"", week) + ": 9-21\"]},"
                + "\"contacts\":{\"phone\":\"0472000000\",\"email\":\"desk@riverside.example\",\"website\":\"www.riverside.example\"}}"),
                ClubPreview.class);
        TestUser bruno = TestUser.signUp();
        bruno.post("clubs/" + club.id + "/athletes", "{\"message\":\"RIVER1\"}");
        bruno.get("clubs/" + club.id);
        TestUser.signUp();
        Activity visited = clubPage(club, R.string.club_join);
        assertTrue(TestUser.shows(visited, "Lyon"));
        // the club's name stands below its picture, not under it
        assertTrue(visited.findViewById(R.id.name).getTop() >= visited.findViewById(R.id.avatar).getBottom());
        // the opening hours stand right under their title, shown on the screen
        TestUser.scrollTo(visited.findViewById(R.id.opening_hours));
        View schedule = visited.findViewById(R.id.schedule);
        View hoursTitle = TestUser.findShown(schedule, TextView.class, TestUser.textIs(visited.getString(R.string.club_schedule)));
        assertTrue("the schedule's title", hoursTitle != null && TestUser.onScreen(hoursTitle));
        int[] title = new int[2], open = new int[2];
        hoursTitle.getLocationOnScreen(title);
        TestUser.findShown(schedule, TextView.class, TestUser.textIs("Open now")).getLocationOnScreen(open);
        assertTrue(title[1] + hoursTitle.getHeight() <= open[1] && open[1] < title[1] + 2 * hoursTitle.getHeight());
        // a tap on the opening hours unfolds the seven days, one under the other
        TestUser.tap(visited.findViewById(R.id.opening_hours));
        ViewGroup days = visited.findViewById(R.id.full_opening_days_layout);
        TestUser.settle(() -> days.isShown() && days.getChildCount() == 7 && days.getChildAt(6).getWidth() > 0);
        for (int i = 0; i < 7; i++) {
            View day = days.getChildAt(i);
            assertTrue(week[i], TestUser.shows(day, week[i]) && day.getWidth() > 0 && (i == 0 || day.getTop() >= days.getChildAt(i - 1).getBottom()));
        }
        for (String[] contact : new String[][] {{"0472000000", "tel:0472000000"}, {"desk@riverside.example", "mailto:desk@riverside.example"},
                {"www.riverside.example", "https://www.riverside.example"}}) {
            TestUser.scrollTo(TestUser.findShown(visited.getWindow().getDecorView(), TextView.class, TestUser.textIs(contact[0])));
            TestUser.tap(visited, contact[0]);
            assertEquals(contact[1], TestUser.nextStarted().getDataString());
        }
        TestUser.tap(visited.findViewById(R.id.bottom_bar_generic_button));
        FragmentActivity presentation = (FragmentActivity) AppHost.follow(TestUser.nextStarted());
        assertNotNull(TestUser.fragment(presentation, ClubPresentationFragment.class));
        TestUser.tap(TestUser.find(presentation.findViewById(R.id.toolbar_actionbar), ImageButton.class));
        TestUser.settle(presentation::isFinishing);

        TestUser lena = TestUser.signUp();
        lena.put("users/me", "{\"firstname\":\"Lena\",\"lastname\":\"Runner\",\"nb_points\":150}");
        lena.post("users/me/badges", "{\"name\":\"Early bird\"}");
        ClubPreview mine = GsonUtils.createGsonBuilder(true).fromJson(
                lena.post("clubs", "{\"name\":\"North Gym\",\"code\":\"NORTH1\"}"), ClubPreview.class);
        lena.post("clubs/" + mine.id + "/athletes", "{\"message\":\"NORTH1\"}");
        TestUser pia = TestUser.signUp();
        pia.put("users/me", "{\"firstname\":\"Pia\"}");
        // a request without the code waits for the club
        pia.post("clubs/" + mine.id + "/athletes", "{}");
        TestUser.signUp().post("clubs/" + mine.id + "/athletes", "{\"message\":\"NORTH1\"}");
        Activity page = clubPage(mine, R.string.club_members);
        TestUser.tap(page.findViewById(R.id.bottom_bar_generic_button));
        Activity athletes = AppHost.follow(TestUser.nextStarted());
        // a member's row reads his current badges and points; one who waits is no member yet
        TestUser.settle(() -> TestUser.shows(row(athletes.findViewById(R.id.list), "Lena Runner"), "1 badge · 150 points"));
        assertFalse(TestUser.shows(athletes.findViewById(R.id.list), "Pia Tester"));
    }

    /** T9, J14: a visitor joins the club with its code from its page, whose email link reads clearly; the page then has Leave in its options, which once confirmed offers to join again. */
    @Test
    public void memberLeavesTheClubFromItsPageOnceConfirmed() throws Exception {
        TestUser user = TestUser.signUp();
        ClubPreview club = GsonUtils.createGsonBuilder(true).fromJson(user.post("clubs", "{\"name\":\"Harbour Gym\",\"is_code\":true}"), ClubPreview.class);

        Activity page = clubPage(club, R.string.club_join);
        TestUser.tap(page.findViewById(R.id.bottom_bar_generic_button));
        Activity join = AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> TestUser.shows(join.findViewById(R.id.send_code), join.getString(R.string.send)));
        // the link that asks for the code by email reads clearly on what is behind it
        TextView email = join.findViewById(R.id.send_by_email);
        TextPaint paint = new TextPaint();
        ((Spanned) email.getText()).getSpans(0, email.length(), ClickableString.class)[0].updateDrawState(paint);
        assertTrue(ColorUtils.calculateContrast(paint.getColor(), paint.bgColor != 0 ? paint.bgColor : Color.WHITE) >= 4.5);
        ((EditText) join.findViewById(R.id.code)).setText("HARBOUR1");
        TestUser.tap(join.findViewById(R.id.send_code));
        TestUser.settle(() -> join.isFinishing() && TestUser.shows(page.findViewById(R.id.bottom_bar_generic_button), page.getString(R.string.club_members)));
        TestUser.tapMenu(page, R.id.menu_options);
        TestUser.tapInDialogs((FragmentActivity) page, page.getString(R.string.leave));
        TestUser.settle(() -> TestUser.shows(page.findViewById(R.id.bottom_bar_generic_button), page.getString(R.string.club_join)));
        assertFalse(list(user, "clubs/" + club.id + "/athletes").contains("\"id\":" + user.id));
    }

    /**
     * J10: the points ranking lists the members by their points in its first tab and only the
     * followed members in the second; the screen's toolbar goes back.
     */
    @Test
    public void pointsRankingListsEveryoneThenTheFollowedMembers() throws Exception {
        TestUser alex = TestUser.signUp();
        alex.put("users/me", "{\"firstname\":\"Alex\",\"lastname\":\"Stranger\",\"nb_points\":300}");
        alex.post("users/me/badges", "{\"name\":\"Early bird\"}");
        TestUser sam = TestUser.signUp();
        sam.put("users/me", "{\"firstname\":\"Sam\",\"lastname\":\"Friend\",\"nb_points\":200}");
        TestUser.signUp().put("users/me/following/" + sam.id, "{}");

        // as the Plus page opens it
        FragmentActivity ranking = (FragmentActivity) AppHost.follow(RankingActivity.newInstance(
                RankingActivity.createBundle(RankingActivity.Type.POINT, "Ranking", "Points", -1L, false)));
        List<View> tabs = pages(ranking, PointUsersRankingListFragment.class);
        assertEquals(2, tabs.size());
        TestUser.settle(() -> TestUser.shows(tabs.get(0), "Alex Stranger") && TestUser.shows(tabs.get(0), "Sam Friend"));
        // each row shows its points beside the name
        TestUser.settle(() -> TestUser.shows(tabs.get(0), "300") && TestUser.shows(tabs.get(0), "200"));
        // and his badges under it
        TestUser.settle(() -> TestUser.shows(row(TestUser.find(tabs.get(0), RecyclerView.class), "Alex Stranger"), "1 badge"));
        // and its rank, each as a text with a size inside the screen
        for (String text : new String[] {"1", "300", "2", "200"}) {
            TextView shown = TestUser.findShown(tabs.get(0), TextView.class, TestUser.textIs(text));
            assertNotNull(text, shown);
            TestUser.assertTappable(shown);
        }
        TestUser.settle(() -> TestUser.shows(tabs.get(1), "Sam Friend"));
        assertFalse(TestUser.shows(tabs.get(1), "Alex Stranger"));
        tapBack(ranking);
    }

    /** Taps the Back button of the screen's toolbar, which closes the screen. */
    private static void tapBack(Activity screen) throws InterruptedException {
        Toolbar bar = screen.findViewById(R.id.toolbar_actionbar);
        TestUser.tap(TestUser.find(bar, ImageButton.class, button -> button.getDrawable() == bar.getNavigationIcon()));
        TestUser.settle(screen::isFinishing);
    }

    /** The views of the pages of the fragments of exactly the type, in the order the screen made them. */
    private static List<View> pages(FragmentActivity screen, Class<? extends Fragment> type) {
        List<View> pages = new ArrayList<>();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                pages.add(fragment.getView());
            }
        }
        return pages;
    }

    /** J5: a member's network lists its followers in the first tab and the members it follows in the second, each with his badges and points; its toolbar searches people, each found with his badges and points. */
    @Test
    public void networkListsTheFollowersThenTheFollowedMembers() throws Exception {
        TestUser dana = TestUser.signUp();
        String name = "Dana" + dana.id;
        dana.put("users/me", "{\"firstname\":\"" + name + "\",\"nb_points\":300}");
        TestUser user = TestUser.signUp();
        dana.put("users/me/following/" + user.id, "{}");

        // as the profile's network counts open it; a follower is followed back from his row
        FragmentActivity network = (FragmentActivity) AppHost.follow(UserNetworkActivity.newInstance(
                UserNetworkActivity.createBundle("Robin Tester", user.id, false)));
        View followers = pages(network, FollowersListFragment.class).get(0);
        RecyclerView followersList = TestUser.find(followers, RecyclerView.class);
        TestUser.settle(() -> TestUser.shows(row(followersList, name), "0 badges · 300 points"));
        assertFalse(TestUser.shows(pages(network, FollowingListFragment.class).get(0), name));
        TestUser.tap(row(followersList, name).findViewById(R.id.action_toggle_button));
        TestUser.settleOnServer(() -> list(user, "users/me/following").contains("\"id\":" + dana.id));
        // the rows read her badges and points as they are now
        dana.post("users/me/badges", "{\"name\":\"Early bird\"}");
        FragmentActivity again = (FragmentActivity) AppHost.follow(UserNetworkActivity.newInstance(
                UserNetworkActivity.createBundle("Robin Tester", user.id, false)));
        RecyclerView following = TestUser.find(pages(again, FollowingListFragment.class).get(0), RecyclerView.class);
        TestUser.settle(() -> TestUser.shows(row(following, name), "1 badge · 300 points"));

        TestUser.tapMenu(again, R.id.menu_search_people);
        Activity search = AppHost.follow(TestUser.nextStarted());
        assertEquals(SearchActivity.class, search.getClass());
        // a member found reads his own badges and points
        TestUser.settle(() -> searchView(search.getWindow().getDecorView()) != null);
        searchView(search.getWindow().getDecorView()).setQuery(name, true);
        TestUser.settle(() -> TestUser.shows(search, name) && TestUser.shows(search, "1 badge · 300 points"));
    }

    /** J12, S5: the club search lists the clubs whose name matches the query, and not the others. */
    @Test
    public void clubSearchListsTheMatchingClubs() throws Exception {
        TestUser user = TestUser.signUp();
        String harbour = "Harbour Gym " + user.id;
        user.post("clubs", "{\"name\":\"" + harbour + "\"}");
        user.post("clubs", "{\"name\":\"Hill Gym " + user.id + "\"}");

        // as the clubs around me open it, the location being allowed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity search = AppHost.follow(SearchActivity.newInstance(SearchActivity.SearchType.CLUB, ClubsListBySearchFragment.createBundle()));
        TestUser.settle(() -> searchView(search.getWindow().getDecorView()) != null);
        searchView(search.getWindow().getDecorView()).setQuery(harbour, true);
        View results = search.findViewById(R.id.fragment_container);
        TestUser.settle(() -> TestUser.shows(results, harbour));
        assertFalse(TestUser.shows(results, "Hill Gym"));
    }

    private static SearchView searchView(View view) {
        return TestUser.find(view, SearchView.class);
    }

    /** J22: a customer without an account is invited once the coach confirms; one with an account opens the profile. */
    @Test
    public void coachInvitesACustomerWithoutAccountAndOpensOneWithAccount() throws Exception {
        TestUser coach = TestUser.signUp();
        long other = TestUser.signUp().id;
        String nina = coach.post("coachs/customers", "{\"firstname\":\"Nina\",\"lastname\":\"Newcomer\","
                + "\"email\":\"nina@example.com\"}").get("id").getAsString();
        coach.post("coachs/customers", "{\"firstname\":\"Omar\",\"lastname\":\"Member\",\"user\":{\"id\":" + other
                + ",\"firstname\":\"Omar\",\"lastname\":\"Member\"}}");

        // as the Plus page opens it
        Activity customers = AppHost.follow(GenericActivity.newInstance(GenericType.CUSTOMERS));
        RecyclerView list = customers.findViewById(R.id.list);
        TestUser.settle(() -> TestUser.shows(list, "Nina") && TestUser.shows(list, "Omar"));
        tapRow(list, "Nina");
        confirm(customers);
        TestUser.settle(() -> list(coach, "coachs/customers/" + nina + "/invitation").equals("{}"));

        TestUser.nextStarted();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapRow(list, "Omar");
        FragmentActivity profile = (FragmentActivity) AppHost.follow(TestUser.nextStarted());
        assertNotNull(TestUser.fragment(profile, UserForm.class));
    }

    /** Taps the shown row of the list that holds the text. */
    private static void tapRow(RecyclerView list, String text) {
        View row = row(list, text);
        if (row == null) {
            throw new AssertionError("no row shows " + text);
        }
        TestUser.tap(list, row);
    }

    /** The shown row of the list that holds the text, or null. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestUser.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** J16: "Join" on a club with a discovery text shows it, and its next page books a discovery session at the club. */
    @Test
    public void discoverySessionIsBookedFromTheClubsJoinPages() throws Exception {
        TestUser user = TestUser.signUp();
        ClubPreview club = GsonUtils.createGsonBuilder(true).fromJson(user.post("clubs",
                "{\"name\":\"Riverside Gym\",\"discovery\":{\"content_prospect\":\"Try a free class\"}}"), ClubPreview.class);
        Activity page = clubPage(club, R.string.club_join);
        TestUser.tap(page.findViewById(R.id.bottom_bar_generic_button));
        Activity presentation = AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> TestUser.shows(presentation, "Try a free class"));

        // the sign-up is the next page, a swipe away
        TestUser.find(presentation.getWindow().getDecorView(), ViewPager2.class).setCurrentItem(1, false);
        TestUser.tap(presentation, presentation.getString(R.string.discovery_signup_button));
        TestUser.settleOnServer(() -> user.get("clubs/" + club.id + "/discovery").getAsJsonArray("items").size() == 1);
        JsonObject sent = user.get("clubs/" + club.id + "/discovery").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(LocalDate.now().plusDays(1).toString(), sent.get("service").getAsString());
    }

    /** J6: the members who share a skill are all listed in the first tab, and only the followed ones in the second. */
    @Test
    public void skillListsItsMembersThenTheFollowedOnes() throws Exception {
        TestUser user = TestUser.signUp();
        JsonObject stored = user.post("skills", "{\"name\":\"Climbing\"}");
        long skill = stored.get("id").getAsLong();
        user.post("skills/" + skill + "/users", "{\"firstname\":\"Ada\",\"lastname\":\"Climber\"}");
        user.post("users/me/following", "{\"firstname\":\"Ben\",\"lastname\":\"Roper\",\"skill_id\":" + skill + "}");
        user.post("users/me/following", "{\"firstname\":\"Cy\",\"lastname\":\"Swimmer\",\"skill_id\":" + (skill + 1000) + "}");

        FragmentActivity bySkill = (FragmentActivity) AppHost.follow(UsersBySkillListActivity.newInstance(
                GsonUtils.createGsonBuilder(true).fromJson(stored, Skill.class)));
        View everyone = pages(bySkill, UsersBySkillListFragment.class).get(0);
        View followed = pages(bySkill, FollowingBySkillListFragment.class).get(0);
        TestUser.settle(() -> TestUser.shows(everyone, "Ada Climber") && TestUser.shows(followed, "Ben Roper"));
        assertFalse(TestUser.shows(followed, "Cy Swimmer"));
        assertFalse(TestUser.shows(followed, "Ada Climber"));
    }

    /** J21: the coaches list, as the Plus page opens it, shows the coaches and opens one's profile. */
    @Test
    public void coachesListOpensTheProfileOfACoach() throws Exception {
        TestUser user = TestUser.signUp();
        String coach = "Carla Coach" + user.id;
        user.post("coachs", "{\"firstname\":\"Carla\",\"lastname\":\"Coach" + user.id + "\"}");

        Activity coaches = AppHost.follow(GenericActivity.newInstance(GenericType.COACHES, CoachsListFragment.createBundle(-1L),
                "Coaches", null));
        RecyclerView list = coaches.findViewById(R.id.list);
        TestUser.settle(() -> TestUser.shows(list, coach));
        tapRow(list, coach);
        FragmentActivity profile = (FragmentActivity) AppHost.follow(TestUser.nextStarted());
        assertNotNull(TestUser.fragment(profile, UserForm.class));

        // opened with a club's id, only that club's coaches
        long club = user.post("clubs", "{\"name\":\"Riverside Gym\"}").get("id").getAsLong();
        user.post("clubs/" + club + "/coachs", "{\"firstname\":\"Cleo\",\"lastname\":\"Club" + user.id + "\"}");
        RecyclerView ofClub = AppHost.follow(GenericActivity.newInstance(GenericType.COACHES, CoachsListFragment.createBundle(club),
                "Coaches", null)).findViewById(R.id.list);
        TestUser.settle(() -> TestUser.shows(ofClub, "Cleo Club" + user.id));
        assertFalse(TestUser.shows(ofClub, coach));
    }

    /** J20: the suggested clubs are listed, and a tap opens the club's page. */
    @Test
    public void suggestedClubOpensItsPage() throws Exception {
        TestUser user = TestUser.signUp();
        String club = "Dockside Gym " + user.id;
        // a suggestion is one of the server's clubs, whose page reads it there
        user.post("clubs/suggestion", user.post("clubs", "{\"name\":\"" + club + "\",\"city\":\"Nantes\"}").toString());

        Activity suggestions = AppHost.follow(GenericActivity.newInstance(GenericType.CLUBS_SUGGESTION));
        RecyclerView list = suggestions.findViewById(R.id.list);
        TestUser.settle(() -> TestUser.shows(list, club));
        tapRow(list, club);
        Activity page = AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> TestUser.shows(page, "Nantes"));
    }

    /** M13: the blocked members, as the settings open them, are listed; one is unblocked once confirmed. */
    @Test
    public void blockedMemberIsUnblockedOnceConfirmed() throws Exception {
        TestUser other = TestUser.signUp();
        String name = "Blocky" + other.id;
        other.put("users/me", "{\"firstname\":\"" + name + "\"}");
        TestUser me = TestUser.signUp();
        me.put("users/me/blocks/" + other.id, "{}");

        Activity blocked = AppHost.follow(GenericActivity.newInstance(GenericType.BLOCKED_USERS));
        RecyclerView list = blocked.findViewById(R.id.list);
        TestUser.settle(() -> TestUser.shows(list, name));
        tapRow(list, name);
        confirm(blocked);
        TestUser.settleOnServer(() -> !list(me, "users/me/blocks").contains("\"id\":" + other.id));
        TestUser.settle(() -> !TestUser.shows(list, name));
    }

    /** J25: a published coach's profile offers the coach's contents, which open in their own list. */
    @Test
    public void coachProfileOpensTheCoachOffers() throws Exception {
        TestUser coach = TestUser.signUp();
        coach.put("users/me", "{\"account_type_club\":\"personal_trainer\",\"is_public_coach\":true}");
        // the backend replacement keeps coaches apart from users
        coach.post("coachs", "{\"id\":" + coach.id + ",\"firstname\":\"Robin\"}");
        String offer = "Coach circuit " + coach.id;
        coach.post("dashboard", "{\"type\":\"medium\",\"name\":\"Programs\",\"filter_id\":\"coach_" + coach.id
                + "\",\"items\":[{\"id\":1,\"object\":\"workout_simplified\",\"name\":\"" + offer + "\"}]}");
        TestUser.signUp();

        Activity profile = AppHost.follow(GenericActivity.newInstance(GenericType.USER, UserForm.createBundle(coach.id)));
        String seeOffers = profile.getString(R.string.see_coach_offers);
        TestUser.settle(() -> TestUser.shows(profile, seeOffers));
        TestUser.tap(profile, seeOffers);
        Activity offers = AppHost.follow(TestUser.nextStarted());
        RecyclerView sections = offers.findViewById(R.id.list);
        TestUser.settle(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() > 0);
        // the coach's section comes after the ones shown to everyone
        sections.scrollToPosition(sections.getAdapter().getItemCount() - 1);
        TestUser.settle(() -> TestUser.shows(sections, offer));
    }

    /** I9: a followed member of the chat friends list is written to, and the conversation shows in the chat list. */
    @Test
    public void chatFriendIsWrittenToAndTheConversationIsListed() throws Exception {
        TestUser friend = TestUser.signUp();
        String name = "Cara" + friend.id;
        friend.put("users/me", "{\"firstname\":\"" + name + "\"}");
        TestUser.signUp().put("users/me/following/" + friend.id, "{}");
        // the main screen opens the chat session as it sets its pages up, once the app's data is read
        Activity main = AppHost.follow(MainActivity.newInstance(MainActivity.createBundle()));
        TestUser.settle(() -> ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter() != null);

        FragmentActivity friends = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.CHAT_FRIENDS_LIST));
        RecyclerView list = friends.findViewById(R.id.list);
        TestUser.settle(() -> TestUser.shows(list, name));
        tapRow(list, name);
        TestUser.settle(() -> TestUser.fragment(friends, TextDialogFragment.class) != null);
        View dialog = TestUser.fragment(friends, TextDialogFragment.class).getDialog().getWindow().getDecorView();
        TestUser.find(dialog, EditText.class).setText("See you at the pool");
        TestUser.tap(dialog.findViewById(R.id.positive_button));

        Activity chats = AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1)
                == GenericType.CHAT_CONVERSATIONS_LIST.ordinal()));
        TestUser.settle(() -> TestUser.shows(chats, "See you at the pool"));
    }

    /** J9: a reward push shows a notification whose tap opens the reward through the main screen. */
    @Test
    public void rewardPushOpensTheReward() throws Exception {
        TestUser user = TestUser.signUp();
        String reward = "Gold week " + user.id;
        JsonArray data = new JsonArray();
        for (String value : new String[]{"New reward", "You won a reward", "3", reward, "", "9"}) {
            data.add(value);
        }
        Robolectric.setupService(NornetiaMessagingService.class).onMessageReceived(new RemoteMessage.Builder("server")
                .addData(NornetiaMessagingService.KEY_TYPE, SendRewardNotification.NAME)
                .addData(NornetiaMessagingService.KEY_DATA, data.toString())
                .build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        TestUser.settle(() -> shadowOf(manager).size() == 1);

        Predicate<Intent> rewardPage = intent -> intent.getIntExtra("generic_type", -1) == GenericType.REWARD_DETAILS.ordinal();
        Activity opened = AppHost.follow(shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent());
        // the main screen opens the reward once it has set up its pages
        Activity page = rewardPage.test(opened.getIntent()) ? opened : AppHost.follow(TestUser.awaitStarted(rewardPage));
        TestUser.settle(() -> TestUser.shows(page, reward));
    }

    /** The phone's address book, holding one contact with an email address. */
    private static void addressBookHolds(String name, String email) {
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(projection);
                if (uri.getPath().equals("/contacts")) {
                    cursor.addRow(new Object[]{7L, name});
                } else if (uri.getPath().equals("/data/emails")) {
                    cursor.addRow(new Object[]{email});
                }
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** J23, T12: a club's sponsorship page lists the phone's contacts, searched by name; the one picked is invited by email to the club. */
    @Test
    public void clubSponsorshipInvitesAContactByEmail() throws Exception {
        TestUser user = TestUser.signUp();
        ClubPreview club = GsonUtils.createGsonBuilder(true).fromJson(user.post("clubs", "{\"name\":\"Riverside Gym\"}"), ClubPreview.class);
        addressBookHolds("Nina Friend", "nina@example.com");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        // as the dashboard's club card opens it
        Activity presentation = AppHost.follow(GenericActivity.newInstance(GenericType.SPONSORSHIP_PRESENTATION,
                SponsorshipFragment.createBundle(SponsorshipFragment.Type.CLUB_SPONSORSHIP, club)));
        TestUser.settle(() -> TestUser.shows(presentation, "Riverside Gym"));
        TestUser.tap(presentation.findViewById(R.id.button));
        FragmentActivity contacts = (FragmentActivity) AppHost.follow(TestUser.nextStarted());
        // the contact's row offers its invitation by name
        TestUser.settle(() -> TestUser.shows(contacts, contacts.getString(R.string.invite)));
        // a name typed lists its match, and the search key on the same name lists it again
        for (boolean searchKey : new boolean[] {false, true}) {
            try (Backend.Events events = new Backend.Events()) {
                searchView(contacts.getWindow().getDecorView()).setQuery("Nina", searchKey);
                events.await(FetchLocalContactsJob.FetchLocalContactsEventJob.class);
            }
            TestUser.settle(() -> TestUser.shows(contacts, "Nina Friend"));
        }
        TestUser.tap(contacts, "Nina Friend");
        TestUser.tapInDialogs(contacts, "nina@example.com");

        Intent mail = TestUser.awaitStarted(intent -> Intent.ACTION_SENDTO.equals(intent.getAction()));
        assertEquals(Uri.parse("mailto:nina@example.com"), mail.getData());
        assertEquals("Riverside Gym", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
