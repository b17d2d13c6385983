/*
 * Android application object that sets up app-wide services once per process in a fixed order and
 * then holds them for the rest of the app. onCreate publishes the instance through a static field,
 * then runs setupApplication. That setup installs the white-label service implementations,
 * registers lifecycle observers, initialises third-party SDKs and creates a one-thread scheduler.
 * The JobManager and DataHolder are created lazily inside synchronized getters, so callers on any
 * thread share one instance of each. Memory callbacks are passed on to Glide's caches.
 */
package com.nornetia;

import android.os.StrictMode;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.nornetia.network.NetworkLogWrapper;
import com.nornetia.provider.DataHolder;
import com.nornetia.service.alarm.AlarmService;
import com.nornetia.service.job.MyJobService;
import com.nornetia.ui.base.AppLifecycleObserver;
import com.nornetia.ui.util.BaseActivityLifecycleCallbacks;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.Foreground;
import com.nornetia.util.GlideApp;
import com.nornetia.util.LogUtils;
import com.nornetia.whitelabel.DashboardDefaultServices;
import com.nornetia.whitelabel.DiaryDefaultServices;
import com.nornetia.whitelabel.LinkManagerDefaultServices;
import com.nornetia.whitelabel.SettingDefaultServices;
import com.nornetia.whitelabel.UserFormDefaultServices;
import com.nornetia.whitelabel.WhiteLabelDashboardServices;
import com.nornetia.whitelabel.WhiteLabelDiaryServices;
import com.nornetia.whitelabel.WhiteLabelLinkManagerServices;
import com.nornetia.whitelabel.WhiteLabelMainServices;
import com.nornetia.whitelabel.WhiteLabelSettingServices;
import com.nornetia.whitelabel.WhiteLabelUserFormServices;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.log.CustomLogger;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;
import com.beldetro.pro.core.AppSettings;
import com.beldetro.pro.core.BeldeTro;
import com.beldetro.pro.exceptions.BeldeTroException;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.jakewharton.threetenabp.AndroidThreeTen;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class MyApplication extends MultiDexApplication {

    private static final String TAG = LogUtils.makeLogTag(MyApplication.class);

    /**
     * Returns null until setupWhiteLabelWrapper has run, and may still be null after it, because
     * the main services are the only ones given no default.
     */
    public WhiteLabelMainServices getWhiteLabelMainServices() {
        return mWhiteLabelMainServices;
    }

    private WhiteLabelMainServices mWhiteLabelMainServices;

    public WhiteLabelDashboardServices getWhiteLabelDashboardServices() {
        return mWhiteLabelDashboardServices;
    }

    /**
     * The five fields other than main services are set only by the six-argument
     * setupWhiteLabelWrapper, and none of them is null after it because a null argument is
     * replaced with a default.
     */
    private WhiteLabelDashboardServices mWhiteLabelDashboardServices;
    private WhiteLabelUserFormServices mWhiteLabelUserFormServices;

    public WhiteLabelUserFormServices getWhiteLabelUserFormServices() {
        return mWhiteLabelUserFormServices;
    }

    public WhiteLabelDiaryServices getWhiteLabelDiaryServices() {
        return mWhiteLabelDiaryServices;
    }

    private WhiteLabelDiaryServices mWhiteLabelDiaryServices;

    public WhiteLabelLinkManagerServices getWhiteLabelLinkManagerServices() {
        return mWhiteLabelLinkManagerServices;
    }

    private WhiteLabelLinkManagerServices mWhiteLabelLinkManagerServices;

    public WhiteLabelSettingServices getWhiteLabelSettingServices() {
        return mWhiteLabelSettingServices;
    }

    private WhiteLabelSettingServices mWhiteLabelSettingServices;

    /**
     * Stays null until the first getJobManager call builds it.
     */
    private JobManager mJobManager;
    /**
     * Created on first getDataHolder call, and dropped again by clearDataHolder.
     */
    private DataHolder mDataHolder;
    /**
     * Assigned in onCreate, so it is null for any code that runs before the application object is
     * created.
     */
    private static MyApplication sInstance;
    /**
     * Created near the end of setupApplication; getExecutorServiceScheduler returns null before
     * that point.
     */
    private ScheduledExecutorService mExecutorServiceScheduler;
    private BaseActivityLifecycleCallbacks mBaseActivityLifecycleCallbacks;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before setupApplication so that any code reached during setup that calls
        // getInstance() gets this object instead of null.
        sInstance = this;
        setupApplication();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Forwards the trim level to Glide, which releases its memory caches according to how
        // severe the level is.
        GlideApp.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // Unlike onTrimMemory, this empties Glide's memory cache completely.
        GlideApp.get(this).clearMemory();
    }

    /**
     * Returns null if called before onCreate has assigned the instance.
     */
    public static synchronized MyApplication getInstance() {
        return sInstance;
    }

    public synchronized ScheduledExecutorService getExecutorServiceScheduler() {
        return mExecutorServiceScheduler;
    }

    public BaseActivityLifecycleCallbacks getBaseActivityLifecycleCallbacks() {
        return mBaseActivityLifecycleCallbacks;
    }

    /**
     * Each shorter overload passes null for the next argument and calls the longer one, ending in
     * the six-argument version. For example, four arguments lead to null link-manager and null
     * setting services, which then become LinkManagerDefaultServices and SettingDefaultServices.
     */
    public void setupWhiteLabelWrapper(final WhiteLabelMainServices whiteLabelMainServices) {
        setupWhiteLabelWrapper(whiteLabelMainServices, null, null);
    }

    public void setupWhiteLabelWrapper(final WhiteLabelMainServices whiteLabelMainServices,
                                       final WhiteLabelDashboardServices whiteLabelDashboardServices,
                                       final WhiteLabelUserFormServices whiteLabelUserFormServices) {
        setupWhiteLabelWrapper(whiteLabelMainServices, whiteLabelDashboardServices,
                whiteLabelUserFormServices, null);
    }

    public void setupWhiteLabelWrapper(final WhiteLabelMainServices whiteLabelMainServices,
                                       final WhiteLabelDashboardServices whiteLabelDashboardServices,
                                       final WhiteLabelUserFormServices whiteLabelUserFormServices,
                                       final WhiteLabelDiaryServices whiteLabelDiaryServices) {
        setupWhiteLabelWrapper(whiteLabelMainServices, whiteLabelDashboardServices,
                whiteLabelUserFormServices, whiteLabelDiaryServices, null);
    }

    public void setupWhiteLabelWrapper(final WhiteLabelMainServices whiteLabelMainServices,
                                       final WhiteLabelDashboardServices whiteLabelDashboardServices,
                                       final WhiteLabelUserFormServices whiteLabelUserFormServices,
                                       final WhiteLabelDiaryServices whiteLabelDiaryServices,
                                       final WhiteLabelLinkManagerServices whiteLabelLinkManagerServices) {

        setupWhiteLabelWrapper(whiteLabelMainServices, whiteLabelDashboardServices,
                whiteLabelUserFormServices, whiteLabelDiaryServices, whiteLabelLinkManagerServices, null);
    }

    public void setupWhiteLabelWrapper(final WhiteLabelMainServices whiteLabelMainServices,
                                       final WhiteLabelDashboardServices whiteLabelDashboardServices,
                                       final WhiteLabelUserFormServices whiteLabelUserFormServices,
                                       final WhiteLabelDiaryServices whiteLabelDiaryServices,
                                       final WhiteLabelLinkManagerServices whiteLabelLinkManagerServices,
                                       final WhiteLabelSettingServices whiteLabelSettingServices) {
        // Stored exactly as given, with no default, so passing null leaves main services null.
        mWhiteLabelMainServices = whiteLabelMainServices;
        // Each optional service falls back to its Default implementation when null, so the getters
        // never return null after this call.
        mWhiteLabelDashboardServices = (whiteLabelDashboardServices != null) ?
                whiteLabelDashboardServices : new DashboardDefaultServices();
        mWhiteLabelUserFormServices = (whiteLabelUserFormServices != null) ?
                whiteLabelUserFormServices : new UserFormDefaultServices();
        mWhiteLabelDiaryServices = (whiteLabelDiaryServices != null) ?
                whiteLabelDiaryServices : new DiaryDefaultServices();
        mWhiteLabelLinkManagerServices = (whiteLabelLinkManagerServices != null) ?
                whiteLabelLinkManagerServices : new LinkManagerDefaultServices();
        mWhiteLabelSettingServices = (whiteLabelSettingServices != null) ?
                whiteLabelSettingServices : new SettingDefaultServices();
    }

    /**
     * The order matters: white-label services are installed first, and the DataHolder is filled
     * before the SDKs start. Firebase is initialised before Crashlytics is set up, and the
     * scheduler is created before Foreground.init runs last.
     */
    private void setupApplication() {
        //init white label service
        WhiteLabelWrapper.setup(this);

        // Registered before any activity is created so that the callbacks see every activity. The
        // instance is kept so getBaseActivityLifecycleCallbacks returns this same object.
        mBaseActivityLifecycleCallbacks = new BaseActivityLifecycleCallbacks();
        registerActivityLifecycleCallbacks(mBaseActivityLifecycleCallbacks);

        final AppLifecycleObserver appLifecycleObserver = new AppLifecycleObserver();
        // ProcessLifecycleOwner reports process-wide start and stop events, not per-activity ones.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleObserver);

        // This first getDataHolder call creates the DataHolder. Dark mode is switched off and the
        // white-label key is set again on every process start.
        getDataHolder().setDarkMode(false);
        // The key is lowercased before it is stored.
        getDataHolder().setWhiteLabel("mrslitllefit".toLowerCase());

        //FacebookSdk
        FacebookSdk.sdkInitialize(this);

        //Register Firebase App
        FirebaseApp.initializeApp(this);

        // Kept after FirebaseApp.initializeApp; moving it earlier could run it before the default
        // Firebase app exists.
        CrashlyticsUtils.setup();

        // Library for Date & Time
        AndroidThreeTen.init(this);

        //NetworkLogWrapper
        NetworkLogWrapper.initialize(this);

        // Only starts the asynchronous SDK init; setup continues without waiting for its callback.
        beldetroSetup();

        // A VmPolicy built with no detections enabled replaces any earlier VM policy, so no
        // VM-level StrictMode checks stay active.
        final StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(vmPolicy);

        // With a single thread, tasks given to this scheduler run one after another, never at the
        // same time.
        mExecutorServiceScheduler = Executors.newScheduledThreadPool(1);

        Foreground.init(this);
    }

    private void startAlarmService() {
        AlarmService.createInstance(this);
    }

    /**
     * Called only from getJobManager while its lock is held, so at most one JobManager is built.
     */
    private void configureJobManager() {
        final Configuration.Builder builder = new Configuration.Builder(this)
                .customLogger(new CustomLogger() {
                    // Shadows the outer TAG so that job-queue log lines carry their own tag.
                    private final String TAG = LogUtils.makeLogTag("JOBS QUEUES");

                    @Override
                    public boolean isDebugEnabled() {
                        // Debug logging reports as disabled, and the d and v overrides below do
                        // nothing, so only errors from the job queue reach the log.
                        return false;
                    }

                    @Override
                    public void d(String text, Object... args) {
                    }

                    @Override
                    public void e(Throwable t, String text, Object... args) {
                        // The message is filled in with String.format from its arguments, then
                        // logged together with the throwable.
                        LogUtils.LOGE(TAG, String.format(text, args), t);
                    }

                    @Override
                    public void e(String text, Object... args) {
                        LogUtils.LOGE(TAG, String.format(text, args));
                    }

                    @Override
                    public void v(String text, Object... args) {
                    }
                })
                .minConsumerCount(1)//always keep at least one consumer alive
                .maxConsumerCount(5)//up to 5 consumers at a time
                .loadFactor(5)//5 jobs per consumer
                .consumerKeepAlive(120);//wait 2 minutes

        // Schedule jobs through the framework JobScheduler
        builder.scheduler(FrameworkJobSchedulerService.createSchedulerFor(this, MyJobService.class), true);

        // Settings noted above: one to five consumers, five jobs per consumer and a 120-second
        // keep-alive, with jobs scheduled through MyJobService.
        mJobManager = new JobManager(builder.build());
    }

    /**
     * BeldeTro init is asynchronous and its outcome is only logged. Application setup does not
     * wait for it, and a failed init is not retried here.
     */
    private void beldetroSetup() {
        // The settings subscribe to presence for all users and read the region from a string
        // resource.
        final AppSettings appSettings = new AppSettings.AppSettingsBuilder()
                .subscribePresenceForAllUsers()
                .setRegion(getString(R.string.BELDETRO_REGION))
                .build();
        // The app id comes from a string resource. Both callbacks only write a log line, so
        // nothing else in the app learns whether init succeeded.
        BeldeTro.init(this, getString(R.string.BELDETRO_APP_ID), appSettings, new BeldeTro.CallbackListener<String>() {

            @Override
            public void onSuccess(String state) {
                LogUtils.LOGD(TAG, "BeldeTro initialization completed successfully");
            }

            @Override
            public void onError(BeldeTroException e) {
                LogUtils.LOGE(TAG, "BeldeTro initialization failed with exception: " + e.getMessage());
            }
        });
    }

    /**
     * Synchronized so that two threads making the first call at the same time cannot each build a
     * JobManager. For example, the first job added through ClubJob is what creates it.
     */
    public synchronized JobManager getJobManager() {
        // Create the job manager lazily
        if (mJobManager == null) {
            configureJobManager();
        }
        return mJobManager;
    }

    /**
     * After clearDataHolder, the next call creates a new DataHolder. The dark-mode and white-label
     * values set in setupApplication were on the old instance and are not copied over.
     */
    public synchronized DataHolder getDataHolder() {
        if (mDataHolder == null) {
            mDataHolder = new DataHolder();
        }
        return mDataHolder;
    }

    /**
     * clearAll runs only when a holder exists; the reference is set to null in either case.
     */
    public synchronized void clearDataHolder() {
        if (mDataHolder != null) {
            mDataHolder.clearAll();
        }
        mDataHolder = null;
    }
}
