/*
 * Shows the notification switches, each bound to one boolean field of the Settings object read in
 * onCreate. Each switch starts from its field. On change, it writes the new value into that same
 * mSettings instance, saves the whole object through ReadWriteFileJob.writeFile with a new
 * DaoSettings, then sets the switch to match. After wiring, updateItems detaches two rows so they
 * are not shown. Any failure during setup is logged and the user is logged out.
 */
package com.nornetia.ui.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.R;
import com.nornetia.jobs.util.ReadWriteFileJob;
import com.nornetia.model.Settings;
import com.nornetia.provider.dao.DaoSettings;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.connector.signup.ConnectUtils;

public class NotificationsPreferenceFragment extends BasePreferenceFragment {

    //region Constants

    private final static String TAG = LogUtils.makeLogTag(NotificationsPreferenceFragment.class);
    public static final String NAME = "NotificationsPreferenceFragment";

    //endregion

    //region Fields

    private Settings mSettings;

    //region Items

    private Preference mFacebookFriendsPreference;

    //endregion

    //endregion

    //region Constructeur

    public NotificationsPreferenceFragment() {

    }

    public static NotificationsPreferenceFragment newInstance() {
        NotificationsPreferenceFragment fragment = new NotificationsPreferenceFragment();
        return fragment;
    }

    //endregion

    //region Override Method

