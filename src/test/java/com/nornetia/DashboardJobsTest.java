package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.model.club.Club;
import com.nornetia.provider.DataHolder;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.main.MainActivity;
import com.nornetia.ui.note.NotesListFragment;
import com.nornetia.ui.training.TrainingRunnerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

/** The main screen's start-up, and the coach content that the dashboard and the Plus page open. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {

    private static DataHolder data() {
        return MyApplication.getInstance().getDataHolder();
    }

    private static int favorites(TestUser user) {
        try {
            return user.get("users/me/favorites/notes").get("total_count").getAsInt();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void tapFavorite(Activity form) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(form).clickMenuItem(R.id.menu_favorite);
    }

    @Test
    public void noteOpenedFromTheNotesListIsMarkedFavoriteAndBack() throws Exception {
        TestUser user = TestUser.signUp();
        user.post("users/me/notes", "{\"caption\":\"Stretch after runs\",\"content\":\"Hold each stretch thirty seconds\"}");

        Activity notes = AppHost.follow(GenericActivity.newInstance(GenericType.NOTES, NotesListFragment.createBundle((String) null)));
        RecyclerView list = notes.findViewById(R.id.list);
        TestUser.settle(() -> TestUser.shows(list, "Stretch after runs"));
        while (TestUser.nextStarted() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        TestUser.tap(list, list.getChildAt(0));
        Activity form = AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.NOTE.ordinal()));
        TestUser.settle(() -> TestUser.shows(form, "Hold each stretch thirty seconds"));

        tapFavorite(form);
        TestUser.settle(() -> favorites(user) == 1);
        tapFavorite(form);
        TestUser.settle(() -> favorites(user) == 0);
    }

    @Test
    public void anInterruptedTrainingIsOfferedForResumingAtStart() throws Exception {
        TestUser.signUp();
        // what the runner keeps of a training under way
        data().setCurrentTrainingId("77");
        data().setCurrentTrainingName("Tabata Tuesday");
        data().setCurrentTrainingNotificationDisabled(true);

        Activity main = AppHost.launch();
        assertTrue(main instanceof MainActivity);
        TestUser.settle(() -> {
            AlertDialogFragment dialog = TestUser.fragment((FragmentActivity) main, AlertDialogFragment.class);
            return dialog != null && TestUser.shows(dialog.getView(), "Tabata Tuesday");
        });
        View resume = TestUser.fragment((FragmentActivity) main, AlertDialogFragment.class).getView()
                .findViewById(R.id.positive_button);
        resume.performClick();

        Intent runner = TestUser.awaitStarted(intent -> TrainingRunnerActivity.class.getName().equals(intent.getComponent().getClassName()));
        assertNotNull(runner);
    }

    @Test
    public void aStartUpSyncThatTheServerRefusesEndsTheSession() throws Exception {
        TestUser.signUp();
        // a session that the server no longer knows
        data().setUserAccessToken("revoked-token");
        // the first start after a login, whose full sync must succeed
        data().setAppVersion("");

        Activity main = AppHost.launch();
        assertTrue(main instanceof MainActivity);

        TestUser.settle(() -> !data().isUserLogged() && main.isFinishing());
    }

    private static boolean holdsClub(RecyclerView row, String name) {
        if (!(row.getAdapter() instanceof BaseRecyclerViewAdapter)) {
            return false;
        }
        List<?> items = ((BaseRecyclerViewAdapter<?>) row.getAdapter()).getData();
        return !items.isEmpty() && items.get(0) instanceof Club && name.equals(((Club) items.get(0)).name);
    }

    /** J24: a club's discount ad on the dashboard opens the ad's page, whose button opens the offer. */
    @Test
    public void clubAdOnTheDashboardOpensItsOffer() throws Exception {
        TestUser user = TestUser.signUp();
        long section = user.post("dashboard", "{\"type\":\"ads\",\"name\":\"Club offers\",\"items\":[{\"object\":\"club_profile\",\"id\":31,"
                + "\"name\":\"Harbour Gym\",\"ads\":[{\"type\":\"discount\",\"url\":\"https://example.com/harbour-offer\"}]}]}").get("id").getAsLong();

        // the dashboard is every account's: the ad leaves it with this test
        try {
            Activity main = AppHost.launch();
            RecyclerView dashboard = main.findViewById(R.id.list);
            // the ads' cards show their pictures only: the row is found by the club it holds
            RecyclerView[] ads = new RecyclerView[1];
            TestUser.settle(() -> {
                if (dashboard.getAdapter() != null && dashboard.getAdapter().getItemCount() > 0) {
                    dashboard.scrollToPosition(dashboard.getAdapter().getItemCount() - 1);
                }
                ads[0] = TestUser.find(dashboard, RecyclerView.class, row -> holdsClub(row, "Harbour Gym"));
                return ads[0] != null && ads[0].getChildCount() > 0;
            });
            ads[0].getChildAt(0).findViewById(R.id.card).performClick();

            Activity ad = AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.ADS.ordinal()));
            TestUser.settle(() -> TestUser.shows(ad, "Harbour Gym"));
            ad.findViewById(R.id.button).performClick();
            Intent offer = TestUser.awaitStarted(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
            assertEquals("https://example.com/harbour-offer", String.valueOf(offer.getData()));
        } finally {
            user.delete("dashboard/" + section);
        }
    }
}
