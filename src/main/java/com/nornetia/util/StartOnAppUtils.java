package com.nornetia.util;

import com.nornetia.model.user.User;

/**
 * Progress of a new user through the "start on the app" steps: read the advices, follow people,
 * start a program.
 */
public final class StartOnAppUtils {

    /**
     * Steps in order; a step's ordinal counts the steps done before it.
     */
    public enum Step {
        NOT_STARTED,
        ADVICES,
        NETWORK,
        PROGRAM,
        DONE
    }

    private StartOnAppUtils() {
    }

    public static int getMaxSteps() {
        return Step.DONE.ordinal() - 1;
    }

    /**
     * The step the logged user reached, read from their profile: a network (followers), then
     * programs.
     */
    public static Step getCurrentStep() {
        User user = User.getLoggedUser();
        if (user == null) {
            return Step.NOT_STARTED;
        }
        if (user.programs != null && !user.programs.isEmpty()) {
            return Step.DONE;
        }
        if (user.nbFollowers > 0) {
            return Step.PROGRAM;
        }
        return Step.ADVICES;
    }
}
