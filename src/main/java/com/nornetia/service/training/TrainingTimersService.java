/*
 * Keeps the clocks of one training in a foreground service, fed by start intents and by EventBus
 * orders. onStartCommand reads a Bundle built by one of the createBundle overloads, stores the
 * training id and start time, sets up a set countdown or chrono or a part timer, and restarts a
 * main-thread Runnable that calls tick every second. tick turns the stored wall-clock start and
 * end times into seconds, posts one event per active clock on the default EventBus, and clears a
 * clock after posting its completion. The onEvent handlers rewrite or clear the same fields, but
 * only for the current training id. A start with no training id, a QuitTrainingEvent or six hours
 * of running all go through stopTimers, which ends the service.
 */
package com.nornetia.service.training;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.training.TrainingPartSetJob;
import com.nornetia.model.Settings;
import com.nornetia.model.training.WodTimerType;
import com.nornetia.ui.training.TrainingRunnerActivity;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Runs the clocks of the training in progress while the app is open or not: the global timer of
 * the training, the countdown of a rest or duration set, the "go" countdown of a part and the WOD
 * timers (tabata, EMOM, for time, AMRAP). It posts one event per clock every second; the values
 * are computed from the start times, so a tick missed while the device slept is caught up.
 * Starting it without a training id stops it.
 */
public class TrainingTimersService extends Service {

    /**
     * Log tag passed to LogUtils for every message of this service.
     */
    private static final String TAG = LogUtils.makeLogTag(TrainingTimersService.class);

    /**
     * Notification channel id, created on Android O and later by buildNotification the first time
     * it is missing.
     */
    private static final String CHANNEL_ID = "training_timers";
    /**
     * The same id is used on every startForeground call, so each start replaces the one
     * notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 4242;
    /**
     * Delay between ticks. No value is counted from ticks, so a late tick only delays the display,
     * never the clocks.
     */
    private static final long TICK_MS = 1000L;
    /**
     * Default length of the go countdown in StartGoTimerEvent, and the fixed delay between a WOD
     * part's start and its clock in startWod and startPartTimer.
     */
    private static final int GO_COUNTDOWN_SECONDS = 5;
    /**
     * Length in milliseconds of both the beep and the vibration; the ToneGenerator is released
     * after twice this.
     */
    private static final long SIGNAL_MS = 300L;
    /**
     * ToneGenerator volume, on its 0 to 100 scale.
     */
    private static final int SIGNAL_VOLUME = 80;
    /**
     * A training left running this long is considered forgotten.
     */
    private static final long INACTIVITY_LIMIT_SECONDS = 6 * 60 * 60;

    /**
     * The keys are written by the createBundle overloads and read by onStartCommand and
     * startPartTimer, so renaming one means changing both sides.
     */
    private static final String BUNDLE_KEY_STARTED_AT = "started_at";
    private static final String BUNDLE_KEY_TRAINING_ID = "training_id";
    private static final String BUNDLE_KEY_PART_ID = "part_id";
    private static final String BUNDLE_KEY_TIMER_ID = "timer_id";
    private static final String BUNDLE_KEY_REMAINING_DURATION = "remaining_duration";
    private static final String BUNDLE_KEY_CONTENT_STARTED_AT = "content_started_at";
    private static final String BUNDLE_KEY_IS_REST = "is_rest";
    private static final String BUNDLE_KEY_TITLE = "title";
    private static final String BUNDLE_KEY_COUNTDOWN = "countdown";
    private static final String BUNDLE_KEY_PART_TIMER_DURATION = "part_timer_duration";
    private static final String BUNDLE_KEY_PART_STARTED_AT = "part_started_at";
    private static final String BUNDLE_KEY_WOD_TIMER_TYPE = "wod_timer_type";
    private static final String BUNDLE_KEY_WOD_REST = "wod_rest";
    private static final String BUNDLE_KEY_WOD_ROUNDS = "wod_rounds";
    private static final String BUNDLE_KEY_WOD_EVERY = "wod_every";
    private static final String BUNDLE_KEY_IS_PART_TIMER = "is_part_timer";

    /**
     * Ticks and the MAIN-mode subscribers run on the main looper, as does onStartCommand, so every
     * timer field is touched from that one thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Null means stopped: tick returns at once, mTick stops reposting itself, and isCurrent
     * rejects every order.
     */
    private String mTrainingId;
    /**
     * Epoch milliseconds. A value of 0 or less makes the global timer report 0.
     */
    private long mTrainingStartedAt;

    // Set countdown (rest or duration) or chrono of the bodybuilding part on screen
    private String mContentTimerId;
    /**
     * Title sent with content events; startContentTimer falls back to the rest label for a rest,
     * else null.
     */
    private String mContentTitle;
    /**
     * clearContentTimer leaves this flag alone, so tick can still read it right after clearing,
     * and the stop handlers compare it with the last set started.
     */
    private boolean mIsRestTimer;
    /**
     * Epoch milliseconds at which the set countdown ends. A positive value selects countdown mode;
     * otherwise chrono mode runs if mContentChronoStartedAt is positive.
     */
    private long mContentEndAt;
    /**
     * Epoch milliseconds from which the set chrono counts up; 0 when a countdown runs or no set is
     * active.
     */
    private long mContentChronoStartedAt;

