/*
 * Pager adapter whose data is the single workout, shown at position 0 as a code entry page.
 * Positions other than 0 and view types other than the code type are handed to
 * PresentationPagerAdapter. The code page gets the adapter's workout and its listener.
 */
package com.nornetia.ui.workout.presentation;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.workout.WorkoutPreview;
import com.nornetia.ui.presentation.PresentationPagerAdapter;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;

import java.util.ArrayList;

public class WodPresentationAdapter extends PresentationPagerAdapter {

    /**
     * Marks the code entry page. The value only has to differ from the view types used by the
     * parent adapter.
     */
    private static final int ITEM_CODE_VIEW_TYPE = 2;

    private final WorkoutPreview mWorkout;

    public WodPresentationAdapter(WorkoutPreview workout, WodPresentationCodeView.WodPresentationCodeListener listener, Context context) {
        super(listener, context);

        mWorkout = workout;
        // The list holds just the workout, so the code page is the only item this constructor
        // adds.
        final ArrayList items = new ArrayList<>();
        items.add(workout);
        setData(items);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 always gets the code page type, whatever item is stored there.
        return position == 0 ? ITEM_CODE_VIEW_TYPE :
                super.getItemViewType(position);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return viewType == ITEM_CODE_VIEW_TYPE ? R.layout.wod_presentation_code_view :
                super.getLayoutResId(viewType);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(int viewType, View view) {
        return viewType == ITEM_CODE_VIEW_TYPE ? new ViewHolder(getContext(), view) :
                super.createViewHolder(viewType, view);
    }

    @Override
    protected void onBindSpecificViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds only when the item is a WorkoutPreview. The listener from the parent is cast to
        // WodPresentationCodeListener, so the constructor's listener is what reaches the view.
        if(getData().get(position) instanceof WorkoutPreview) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.mWodPresentationCodeView.setWorkout(mWorkout);
            viewHolder.mWodPresentationCodeView.setListener((WodPresentationCodeView.WodPresentationCodeListener) getListener());
        }
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root) public WodPresentationCodeView mWodPresentationCodeView;

        ViewHolder(Context context, View view) {
            super(view);
            // Fills mWodPresentationCodeView from the view with id root through the generated
            // binding.
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClearHolder(Context context) {
            // Nothing
        }
    }
}
