/*
 * Fills a settings row with the logged user's identity: every constructor runs init, which reads
 * the logged user and, when there is one, passes it to updateAccountIdentity. That method can be
 * called again later to show a newer user on the same row.
 */
package com.nornetia.ui.settings;

import android.content.Context;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.nornetia.model.user.User;
import com.nornetia.util.StringUtils;

/**
 * Settings item of the user's profile: the user's name, with the email under it.
 */
public class ProfilePreference extends Preference {

    public ProfilePreference(Context context) {
        super(context);
        init();
    }

    public ProfilePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProfilePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A null result leaves the title and summary as the constructor set them.
        User user = User.getLoggedUser(false);
        if (user != null) {
            updateAccountIdentity(user);
        }
    }

    public void updateAccountIdentity(User user) {
        String fullName = StringUtils.formatUserFullName(user.firstname, user.lastname);
        // An empty full name keeps the current title, while the summary is set from the email
        // whatever the name is.
        if (!TextUtils.isEmpty(fullName)) {
            setTitle(fullName);
        }
        setSummary(user.email);
    }
}
