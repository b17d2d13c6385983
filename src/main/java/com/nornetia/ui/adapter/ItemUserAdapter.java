/*
 * Shows a list of ranking entries, each carrying a UserPreview, as user rows in a RecyclerView.
 * Each row has an avatar, a name, gender and flag icons, a badges/points subtitle and an optional
 * action control. onCreateDataItemViewHolder inflates getLayoutResId and wraps it through
 * createViewHolder. onBindDataItemViewHolder then fills the row and ends with onBindAction. The
 * Action mode and the withActionButton flag, both fixed by the constructor, decide whether a row
 * gets a follow/coach toggle, an add toggle, a checkbox or no control. Row taps and action changes
 * go to the ItemUserListener, looked up at the moment of each event.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.DataRanking;
import com.nornetia.model.user.CoachMembership;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserAccountTypeClub;
import com.nornetia.model.user.UserPreview;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ItemUserAdapter<T extends DataRanking>
        extends HFRecyclerViewAdapter<T, ItemUserAdapter.ViewHolder> {

    /**
     * STD drives follow/subscribe or coach link/unlink, ADD an add/added toggle, and ADD_MULTIPLE
     * a checkbox per row whose state is written back to the item.
     */
    public enum Action {
        STD,
        ADD,
        ADD_MULTIPLE
    }

    /**
     * Only the constructors that take a list can change this mode; the first constructor keeps
     * STD.
     */
    private Action mAction = Action.STD;
    /**
     * When false, onBindAction hides the action layout whatever the mode is. Only the first
     * constructor can set it false.
     */
    private boolean mWithActionButton = true;

    /**
     * This constructor does not call setData, so rows appear only after data is supplied later.
     */
    public ItemUserAdapter(final long id, final boolean withActionButton,
                           final Context context, final ItemUserListener listener) {
        super(id, context);
        setListener(listener);
        mWithActionButton = withActionButton;
    }

    /**
     * Delegates with Action.STD, leaving mWithActionButton at true.
     */
    public ItemUserAdapter(final long id, final Context context,
                           final ArrayList<T> users,
                           final ItemUserListener listener) {
        this(id, context, users, Action.STD, listener);
    }

    public ItemUserAdapter(final long id, final Context context,
                           final ArrayList<T> users,
                           final Action action,
                           final ItemUserListener listener) {
        super(id, context);
        mAction = action;
        setListener(listener);
        setData(users);
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(final ViewGroup viewGroup, final int viewType) {
        final View view =
                LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutResId(), viewGroup, false);
        return createViewHolder(view);
    }

    /**
     * These package-private hooks let a subclass swap the layout or holder. Any layout used must
     * contain the four required ids, or the binding throws.
     */
    int getLayoutResId() {
        return R.layout.item_user_view;
    }

    ViewHolder createViewHolder(final View view) {
        return new ViewHolder(view, getContext());
    }

    @Override
    protected void onBindDataItemViewHolder(final ViewHolder holder, final int position) {
        // The cast assumes every item's payload is a UserPreview; any other payload throws
        // ClassCastException here.
        final UserPreview userPreview = (UserPreview) getData().get(position).getData();

        GlideUtils.loadImage(getContext(), UIUtils.getThumbnailImageUrl(userPreview.picture),
                userPreview.getThumbnailPlaceHolderResId(), holder.mAvatar);

        holder.mTitleTextView.setText(userPreview.getAuthorFullName());

        // When isNornetia() or isUnknown() is true, the gender, subtitle and flag are hidden.
        // mGenderIcon is nullable, so the layout needs gender_icon in both branches.
        if (!userPreview.isNornetia() && !userPreview.isUnknown()) {
            showUserElements(holder, position, userPreview);
        } else {
            holder.mGenderIcon.setVisibility(View.GONE);
            holder.mSubTitleTextView.setVisibility(View.GONE);
            holder.mFlagIcon.setVisibility(View.GONE);
        }
        // Runs for every row, including those whose user elements were hidden above.
        onBindAction(holder, position, userPreview);

        // The listener is fetched when the tap happens, so setting or clearing it after binding
        // takes effect without a rebind.
        holder.itemView.setOnClickListener(v -> {
            if (getListener() != null) {
                ((ItemUserListener) getListener()).showUser(userPreview);
            }
        });
    }

    /**
     * The item's payload is cast to UserPreview on each access. Each view's visibility is set in
     * both directions, so a recycled holder never keeps the previous user's icons.
     */
    void showUserElements(ViewHolder holder, int position, DataRanking dataRanking) {
        holder.mGenderIcon.setImageResource(
                ((UserPreview) dataRanking.getData()).getGender().getGenderResId());
        // Made visible explicitly because the else branch of onBindDataItemViewHolder may have
        // hidden it on a recycled holder.
        holder.mGenderIcon.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(((UserPreview) dataRanking.getData()).countryFlag)) {
            holder.mFlagIcon.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(getContext(), ((UserPreview) dataRanking.getData()).countryFlag,
                    holder.mFlagIcon);
        } else {
            holder.mFlagIcon.setVisibility(View.GONE);
        }

        showPointsBadges(holder, position, (UserPreview) dataRanking.getData());
    }

    /**
     * Fills user_badges_points with the badge count, the nb_badges plural chosen for that count,
     * the points formatted by StringUtils.toStringQuantityIndex, and the nb_points plural chosen
     * for nbPoints. The whole string is then lowercased. For nbBadges 1 the singular badge word is
     * picked, while the points word follows nbPoints independently.
     */
    protected void showPointsBadges(ViewHolder holder, int position, UserPreview userPreview) {
        holder.mSubTitleTextView.setText(getContext().getString(R.string.user_badges_points,
                userPreview.nbBadges,
                getContext().getResources()
                        .getQuantityString(R.plurals.nb_badges, userPreview.nbBadges),
                StringUtils.toStringQuantityIndex(userPreview.nbPoints),
                getContext().getResources()
                        .getQuantityString(R.plurals.nb_points, userPreview.nbPoints))
                .toLowerCase());
        holder.mSubTitleTextView.setVisibility(View.VISIBLE);
    }

    /**
     * When action buttons are enabled, the toggle shows for STD and ADD and the checkbox for
     * ADD_MULTIPLE. Both nullable views must therefore exist in the layout, or these calls throw.
     */
    void onBindAction(ViewHolder holder, int position, UserPreview userPreview) {
        if (mWithActionButton) {
            holder.mActionToggleButton
                    .setVisibility(
                            mAction == Action.STD || mAction == Action.ADD ? View.VISIBLE : View.GONE);
            holder.mCheckBoxButton.setVisibility(
                    mAction == Action.ADD_MULTIPLE ? View.VISIBLE : View.GONE);

            // An STD row needs all of these: a regular user (neither isNornetia() nor
            // isUnknown()), not the logged-in user, not blocked and a positive id.
            // User.getLoggedUser() must be non-null. An STD row that fails any test, such as the
            // logged-in user's own row, skips the ADD branches and reaches the final else, which
            // hides the action layout.
            if ((mAction != null) && (mAction == Action.STD)
                    && !userPreview.isNornetia() && !userPreview.isUnknown()
                    && User.getLoggedUser().id != userPreview.id
                    && !userPreview.blocked && userPreview.id > 0) {
                holder.mActionButtonLayout.setVisibility(View.VISIBLE);
                // The selected label is unlink_to for a SUCCESS coach link, waiting for PENDING,
                // and unsubscribe otherwise.
                holder.mActionToggleButton.setSelectedText(
                        (userPreview.coachAttachmentState == CoachMembership.SUCCESS)
                                ? getContext().getString(R.string.unlink_to) : (
                                userPreview.coachAttachmentState
                                        == CoachMembership.PENDING) ? getContext()
                                        .getString(R.string.waiting)
                                        : getContext().getString(R.string.unsubscribe));
                // The unselected label offers link_to only for a public personal trainer and
                // subscribe for everyone else.
                holder.mActionToggleButton.setUnselectedText(
                        (userPreview.accountTypeClub == UserAccountTypeClub.PERSONAL_TRAINER
                                && userPreview.isPublicCoach) ? getContext()
                                .getString(R.string.link_to) : getContext().getString(R.string.subscribe));

                holder.mActionToggleButton.setOnCheckBeforeUnSelect(true);
                // The check before selecting is enabled only for personal-trainer accounts, while
                // the check before unselecting is always on.
                holder.mActionToggleButton
                        .setOnCheckBeforeSelect(userPreview.accountTypeClub == UserAccountTypeClub.PERSONAL_TRAINER);
                // Counts as selected when the user is followed or a coach link is SUCCESS or
                // PENDING.
                holder.mActionToggleButton
                        .setSelected(userPreview.following
                                || (userPreview.coachAttachmentState == CoachMembership.SUCCESS)
                                || (userPreview.coachAttachmentState == CoachMembership.PENDING));

                // The first matching case wins: an existing or pending coach link calls
                // leaveCoach, a public personal trainer calls joinCoach, and otherwise
                // setFollowUser gets the new state. For example, PENDING on a public trainer calls
                // leaveCoach. The position passed is the one captured at bind time.
                holder.mActionToggleButton.setOnClickToggleListener((view, isSelected) -> {
                    if (getListener() != null) {
                        if ((userPreview.coachAttachmentState == CoachMembership.SUCCESS)
                                || (userPreview.coachAttachmentState == CoachMembership.PENDING)) {
                            ((ItemUserListener) getListener()).leaveCoach(position, userPreview.firstname);
                        } else if (userPreview.accountTypeClub
                                == UserAccountTypeClub.PERSONAL_TRAINER
                                && userPreview.isPublicCoach) {
                            ((ItemUserListener) getListener()).joinCoach(position, userPreview.firstname);
                        } else {
                            ((ItemUserListener) getListener())
                                    .setFollowUser(position, isSelected, userPreview.firstname);
                        }
                    }
                });

            } else if (mAction == Action.ADD) {
                // ADD mode takes its selection from userPreview.isSelected and reports toggles
                // through setFollowUser. This branch does not write isSelected back.
                holder.mActionToggleButton.setSelectedText(getContext().getString(R.string.added));
                holder.mActionToggleButton.setUnselectedText(getContext().getString(R.string.add));

                holder.mActionToggleButton.setSelected(userPreview.isSelected);

                holder.mActionButtonLayout.setVisibility(View.VISIBLE);
                holder.mActionToggleButton.setOnClickToggleListener((view, isSelected) -> {
                    if (getListener() != null) {
                        ((ItemUserListener) getListener())
                                .setFollowUser(position, isSelected, userPreview.firstname);
                    }
                });
            } else if (mAction == Action.ADD_MULTIPLE) {
                // Detach the previous listener so that restoring the state does not fire it
                holder.mCheckBoxButton.setOnCheckedChangeListener(null);

                // Restoring from the item makes a recycled checkbox show this user's choice, not
                // the previous row's.
                holder.mCheckBoxButton.setChecked(userPreview.isSelected);

                holder.mCheckBoxButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // The item is updated before the listener runs, so a later rebind shows the
                    // same state.
                    userPreview.isSelected = isChecked;
                    if (getListener() != null) {
                        ((ItemUserListener) getListener())
                                .setFollowUser(position, isChecked, userPreview.firstname);
                    }
                });
            } else {
                // Reached by STD rows that failed the checks above, and by a null mode, for which
                // both controls were already set GONE.
                holder.mActionButtonLayout.setVisibility(View.GONE);
            }
        } else {
            // Only the layout is hidden here, so action_button_layout must exist even when buttons
            // are off, or this throws.
            holder.mActionButtonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * showUser fires on a row tap. The other three calls carry the bind-time position and the
     * user's first name. ADD and ADD_MULTIPLE reuse setFollowUser to report select or deselect.
     */
    public interface ItemUserListener extends BaseRecyclerViewAdapter.ItemBaseListener {

        void showUser(DataRanking user);

        void joinCoach(int position, String firstname);

        void leaveCoach(int position, String firstname);

        void setFollowUser(int position, boolean follow, String firstname);
    }

    /**
     * Its fields are filled by the generated binding. The nullable ones stay null for layouts
     * without those ids.
     */
    public static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.avatar)
        public CircleImageView mAvatar;
        @BindView(R.id.flag_icon)
        public AppCompatImageView mFlagIcon;
        @BindView(R.id.title)
        public AppCompatTextView mTitleTextView;
        @BindView(R.id.subtitle)
        public AppCompatTextView mSubTitleTextView;
        @Nullable
        @BindView(R.id.info)
        public AppCompatTextView mInfoTextView;
        @Nullable
        @BindView(R.id.gender_icon)
        public AppCompatImageView mGenderIcon;
        @Nullable
        @BindView(R.id.action_toggle_button)
        public ToggleButtonView mActionToggleButton;
        @Nullable
        @BindView(R.id.action_checkbox)
        public CheckBox mCheckBoxButton;

        @Nullable
        @BindView(R.id.action_button_layout)
        public View mActionButtonLayout;

        /**
         * Passes a null context, which the two-argument constructor does not read.
         */
        public ViewHolder(View view) {
            this(view, null);
        }

        ViewHolder(View view, final Context context) {
            super(view);
            // Binding must come first, since the anchor set below is one of the bound fields and
            // may be null.
            ButterKnife.bind(this, view);
            if (mActionToggleButton != null) {
                mActionToggleButton.setOnClickAnchor(mActionButtonLayout);
            }
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }
}
