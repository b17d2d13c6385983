package com.nornetia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.facebook.FacebookSdk;
import com.nornetia.model.user.User;
import com.nornetia.network.retrofit.RestCoreRetrofit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stubserver.BackendServer;

/**
 * The backend replacement shared by the tests: the app builds its Retrofit client once per process,
 * so one server (started on the first use) serves the whole run. Its seed holds the account
 * {@link #EMAIL} / {@link #PASSWORD}.
 */
public final class Backend {

    public static final String EMAIL = "coach@example.com";
    public static final String PASSWORD = "secret1";

    private static final String URL_PROPERTY = "nornetia.serverUrl";

    private Backend() {
    }

    /** Starts the server unless an earlier test did, and points the app at it. */
    public static synchronized void start() throws IOException {
        System.getProperties().put(SettledRequests.HOOK, (Runnable) Backend::settleRequests);
        if (System.getProperty(URL_PROPERTY) == null) {
            System.setProperty(URL_PROPERTY, BackendServer.start(0).url());
            // Each app start leaves the Facebook SDK's pings waiting for a network that tests
            // lack; on a pool of their own they don't hold AsyncTask's, which notifications use.
            FacebookSdk.setExecutor(Executors.newCachedThreadPool());
        }
    }

    /**
     * Stops the jobs of the test that ended, then waits (10 s at most) for the job that runs (its
     * calls follow one another, with gaps off the wire) and for the requests it has on the wire.
     * The next test's application has a job manager of its own.
     */
    private static void settleRequests() {
        try {
            JobManager jobs = (JobManager) field(MyApplication.getInstance(), MyApplication.class, "mJobManager");
            Map<?, ?> running = null;
            if (jobs != null) {
                jobs.stop();
                Object consumers = field(field(jobs, JobManager.class, "jobManagerThread"),
                        Class.forName("com.birbit.android.jobqueue.JobManagerThread"), "consumerManager");
                running = (Map<?, ?>) field(consumers, consumers.getClass(), "runningJobHolders");
            }
            Retrofit retrofit = (Retrofit) field(RestCoreRetrofit.getInstance(), RestCoreRetrofit.class, "mRetrofit");
            Dispatcher wire = retrofit == null ? null : ((OkHttpClient) retrofit.callFactory()).dispatcher();
            long end = System.currentTimeMillis() + 10_000;
            while (((running != null && !running.isEmpty()) || (wire != null && wire.runningCallsCount() + wire.queuedCallsCount() > 0))
                    && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object field(Object owner, Class<?> type, String name) throws ReflectiveOperationException {
        if (owner == null) {
            return null;
        }
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Ends a session that an earlier test left, as the app's logout does: the logged user and the
     * list filters are kept in memory beyond the test's application. Screens of earlier tests stay
     * registered on the default EventBus, so a new default bus keeps them from answering this
     * test's events.
     */
    public static void logOut() throws ReflectiveOperationException {
        forgetEarlierScreens();
        MyApplication.getInstance().getDataHolder().clearAll();
        User.clearLoggedUser();
    }

    /**
     * Robolectric leaves the screens of earlier tests of the run created and registered on the
     * default EventBus; a new default bus keeps them from answering this test's events.
     */
    public static void forgetEarlierScreens() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** An email that no account of this run uses yet. */
    public static String newEmail() {
        return "user" + System.nanoTime() + "@example.com";
    }

    /**
     * Runs the main looper until the condition holds (10 s at most), moving its clock on so that
     * delayed posts and drawing frames run too.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, 10_000, 50);
    }

    /** The same, with the time limit and the looper step that a caller needs. */
    public static void waitFor(BooleanSupplier condition, long timeoutMillis, long stepMillis)
            throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + timeoutMillis / 1000 + " s");
            }
            Thread.sleep(20);
        }
    }

    /** Queues the job on the app's JobManager and waits for the first event of the type that it posts. */
    public static <T> T run(Job job, Class<T> eventType) throws InterruptedException {
        Events events = new Events();
        try {
            MyApplication.getInstance().getJobManager().addJobInBackground(job);
            return events.await(eventType);
        } finally {
            events.close();
        }
    }

    /** Records every event posted on the app's EventBus while it is registered. */
    public static final class Events implements AutoCloseable {

        private final List<Object> mEvents = new CopyOnWriteArrayList<>();

        public Events() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onEvent(Object event) {
            mEvents.add(event);
        }

        /** The first recorded event of the type, or null. */
        public <T> T find(Class<T> type) {
            for (Object event : mEvents) {
                if (type.isInstance(event)) {
                    return type.cast(event);
                }
            }
            return null;
        }

        /** Runs the main looper until an event of the type arrives (10 s at most). */
        public <T> T await(Class<T> type) throws InterruptedException {
            waitFor(() -> find(type) != null);
            return find(type);
        }

        @Override
        public void close() {
            EventBus.getDefault().unregister(this);
        }
    }
}
