/*
 * Queues the app's jobs straight onto its JobManager through Backend.run and checks the first
 * event of the type each one posts, then what the stub server or Robolectric's shadowed services
 * hold afterwards. Each test first signs up a fresh user with TestUser.signUp. The club test reads
 * membership back from the server with athletes. The workout purchase test goes through the screen
 * instead: it opens the workout page with AppHost.follow, reaches the fragment's billing manager
 * by reflection and hands it a Play purchase. The location test runs the same job twice, before
 * and after granting permissions and setting known positions.
 */
package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.nornetia.jobs.club.ClubJob;
import com.nornetia.jobs.util.FindUserLocationJob;
import com.nornetia.jobs.util.PurchaseJob;
import com.nornetia.model.club.ClubMembership;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.event.RefreshClubRegisterEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.workout.WorkoutForm;
import com.nornetia.util.billing.BillingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;

/** Jobs that screens queue and answer through events, with what the server or the device holds after them. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /**
     * Reads the club's athlete count as the server reports it in total_count, so joins and leaves
     * are checked on the server and not only in the job's event.
     */
    private static int athletes(TestUser user, long club) throws IOException {
        return user.get("clubs/" + club + "/athletes").get("total_count").getAsInt();
    }

    @Test
    public void clubJoinedByCodeIsKeptByTheServerUntilLeft() throws Exception {
        TestUser user = TestUser.signUp();
        long club = user.post("clubs", "{\"name\":\"Riverside Gym\"}").get("id").getAsLong();

        // An id 1000 past the new club's, which the test expects no club to have, so the join is
        // refused even with a code.
        RefreshClubRegisterEvent unknown = Backend.run(ClubJob.join(club + 1000, "RIVER1"), RefreshClubRegisterEvent.class);
        assertFalse(unknown.mIsSuccessful);

        RefreshClubRegisterEvent joined = Backend.run(ClubJob.join(club, "RIVER1"), RefreshClubRegisterEvent.class);
        assertTrue(joined.mIsSuccessful);
        assertEquals(club, joined.mClubId);
        // a code lets the user in at once; without one the club has to accept
        assertEquals(ClubMembership.SUCCESS, joined.mClubMembership);
        // The new user is the club's only athlete, so a successful join takes the server's count
        // from 0 to 1.
        assertEquals(1, athletes(user, club));

        ClubJob.LeaveClubEventJob left = Backend.run(ClubJob.leave(club), ClubJob.LeaveClubEventJob.class);
        assertTrue(left.mIsSuccessful);
        assertEquals(0, athletes(user, club));
    }

    @Test
    public void purchaseThatTheServerCannotValidateIsReportedAsFailed() throws Exception {
        TestUser.signUp();

        // The event echoes the unique id 9 and the SKU passed in, so a caller can match the answer
        // to its purchase; the stub server refuses this receipt with 402.
        PurchaseJob.PurchaseResultEvent event = Backend.run(PurchaseJob.purchase(9L, "{\"orderId\":\"GPA.1\"}", "signature",
                "premium_monthly", "purchase-token"), PurchaseJob.PurchaseResultEvent.class);

        assertFalse(event.mIsSuccessful);
        assertEquals(402, event.mErrorCode);
        assertEquals("premium_monthly", event.mSkuId);
        assertEquals(9L, event.mUniqueId);
    }

    /** L2: a Play purchase that the workout page's billing receives goes to the server, which refuses it: its answer shows and the workout stays locked. */
    @Test
    public void playPurchaseOfAWorkoutIsCheckedByTheServer() throws Exception {
        TestUser user = TestUser.signUp();
        long id = user.post("workouts", "{\"name\":\"Premium HIIT\",\"purchase_v2\":{\"sku\":\"premium_hiit\",\"price\":\"2.99 EUR\"}}")
                .get("id").getAsLong();
        Activity form = AppHost.follow(GenericActivity.newInstance(GenericType.WORKOUT, WorkoutForm.createBundle(id)));
        TestUser.settle(() -> form.findViewById(R.id.bottom_bar_unlock_button) != null);
        // the page's billing listener, which Play Billing calls when a purchase flow ends
        Field billing = BaseFragment.class.getDeclaredField("mBillingManager");
        billing.setAccessible(true);
        BillingManager manager = (BillingManager) billing.get(TestUser.fragment((FragmentActivity) form, WorkoutForm.class));
        // The purchase JSON names the workout's SKU premium_hiit and purchaseState 0, so the
        // billing manager treats it as a completed purchase of this workout.
        Purchase paid = new Purchase("{\"orderId\":\"GPA.7\",\"productId\":\"premium_hiit\",\"purchaseState\":0,\"purchaseToken\":\"token-7\"}", "signature");

        manager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(paid));
        // The toast is the only sign on screen that the server refused the purchase; the unlock
        // button staying shown confirms the workout was not unlocked.
        TestUser.settle(() -> "Purchase could not be validated".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.findViewById(R.id.bottom_bar_unlock_button).isShown());
    }

    @Test
    public void userLocationIsTheMostAccurateKnownPositionOrNone() throws Exception {
        TestUser.signUp();
        // With no permission granted and no provider set, the job finds no position: it reports
        // failure with a null location.
        FindUserLocationJob.UserLocationEventJob none = Backend.run(FindUserLocationJob.findLocation(),
                FindUserLocationJob.UserLocationEventJob.class);
        assertFalse(none.mIsSuccessful);
        assertNull(none.mLocation);

        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) MyApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // GPS fix with 5 m accuracy against the network fix below with 500 m; the most accurate
        // one must win, so the job returns 48.85, 2.35 and not 48.80, 2.30.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, position(48.85, 2.35, 5f));
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, position(48.80, 2.30, 500f));

        FindUserLocationJob.UserLocationEventJob found = Backend.run(FindUserLocationJob.findLocation(),
                FindUserLocationJob.UserLocationEventJob.class);
        assertTrue(found.mIsSuccessful);
        assertEquals(48.85, found.mLocation.lat, 1e-6);
        // The chosen fix is also stored in the data holder, and its longitude 2.35 shows it is the
        // GPS one.
        assertEquals(2.35, MyApplication.getInstance().getDataHolder().getCurrentUserLocation().lng, 1e-6);
    }

    private static Location position(double latitude, double longitude, float accuracy) {
        // Every fix carries the GPS provider name; only the coordinates and the accuracy, in
        // metres, tell them apart.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        return location;
    }
}
