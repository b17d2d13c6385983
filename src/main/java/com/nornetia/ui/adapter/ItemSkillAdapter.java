/*
 * Lists Skill items, each row showing a thumbnail, the skill's text and a checkbox, on top of
 * HFRecyclerViewAdapter. The constructor hands the list and listener to the base class,
 * onCreateDataItemViewHolder inflates item_skill_view, and onBindDataItemViewHolder fills a row.
 * The adapter never changes item.isSelected itself: both a checkbox change and a row tap only
 * report a position and a wanted state to the ItemSkillListener, so the checkbox shows the new
 * state from the model only after the row is bound again.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.user.Skill;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ItemSkillAdapter extends HFRecyclerViewAdapter<Skill, ItemSkillAdapter.ViewHolder> {

    public ItemSkillAdapter(long itemType, Context context, ArrayList<Skill> mData, ItemSkillListener mListener) {
        super(itemType, context);
        setData(mData);
        setListener(mListener);
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skill_view, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, final int position) {
        final Skill item = getData().get(position);
        GlideUtils.loadImage(getContext(), UIUtils.getThumbnailImageUrl(item.picture), R.drawable.default_background_thumbnail_logo, holder.mAvatar);
        holder.mTitleTextView.setText(item.getText());

        // The old listener is removed before setChecked so that restoring a recycled row's state
        // does not fire a callback carrying another row's position.
        holder.mCheckBoxButton.setOnCheckedChangeListener(null);
        holder.mCheckBoxButton.setChecked(item.isSelected);
        // Reports the checkbox's new state for the position captured at bind time.
        holder.mCheckBoxButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (getListener() != null) {
                ((ItemSkillListener) getListener()).selectSkill(position, isChecked);
            }
        });

        // A tap on the row asks for the opposite of the model's isSelected, not of the checkbox.
        // For example, a selected item gives selectSkill(position, false).
        holder.itemView.setOnClickListener(v -> {
            if (getListener() != null) {
                ((ItemSkillListener) getListener()).selectSkill(position, !item.isSelected);
            }
        });
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.action_button_layout)
        public View mActionButtonLayout;
        @BindView(R.id.action_button)
        public ToggleButtonView mActionToggleButton;
        @BindView(R.id.avatar)
        public CircleImageView mAvatar;
        @BindView(R.id.title)
        public AppCompatTextView mTitleTextView;
        @BindView(R.id.action_checkbox)
        public AppCompatCheckBox mCheckBoxButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The toggle is hidden and the checkbox shown, so the checkbox is the row's only
            // selection control, though the toggle still gets the layout as its click anchor.
            mActionToggleButton.setOnClickAnchor(mActionButtonLayout);
            mActionToggleButton.setVisibility(View.GONE);
            mCheckBoxButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClearHolder(Context context) {
        }
    }

    /**
     * Callers cast getListener() to this type, so the listener given to the constructor must
     * implement it.
     */
    public interface ItemSkillListener extends BaseRecyclerViewAdapter.ItemBaseListener {
        void selectSkill(int position, boolean isChecked);
    }
}
