/*
 * Base adapter for exercise lists over any Parcelable item type. It inflates a layout and builds
 * holders through an overridable factory. On bind it applies an optional left padding to each row,
 * then hands the row to the subclass's onBindDataItem. A part-runner flag fixed at construction
 * restyles each holder's background and name text, and every holder widens its exercise image. A
 * static helper shows or hides a tag group depending on whether any tags exist.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.exercise.ExerciseTag;
import com.nornetia.ui.widget.CustomTagGroup;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.ui.widget.youtube.YoutubeImageView;

import java.util.ArrayList;

public abstract class ItemExerciseAdapter<T extends Parcelable> extends HFRecyclerViewAdapter<T, ItemExerciseAdapter.ViewHolder> {

    final         boolean mFromPartRunner;
    /**
     * -1 means no override, which leaves the layout's own left padding; any value of 0 or more
     * replaces it on bind.
     */
    private int mPaddingLeft = -1;


    /**
     * Only classes in this package can subclass, since the constructor is package-private.
     */
    ItemExerciseAdapter(long id, Context context, ArrayList<T> data, boolean fromPartRunner) {
        super(id,
              context);
        setData(data);
        mFromPartRunner = fromPartRunner;
    }

    /**
     * Only stores the value, and rows pick it up when next bound. Holders that were already padded
     * keep that padding if the value is later set back to -1.
     */
    public void setPaddingLeft(int paddingLeft) {
        mPaddingLeft = paddingLeft;
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(final ViewGroup parent,
                                                 int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutResource(),
                                                                     parent,
                                                                     false);
        // Going through createViewHolder lets subclasses return their own holder type.
        return createViewHolder(view,
                                mFromPartRunner,
                                getContext());
    }

    /**
     * The default builds the base holder from the adapter's mFromPartRunner field and
     * getContext().
     */
    protected ViewHolder createViewHolder(View view, boolean fromPartRunner, Context context) {
        return new ViewHolder(view,
                              mFromPartRunner,
                              getContext());
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder,
                                         int position) {

        T exercise = getData().get(position);
        // For example, setPaddingLeft(24) gives each bound row 24px of left padding, with top,
        // right and bottom unchanged; at -1 nothing is touched.
        if (mPaddingLeft > -1) {
            holder.mRootView.setPadding(mPaddingLeft,
                                        holder.mRootView.getPaddingTop(),
                                        holder.mRootView.getPaddingRight(),
                                        holder.mRootView.getPaddingBottom());
        }
        // Runs after the padding step, with the item at the bound position.
        onBindDataItem(holder,
                       exercise);
    }

    protected abstract void onBindDataItem(ViewHolder holder,
                                           T exercise);

    /**
     * Subclasses may return another layout, but it must keep the required ids that the holder
     * binding looks up.
     */
    int getLayoutResource() {
        return R.layout.item_exercise_view;
    }

    public static void setTags(ArrayList<ExerciseTag> tags,
                               CustomTagGroup tagGroupView) {
        // A null or empty list hides the group entirely. Otherwise the tags are set and the group
        // is shown again, since a recycled row may have hidden it.
        if (tags != null && tags.size() > 0) {
            tagGroupView.setTags(tags);
            tagGroupView.setVisibility(View.VISIBLE);
        } else {
            tagGroupView.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.root)
        public  View                   mRootView;
        @BindView(R.id.youtube_image)
        public  YoutubeImageView       mExerciseImageView;
        @BindView(R.id.name)
        public  AppCompatTextView        mExerciseNameTextView;
        @BindView(R.id.requirements)
        public  AppCompatTextView        mExerciseRequirementsTextView;
        @BindView(R.id.tags)
        public  CustomTagGroup         mExerciseTagsView;
        @BindView(R.id.action_toggle_button)
        public  ToggleButtonView       mActionToggleButton;
        @BindView(R.id.action_checkbox)
        public  CheckBox               mCheckBoxButton;
        @BindView(R.id.action_button)
        public  View                   mActionButtonLayout;

        public ViewHolder(View view, boolean fromPartRunner, Context context) {
            super(view);

            ButterKnife.bind(this,
                             view);

            // The toggle button and action button are optional lookups, so layouts without them
            // leave these fields null.
            if (mActionToggleButton != null) {
                mActionToggleButton.setOnClickAnchor(mActionButtonLayout);
            }

            // Part runner rows get the primary theme background, white name text and the normal
            // text size, given in pixels.
            if (fromPartRunner) {
                mRootView.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_primary));
                mExerciseNameTextView.setTextColor(Color.WHITE);
                mExerciseNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_normal));
            }

            // The width becomes 1.25 times the item_exercise_image_size dimension, rounded: 80px
            // gives 100px. The resources come from the application instance, not from the context
            // passed in.
            mExerciseImageView.getLayoutParams().width = Math.round(MyApplication.getInstance().getResources().getDimension(R.dimen.item_exercise_image_size) * 1.25f);
            mExerciseImageView.setImageScale(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void onClearHolder(Context context) {
        }
    }
}
