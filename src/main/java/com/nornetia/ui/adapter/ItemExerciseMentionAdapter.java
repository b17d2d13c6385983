/*
 * Shows exercise suggestions in a mention list, built on the shared mention adapter that receives
 * the initial list of values. Each row is inflated from its own layout. The holder fixes the image
 * width once, at construction. Binding loads the suggestion's image URL with a small wide default
 * drawable and sets the title through the parent's mention-name formatting.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.exercise.ExerciseAutoComplete;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;

import java.util.ArrayList;

public class ItemExerciseMentionAdapter extends ItemMentionAdapter<ExerciseAutoComplete, ItemExerciseMentionAdapter.ViewHolder> {

    public ItemExerciseMentionAdapter(long id, Context context, ArrayList<ExerciseAutoComplete> values) {
        super(id, context, values);
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup viewGroup, int viewType) {
        View rootView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_exercise_mention_view, viewGroup, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder viewHolder, int position) {
        ExerciseAutoComplete exerciseAutoComplete = getData().get(position);
        GlideUtils.loadImage(getContext(), exerciseAutoComplete.image, R.drawable.default_background_small_wide_logo, viewHolder.mImageVIew);
        // The raw name passes through getMentionName from the parent adapter rather than being
        // shown as is.
        viewHolder.mTitleTextView.setText(getMentionName(exerciseAutoComplete.name));
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.image)
        public ImageView mImageVIew;

        @BindView(R.id.title)
        public AppCompatTextView mTitleTextView;

        ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);

            // The image width is the mention item dimension times 1.35, rounded; for example, a 40
            // px dimension gives 54 px. Application-wide resources are used, so the holder needs
            // no context of its own, and the value is set once per holder rather than on each
            // bind.
            mImageVIew.getLayoutParams().width = Math.round(MyApplication.getInstance().getResources()
                    .getDimension(R.dimen.item_list_mention) * 1.35f);
        }

        @Override
        public void onClearHolder(Context context) {
        }

    }

}
