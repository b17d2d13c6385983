/*
 * Abstract list adapter that shows authors as rows and marks at most one of them, the author whose
 * id equals the stored selection, with a visible toggle icon in its on state.
 * onCreateDataItemViewHolder inflates a row, and the ViewHolder binds the row's child views to its
 * annotated fields. onBindDataItemViewHolder then fills the title and sets the toggle from the
 * selected id. Changing the selection only stores the id, so marks change as rows are bound again.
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
import com.nornetia.model.Author;
import com.nornetia.ui.widget.ToggleIconView;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 作者或者会馆选择适配器
 */
public abstract class ItemAuthorFilterAdapter<T extends Author> extends HFRecyclerViewAdapter<T, ItemAuthorFilterAdapter.ViewHolder> {
    /**
     * Starts at -1, so no row is marked until a selection is stored, unless some author's id is
     * -1.
     */
    protected long mCurrentSelectedAuthorId = -1;

    public ItemAuthorFilterAdapter(long sourceId, Context context) {
        super(sourceId, context);
    }

    /**
     * Only assigns the field. Rows already shown keep their old mark until they are bound again.
     */
    public void setCurrentSelectedAuthorId(long authorId) {
        mCurrentSelectedAuthorId = authorId;
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_club_coach_schedule_view, parent, false);
        return new ViewHolder(rootView);
    }

    public void onBindDataItemViewHolder(ViewHolder holder, int position, Author data) {
        holder.mTitleTextView.setText(data.getAuthorFullName());
        // INVISIBLE rather than GONE keeps the toggle's space, so selected and unselected rows lay
        // out alike.
        holder.mActionButtonView.setVisibility(mCurrentSelectedAuthorId == data.id ? View.VISIBLE : View.INVISIBLE);
        // With a selected id of 7, the row for id 7 shows the toggle switched on. A row for id 8
        // hides it and switches it off, which also resets recycled rows.
        holder.mActionButtonView.setState(mCurrentSelectedAuthorId == data.id);
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.avatar)
        public CircleImageView mAvatar;
        @BindView(R.id.action_button)
        public ToggleIconView mActionButtonView;
        @BindView(R.id.title)
        public AppCompatTextView mTitleTextView;
        @BindView(R.id.subtitle)
        public AppCompatTextView mSubTitleTextView;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the inflated row, so they can be used from here on.
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }
}
