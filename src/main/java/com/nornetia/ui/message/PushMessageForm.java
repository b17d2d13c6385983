/*
 * Shows one pushed message: the createBundle overloads pack the author, text, image, an optional
 * link and a time into arguments, and newInstance attaches them. On view creation the screen title
 * is set and startDataLoading unpacks everything. It fills the sender slice, picks the image,
 * resolves the time and message, and then builds the bottom bar button. The arguments are the only
 * shared state, and getAuthor rebuilds the author from them each time it is needed.
 */
package com.nornetia.ui.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.nornetia.R;
import com.nornetia.model.Author;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.user.Gender;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserPreview;
import com.nornetia.ui.author.club.ClubForm;
import com.nornetia.ui.author.user.UserForm;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.widget.form.ContentFormFragment;
import com.nornetia.ui.widget.slice.SliceCreatedBy;
import com.nornetia.ui.widget.slice.SliceMessage;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import org.joda.time.DateTime;

public class PushMessageForm extends ContentFormFragment {

    public static final String NAME = PushMessageForm.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(PushMessageForm.class);

    private final static String BUNDLE_KEY_MESSAGE = "message";
    private final static String BUNDLE_KEY_MESSAGE_IMAGE = "message_image";
    private final static String BUNDLE_KEY_DATETIME = "datetime";
    private final static String BUNDLE_KEY_DATETIME_STRING = "datetime_string";
    private final static String BUNDLE_KEY_URL_TITLE = "url_title";
    private final static String BUNDLE_KEY_URL = "url";

    private SliceCreatedBy mCreatedByView;
    private SliceMessage mMessageView;
    private AppCompatTextView mTitleTextView;

    /* Static Methods */

    public static Bundle createBundle(Author author, String message, String messageImage, DateTime dateTime, long notifId) {
        // Only the time in millis is stored; the link, link title and server time string are all
        // passed as null and so left out.
        return createBundle(author, message, messageImage, null, null, null, dateTime, notifId);
    }

    /**
     * The time arrives as a server string, so dateTime is null and no millis key is written.
     */
    public static Bundle createBundle(Author author, String message, String messageImage, String url, String urlTitle, String firebaseDateTime, long notifId) {
        return createBundle(author, message, messageImage, url, urlTitle, firebaseDateTime, null, notifId);
    }

    public static Bundle createBundle(Author author, String message, String messageImage, String url, String urlTitle, DateTime dateTime, long notifId) {
        return createBundle(author, message, messageImage, url, urlTitle, null, dateTime, notifId);
    }

    /**
     * Each optional value is written only when non-empty or non-null, so readers can use
     * containsKey to learn what was given. Any author that is not a ClubPreview goes under "user",
     * and getAuthor reads that key back as a UserPreview.
     */
    private static Bundle createBundle(Author author, String message, String messageImage,
                                       String url, String urlTitle, String firebaseDateTime, DateTime dateTime,
                                       long notifId) {
        Bundle bundle = new Bundle();
        if (author instanceof ClubPreview) {
            bundle.putByteArray("club", ParcelableUtils.marshall(author));
        } else {
            bundle.putByteArray("user", ParcelableUtils.marshall(author));
        }
        bundle.putString(PushMessageForm.BUNDLE_KEY_MESSAGE, message);
        bundle.putString(PushMessageForm.BUNDLE_KEY_MESSAGE_IMAGE, messageImage);
        if (!TextUtils.isEmpty(firebaseDateTime)) {
            bundle.putString(PushMessageForm.BUNDLE_KEY_DATETIME_STRING, firebaseDateTime);
        }
        if (dateTime != null) {
            bundle.putLong(PushMessageForm.BUNDLE_KEY_DATETIME, dateTime.getMillis());
        }
        if (!TextUtils.isEmpty(url)) {
            bundle.putString(PushMessageForm.BUNDLE_KEY_URL, url);
        }
        if (!TextUtils.isEmpty(urlTitle)) {
            bundle.putString(PushMessageForm.BUNDLE_KEY_URL_TITLE, urlTitle);
        }
        bundle.putLong("notif_id", notifId);
        return bundle;
    }

    public static PushMessageForm newInstance(Bundle args) {
        PushMessageForm fragment = new PushMessageForm();
        fragment.setArguments(args);
        return fragment;
    }

    /* Activity Override Methods */

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String title = getString(R.string.message);
        setTitle(title);
        mTitleTextView.setText(title);