    // Part timers (cross-training)
    private String mPartTimerId;
    /**
     * Epoch milliseconds of "go". While positive, tick posts only the go countdown for the part
     * and holds back its chrono or WOD clock.
     */
    private long mGoEndAt;
    /**
     * Null means no WOD clock; set by setupWod and cleared by clearPartTimer.
     */
    private WodTimerType mWodTimerType;
    /**
     * Base of the part's elapsed seconds. tick moves it to mGoEndAt when go is reached.
     */
    private long mPartStartedAt;
    /**
     * Non-zero only for tabata, where the WOD duration string is the work length.
     */
    private int mWorkSeconds;
    private int mRestSeconds;
    private int mRounds;
    /**
     * EMOM interval in seconds; tickWod uses at least 1.
     */
    private int mEverySeconds;
    /**
     * Time cap for FOR_TIME, where 0 means no cap, and total length for AMRAP.
     */
    private int mDurationSeconds;
    /**
     * True for a count-up part clock with no WOD type; setupWod turns it off.
     */
    private boolean mPartChrono;
    /**
     * Last phase code seen by the tabata branch, -1 when none, so each phase signals once, on its
     * first tick.
     */
    private int mLastTabataPhase = -1;
    /**
     * Last EMOM round signalled. clearPartTimer leaves it, but setupWod resets it to -1 before any
     * EMOM runs.
     */
    private int mLastEmomRound = -1;

