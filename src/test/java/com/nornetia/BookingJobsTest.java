package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nornetia.jobs.booking.BookingJob;
import com.nornetia.jobs.club.ClubJob;
import com.nornetia.model.booking.BookingPreview;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.ui.adapter.ItemBookingMineAdapter;
import com.nornetia.ui.author.club.presentation.ClubPresentationFragment;
import com.nornetia.ui.booking.BookingForm;
import com.nornetia.ui.booking.BookingScheduleFragment;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.TextDialogFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

/** Booking jobs: the class schedule, its type filter, registering for a class from the schedule or its page, one's bookings, the booking login and the clubs that have booking. */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

    private static ClubPreview club(TestUser user, String name) throws IOException {
        JsonObject club = user.post("clubs", "{\"name\":\"" + name + "\"}");
        return GsonUtils.createGsonBuilder(true).fromJson(club, ClubPreview.class);
    }

    /** A class of the club tomorrow that has places left. */
    private static String spinClass(ClubPreview club) {
        return clubClass(club, "Spin class", 1);
    }

    /** A class of the club in some days (today: starting now, so not over) that has places left. */
    private static String clubClass(ClubPreview club, String name, int days) {
        // in the time zone of the app's days
        OffsetDateTime start = days == 0 ? OffsetDateTime.now() : OffsetDateTime.now().plusDays(days).withHour(10);
        return "{\"name\":\"" + name + "\",\"state\":\"can_book\",\"nb_max_participants\":12,\"started_at\":\"" + start
                + "\",\"ended_at\":\"" + start.plusHours(1) + "\",\"club\":{\"id\":" + club.id + ",\"name\":\"" + club.name + "\"}}";
    }

    private static ToggleButtonView findToggle(View view, String text) {
        return TestUser.find(view, ToggleButtonView.class, toggle -> TestUser.shows(toggle, text));
    }

    /** True when the first view lies left of the second, on the same line of the screen. */
    private static boolean beside(View left, View right) {
        int[] a = new int[2];
        int[] b = new int[2];
        left.getLocationOnScreen(a);
        right.getLocationOnScreen(b);
        return left.getWidth() > 0 && a[0] + left.getWidth() <= b[0] && a[1] < b[1] + right.getHeight() && b[1] < a[1] + left.getHeight();
    }

    /** The schedule, opened as the Plus page opens it: today's classes. */
    private static Activity schedule() throws Exception {
        return AppHost.follow(GenericActivity.newInstance(GenericType.BOOKING_SCHEDULE,
                BookingScheduleFragment.createBundle(), "Club schedule", null));
    }

    /** K1, K3: the schedule (opened as the Plus page opens it) lists the club's classes, each with its state; Register books one, whose row then reads it booked. */
    @Test
    public void scheduleListsTheClassesAndRegistersForOne() throws Exception {
        TestUser user = TestUser.signUp();
        ClubPreview club = club(user, "Riverside Gym");
        user.post("users/me/bookings/clubs", "{\"id\":" + club.id + ",\"name\":\"Riverside Gym\"}");
        String booking = user.post("clubs/" + club.id + "/bookings", clubClass(club, "Spin class", 0)).get("id").getAsString();

        Activity schedule = schedule();
        TestUser.settle(() -> findToggle(schedule.getWindow().getDecorView(), "Register") != null);
        assertTrue(TestUser.shows(schedule, "Spin class") && TestUser.shows(schedule, schedule.getString(R.string.available)));
        TestUser.tap(findToggle(schedule.getWindow().getDecorView(), "Register"));

        TestUser.settle(() -> {
            try {
                return user.get("clubs/" + club.id + "/bookings/" + booking).getAsJsonArray("subscriptions").size() == 1;
            } catch (IOException | NullPointerException e) {
                return false;
            }
        });
        TestUser.settle(() -> TestUser.shows(schedule, "Registered") && TestUser.shows(schedule, schedule.getString(R.string.confirmed)));

        // K5: cancelled from its card in my bookings, the class leaves the list and the open schedule offers it again
        String yoga = user.post("clubs/" + club.id + "/bookings", clubClass(club, "Yoga flow", 2)).get("id").getAsString();
        user.post("clubs/" + club.id + "/bookings/" + yoga + "/subscriptions", "{\"waiting_list\":false}");
        FragmentActivity mine = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.MINE_BOOKING, null, "My bookings", null));
        RecyclerView list = mine.findViewById(R.id.list);
        TestUser.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        TestUser.tap(findToggle(list.getChildAt(0), "Registered"));
        TestUser.settle(() -> TestUser.fragment(mine, AlertDialogFragment.class) != null);
        TestUser.tap(TestUser.fragment(mine, AlertDialogFragment.class).getDialog().findViewById(R.id.positive_button));
        TestUser.settle(() -> list.getAdapter().getItemCount() == 1 && !TestUser.shows(list, "Spin class") && TestUser.shows(list, "Yoga flow"));
        TestUser.settle(() -> findToggle(schedule.getWindow().getDecorView(), "Register") != null && !TestUser.shows(schedule, "Registered"));
    }

    /** K3: leaving a class clears its subscription; a class that the club does not have is refused with the server's code. */
    @Test
    public void unsubscribingClearsTheSubscriptionAndAnUnknownClassIsRefused() throws Exception {
        TestUser user = TestUser.signUp();
        ClubPreview club = club(user, "Riverside Gym");
        String booking = user.post("clubs/" + club.id + "/bookings", spinClass(club)).get("id").getAsString();
        user.post("clubs/" + club.id + "/bookings/" + booking + "/subscriptions", "{\"waiting_list\":false}");

        BookingJob.UnsubscribeEventJob left = Backend.run(BookingJob.unsubscribe(21L, club, "Spin class", booking, false, false),
                BookingJob.UnsubscribeEventJob.class);
        assertTrue(left.mIsSuccessful);
        assertEquals(21L, left.mUniqueId);
        assertEquals(0, user.get("clubs/" + club.id + "/bookings/" + booking).getAsJsonArray("subscriptions").size());

        BookingJob.SubscribeEventJob refused = Backend.run(BookingJob.subscribe(22L, club, "Yoga", "999", false, false, null, false),
                BookingJob.SubscribeEventJob.class);
        assertFalse(refused.mIsSuccessful);
        assertEquals(404, refused.mErrorCode);
        assertEquals("Yoga", refused.mBookingName);
    }

    /** K8: the club being shown comes first among the booking clubs, unless the server already lists it. */
    @Test
    public void bookingClubsPutTheShownClubFirstUnlessTheServerListsIt() throws Exception {
        TestUser user = TestUser.signUp();
        user.post("users/me/bookings/clubs", "{\"id\":3,\"name\":\"North Gym\"}");
        user.post("users/me/bookings/clubs", "{\"id\":7,\"name\":\"South Gym\"}");
        ClubPreview shown = new ClubPreview();
        shown.id = 9;
        shown.name = "East Gym";

        ClubJob.GetMappingClubsEventJob added = Backend.run(ClubJob.getBookingClubs(shown), ClubJob.GetMappingClubsEventJob.class);
        assertTrue(added.mIsSuccessful);
        assertTrue(added.mIsBooking);
        assertEquals(List.of(9L, 3L, 7L), ids(added));
        assertEquals(3, added.mClubsList.total);

        shown.id = 7;
        ClubJob.GetMappingClubsEventJob listed = Backend.run(ClubJob.getBookingClubs(shown), ClubJob.GetMappingClubsEventJob.class);
        assertEquals(List.of(3L, 7L), ids(listed));
        assertEquals("South Gym", listed.mClubsList.items.get(1).name);
    }

    private static List<Long> ids(ClubJob.GetMappingClubsEventJob event) {
        List<Long> ids = new ArrayList<>();
        for (ClubPreview club : event.mClubsList.items) {
            ids.add(club.id);
        }
        return ids;
    }

    /** A class of the club tomorrow held over a call to the user, whose club counts him as a member. */
    private static BookingPreview callClass(TestUser user, ClubPreview club) throws IOException {
        String json = "{\"location\":{\"type\":\"outbound_call\"}," + spinClass(club).substring(1)
                .replace("\"name\":\"" + club.name + "\"}", "\"name\":\"" + club.name + "\",\"membership\":\"success\"}");
        return GsonUtils.createGsonBuilder(true).fromJson(user.post("clubs/" + club.id + "/bookings", json), BookingPreview.class);
    }

    /** The page's booking button, once it shows the text. */
    private static View button(Activity page, String text) throws InterruptedException {
        TestUser.settle(() -> {
            View button = page.findViewById(R.id.bottom_bar_booking_button);
            return button != null && button.isShown() && TestUser.shows(button, text);
        });
        return page.findViewById(R.id.bottom_bar_booking_button);
    }

    private static JsonArray subscriptions(TestUser user, ClubPreview club, BookingPreview booking) throws IOException {
        JsonArray list = user.get("clubs/" + club.id + "/bookings/" + booking.id).getAsJsonArray("subscriptions");
        return list == null ? new JsonArray() : list;
    }

    /** The class page as the booking lists open it. */
    private static FragmentActivity classPage(BookingPreview booking) throws Exception {
        return (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.BOOKING, BookingForm.createBundle(booking)));
    }

    /** K4: a member books a class held over a call from its page with the number he types; the class's page then shows his number, and leaves the class once confirmed. */
    @Test
    public void classPageBooksACallOnTheNumberTypedAndLeavesIt() throws Exception {
        TestUser user = TestUser.signUp();
        ClubPreview club = club(user, "Riverside Gym");
        BookingPreview call = callClass(user, club);
        FragmentActivity page = classPage(call);
        TestUser.tap(button(page, "Register"));
        TestUser.settle(() -> TestUser.fragment(page, TextDialogFragment.class) != null);
        Dialog number = TestUser.fragment(page, TextDialogFragment.class).getDialog();
        ((EditText) number.findViewById(R.id.text)).setText("0612345678");
        try (Backend.Events events = new Backend.Events()) {
            TestUser.tap(number.findViewById(R.id.positive_button));
            assertTrue(events.await(BookingJob.ConsolidateEventJob.class).mIsSuccessful);
        }
        assertEquals("0612345678", subscriptions(user, club, call).get(0).getAsJsonObject().get("phone_number").getAsString());

        FragmentActivity booked = classPage(call);
        View unregister = button(booked, "Unregister");
        assertTrue(TestUser.shows(booked, "0612345678"));
        // the line that tells when the class starts reads white on a coloured band; the call's circle stands beside the number
        assertNotEquals(Color.WHITE, ((ColorDrawable) booked.findViewById(R.id.schedule_indication).getBackground()).getColor());
        // the state label names his state towards the class on its colour
        TextView state = booked.findViewById(R.id.state);
        assertTrue(TestUser.shows(state, booked.getString(R.string.confirmed)));
        assertEquals(booked.getColor(R.color.green), ((GradientDrawable) state.getBackground()).getColor().getDefaultColor());
        View phone = TestUser.find(booked.getWindow().getDecorView(), TextView.class, TestUser.textIs("0612345678"));
        assertTrue(beside(((View) phone.getParent()).findViewById(R.id.icon), phone));
        try (Backend.Events events = new Backend.Events()) {
            TestUser.tap(unregister);
            TestUser.settle(() -> TestUser.fragment(booked, AlertDialogFragment.class) != null);
            TestUser.tap(TestUser.fragment(booked, AlertDialogFragment.class).getDialog().findViewById(R.id.positive_button));
            assertTrue(events.await(BookingJob.UnsubscribeEventJob.class).mIsSuccessful);
        }
        assertEquals(0, subscriptions(user, club, call).size());
    }

    /** K3: a class whose two places two members took reads them taken and offers its waiting list, where Register puts the user; K4: its page, without a location, shows no band for one. */
    @Test
    public void fullClassPutsTheNextMemberOnItsWaitingList() throws Exception {
        List<TestUser> members = List.of(TestUser.signUp(), TestUser.signUp());
        TestUser user = TestUser.signUp();
        ClubPreview club = club(user, "Riverside Gym");
        String path = "clubs/" + club.id + "/bookings/" + user.post("clubs/" + club.id + "/bookings", spinClass(club).replace(":12,", ":2,")
                .replace("\"name\":\"" + club.name + "\"}", "\"name\":\"" + club.name + "\",\"membership\":\"success\"}")).get("id").getAsString();
        for (TestUser member : members) {
            member.post(path + "/subscriptions", "{\"waiting_list\":false}");
        }
        BookingPreview full = GsonUtils.createGsonBuilder(true).fromJson(user.get(path), BookingPreview.class);
        FragmentActivity page = classPage(full);
        View register = button(page, "Register");
        assertTrue(TestUser.shows(page, "2/2") && TestUser.shows(register, "waiting list"));
        // K4: a class without a location shows no empty band for it: the state label sits right under the title
        assertFalse(page.findViewById(R.id.location).isShown());
        assertEquals(page.findViewById(R.id.title).getBottom(), page.findViewById(R.id.state).getTop());
        TestUser.tap(register);
        TestUser.settleOnServer(() -> user.get(path).get("state").getAsString().equals("waiting"));
        assertEquals(2, user.get(path).get("nb_participants").getAsInt());
        button(page, "Unregister");
    }

    /** K5: the classes one booked are listed with their names and state, the classes of two days under two day sections. */
    @Test
    public void myBookingsAreListedByDay() throws Exception {
        TestUser user = TestUser.signUp();
        ClubPreview club = club(user, "Riverside Gym");
        // the club counts him as a member: its classes' pages offer to leave them
        String spin = spinClass(club).replace("}}", ",\"membership\":\"success\"}}");
        for (String booked : new String[]{clubClass(club, "Yoga flow", 2), spin, clubClass(club, "Pilates", 2)}) {
            String id = user.post("clubs/" + club.id + "/bookings", booked).get("id").getAsString();
            user.post("clubs/" + club.id + "/bookings/" + id + "/subscriptions", "{\"waiting_list\":false}");
        }
        user.post("clubs/" + club.id + "/bookings", clubClass(club, "Boxing", 2));

        Activity mine = AppHost.follow(GenericActivity.newInstance(GenericType.MINE_BOOKING, null, "My bookings", null));
        RecyclerView list = mine.findViewById(R.id.list);
        TestUser.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // the list is swiped to each card in its turn, in the order they start
        for (int i = 0; i < 3; i++) {
            list.scrollToPosition(i);
            String name = new String[]{"Spin class", "Yoga flow", "Pilates"}[i];
            TestUser.settle(() -> TestUser.shows(list, name));
        }
        assertTrue(TestUser.shows(list, mine.getString(R.string.confirmed)));
        ItemBookingMineAdapter adapter = (ItemBookingMineAdapter) list.getAdapter();
        assertEquals(2, adapter.getMapSections().size());
        assertEquals(adapter.getHeaderId(1), adapter.getHeaderId(2));
        assertNotEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));

        // a class cancelled from its page leaves the list, as one cancelled from its card does
        list.scrollToPosition(0);
        TestUser.settle(() -> TestUser.shows(list, "Spin class"));
        TestUser.tap(mine, "Spin class");
        FragmentActivity page = (FragmentActivity) AppHost.follow(TestUser.awaitStarted(
                intent -> intent.getIntExtra("generic_type", -1) == GenericType.BOOKING.ordinal()));
        TestUser.tap(button(page, "Unregister"));
        TestUser.settle(() -> TestUser.fragment(page, AlertDialogFragment.class) != null);
        TestUser.tap(TestUser.fragment(page, AlertDialogFragment.class).getDialog().findViewById(R.id.positive_button));
        TestUser.settle(() -> list.getAdapter().getItemCount() == 2 && !TestUser.shows(list, "Spin class"));
    }

    /** K6: the club's booking login sends the password typed on the login page and answers for that club. */
    @Test
    public void bookingLoginSendsThePasswordForTheClub() throws Exception {
        TestUser user = TestUser.signUp();
        ClubPreview club = club(user, "Riverside Gym");
        // as the class page opens it for a club whose booking system needs a login
        Activity login = AppHost.follow(GenericActivity.newInstance(GenericType.CLUB_PRESENTATION,
                ClubPresentationFragment.createBundle(club, ClubPresentationFragment.Type.LOGIN_BOOKING)));
        // the page shows its field once the club is read
        TestUser.settle(() -> login.findViewById(R.id.code) != null);
        // the field is labelled as what it asks for
        assertEquals(login.getString(R.string.password), String.valueOf(((EditText) login.findViewById(R.id.code)).getHint()));
        ((EditText) login.findViewById(R.id.code)).setText("s3cret");
        try (Backend.Events events = new Backend.Events()) {
            TestUser.tap(login.findViewById(R.id.send_code));
            BookingJob.LoginBookingEventJob answer = events.await(BookingJob.LoginBookingEventJob.class);
            assertTrue(answer.mIsSuccessful);
            assertEquals(club.id, answer.mClubId);
        }
        assertEquals("s3cret", user.get("clubs/" + club.id + "/bookings/login").getAsJsonArray("items")
                .get(0).getAsJsonObject().get("password").getAsString());
    }

    /** K2: a type ticked in the filter that the schedule's Activities button opens (a club that lets several be picked) reads as ticked, and once validated the schedule shows only its classes. */
    @Test
    public void typeTickedInTheFilterLeavesOnlyItsClassesInTheSchedule() throws Exception {
        TestUser user = TestUser.signUp();
        ClubPreview club = club(user, "Riverside Gym");
        user.post("users/me/bookings/clubs", "{\"id\":" + club.id + ",\"name\":\"Riverside Gym\",\"booking_multiselect\":true,"
                + "\"booking_types\":[{\"id\":5,\"name\":\"Yoga\"},{\"id\":6,\"name\":\"Spinning\"}]}");
        user.post("clubs/" + club.id + "/bookings/types", "{\"id\":5,\"name\":\"Yoga\"}");
        user.post("clubs/" + club.id + "/bookings/types", "{\"id\":6,\"name\":\"Spinning\"}");
        user.post("clubs/" + club.id + "/bookings", "{\"type_id\":6," + clubClass(club, "Spin class", 0).substring(1));
        user.post("clubs/" + club.id + "/bookings", "{\"type_id\":5," + clubClass(club, "Yoga flow", 0).substring(1));

        Activity schedule = schedule();
        TestUser.settle(() -> TestUser.shows(schedule, "Spin class"));
        TestUser.tap(schedule, schedule.getString(R.string.activities));
        Activity filter = AppHost.follow(TestUser.nextStarted());
        RecyclerView list = filter.findViewById(R.id.list);
        TestUser.settle(() -> TestUser.shows(list, "Yoga"));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // each row's circle, name and checkbox stand side by side
            assertTrue(beside(row.findViewById(R.id.avatar), row.findViewById(R.id.title))
                    && beside(row.findViewById(R.id.title), row.findViewById(R.id.action_checkbox)));
            if (TestUser.shows(list.getChildAt(i), "Yoga")) {
                TestUser.tap(list, list.getChildAt(i));
            }
        }
        TestUser.settle(() -> TestUser.find(list, CheckBox.class, CheckBox::isChecked) != null);
        TestUser.tap(filter, filter.getString(R.string.validate));
        TestUser.settle(filter::isFinishing);
        TestUser.settle(() -> TestUser.shows(schedule, "Yoga flow") && !TestUser.shows(schedule, "Spin class"));
    }

    /** K7: a booked class is a row of its day in the training diary, and opens its booking page. */
    @Test
    public void bookedClassShowsInTheDiaryDayAndOpensItsPage() throws Exception {
        TestUser user = TestUser.signUp();
        user.post("users/me/trainings", "{\"object\":\"diary_booking\",\"title\":\"Spin class at Riverside\",\"caption\":\"10:00\","
                + "\"url\":\"https://book.example.com/spin\",\"date\":\"" + LocalDate.now() + "\"}");
        Activity main = AppHost.launch();
        TestUser.tap(main.findViewById(R.id.navigation_training));

        TestUser.tap(main, "Spin class at Riverside");
        Intent page = TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.WEB_VIEW.ordinal());
        assertEquals("https://book.example.com/spin", page.getBundleExtra("bundle").getString("url"));
    }
}
