/*
 * Shows a horizontal strip of exercise how-to images. Each row view is inflated and sized when it
 * is created: its width comes from the horizontal-list width helper, and its height comes from the
 * medium-wide image ratio. Every row therefore has the same fixed box before any image loads.
 * Binding then takes the medium-wide URL from the item's images and loads it through GlideUtils
 * into that box, passing a default drawable alongside.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.ImageLabel;
import com.nornetia.model.exercise.ExerciseHowTo;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.UIUtils;

public class ItemExerciseHowToAdapter<T extends ExerciseHowTo> extends HFRecyclerViewAdapter<T, ItemExerciseHowToAdapter.HowToViewHolder> {

    public ItemExerciseHowToAdapter(long id, Context context) {
        super(id, context);
    }

    @Override
    public HowToViewHolder onCreateDataItemViewHolder(ViewGroup viewGroup, int viewType) {
        View rootView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_exercise_howto_view, viewGroup, false);

        // The width helper gets 0 and 1.75f. The height below is derived from this width, so the
        // two layout params stay in proportion.
        int width = UIUtils.computeItemWidthViewForHListView(0, 1.75f);
        // Layout params are changed on the inflated view before the holder exists. Inflating with
        // the parent and attachToRoot false is what gives the view parent-type params to modify
        // here.
        rootView.getLayoutParams().height = HowToViewHolder.getImageHeight(width);
        rootView.getLayoutParams().width = width;

        return new HowToViewHolder(rootView);
    }

    @Override
    public void onBindDataItemViewHolder(HowToViewHolder viewHolder, int position) {
        ExerciseHowTo howto = getData().get(position);

        GlideUtils.loadImage(getContext(), UIUtils.getMediumWideImageUrl(howto.images),
                R.drawable.default_background_medium_wide_logo, viewHolder.mImageView);
    }

    public static class HowToViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.image)
        AppCompatImageView mImageView;

        HowToViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }

        /**
         * The holder keeps no resources of its own beyond its bound view, so there is nothing to
         * release.
         */
        @Override
        public void onClearHolder(Context context) {
        }

        /**
         * Scales the height to the given width using the medium-wide label's width-to-height
         * ratio, so any width yields a matching box.
         */
        static int getImageHeight(int imageWidth) {
            return UIUtils.getImageHeightAccordingWidthRatio(ImageLabel.MEDIUM_WIDE.getWidth(), ImageLabel.MEDIUM_WIDE.getHeight(),
                    imageWidth, true);
        }

    }

}
