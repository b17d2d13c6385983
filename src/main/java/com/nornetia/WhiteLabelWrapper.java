/*
 * Supplies the app's own main, dashboard and diary services, leaving user-form, link-manager and
 * setting services on defaults.
 */
package com.nornetia;

public class WhiteLabelWrapper {

    private WhiteLabelWrapper() {
    }

    public static void setup(final MyApplication myApplication) {
        myApplication.setupWhiteLabelWrapper(new MainServices(), new DashboardServices(), null, new DiaryServices());
    }
}
