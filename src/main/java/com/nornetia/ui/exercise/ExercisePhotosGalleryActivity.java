/*
 * Full-screen pager of exercise how-to steps built on BasePhotosGalleryActivity. newInstance packs
 * the steps and a start index into intent extras, and the adapter factory reads the steps back
 * from the "photos" key. The adapter builds one ExercisePhotoView per page and keeps it in a
 * SparseArray keyed by position, so orientation changes can reach every live page. A custom page
 * transformer slides the step label and caption at different speeds while paging.
 */
package com.nornetia.ui.exercise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.exercise.ExerciseHowTo;
import com.nornetia.ui.gallery.BasePhotosGalleryActivity;
import com.nornetia.util.LogUtils;

import java.util.ArrayList;

public class ExercisePhotosGalleryActivity extends BasePhotosGalleryActivity {

    @SuppressWarnings("unused")
    public static final String TAG = LogUtils.makeLogTag(ExercisePhotosGalleryActivity.class);

    public ExercisePhotosGalleryActivity() {
    }

    /**
     * The extra keys "photos" and "initial_index_position" must match the keys the readers use.
     * The intent is built on the application context.
     */
    public static Intent newInstance(ArrayList<ExerciseHowTo> photos, int startPosition) {
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("photos", photos);
        arguments.putInt("initial_index_position", startPosition);

        Intent intent = new Intent(MyApplication.getInstance(), ExercisePhotosGalleryActivity.class);
        intent.putExtras(arguments);

        return intent;
    }

    @Override
    protected ScreenSlidePagerAdapter newInstanceScreenSlidePagerAdapter(Bundle arguments) {
        // Reads the list under the same "photos" key that newInstance writes.
        ArrayList<ExerciseHowTo> photos = arguments.getParcelableArrayList("photos");
        return new HowToScreenSlidePagerAdapter(this, photos);
    }

    @Override
    protected void switchToLandscape() {
        switchTo(true);
    }

    @Override
    protected void switchToPortrait() {
        switchTo(false);
    }

    /**
     * Landscape passes true, which hides each live page's step label and caption. Portrait passes
     * false, which shows them again.
     */
    private void switchTo(boolean scaleFitXY) {
        int count = mScreenSlidePagerAdapter.getCount();

        SparseArray<ExercisePhotoView> mViews = ((HowToScreenSlidePagerAdapter) mScreenSlidePagerAdapter).getViews();

        for (int i = 0; i < mViews.size(); i++) {
            // SparseArray positions can have gaps, so the loop walks storage indexes and maps each
            // one to its key.
            ExercisePhotoView frag = mViews.get(mViews.keyAt(i));
            frag.switchTo(scaleFitXY);
        }
    }

    @Override
    protected ViewPager.PageTransformer createPagerTransformer() {
        return new ViewPagerTransformer();
    }


    //
    // Adapters
    //

    private class HowToScreenSlidePagerAdapter extends ScreenSlidePagerAdapter {

        private final ArrayList<ExerciseHowTo> mExerciseHowto;

        /**
         * Holds the live page views keyed by pager position. switchTo reads them from outside the
         * adapter.
         */
        private final SparseArray<ExercisePhotoView> mViews = new SparseArray<>();

        HowToScreenSlidePagerAdapter(Context context, ArrayList<ExerciseHowTo> exerciseHowto) {
            super(context);
            mExerciseHowto = exerciseHowto;
        }

        @Override
        public int getCount() {
            return mExerciseHowto.size();
        }

        @Override
        public View instantiateItem(ViewGroup collection, int position) {
            ExercisePhotoView photoView = new ExercisePhotoView(collection.getContext());

            ExerciseHowTo exerciseHowTo = mExerciseHowto.get(position);

            photoView.setDescription(exerciseHowTo.caption);
            // Positions start at 0, while step numbers start at 1. The first of five steps passes
            // 1 and 5.
            photoView.setStepNum(position + 1, mExerciseHowto.size());

            collection.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // The tap listener goes on the inner photo, not on the whole page.
            setOnViewTapListener(photoView.mPhotoView);

            photoView.setImageUrl(exerciseHowTo.images);

            // Records the page so orientation changes reach it. A position that is built again
            // replaces its older entry.
            mViews.put(position, photoView);

            return photoView;
        }

        SparseArray<ExercisePhotoView> getViews() {
            return mViews;
        }

        @Override
        public void destroyItem(int position) {
            super.destroyItem(position);
            mExerciseHowto.remove(position);
            mViews.remove(position);
        }
    }

    private class ViewPagerTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            // position is the page's offset from the centred page. The range -1 to 1 covers any
            // page that is partly on screen.
            int pageWidth = view.getWidth();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(1);

            } else if (position <= 1) { // [-1,1]

                View stepNumView = view.findViewById(R.id.exercise_step_num);
                // Example: width 1000 and position 0.4 shift the step label 400 px. The caption
                // moves 1000 px (0.4 × 2500), so it outruns the photo.
                stepNumView.setTranslationX(pageWidth * position);

                View descriptionView = view.findViewById(R.id.exercise_step_description);
                descriptionView.setTranslationX(position * (pageWidth * 2.5f));

            } else { // (1,+Infinity]
                view.setAlpha(1f);
            }
        }
    }
}
