package com.nornetia;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Ends each test only once the app's requests have settled, so that no answer of a finished test
 * reaches the next one while it is set up. Surefire runs it (the pom names it) outside
 * Robolectric's sandbox, where the app's classes live: it runs what {@link Backend#start()} left
 * under {@link #HOOK}.
 */
public final class SettledRequests extends RunListener {

    static final String HOOK = "nornetia.settleRequests";

    @Override
    public void testFinished(Description description) {
        Object settle = System.getProperties().get(HOOK);
        if (settle instanceof Runnable) {
            ((Runnable) settle).run();
        }
    }
}