        startDataLoading();
    }

    /* Data Handling Methods */

    @Override
    protected void bindChildForm(View view) {
        mTitleTextView = view.findViewById(R.id.title);
        mCreatedByView = view.findViewById(R.id.created_by);
        mMessageView = view.findViewById(R.id.message);
    }

    @Override
    protected void setBottomBarButtons() {
        Bundle args = getArguments();

        // A null default means a missing link reaches treatUrl as null, but that only happens on
        // the profile path, which does not use it.
        final String url = args.getString(BUNDLE_KEY_URL, null);
        final Author author = getAuthor();

        // Both keys are needed, and createBundle skips empty strings, so a link such as "/home"
        // sent with an empty title shows the profile button instead.
        final boolean hasUrl = args.containsKey(BUNDLE_KEY_URL)
                && args.containsKey(BUNDLE_KEY_URL_TITLE);
        if (hasUrl) {
            setBottomBarButton(R.id.bottom_bar_generic_button, args.getString(BUNDLE_KEY_URL_TITLE), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    treatUrl(url, author);
                }
            });
        } else {
            // With the white-label flag on or no author, no button is set at all, but the
            // visibility refresh below still runs.
            if (!HelpUtils.isMinutesFitWhiteLabel() && author != null) {
                setBottomBarButton(R.id.bottom_bar_generic_button, getString(author instanceof ClubPreview ? R.string.show_club_profile : R.string.show_coach_profile), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (author instanceof ClubPreview) {
                            UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.CLUB, ClubForm.createBundle((ClubPreview) author)));
                        } else {
                            // This cast holds because getAuthor decodes every non-club author with
                            // the UserPreview creator.
                            UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.USER, UserForm.createBundle((UserPreview) author)));
                        }
                    }
                });
            }
        }

        refreshBottomBarVisibility();
    }

    /**
     * The link is opened first, and the screen closes only for the paths listed below; any other
     * link leaves this screen open underneath.
     */
    private void treatUrl(String url, Author author) {
        HelpUtils.openUrl(getBaseActivity(), url, null, author);

        // Internal destinations replace this screen, so close it
        if (StringUtils.equals(url, "/home") ||
                StringUtils.equals(url, "/diary_nutrition") ||
                StringUtils.equals(url, "/diary_training") ||
                StringUtils.equals(url, "/newsfeed") ||
                StringUtils.equals(url, "/eshop")) {
            exit();
        }
    }

    /**
     * The author type is chosen by whether the "club" key exists, mirroring how createBundle
     * stored it.
     */
    private Author getAuthor() {
        Author author;

        Bundle args = getArguments();
        if (args.containsKey("club")) {
            author = ParcelableUtils.unmarshall(args.getByteArray("club"), ClubPreview.CREATOR);
        } else {
            author = ParcelableUtils.unmarshall(args.getByteArray("user"), UserPreview.CREATOR);
        }

        return author;
    }

    /* Interface Implementation */

    @Override
    protected void startDataLoading() {
        Bundle args = getArguments();

        /* Created By */

        String createdByTitle = getString(R.string.sent_by_someone);
        mCreatedByView.setTitle(createdByTitle);
        mCreatedByView.setAuthor(getAuthor(), this);

        /* Images */

        String image = args.getString(BUNDLE_KEY_MESSAGE_IMAGE, "");
        // A missing image key yields the default "", so both missing and empty fall back to the
        // built-in drawable; every gender other than MALE gets the female picture.
        if (!TextUtils.isEmpty(image)) {
            setImages(image);
        } else {
            int res = User.getLoggedUserGender() == Gender.MALE ? R.drawable.club_message_push_male : R.drawable.club_message_push_female;
            setImages(res);
        }

        /* Message */

        DateTime dateTime;

        // The server string wins when present, otherwise the stored millis are used; with neither
        // key, getLong returns 0 and the time shown is the Unix epoch.
        if (args.containsKey(BUNDLE_KEY_DATETIME_STRING)) {
            String dateTimeString = args.getString(BUNDLE_KEY_DATETIME_STRING);
            dateTime = TimeUnits.dateTimeServerToDateTime(dateTimeString);
        } else {
            dateTime = new DateTime(args.getLong(BUNDLE_KEY_DATETIME));
        }

        mMessageView.setMessage(TimeUnits.timeTagToString(dateTime), args.getString(BUNDLE_KEY_MESSAGE));

        // The bottom bar is built after the content so its button reflects the same arguments just
        // displayed.
        setBottomBarButtons();

        /* Terminate */

        adviseDataTreatment(true);
    }

    /* Getters / Setters */

    @Override
    protected int getChildFormLayoutResource() {
        return R.layout.push_message_form;
    }

}
