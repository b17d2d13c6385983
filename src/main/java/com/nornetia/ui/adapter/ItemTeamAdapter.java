/*
 * Shows team previews, each wrapped in a DataRanking, as rows with an avatar, a name, a member
 * count and a join/quit toggle, and passes taps to an ItemTeamListener. The header/footer base
 * class calls onCreateDataItemViewHolder and onBindDataItemViewHolder for data rows. Creation
 * inflates getLayoutResId through createViewHolder, and binding fills the row and then calls
 * onBindAction, so subclasses in this package can swap the layout, holder or action. The listener
 * is read through getListener at click time, so it may be null or replaced after rows are bound.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.DataRanking;
import com.nornetia.model.team.TeamPreview;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * getData() of every item must hold a TeamPreview, because binding casts it and throws
 * ClassCastException otherwise.
 */
public class ItemTeamAdapter<T extends DataRanking> extends HFRecyclerViewAdapter<T, ItemTeamAdapter.ViewHolder> {

    /**
     * Constructor of <code>ItemTeamAdapter</code>.
     */
    public ItemTeamAdapter(final long headerId, final Context context, final ArrayList<T> data,
                           final ItemTeamListener listener) {
        super(headerId, context);

        setListener(listener);
        setData(data);
    }

    /**
     * Constructor of <code>ItemTeamAdapter</code>.
     */
    public ItemTeamAdapter(final long headerId, final Context context, final ItemTeamListener listener) {
        super(headerId, context);

        setListener(listener);
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false gives the row its layout params without
        // adding it; RecyclerView attaches the view itself.
        final View view = inflater.inflate(getLayoutResId(), parent, false);
        return createViewHolder(view);
    }

    /**
     * Package-private hook that subclasses override to supply their own holder for the same
     * inflation path.
     */
    ViewHolder createViewHolder(final View view) {
        return new ViewHolder(view, getContext());
    }

    @Override
    protected void onBindDataItemViewHolder(final ViewHolder holder, final int position) {
        // The adapter position is used directly as the index into the data list.
        final DataRanking dataranking = getData().get(position);
        final TeamPreview team = (TeamPreview) dataranking.getData();

        GlideUtils.loadImage(getContext(), UIUtils.getThumbnailImageUrl(team.images), R.drawable.default_background_thumbnail_logo, holder.mAvatar);
        holder.mTitleTextView.setText(team.name);

        // The count is joined to the lowercased plural form that the locale picks for it; for 3
        // members with an English plural reading "Members", this gives "3 members".
        holder.mSubTitleTextView.setText(team.nbMembers + " " + getContext().getResources().getQuantityString(R.plurals.nb_members, team.nbMembers).toLowerCase());

        onBindAction(holder, position, team);

        // The lambda captures this bind's team, so a recycled view that is rebound reports its new
        // team rather than the old one.
        holder.itemView.setOnClickListener(view -> {
            if (getListener() != null) {
                ((ItemTeamListener) getListener()).showTeam(team);
            }
        });
    }

    /**
     * Selected means joined (joinedAt is set) and shows the quit text; unselected shows join. The
     * button is removed from layout entirely when enableAction is false.
     */
    void onBindAction(final ViewHolder holder, final int position, final TeamPreview team) {
        holder.mActionToggleButton.setSelectedText(getContext().getString(R.string.quit));
        holder.mActionToggleButton.setUnselectedText(getContext().getString(R.string.join));
        holder.mActionToggleButton.setSelected(team.joinedAt != null);
        holder.mActionToggleButton.setVisibility(team.enableAction ? View.VISIBLE : View.GONE);

        // The position given to the listener is the one captured at bind time. A checked state
        // routes to joinTeam and an unchecked one to leaveTeam.
        holder.mActionToggleButton.setOnClickToggleListener((buttonView, isChecked) -> {
            if (getListener() != null) {
                if (isChecked) {
                    ((ItemTeamListener) getListener()).joinTeam(position, team.name);
                } else {
                    ((ItemTeamListener) getListener()).leaveTeam(position, team.name);
                }
            }
        });
    }

    /**
     * Row layout used by onCreateDataItemViewHolder; subclasses can override it to inflate a
     * different row.
     */
    int getLayoutResId() {
        return R.layout.item_team_view;
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.avatar)
        public CircleImageView mAvatar;
        @BindView(R.id.title)
        public AppCompatTextView mTitleTextView;
        @BindView(R.id.subtitle)
        public AppCompatTextView mSubTitleTextView;
        @BindView(R.id.action_toggle_button)
        public ToggleButtonView mActionToggleButton;
        @BindView(R.id.action_button_layout)
        public View mActionButtonLayout;

        /**
         * The context is passed as null here, and the shown constructor does not use it.
         */
        public ViewHolder(final View itemView) {
            this(itemView, null);
        }

        ViewHolder(final View itemView, final Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (mActionToggleButton != null) {
                mActionToggleButton.setOnClickAnchor(mActionButtonLayout);
            }
        }

        /**
         * The holder keeps nothing that needs releasing.
         */
        @Override
        public void onClearHolder(Context context) {

        }
    }

    /**
     * showTeam receives the full preview, while join and leave receive only the position and team
     * name.
     */
    public interface ItemTeamListener extends BaseRecyclerViewAdapter.ItemBaseListener {
        void showTeam(final TeamPreview team);

        void joinTeam(final int position, final String name);

        void leaveTeam(final int position, final String name);
    }
}