    @Override
    public void onResume() {
        super.onResume();

        // The title is set on every resume rather than once, so it is set again each time the
        // screen returns to the front.
        setTitle(getString(R.string.setting_preferences_notifications_title));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // This single instance is shared by all change handlers, so each save also writes the
            // current values of the other switches.
            mSettings = Settings.getSettings();
            // Captured so that updateItems has the row object it needs to detach the row from its
            // category.
            mFacebookFriendsPreference = findPreference("pref_key_facebook_friend");

            // Training
            ((CustomSwitchPreference) findPreference("pref_key_training")).setChecked(mSettings.trainingNotif);

            ((CustomSwitchPreference) findPreference("pref_key_training")).setOnCheckedChangeListener((CompoundButton view, boolean checked) -> {
                // Example: turning the training switch off sets trainingNotif to false, and then
                // the whole Settings object, carrying that false, is handed to writeFile.
                mSettings.trainingNotif = checked;

                // A fresh DaoSettings is created for each write, and a write happens on every
                // toggle, even when the value goes back to what was saved before.
                ReadWriteFileJob.writeFile(new DaoSettings(), mSettings);

                ((CustomSwitchPreference) findPreference("pref_key_training")).setChecked(checked);
            });

            ((CustomSwitchPreference) findPreference("pref_key_news")).setChecked(mSettings.newTrainingNotif);
            ((CustomSwitchPreference) findPreference("pref_key_news")).setOnCheckedChangeListener((CompoundButton view, boolean checked) -> {
                // Same order as the training switch: set the field, save the full Settings, then
                // set the switch to the value the handler received.
                mSettings.newTrainingNotif = checked;

                ReadWriteFileJob.writeFile(new DaoSettings(), mSettings);

                ((CustomSwitchPreference) findPreference("pref_key_news")).setChecked(checked);
            });
            ((CustomSwitchPreference) findPreference("pref_key_body")).setChecked(mSettings.bodyNotif);
            ((CustomSwitchPreference) findPreference("pref_key_body")).setOnCheckedChangeListener((CompoundButton view, boolean checked) -> {
                mSettings.bodyNotif = checked;

                ReadWriteFileJob.writeFile(new DaoSettings(), mSettings);

                ((CustomSwitchPreference) findPreference("pref_key_body")).setChecked(checked);
            });

            // Newsfeed
            findPreference("pref_key_new_post_nornetia").setTitle(getString(R.string.setting_notif_new_post_nornetia_title, getString(R.string.application_name)));
            // Both the title and the summary insert R.string.application_name into their format
            // strings, although updateItems removes this row afterwards.
            findPreference("pref_key_new_post_nornetia").setSummary(getString(R.string.setting_notif_new_post_nornetia_summary, getString(R.string.application_name)));
            ((CustomSwitchPreference) findPreference("pref_key_new_post_nornetia")).setChecked(mSettings.newPostNornetiaNotif);
            ((CustomSwitchPreference) findPreference("pref_key_new_post_nornetia")).setOnCheckedChangeListener((CompoundButton view, boolean checked) -> {
                mSettings.newPostNornetiaNotif = checked;

                ReadWriteFileJob.writeFile(new DaoSettings(), mSettings);

                ((CustomSwitchPreference) findPreference("pref_key_new_post_nornetia")).setChecked(checked);
            });
            ((CustomSwitchPreference) findPreference("pref_key_new_post")).setChecked(mSettings.newPostNotif);
            ((CustomSwitchPreference) findPreference("pref_key_new_post")).setOnCheckedChangeListener((CompoundButton view, boolean checked) -> {
                mSettings.newPostNotif = checked;

                ReadWriteFileJob.writeFile(new DaoSettings(), mSettings);

                ((CustomSwitchPreference) findPreference("pref_key_new_post")).setChecked(checked);
            });
            ((CustomSwitchPreference) findPreference("pref_key_like")).setChecked(mSettings.likeNotif);
            ((CustomSwitchPreference) findPreference("pref_key_like")).setOnCheckedChangeListener((CompoundButton view, boolean checked) -> {
                mSettings.likeNotif = checked;

                ReadWriteFileJob.writeFile(new DaoSettings(), mSettings);

                ((CustomSwitchPreference) findPreference("pref_key_like")).setChecked(checked);
            });
            ((CustomSwitchPreference) findPreference("pref_key_comment")).setChecked(mSettings.commentNotif);
            ((CustomSwitchPreference) findPreference("pref_key_comment")).setOnCheckedChangeListener((CompoundButton view, boolean checked) -> {
                mSettings.commentNotif = checked;

                ReadWriteFileJob.writeFile(new DaoSettings(), mSettings);

                ((CustomSwitchPreference) findPreference("pref_key_comment")).setChecked(checked);
            });
            ((CustomSwitchPreference) findPreference("pref_key_like_comment")).setChecked(mSettings.likeCommentNotif);
            ((CustomSwitchPreference) findPreference("pref_key_like_comment")).setOnCheckedChangeListener((CompoundButton view, boolean checked) -> {
                mSettings.likeCommentNotif = checked;

                ReadWriteFileJob.writeFile(new DaoSettings(), mSettings);

                ((CustomSwitchPreference) findPreference("pref_key_like_comment")).setChecked(checked);
            });
            ((CustomSwitchPreference) findPreference("pref_key_mention")).setChecked(mSettings.mentionNotif);
            ((CustomSwitchPreference) findPreference("pref_key_mention")).setOnCheckedChangeListener((CompoundButton view, boolean checked) -> {
                mSettings.mentionNotif = checked;

                ReadWriteFileJob.writeFile(new DaoSettings(), mSettings);

                ((CustomSwitchPreference) findPreference("pref_key_mention")).setChecked(checked);
            });
            ((CustomSwitchPreference) findPreference("pref_key_mention_comment")).setChecked(mSettings.mentionCommentNotif);
            ((CustomSwitchPreference) findPreference("pref_key_mention_comment")).setOnCheckedChangeListener((CompoundButton view, boolean checked) -> {
                mSettings.mentionCommentNotif = checked;

                ReadWriteFileJob.writeFile(new DaoSettings(), mSettings);

                ((CustomSwitchPreference) findPreference("pref_key_mention_comment")).setChecked(checked);
            });
            ((CustomSwitchPreference) findPreference("pref_key_new_clubs_post")).setChecked(mSettings.newClubPostNotif);
            ((CustomSwitchPreference) findPreference("pref_key_new_clubs_post")).setOnCheckedChangeListener((CompoundButton view, boolean checked) -> {
                mSettings.newClubPostNotif = checked;

                ReadWriteFileJob.writeFile(new DaoSettings(), mSettings);

                ((CustomSwitchPreference) findPreference("pref_key_new_clubs_post")).setChecked(checked);
            });
            ((CustomSwitchPreference) findPreference("pref_key_clubs_messages")).setChecked(mSettings.clubMessageNotif);
            ((CustomSwitchPreference) findPreference("pref_key_clubs_messages")).setOnCheckedChangeListener((CompoundButton view, boolean checked) -> {
                mSettings.clubMessageNotif = checked;

                ReadWriteFileJob.writeFile(new DaoSettings(), mSettings);

                ((CustomSwitchPreference) findPreference("pref_key_clubs_messages")).setChecked(checked);
            });
            ((CustomSwitchPreference) findPreference("pref_key_follower")).setChecked(mSettings.followerNotif);
            ((CustomSwitchPreference) findPreference("pref_key_follower")).setOnCheckedChangeListener((CompoundButton view, boolean checked) -> {
                mSettings.followerNotif = checked;

                ReadWriteFileJob.writeFile(new DaoSettings(), mSettings);

                ((CustomSwitchPreference) findPreference("pref_key_follower")).setChecked(checked);
            });

            // CONTACTS
            findPreference("pref_key_facebook_friend").setSummary(getString(R.string.setting_notif_facebook_friend_summary, getString(R.string.application_name)));
            ((CustomSwitchPreference) findPreference("pref_key_facebook_friend")).setChecked(mSettings.facebookFriendNotif);
            ((CustomSwitchPreference) findPreference("pref_key_facebook_friend")).setOnCheckedChangeListener((CompoundButton view, boolean checked) -> {
                // updateItems detaches this row afterwards, so the row stays, and this handler can
                // run, only when pref_key_contacts is not found.
                mSettings.facebookFriendNotif = checked;

                ReadWriteFileJob.writeFile(new DaoSettings(), mSettings);

                ((CustomSwitchPreference) findPreference("pref_key_facebook_friend")).setChecked(checked);
            });

            // Must run after the rows above are configured: once a row is detached its key lookup
            // returns null, and configuring it would throw into the catch.
            updateItems();

        } catch (Exception e) {
            LogUtils.LOGE(TAG, "Settings: impossible to create notifications preference.", e);
            CrashlyticsUtils.log(TAG, e);

            // Same recovery as the main settings screen: a missing key, a wrong row type or
            // unavailable Settings is logged and the user is logged out.
            ConnectUtils.logout((FragmentActivity) getActivity(), true);
        }
    }

    //endregion

    //region Methods

    private void updateItems() {
        // Facebook friend and new app post notifications are always hidden
        CustomPreferenceCategory preferenceCategory = (CustomPreferenceCategory) findPreference("pref_key_contacts");
        // The null checks let a layout without these categories skip the removal instead of
        // throwing.
        if (preferenceCategory != null) {
            preferenceCategory.removePreference(mFacebookFriendsPreference);
        }

        CustomPreferenceCategory newsfeedPreferenceCategory = (CustomPreferenceCategory) findPreference("pref_key_newsfeed");
        if(newsfeedPreferenceCategory != null) {
            // This row is looked up by key at removal time, unlike the contacts row, which uses
            // the field captured in onCreate.
            newsfeedPreferenceCategory.removePreference(findPreference("pref_key_new_post_nornetia"));
        }
    }

    @Override
    protected int getPreferenceLayout() {
        // Every key cast to CustomSwitchPreference in onCreate must name a switch of that type in
        // this resource, or setup fails into the catch.
        return R.xml.preferences_notifications;
    }

    //endregion

}
