/*
 * Sticky header for a booking schedule, with up to three filter buttons (club, coach, activity) in
 * a main row and a tags row for groups. Each visibility setter also sets that button's
 * clickability and calls refreshVisibility. refreshVisibility works out the visibility of the
 * whole header and of the main row from which children are visible, and sets the spacing between
 * visible buttons. Until initDone is called, the header and the main row stay INVISIBLE and so
 * keep their space; after it, an empty header collapses to GONE. setClubButton, setCoachButton and
 * setActivityButton only fill text and images.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.Tag;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.user.Gender;
import com.nornetia.model.user.UserPreview;
import com.nornetia.ui.adapter.ItemCoachFilterAdapter;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.util.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class HeaderListBookingScheduleView extends RelativeLayout {

    @BindView(R.id.sticky_header_main)
    View mHeaderMainView;
    @BindView(R.id.club_button)
    LinearLayoutCompat mClubButton;
    @BindView(R.id.club_avatar)
    CircleImageView mClubAvatarView;
    @BindView(R.id.club_name)
    AppCompatTextView mClubNameTextView;
    @BindView(R.id.coach_button)
    LinearLayoutCompat mCoachButton;
    @BindView(R.id.coach_avatar)
    CircleImageView mCoachAvatarView;
    @BindView(R.id.coach_name)
    AppCompatTextView mCoachNameTextView;
    @BindView(R.id.activity_button)
    LinearLayoutCompat mActivityButton;
    @BindView(R.id.activity_name)
    AppCompatTextView mActivityNameTextView;
    @BindView(R.id.sticky_header_tags)
    HeaderListTagsView mHeaderListTagsView;

    /**
     * Stays false until initDone. While it is false, refreshVisibility ignores the children's
     * visibility, so configuring the buttons one at a time never collapses the header partway
     * through.
     */
    private boolean mInitDone = false;

    public HeaderListBookingScheduleView(Context context) {
        super(context);

        init();
    }

    public HeaderListBookingScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        treatAttributes(context, attrs);

        init();
    }

    public HeaderListBookingScheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);

        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.sticky_header_list_club_schedule, this);
        ButterKnife.bind(this, view);

    }

    /**
     * Call this after the buttons and tags are configured; from then on every visibility change
     * can collapse the header or the main row.
     */
    public void initDone() {
        mInitDone = true;

        refreshVisibility();
    }

    private void refreshVisibility() {

        boolean visibleButtons = false;
        boolean visibleTags = false;

        if (mInitDone) {
            // The main row counts as needed if any one of the three buttons is visible; the tags
            // row is checked separately.
            visibleButtons = mCoachButton.getVisibility() == View.VISIBLE || mActivityButton.getVisibility() == View.VISIBLE || mClubButton.getVisibility() == View.VISIBLE;
            visibleTags = mHeaderListTagsView.getVisibility() == View.VISIBLE;
        }

        // Example: after initDone, with all buttons GONE and tags VISIBLE, the header is VISIBLE
        // but the main row is GONE; with tags GONE as well, the header is GONE. Before initDone,
        // both are INVISIBLE.
        setVisibility(visibleTags || visibleButtons ? View.VISIBLE : mInitDone ? View.GONE : View.INVISIBLE);

        mHeaderMainView.setVisibility(visibleButtons ? View.VISIBLE : mInitDone ? View.GONE : View.INVISIBLE);

        // Margins are adjusted only when the main row is shown. Coach gets an 8 dp right margin
        // only when coach and activity are both visible. Club gets it when club is visible and at
        // least one of coach or activity is visible; otherwise the margin is reset to 0.
        if (visibleButtons) {
            setRightMarginButton(mCoachButton, mCoachButton.getVisibility() == View.VISIBLE && mActivityButton.getVisibility() == View.VISIBLE);
            setRightMarginButton(mClubButton, mClubButton.getVisibility() == View.VISIBLE && (mCoachButton.getVisibility() == View.VISIBLE || mActivityButton.getVisibility() == View.VISIBLE));
        }
    }

    /**
     * Changes the button's existing params in place and keeps the left, top and bottom margins.
     * The cast requires the button's layout params to be LinearLayoutCompat ones. visible picks 8
     * dp converted to pixels; otherwise the right margin is 0.
     */
    private void setRightMarginButton(LinearLayoutCompat button, boolean visible) {
        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) button.getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin, visible ? UIUtils.getDpAsPixels(8) : 0, params.bottomMargin);
    }

    private void treatAttributes(Context context, AttributeSet attrs) {
    }


    public void setClubButtonEnabled(boolean clickable) {
        mClubButton.setClickable(clickable);
    }

    /**
     * A null club shows the generic club string and loads a null URL, which leaves the club
     * placeholder.
     */
    public void setClubButton(ClubPreview club) {
        mClubNameTextView.setText(club != null ? club.name : getContext().getString(R.string.club));
        GlideUtils.loadImage(getContext(), club != null ? UIUtils.getThumbnailImageUrl(club.picture) : null, R.drawable.avatar_club_thumbnail, mClubAvatarView);
    }

    public void setClubButtonVisibility(int visibility) {
        // Clickability follows visibility, here and in the coach and activity setters: only a
        // VISIBLE button is clickable, while INVISIBLE and GONE ones are not.
        mClubButton.setVisibility(visibility);
        setClubButtonEnabled(visibility == View.VISIBLE);

        refreshVisibility();
    }

    public void setCoachButtonEnabled(boolean clickable) {
        mCoachButton.setClickable(clickable);
    }

    public void setCoachButton(UserPreview coach) {

        mCoachNameTextView.setText(coach != null ? coach.getAuthorFullName() : getContext().getString(R.string.coach));

        // For a coach whose id equals ALL_COACHES, the company drawable resource is loaded in
        // place of a picture URL. A null coach loads nothing and falls back to the male default
        // avatar; any other coach uses its own placeholder.
        GlideUtils.loadImage(getContext(), coach != null ? (coach.id == ItemCoachFilterAdapter.ALL_COACHES ? Integer.valueOf(R.drawable.ic_company) : UIUtils.getThumbnailImageUrl(coach.picture)) : null
            , coach != null ? coach.getThumbnailPlaceHolderResId() : Gender.MALE.getDefaultThumbnailAvatarResId()
            , mCoachAvatarView);
    }

    public void setCoachButtonVisibility(int visibility) {
        mCoachButton.setVisibility(visibility);
        setCoachButtonEnabled(visibility == View.VISIBLE);

        refreshVisibility();
    }

    public void setActivityButtonEnabled(boolean clickable) {
        mActivityButton.setClickable(clickable);
    }

    public void setActivityButton(String activity) {
        // A null or empty activity name is displayed as "0".
        mActivityNameTextView.setText(TextUtils.isEmpty(activity) ? "0" : activity);
    }

    public void setActivityButtonVisibility(int visibility) {
        mActivityButton.setVisibility(visibility);
        setActivityButtonEnabled(visibility == View.VISIBLE);

        refreshVisibility();
    }

    public void setOnClubClickListener(OnClickListener l) {
        mClubButton.setOnClickListener(l);
    }

    public void setOnCoachClickListener(OnClickListener l) {
        mCoachButton.setOnClickListener(l);
    }

    public void setOnActivityClickListener(OnClickListener l) {
        mActivityButton.setOnClickListener(l);
    }

    /**
     * tags must not be null, since its size is read. The tags row is shown only for two or more
     * tags; for example, a single group results in GONE.
     */
    public void setGroups(ArrayList<Tag> tags) {
        mHeaderListTagsView.setTags(tags, false);

        setGroupsButtonVisibility(tags.size() > 1 ? View.VISIBLE : View.GONE);

    }

    /**
     * Also usable after setGroups to override its choice, and it triggers refreshVisibility just
     * like the button visibility setters.
     */
    public void setGroupsButtonVisibility(int visibility) {
        mHeaderListTagsView.setVisibility(visibility);

        refreshVisibility();
    }

    public void selectGroup(Tag tag, boolean selected) {
        mHeaderListTagsView.selectTag(tag, selected);
    }

    public void setTagsListener(HeaderListTagsView.Listener l) {
        mHeaderListTagsView.setListener(l);
    }

}
