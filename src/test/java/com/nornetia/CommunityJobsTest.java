package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nornetia.jobs.club.ClubJob;
import com.nornetia.model.club.ClubMembership;
import com.nornetia.model.user.Partner;
import com.nornetia.ui.author.club.partner.PartnerContactActivity;
import com.nornetia.ui.author.user.UserForm;
import com.nornetia.ui.author.user.badge.UserBadgesListFragment;
import com.nornetia.ui.author.user.badge.UsersBadgeActivity;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.UserDialogFragment;
import com.nornetia.ui.event.RefreshClubRegisterEvent;
import com.nornetia.ui.event.RefreshPartnerEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.team.TeamsListFragment;
import com.nornetia.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Community jobs: profiles and following, clubs, their teams and their partners. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    /** J1, J2: another member's profile shows them, and its subscribe button follows them on the server. */
    @Test
    public void subscribeOnAProfileFollowsTheMember() throws Exception {
        long other = TestUser.signUp().id;
        TestUser me = TestUser.signUp();

        Activity profile = AppHost.follow(GenericActivity.newInstance(GenericType.USER, UserForm.createBundle(other)));
        TestUser.settle(() -> TestUser.shows(profile, "Subscribe"));
        profile.findViewById(R.id.button1).performClick();

        TestUser.settle(() -> TestUser.shows(profile, "Unsubscribe"));
        TestUser.settle(() -> list(me, "users/me/following").contains("\"id\":" + other));
    }

    private static String list(TestUser user, String path) {
        try {
            return user.get(path).toString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The view of the dialog that shows the text, or the clickable row around it. */
    private static View clickable(View root, String text) {
        if (root instanceof TextView && String.valueOf(((TextView) root).getText()).equals(text)) {
            View view = root;
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = clickable(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** J3: blocking from the profile's options, once confirmed, blocks the member and closes the profile. */
    @Test
    public void blockFromTheProfileOptionsBlocksTheMember() throws Exception {
        long other = TestUser.signUp().id;
        TestUser me = TestUser.signUp();
        Activity profile = AppHost.follow(GenericActivity.newInstance(GenericType.USER, UserForm.createBundle(other)));
        TestUser.settle(() -> TestUser.shows(profile, "Subscribe"));

        shadowOf(profile).clickMenuItem(R.id.menu_options);
        TestUser.settle(() -> TestUser.fragment((FragmentActivity) profile, UserDialogFragment.class) != null);
        DialogFragment options = TestUser.fragment((FragmentActivity) profile, UserDialogFragment.class);
        clickable(options.getDialog().getWindow().getDecorView(), profile.getString(R.string.block)).performClick();

        TestUser.settle(() -> TestUser.fragment((FragmentActivity) profile, AlertDialogFragment.class) != null);
        TestUser.fragment((FragmentActivity) profile, AlertDialogFragment.class).getDialog().findViewById(R.id.positive_button).performClick();
        TestUser.settle(profile::isFinishing);
        assertTrue(list(me, "users/me/blocks").contains("\"id\":" + other));
    }

    /** J7, J8: the badges list of the profile opens a badge's page, which leads to the members who earned it. */
    @Test
    public void badgeOfTheListOpensItsPageAndItsHolders() throws Exception {
        TestUser user = TestUser.signUp();
        user.post("users/me/badges", "{\"name\":\"Early bird\",\"description\":\"Ten sessions before seven\",\"count\":1}");
        long marathon = user.post("users/me/badges", "{\"name\":\"Marathoner\",\"description\":\"Forty-two kilometres in one go\","
                + "\"count\":2}").get("id").getAsLong();

        // as the profile's "See all" opens it
        Activity badges = AppHost.follow(GenericActivity.newInstance(GenericType.USER_BADGES,
                UserBadgesListFragment.createBundle(user.id, 2), "Robin Tester", null));
        RecyclerView list = badges.findViewById(R.id.list);
        TestUser.settle(() -> TestUser.shows(list, "Marathoner"));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestUser.shows(list.getChildAt(i), "Marathoner")) {
                tap(list, list.getChildAt(i));
            }
        }

        Activity badge = AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> TestUser.shows(badge, "Forty-two kilometres in one go"));
        badge.findViewById(R.id.bottom_bar_generic_button).performClick();
        Intent holders = TestUser.nextStarted();
        assertEquals(UsersBadgeActivity.class.getName(), holders.getComponent().getClassName());
        Bundle expected = UsersBadgeActivity.newInstance(marathon, "Marathoner").getExtras();
        for (String key : expected.keySet()) {
            assertEquals(key, expected.get(key), holders.getExtras().get(key));
        }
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
        shadowOf(contact).clickMenuItem(R.id.menu_contact);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(contact.isFinishing());

        String text = "Hello Lena, could you look at my knee after Tuesday's class please?";
        message.setText(text);
        try (Backend.Events events = new Backend.Events()) {
            shadowOf(contact).clickMenuItem(R.id.menu_contact);
            assertEquals(partner.id, events.await(RefreshPartnerEvent.class).mUserId);
        }
        TestUser.settle(contact::isFinishing);
        JsonObject sent = user.get("clubs/" + club + "/partners/" + partner.id).getAsJsonArray("contact").get(0).getAsJsonObject();
        assertEquals(text, sent.get("message").getAsString());
        assertEquals(user.get("users/me").get("email").getAsString(), sent.get("email").getAsString());
    }

    /** J11: a club's teams list joins a team from its row, leaves it once confirmed, and opens the team's page. */
    @Test
    public void clubTeamIsJoinedLeftAndOpenedFromTheTeamsList() throws Exception {
        TestUser user = TestUser.signUp();
        long club = user.post("clubs", "{\"name\":\"Riverside Gym\"}").get("id").getAsLong();
        String team = "clubs/" + club + "/teams/" + user.post("clubs/" + club + "/teams", "{\"name\":\"Blue swimmers\","
                + "\"enable_action\":true,\"author\":{\"id\":" + club + ",\"name\":\"Riverside Gym\"}}").get("id").getAsString();

        Activity teams = AppHost.follow(GenericActivity.newInstance(GenericType.CLUB_TEAMS, TeamsListFragment.createBundle(club, true)));
        RecyclerView list = teams.findViewById(R.id.list);
        TestUser.settle(() -> TestUser.shows(list, "0 members"));
        list.getChildAt(0).findViewById(R.id.action_toggle_button).performClick();
        TestUser.settle(() -> TestUser.shows(list, "1 member") && list(user, team + "/members").equals("{}"));

        // past the toggle's double-tap window
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getChildAt(0).findViewById(R.id.action_toggle_button).performClick();
        TestUser.settle(() -> TestUser.fragment((FragmentActivity) teams, AlertDialogFragment.class) != null);
        TestUser.fragment((FragmentActivity) teams, AlertDialogFragment.class).getDialog().findViewById(R.id.positive_button).performClick();
        TestUser.settle(() -> TestUser.shows(list, "0 members") && !list(user, team + "/members").equals("{}"));

        TestUser.nextStarted();
        tap(list, list.getChildAt(0));
        Activity page = AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> TestUser.shows(page, "Blue swimmers"));
    }
}