    /**
     * The Runnable reposts itself only while a training is set, so stopTimers ends the chain even
     * if a tick is already running.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            tick();
            if (mTrainingId != null) {
                mHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    /**
     * Builds an explicit intent to this service from the application context, carrying a bundle
     * from createBundle.
     */
    public static Intent newInstance(Bundle bundle) {
        Intent intent = new Intent(MyApplication.getInstance(), TrainingTimersService.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * The global timer only. A null trainingId stops the service.
     */
    public static Bundle createBundle(long startedAt, String trainingId) {
        // With only these two keys, onStartCommand starts no set or part clock: for the same
        // training the running clocks are kept, for another one they are cleared.
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_STARTED_AT, startedAt);
        bundle.putString(BUNDLE_KEY_TRAINING_ID, trainingId);
        return bundle;
    }

    /**
     * The global timer and a set's countdown: remainingDuration seconds from now. A blank
     * remainingDuration counts up from contentStartedAt instead.
     */
    public static Bundle createBundle(long startedAt, String trainingId, String partId, String timerId,
                                      String remainingDuration, long contentStartedAt, boolean isRest, String title) {
        // Both string keys are put even when their values are null, so containsKey in
        // onStartCommand is true and the content branch always runs for this bundle.
        Bundle bundle = createBundle(startedAt, trainingId);
        bundle.putString(BUNDLE_KEY_PART_ID, partId);
        bundle.putString(BUNDLE_KEY_TIMER_ID, timerId);
        bundle.putString(BUNDLE_KEY_REMAINING_DURATION, remainingDuration);
        bundle.putLong(BUNDLE_KEY_CONTENT_STARTED_AT, contentStartedAt);
        bundle.putBoolean(BUNDLE_KEY_IS_REST, isRest);
        bundle.putString(BUNDLE_KEY_TITLE, title);
        return bundle;
    }

    /**
     * The global timer and the timer of a cross-training part: an optional "go" countdown, then
     * the WOD timer of the given type, or a chrono from startedAtTrainingPart without one.
     */
    public static Bundle createBundle(long startedAt, String trainingId, String partId, String timerId,
                                      String countdown, String trainingTimerDuration, long startedAtTrainingPart,
                                      boolean isRest, WodTimerType wodTimerType, String wodTimerRestDuration,
                                      int wodTimerRounds, String wodTimerEveryDuration, String title) {
        // The part flag is what sends onStartCommand to startPartTimer; the other keys mirror the
        // parameters one for one.
        Bundle bundle = createBundle(startedAt, trainingId);
        bundle.putBoolean(BUNDLE_KEY_IS_PART_TIMER, true);
        bundle.putString(BUNDLE_KEY_PART_ID, partId);
        bundle.putString(BUNDLE_KEY_TIMER_ID, timerId);
        bundle.putString(BUNDLE_KEY_COUNTDOWN, countdown);
        bundle.putString(BUNDLE_KEY_PART_TIMER_DURATION, trainingTimerDuration);
        bundle.putLong(BUNDLE_KEY_PART_STARTED_AT, startedAtTrainingPart);
        bundle.putBoolean(BUNDLE_KEY_IS_REST, isRest);
        bundle.putSerializable(BUNDLE_KEY_WOD_TIMER_TYPE, wodTimerType);
        bundle.putString(BUNDLE_KEY_WOD_REST, wodTimerRestDuration);
        bundle.putInt(BUNDLE_KEY_WOD_ROUNDS, wodTimerRounds);
        bundle.putString(BUNDLE_KEY_WOD_EVERY, wodTimerEveryDuration);
        bundle.putString(BUNDLE_KEY_TITLE, title);
        return bundle;
    }

    // ---------------------------------------------------------------------------------------------
    // Lifecycle
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onCreate() {
        // Registering here, paired with unregistering in onDestroy, lets the onEvent orders reach
        // the service for its whole life.
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart by the system delivers a null intent; it is treated like a start
        // without a training id and stops the service.
        Bundle extras = intent != null ? intent.getExtras() : null;
        String trainingId = extras != null ? extras.getString(BUNDLE_KEY_TRAINING_ID) : null;
        // Started in the foreground by the jobs, so it must go to the foreground even to stop.
        startForeground(NOTIFICATION_ID, buildNotification(trainingId));
        // Stopping happens only after startForeground, as the comment above requires.
        if (trainingId == null) {
            stopTimers();
            return START_NOT_STICKY;
        }
        // A different training drops the previous one's clocks. For the same training, clocks that
        // this bundle does not replace keep running.
        if (!trainingId.equals(mTrainingId)) {
            clearContentTimer();
            clearPartTimer();
        }
        mTrainingId = trainingId;
        // Rewritten on every start. A missing key gives 0, which makes the global timer show 0.
        mTrainingStartedAt = extras.getLong(BUNDLE_KEY_STARTED_AT);
        // The part flag is checked first because the part bundle also carries the timer id key
        // that the content branch looks for.
        if (extras.getBoolean(BUNDLE_KEY_IS_PART_TIMER)) {
            startPartTimer(extras);
        } else if (extras.containsKey(BUNDLE_KEY_TIMER_ID) || extras.containsKey(BUNDLE_KEY_REMAINING_DURATION)) {
            startContentTimer(extras.getString(BUNDLE_KEY_TIMER_ID), extras.getString(BUNDLE_KEY_REMAINING_DURATION),
                    extras.getLong(BUNDLE_KEY_CONTENT_STARTED_AT), extras.getBoolean(BUNDLE_KEY_IS_REST),
                    extras.getString(BUNDLE_KEY_TITLE));
        }
        // Removing before posting gives an immediate tick and leaves only one pending chain,
        // however many times the service is started.
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
        // Sticky, so a killed service is restarted; the null intent of that restart then stops it
        // through the check above.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Drops any pending tick so nothing runs after the service is destroyed.
        mHandler.removeCallbacks(mTick);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Bound clients are not supported; the service is driven only by start intents and events.
        return null;
    }

    /**
     * Shared stop path for a start without id, QuitTrainingEvent and the six-hour limit. Clearing
     * mTrainingId first makes any tick still running end its chain.
     */
    private void stopTimers() {
        LogUtils.LOGD(TAG, "stopTimers() " + mTrainingId);
        mTrainingId = null;
        clearContentTimer();
        clearPartTimer();
        mHandler.removeCallbacks(mTick);
        // STOP_FOREGROUND_REMOVE exists from API 24; older versions use the boolean overload,
        // where true also removes the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
        stopSelf();
    }

    /**
     * Builds the ongoing, low-importance notification required by startForeground. With a training
     * id, a tap opens TrainingRunnerActivity for that training; without one, the notification has
     * no tap action.
     */
    private Notification buildNotification(String trainingId) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null
                && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.global_timer_indication), NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_timer)
                .setContentTitle(getString(R.string.application_name))
                .setContentText(getString(R.string.global_timer_indication))
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        if (trainingId != null) {
            Intent intent = TrainingRunnerActivity.newInstance(TrainingRunnerActivity.createBundle(trainingId, null));
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras, so a tap always opens the latest training.
            builder.setContentIntent(PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }

    // ---------------------------------------------------------------------------------------------
    // Timers
    // ---------------------------------------------------------------------------------------------

    private static long seconds(String value) {
        // Every duration string passes through here, and callers use the result as seconds,
        // multiplying by 1000 for milliseconds.
        return HelpUtils.toLong(value);
    }

    /**
     * Countdown mode when a remaining duration is given, chrono mode otherwise. Example: "90" at
     * time T sets the end to T + 90000 ms, so ticks show 90, 89, and so on down to 0.
     */
    private void startContentTimer(String timerId, String remainingDuration, long contentStartedAt, boolean isRest, String title) {
        mContentTimerId = timerId;
        mIsRestTimer = isRest;
        mContentTitle = !TextUtils.isEmpty(title) ? title : isRest ? getString(R.string.rest_timer) : null;
        if (!TextUtils.isEmpty(remainingDuration)) {
            // The end is counted from now, not from contentStartedAt, so each start counts the
            // full remaining duration from the moment it arrives.
            mContentEndAt = System.currentTimeMillis() + seconds(remainingDuration) * 1000L;
            mContentChronoStartedAt = 0;
        } else {
            mContentEndAt = 0;
            // A start time of 0 or less means the chrono counts from now.
            mContentChronoStartedAt = contentStartedAt > 0 ? contentStartedAt : System.currentTimeMillis();
        }
    }

    /**
     * Leaves mIsRestTimer set; tick and the stop handlers read it after the clock is cleared.
     */
    private void clearContentTimer() {
        mContentTimerId = null;
        mContentTitle = null;
        mContentEndAt = 0;
        mContentChronoStartedAt = 0;
    }

    /**
     * Clears any previous part clock first, so stale WOD state or a stale go time cannot mix with
     * the new one.
     */
    private void startPartTimer(Bundle extras) {
        clearPartTimer();
        mPartTimerId = extras.getString(BUNDLE_KEY_TIMER_ID);
        long now = System.currentTimeMillis();
        String countdown = extras.getString(BUNDLE_KEY_COUNTDOWN);
        // A given countdown is counted from now. Example: "10" gives go at now + 10000 ms.
        mGoEndAt = !TextUtils.isEmpty(countdown) ? now + seconds(countdown) * 1000L : 0;
        // A missing key defaults to now, and a stored value of 0 or less is also replaced by now.
        long partStartedAt = extras.getLong(BUNDLE_KEY_PART_STARTED_AT, now);
        mPartStartedAt = partStartedAt > 0 ? partStartedAt : now;
        WodTimerType type = (WodTimerType) extras.getSerializable(BUNDLE_KEY_WOD_TIMER_TYPE);
        String duration = extras.getString(BUNDLE_KEY_PART_TIMER_DURATION);
        // A missing type or NOTHING runs a plain count-up chrono after any countdown.
        if (type == null || type == WodTimerType.NOTHING) {
            mPartChrono = true;
        } else {
            setupWod(type, duration, extras.getString(BUNDLE_KEY_WOD_REST), extras.getInt(BUNDLE_KEY_WOD_ROUNDS),
                    extras.getString(BUNDLE_KEY_WOD_EVERY));
            // An explicit countdown takes precedence; only a WOD without one gets the fixed five
            // seconds after the part start.
            if (mGoEndAt == 0) {
                // A WOD comes without a countdown: as for the WOD orders of the jobs, its clock
                // starts at "go", five seconds after the part, and the part runner waits for it.
                mGoEndAt = mPartStartedAt + GO_COUNTDOWN_SECONDS * 1000L;
            }
        }
    }

    /**
     * Loads the WOD parameters into fields for tickWod. Rounds are clamped to at least 1, and both
     * trackers are reset so the first tick of the new WOD signals.
     */
    private void setupWod(WodTimerType type, String duration, String rest, int rounds, String every) {
        mWodTimerType = type;
        mRounds = Math.max(1, rounds);
        mRestSeconds = (int) seconds(rest);
        mEverySeconds = (int) seconds(every);
        // For tabata the duration string is the work length; the other types read mDurationSeconds
        // instead.
        mWorkSeconds = type == WodTimerType.TABATA ? (int) seconds(duration) : 0;
        mDurationSeconds = (int) seconds(duration);
        mPartChrono = false;
        mLastTabataPhase = -1;
        mLastEmomRound = -1;
    }

    /**
     * mPartStartedAt and mLastEmomRound are left alone because every start path sets them again
     * before use.
     */
    private void clearPartTimer() {
        mPartTimerId = null;
        mGoEndAt = 0;
        mWodTimerType = null;
        mPartChrono = false;
        mLastTabataPhase = -1;
    }

    /**
     * Every value is recomputed from wall-clock times, so a tick delayed by sleep shows the true
     * values at once. Order: global clock, set clock, then the part's go countdown and its clock.
     */
    private void tick() {
        if (mTrainingId == null) {
            return;
        }
        long now = System.currentTimeMillis();
        EventBus bus = EventBus.getDefault();

        // Whole seconds, rounded down. Example: started 125400 ms ago gives 125.
        long globalElapsed = mTrainingStartedAt > 0 ? Math.max(0, (now - mTrainingStartedAt) / 1000L) : 0;
        bus.post(new GlobalTimerEvent(mTrainingId, globalElapsed));
        // The last global value is posted before stopping, and INACTIVITY_LIMIT_SECONDS is 21600.
        if (globalElapsed >= INACTIVITY_LIMIT_SECONDS) {
            LogUtils.LOGW(TAG, "Training " + mTrainingId + " left running, timers stopped");
            bus.post(new InactivityTrainingEvent(mTrainingId));
            stopTimers();
            return;
        }

        // A set clock is active when any one of these three fields is set.
        if (mContentTimerId != null || mContentEndAt > 0 || mContentChronoStartedAt > 0) {
            if (mContentEndAt > 0) {
                // Adding 999 rounds up, so any time left above 0 shows at least 1. Example: 1500
                // ms left gives 2, and 0 shows only once the end is reached.
                long remaining = Math.max(0, (mContentEndAt - now + 999) / 1000L);
                bus.post(new CountDownTimerEvent(mTrainingId, mContentTimerId, mContentTitle, remaining, mIsRestTimer));
                // The 0 event is posted once; clearing then stops further content events for this
                // set.
                if (remaining == 0) {
                    clearContentTimer();
                    signal();
                    // Read after clearContentTimer, which keeps the flag, so a finished rest is
                    // still recognised.
                    if (mIsRestTimer) {
                        // A rest that runs out ends as a stopped one does: idle, and its set done.
                        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartSetJob.stopTimers(mTrainingId));
                    }
                }
            } else {
                // Chrono mode: seconds since the set start, never negative.
                bus.post(new ChronoTimerEvent(mTrainingId, mContentTimerId, mContentTitle,
                        Math.max(0, (now - mContentChronoStartedAt) / 1000L)));
            }
        }

        if (mGoEndAt > 0) {
            // Same round-up as the set countdown. Example: 4200 ms before go shows 5.
            long remaining = Math.max(0, (mGoEndAt - now + 999) / 1000L);
            bus.post(new GoTimerEvent(mTrainingId, mPartTimerId, remaining));
            // Until go, the part posts only its countdown; the global and set events of this tick
            // were already posted.
            if (remaining > 0) {
                return;
            }
            signal();
            // The part's clock starts at "go", even when that tick came late.
            mPartStartedAt = mGoEndAt;
            // Zeroing ends countdown mode, so the part clock starts on this same tick with 0
            // elapsed.
            mGoEndAt = 0;
        }
        // Only one part clock runs at a time: the chrono, or the WOD of the stored type.
        if (mPartChrono) {
            bus.post(new ChronoTimerEvent(mTrainingId, mPartTimerId, null, Math.max(0, (now - mPartStartedAt) / 1000L)));
        } else if (mWodTimerType != null) {
            tickWod(bus, Math.max(0, (now - mPartStartedAt) / 1000L));
        }
    }

    /**
     * Turns the whole seconds since go into the event of the stored WOD type. When a WOD
     * completes, its final event is posted and the part timer is cleared, so it posts once.
     */
    private void tickWod(EventBus bus, long elapsed) {
        switch (mWodTimerType) {
            case TABATA: {
                // The clamp to 1 keeps the division and remainder valid when both work and rest
                // are 0. Example: work 20, rest 10 and 8 rounds give a 30-second round and
                // completion at 240 s.
                int roundLength = Math.max(1, mWorkSeconds + mRestSeconds);
                boolean complete = elapsed >= (long) roundLength * mRounds;
                // Example: elapsed 45 gives round 2 with 15 s into it, so the work phase has 5 s
                // left; elapsed 52 gives 22 s in, so the rest phase has 8 s left.
                int round = (int) Math.min(mRounds, elapsed / roundLength + 1);
                long inRound = elapsed % roundLength;
                // Once complete, the state is forced to work, and the round stays capped at the
                // last one.
                boolean work = complete || inRound < mWorkSeconds;
                long left = work ? mWorkSeconds - inRound : roundLength - inRound;
                // The first second of a phase shows its name instead of the time.
                int phase = round * 2 + (work ? 0 : 1);
                boolean phaseStart = phase != mLastTabataPhase;
                mLastTabataPhase = phase;
                if (phaseStart) {
                    signal();
                }
                // The show-name flag is false on the completion event, which carries 0 seconds
                // left.
                bus.post(new TabataTimerEvent(mTrainingId, mPartTimerId, complete ? 0 : left, round, work, phaseStart && !complete, complete));
                if (complete) {
                    clearPartTimer();
                }
                break;
            }
            case EMOM: {
                // Example: every 60 with 10 rounds; elapsed 130 gives round 3 with 50 s left, and
                // completion comes at 600.
                int every = Math.max(1, mEverySeconds);
                boolean complete = elapsed >= (long) every * mRounds;
                int round = (int) Math.min(mRounds, elapsed / every + 1);
                bus.post(new EmomTimerEvent(mTrainingId, mPartTimerId, complete ? 0 : every - elapsed % every, round, complete));
                // Signals on the first tick, when mLastEmomRound is -1, on each new round, and on
                // completion.
                if (complete || round != mLastEmomRound) {
                    signal();
                }
                mLastEmomRound = round;
                if (complete) {
                    clearPartTimer();
                }
                break;
            }
            case FOR_TIME: {
                // A cap of 0 never completes, and the clock counts up until the part timer is
                // cleared.
                boolean complete = mDurationSeconds > 0 && elapsed >= mDurationSeconds;
                // On completion it reports the cap itself. Example: cap 600 reached at 601 s still
                // shows 600.
                bus.post(new ForTimeTimerEvent(mTrainingId, mPartTimerId, complete ? mDurationSeconds : elapsed, complete));
                if (complete) {
                    signal();
                    clearPartTimer();
                }
                break;
            }
            case AMRAP: {
                // Example: duration 900 and elapsed 300 give 600 left. A duration of 0 completes
                // on the first tick after go.
                boolean complete = elapsed >= mDurationSeconds;
                bus.post(new AmrapTimerEvent(mTrainingId, mPartTimerId, complete ? 0 : mDurationSeconds - elapsed, complete));
                if (complete) {
                    signal();
                    clearPartTimer();
                }
                break;
            }
            // Any other type posts nothing; startPartTimer sends NOTHING to the chrono, so it
            // never reaches here.
            default:
                break;
        }
    }

    /**
     * A beep and a short vibration when a countdown ends or a phase changes, for a user who is
     * not looking at the screen; each only while the audio settings keep it on.
     */
    private void signal() {
        // Settings are read on every call, so a change to the audio options applies from the next
        // signal.
        Settings settings = Settings.getSettings();
        if (settings.audioSound) {
            try {
                // A new generator is made for each signal and released on the main handler after
                // 600 ms, twice the tone length, so the beep ends first. Any RuntimeException is
                // only logged, and the vibration still runs.
                ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, SIGNAL_VOLUME);
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, (int) SIGNAL_MS);
                mHandler.postDelayed(toneGenerator::release, SIGNAL_MS * 2);
            } catch (RuntimeException e) {
                LogUtils.LOGW(TAG, "No beep: " + e);
            }
        }
        if (settings.audioVibration) {
            try {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null && vibrator.hasVibrator()) {
                    // VibrationEffect exists from API 26; older versions use the duration-only
                    // vibrate.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(SIGNAL_MS, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrator.vibrate(SIGNAL_MS);
                    }
                }
            } catch (RuntimeException e) {
                LogUtils.LOGW(TAG, "No vibration: " + e);
            }
        }
    }

    /**
     * Orders with a null id or another training's id are ignored, so late events from a finished
     * training cannot change the clocks.
     */
    private boolean isCurrent(String trainingId) {
        return trainingId != null && trainingId.equals(mTrainingId);
    }

    // ---------------------------------------------------------------------------------------------
    // Orders from the jobs
    // ---------------------------------------------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartRestTimerEvent event) {
        if (isCurrent(event.mTrainingId)) {
            // The part id is used when the rest has no timer id. A blank duration starts a rest
            // chrono from now instead of a countdown.
            startContentTimer(event.mTimerId != null ? event.mTimerId : event.mPartId, event.mRemainingDuration, 0, true, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StopRestTimerEvent event) {
        // Clears only when the current or last set clock was a rest, so a duration set is not
        // stopped by a rest order.
        if (isCurrent(event.mTrainingId) && mIsRestTimer) {
            clearContentTimer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StopCardioTimerEvent event) {
        // The opposite check: only a non-rest set clock is cleared.
        if (isCurrent(event.mTrainingId) && !mIsRestTimer) {
            clearContentTimer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartGoTimerEvent event) {
        if (isCurrent(event.mTrainingId)) {
            // Replaces any WOD or chrono of the previous part.
            clearPartTimer();
            mPartTimerId = event.mTimerId;
            long now = System.currentTimeMillis();
            // Without a countdown string, go comes after five seconds. Example: "3" gives go at
            // now + 3000 ms.
            long countdown = !TextUtils.isEmpty(event.mCountdown) ? seconds(event.mCountdown) : GO_COUNTDOWN_SECONDS;
            mGoEndAt = now + countdown * 1000L;
            // At go, tick overwrites this with mGoEndAt, so the chrono counts from go.
            mPartStartedAt = event.mStartedAt > 0 ? event.mStartedAt : now;
            mPartChrono = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StopGoTimerEvent event) {
        if (isCurrent(event.mTrainingId)) {
            // Clears the whole part timer, including a chrono or WOD already past go.
            clearPartTimer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartTabataTimerEvent event) {
        if (isCurrent(event.mTrainingId)) {
            // Work and rest strings plus a round count; setupWod clamps the count to at least 1.
            startWod(event.mTimerId, event.mStartedAt, WodTimerType.TABATA, event.mWork, event.mRest, event.mRounds, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartEmomTimerEvent event) {
        if (isCurrent(event.mTrainingId)) {
            // Only the interval and the round count matter for EMOM.
            startWod(event.mTimerId, event.mStartedAt, WodTimerType.EMOM, null, null, event.mRounds, event.mEvery);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartForTimeTimerEvent event) {
        if (isCurrent(event.mTrainingId)) {
            // The time cap is read as the duration, where a blank or zero cap means no end.
            startWod(event.mTimerId, event.mStartedAt, WodTimerType.FOR_TIME, event.mTimeCap, null, event.mRounds, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartAmrapTimerEvent event) {
        if (isCurrent(event.mTrainingId)) {
            // An AMRAP always has a single round; only its duration matters.
            startWod(event.mTimerId, event.mStartedAt, WodTimerType.AMRAP, event.mDuration, null, 1, null);
        }
    }

    /**
     * A WOD's timer starts, like every cross-training part, after the "go" countdown that follows
     * the part's start; the part runner enables its finish button at "go".
     */
    private void startWod(String timerId, long startedAt, WodTimerType type, String duration, String rest, int rounds, String every) {
        clearPartTimer();
        mPartTimerId = timerId;
        // Example: a part started at T has go at T + 5000 ms; without a start time, go is 5 s from
        // now.
        mGoEndAt = (startedAt > 0 ? startedAt : System.currentTimeMillis()) + GO_COUNTDOWN_SECONDS * 1000L;
        // The base already equals go, so the reset at go in tick keeps the same value.
        mPartStartedAt = mGoEndAt;
        // setupWod does not touch the go fields, so this order keeps the five-second delay.
        setupWod(type, duration, rest, rounds, every);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuitTrainingEvent event) {
        // Same stop as a start without training id: clocks cleared, notification removed, service
        // stopped.
        if (isCurrent(event.mTrainingId)) {
            stopTimers();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Events
    // ---------------------------------------------------------------------------------------------

    /**
     * Seconds since the training started.
     */
    public static class GlobalTimerEvent {
        public final String mTrainingId;
        /**
         * Whole seconds rounded down, never negative; capped only by the six-hour stop.
         */
        public final long mElapsedTime;

        public GlobalTimerEvent(String trainingId, long elapsedTime) {
            mTrainingId = trainingId;
            mElapsedTime = elapsedTime;
        }
    }

    /**
     * Seconds left on a set's countdown; 0 once it ended.
     */
    public static class CountDownTimerEvent {
        public final String mTrainingId;
        public final String mTimerId;
        public final String mCurrentTimerTitle;
        /**
         * Holds seconds left, rounded up, as tick fills it, not elapsed time.
         */
        public final long mElapsedTime;
        /**
         * Copied from mIsRestTimer, so listeners can tell a rest from a duration countdown.
         */
        public final boolean mIsRestTimer;

        public CountDownTimerEvent(String trainingId, String timerId, String currentTimerTitle, long elapsedTime, boolean isRestTimer) {
            mTrainingId = trainingId;
            mTimerId = timerId;
            mCurrentTimerTitle = currentTimerTitle;
            mElapsedTime = elapsedTime;
            mIsRestTimer = isRestTimer;
        }
    }

    /**
     * Seconds since a set or a part without timer started.
     */
    public static class ChronoTimerEvent {
        public final String mTrainingId;
        public final String mTimerId;
        /**
         * Null for the part chrono, which tick posts without a title.
         */
        public final String mCurrentTimerTitle;
        public final long mElapsedTime;

        public ChronoTimerEvent(String trainingId, String timerId, String currentTimerTitle, long elapsedTime) {
            mTrainingId = trainingId;
            mTimerId = timerId;
            mCurrentTimerTitle = currentTimerTitle;
            mElapsedTime = elapsedTime;
        }
    }

    /**
     * Seconds left before a part starts; 0 is "go".
     */
    public static class GoTimerEvent {
        public final String mTrainingId;
        public final String mTimerId;
        /**
         * Seconds before go, rounded up; the event with 0 is posted once, on the tick that reaches
         * go.
         */
        public final long mElapsedTime;

        public GoTimerEvent(String trainingId, String timerId, long elapsedTime) {
            mTrainingId = trainingId;
            mTimerId = timerId;
            mElapsedTime = elapsedTime;
        }
    }

    /**
     * Seconds left in the current work or rest phase of the round.
     */
    public static class TabataTimerEvent {
        public final String mTrainingId;
        public final String mTimerId;
        /**
         * Seconds left in the phase; 0 on the completion event.
         */
        public final long mElapsedTime;
        /**
         * 1-based, and never above the configured rounds, even after completion.
         */
        public final int mCurrentNbRounds;
        public final boolean mIsWorkState;
        /**
         * True only on the first tick of a phase, and never on the completion event.
         */
        public final boolean mShowTimerMessageStateInfo;
        /**
         * Posted true once; the part timer is cleared right after, so no tabata events follow.
         */
        public final boolean mComplete;

        public TabataTimerEvent(String trainingId, String timerId, long elapsedTime, int currentNbRounds, boolean isWorkState,
                                boolean showTimerMessageStateInfo, boolean complete) {
            mTrainingId = trainingId;
            mTimerId = timerId;
            mElapsedTime = elapsedTime;
            mCurrentNbRounds = currentNbRounds;
            mIsWorkState = isWorkState;
            mShowTimerMessageStateInfo = showTimerMessageStateInfo;
            mComplete = complete;
        }
    }

    /**
     * Seconds left in the current minute (or interval) of the round.
     */
    public static class EmomTimerEvent {
        public final String mTrainingId;
        public final String mTimerId;
        /**
         * Seconds left in the current interval, from the interval length down to 1; 0 once
         * complete.
         */
        public final long mElapsedTime;
        /**
         * 1-based round, capped at the configured rounds.
         */
        public final int mCurrentNbRounds;
        public final boolean mComplete;

        public EmomTimerEvent(String trainingId, String timerId, long elapsedTime, int currentNbRounds, boolean complete) {
            mTrainingId = trainingId;
            mTimerId = timerId;
            mElapsedTime = elapsedTime;
            mCurrentNbRounds = currentNbRounds;
            mComplete = complete;
        }
    }

    /**
     * Seconds since the part started, up to the time cap.
     */
    public static class ForTimeTimerEvent {
        public final String mTrainingId;
        public final String mTimerId;
        /**
         * Elapsed seconds since go; equals the cap on the completion event.
         */
        public final long mElapsedTime;
        public final boolean mComplete;

        public ForTimeTimerEvent(String trainingId, String timerId, long elapsedTime, boolean complete) {
            mTrainingId = trainingId;
            mTimerId = timerId;
            mElapsedTime = elapsedTime;
            mComplete = complete;
        }
    }

    /**
     * Seconds left of the AMRAP.
     */
    public static class AmrapTimerEvent {
        public final String mTrainingId;
        public final String mTimerId;
        /**
         * Seconds left; 0 on the completion event.
         */
        public final long mElapsedTime;
        public final boolean mComplete;

        public AmrapTimerEvent(String trainingId, String timerId, long elapsedTime, boolean complete) {
            mTrainingId = trainingId;
            mTimerId = timerId;
            mElapsedTime = elapsedTime;
            mComplete = complete;
        }
    }

    /**
     * The training ran too long: its screens close their dialogs and the timers stop.
     */
    public static class InactivityTrainingEvent {
        /**
         * Posted just before stopTimers when the global timer reaches the six-hour limit.
         */
        public final String mTrainingId;

        public InactivityTrainingEvent(String trainingId) {
            mTrainingId = trainingId;
        }
    }

    public static class StartRestTimerEvent {
        /**
         * Used as the content timer id; the part id replaces it when null.
         */
        public final String mTimerId;
        /**
         * Seconds as a string; a blank value starts a rest chrono instead.
         */
        public final String mRemainingDuration;
        public final String mTrainingId;
        public final String mPartId;

        public StartRestTimerEvent(String timerId, String remainingDuration, String trainingId, String partId) {
            mTimerId = timerId;
            mRemainingDuration = remainingDuration;
            mTrainingId = trainingId;
            mPartId = partId;
        }
    }

    public static class StopRestTimerEvent {
        /**
         * Matched against the current training; clears the set clock only when it is a rest.
         */
        public final String mTrainingId;

        public StopRestTimerEvent(String trainingId) {
            mTrainingId = trainingId;
        }
    }

    public static class StopCardioTimerEvent {
        /**
         * Clears the set clock only when it is not a rest.
         */
        public final String mTrainingId;

        public StopCardioTimerEvent(String trainingId) {
            mTrainingId = trainingId;
        }
    }

    /**
     * A countdown (seconds) before the part's chrono starts.
     */
    public static class StartGoTimerEvent {
        /**
         * Seconds as a string; blank means the five-second default.
         */
        public final String mCountdown;
        public final String mTimerId;
        public final String mTitle;
        /**
         * Epoch milliseconds of the part start; 0 or less means now. tick moves the chrono's base
         * to go anyway.
         */
        public final long mStartedAt;
        public final String mTrainingId;
        public final String mPartId;

        public StartGoTimerEvent(String countdown, String timerId, String title, long startedAt, String trainingId, String partId) {
            mCountdown = countdown;
            mTimerId = timerId;
            mTitle = title;
            mStartedAt = startedAt;
            mTrainingId = trainingId;
            mPartId = partId;
        }
    }

    public static class StopGoTimerEvent {
        /**
         * Clears whatever part clock is running for the current training.
         */
        public final String mTrainingId;

        public StopGoTimerEvent(String trainingId) {
            mTrainingId = trainingId;
        }
    }

    public static class StartTabataTimerEvent {
        public final String mTimerId;
        public final String mWork;
        public final String mRest;
        /**
         * Clamped to at least 1 by setupWod.
         */
        public final int mRounds;
        /**
         * Epoch milliseconds of the part start; go, and the tabata clock, begin five seconds
         * later.
         */
        public final long mStartedAt;
        public final String mTrainingId;
        public final String mPartId;

        public StartTabataTimerEvent(String timerId, String work, String rest, int rounds, long startedAt, String trainingId, String partId) {
            mTimerId = timerId;
            mWork = work;
            mRest = rest;
            mRounds = rounds;
            mStartedAt = startedAt;
            mTrainingId = trainingId;
            mPartId = partId;
        }
    }

    public static class StartEmomTimerEvent {
        public final String mTimerId;
        /**
         * Interval length in seconds as a string; values below 1 are treated as 1.
         */
        public final String mEvery;
        public final int mRounds;
        public final long mStartedAt;
        public final String mTrainingId;
        public final String mPartId;

        public StartEmomTimerEvent(String timerId, String every, int rounds, long startedAt, String trainingId, String partId) {
            mTimerId = timerId;
            mEvery = every;
            mRounds = rounds;
            mStartedAt = startedAt;
            mTrainingId = trainingId;
            mPartId = partId;
        }
    }

    public static class StartForTimeTimerEvent {
        public final String mTimerId;
        /**
         * A blank or zero cap makes the clock count up with no completion.
         */
        public final String mTimeCap;
        public final int mRounds;
        public final long mStartedAt;
        public final String mTrainingId;
        public final String mPartId;

        public StartForTimeTimerEvent(String timerId, String timeCap, int rounds, long startedAt, String trainingId, String partId) {
            mTimerId = timerId;
            mTimeCap = timeCap;
            mRounds = rounds;
            mStartedAt = startedAt;
            mTrainingId = trainingId;
            mPartId = partId;
        }
    }

    public static class StartAmrapTimerEvent {
        public final String mTimerId;
        /**
         * AMRAP length in seconds as a string; 0 completes on the first tick after go.
         */
        public final String mDuration;
        public final long mStartedAt;
        public final String mTrainingId;
        public final String mPartId;

        public StartAmrapTimerEvent(String timerId, String duration, long startedAt, String trainingId, String partId) {
            mTimerId = timerId;
            mDuration = duration;
            mStartedAt = startedAt;
            mTrainingId = trainingId;
            mPartId = partId;
        }
    }

    public static class QuitTrainingEvent {
        /**
         * When it names the current training, it stops all timers and the service.
         */
        public final String mTrainingId;

        public QuitTrainingEvent(String trainingId) {
            mTrainingId = trainingId;
        }
    }
}
