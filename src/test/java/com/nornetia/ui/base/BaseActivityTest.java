/*
 * Opens real screens through AppHost as a freshly signed-up user, posts app-wide events on the
 * default EventBus, and checks which screens start or finish in answer. Each event goes through
 * post, which waits for the screens to handle it before anything is asserted. Started screens are
 * read one at a time from TestUser.nextStarted, so each helper drains the intents it causes, and
 * later checks see only what the event under test started.
 */
package com.nornetia.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.nornetia.AppHost;
import com.nornetia.MyApplication;
import com.nornetia.TestUser;
import com.nornetia.ui.event.CloseActivitiesEvent;
import com.nornetia.ui.event.EmailValidationEvent;
import com.nornetia.ui.event.LogoutEvent;
import com.nornetia.ui.event.PolicyValidationEvent;
import com.nornetia.ui.event.UpgradeAppEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.note.NotesListFragment;
import com.nornetia.ui.workout.WorkoutForm;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules every screen inherits from BaseActivity: its ButterKnife views, and the app-wide
 * events it answers (server prompts, close requests, logout).
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private TestUser mUser;

    /**
     * Every test starts with a new signed-up user, so the server prompts and screens of one test
     * do not carry over to the next.
     */
    @Before
    public void logIn() throws Exception {
        mUser = TestUser.signUp();
    }

    private static BaseActivity openNotes() throws Exception {
        BaseActivity screen = (BaseActivity) AppHost.follow(
                GenericActivity.newInstance(GenericType.NOTES, NotesListFragment.createBundle((String) null)));
        // Consumes the intent the notes screen starts as it opens, so that a later nextStarted
        // returns only what an event caused.
        TestUser.nextStarted();
        return screen;
    }

    private static void post(Object event) throws InterruptedException {
        EventBus.getDefault().post(event);
        // Settles with an always-true condition, giving the screens a turn to handle the event
        // before the test asserts.
        TestUser.settle(() -> true);
    }

    private static int typeOf(Intent intent) {
        // Gives -1 when the intent carries no generic type.
        return intent.getIntExtra("generic_type", -1);
    }

    @Test
    public void screenBindsTheBaseViewsAndItsToolbar() throws Exception {
        long id = mUser.post("workouts", "{\"name\":\"Leg day\"}").get("id").getAsLong();
        BaseActivity screen = (BaseActivity) AppHost.follow(
                GenericActivity.newInstance(GenericType.WORKOUT, WorkoutForm.createBundle(id)));

        // a screen with a video player
        assertNotNull("fragment_youtube_container bound", screen.mFragmentYoutubeContainer);
        assertEquals(View.VISIBLE, screen.mFragmentYoutubeContainer.getVisibility());
        assertNotNull(screen.getSupportActionBar());
    }

    @Test
    public void serverPromptsOpenTheirScreenOncePerPeriod() throws Exception {
        openNotes();

        // The first prompt opens the upgrade screen and records when a prompt was last handled.
        post(new UpgradeAppEvent(false));
        Intent upgrade = TestUser.nextStarted();
        assertEquals(GenericType.UPGRADE.ordinal(), typeOf(upgrade));

        // Every answer carries the header again: within the period no second prompt opens ...
        post(new PolicyValidationEvent(true));
        assertNull(TestUser.nextStarted());
        // ... but a screen action asking for the email validation is always answered.
        post(new EmailValidationEvent(true, true));
        assertEquals(GenericType.EMAIL_VALIDATION.ordinal(), typeOf(TestUser.nextStarted()));

        // Resetting the recorded time to 0 puts the period in the past, so the policy prompt is
        // shown again.
        MyApplication.getInstance().getDataHolder().setHttpHeaderLastActionTreatmentDateTime(0);
        post(new PolicyValidationEvent(true));
        assertEquals(GenericType.POLICY_VALIDATION.ordinal(), typeOf(TestUser.nextStarted()));
    }

    @Test
    public void closeRequestClosesEveryScreenItNames() throws Exception {
        BaseActivity first = openNotes();
        BaseActivity second = openNotes();

        // Only screens whose name matches the event are closed, so naming MainActivity leaves the
        // notes screens open.
        post(new CloseActivitiesEvent(first.getUniqueId(), "MainActivity"));
        assertFalse(first.isFinishing());

        // Both notes screens are GenericActivity, so naming it closes both.
        post(new CloseActivitiesEvent(first.getUniqueId(), GenericActivity.NAME));
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void logoutClosesTheSessionScreensButNotTheUpgradeScreen() throws Exception {
        BaseActivity notes = openNotes();
        BaseActivity upgrade = (BaseActivity) AppHost.follow(GenericActivity.newInstance(GenericType.UPGRADE));

        post(new LogoutEvent());

        assertTrue(notes.isFinishing());
        // The upgrade screen stays open after logout while the notes screen closes.
        assertFalse(upgrade.isFinishing());
    }
}
