/*
 * Shows a training's parts as a drag-to-reorder list and reports the order the user ends with.
 * createDataList turns a TrainingPartsList into PartListItem rows, each keeping its original index
 * plus a fresh unique id that serves as the stable item id. Binding draws the 1-based row number,
 * a state badge, the caption and the description. The drag library asks onCheckCanStartDrag and
 * onCheckCanDrop for permission and calls onMoveItem, which moves rows inside the data list.
 * getOrders then reads the original indices in their current order.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.ContentState;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.training.TrainingPart;
import com.nornetia.model.training.TrainingPartCrossTraining;
import com.nornetia.model.training.TrainingPartsList;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.DrawableUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemState;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import java.util.ArrayList;

public class ItemReorderPartAdapter extends HFRecyclerViewAdapter<ItemReorderPartAdapter.PartListItem, ItemReorderPartAdapter.PartHolder> implements DraggableItemAdapter<ItemReorderPartAdapter.PartHolder>{
    private static final String TAG = LogUtils.makeLogTag(ItemReorderPartAdapter.class);


    /**
     * Clears and refills the same mList instance, so each row's mPosition is its index in
     * trainingPartsList at call time, e.g. parts A, B, C get 0, 1, 2. Calling it again discards
     * any reordering done so far, and a null trainingPartsList throws at size().
     */
    public ArrayList<PartListItem> createDataList(TrainingPartsList trainingPartsList){
        if(mList == null)
            mList = new ArrayList<>();
        mList.clear();

        int size = trainingPartsList.size();
        for (int i = 0; i < size; i ++) {
            mList.add(new PartListItem(i, trainingPartsList.get(i)));
        }
        return mList;
    }

    /**
     * Lists each row's original index in current display order: after dragging C to the top of A,
     * B, C the result is [2, 0, 1]. With no data the list is empty.
     */
    public ArrayList<Integer> getOrders(){
        ArrayList<Integer> orders = new ArrayList<>();

        if(getData() != null) {
            for (PartListItem listItem : getData()) {
                orders.add(listItem.mPosition);
            }
        }

        return orders;
    }

    /**
     * Views of one row, filled by ButterKnife.bind in the constructor.
     */
    public static class PartHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root)
        public FrameLayout mRootView;

        @BindView(R.id.root_for_drag)
        public FrameLayout mRootForDragView;

        @BindView(R.id.drag_handle)
        public View mDragHandle;

        @BindView(R.id.texts_layout)
        public LinearLayoutCompat mTextsLayout;

        @BindView(R.id.part_num)
        public AppCompatTextView mPartNumTextView;

        @BindView(R.id.part_type)
        public AppCompatTextView mPartTypeTextView;

        @BindView(R.id.part_description)
        public AppCompatTextView mPartDescriptionTextView;

        PartHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Puts the number view into the selected state once for the holder's lifetime; nothing
            // here clears it again.
            mPartNumTextView.setSelected(true);
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }

    public static class PartListItem implements Parcelable {

        /**
         * Index of the part in the list given to createDataList; it stays fixed while the row
         * moves, which is what getOrders depends on.
         */
        int mPosition;
        /**
         * Returned by getItemId, so the RecyclerView tracks a row by this value instead of its
         * position while rows move.
         */
        long mUniqueId;
        String mTrainingPartCaption;
        ContentState mTrainingPartState;
        String mDescription;

        PartListItem(int position, TrainingPart trainingPart) {
            mPosition = position;
            mUniqueId = HelpUtils.generateUniqueInteger();
            // Cross-training parts show their type text as caption and their name as description;
            // every other part shows its caption and a bullet list of its exercises.
            mTrainingPartCaption = trainingPart instanceof TrainingPartCrossTraining ? trainingPart.typeToString() : trainingPart.caption;
            mTrainingPartState = trainingPart.state;
            mDescription = trainingPart instanceof TrainingPartCrossTraining ? trainingPart.getName() : getExercisesName(trainingPart);
        }

        /**
         * Builds one line per exercise prefixed with "• ": Squat and Lunge give "• Squat\n•
         * Lunge". A null or empty exercise list gives an empty string.
         */
        private String getExercisesName(TrainingPart part) {
            StringBuilder sb = new StringBuilder();
            if (part.getExercises() != null) {
                for(ExercisePreview exercise : part.getExercises()) {
                    // The newline goes in only once sb already holds text, so the result has no
                    // leading separator.
                    if(!TextUtils.isEmpty(sb)) {
                        sb.append("\n");
                    }
                    sb.append("• " + exercise.name);
                }
            }
            return sb.toString();
        }

        public PartListItem(Parcel in) {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PartListItem> CREATOR = new Creator<PartListItem>() {
            @Override
            public PartListItem createFromParcel(Parcel in) {
                return new PartListItem(in);
            }

            @Override
            public PartListItem[] newArray(int size) {
                return new PartListItem[size];
            }
        };
    }



    /*
        Adapter
     */
    public ItemReorderPartAdapter(long id, Context context) {
        super(id, context);

        // Stable ids let the RecyclerView and the drag library match rows by mUniqueId while items
        // change places.
        setHasStableIds(true);
    }


    @Override
    public long getItemId(int position) {
        // Assumes data is set and position is a valid data index.
        return getData().get(position).mUniqueId;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until data exists.
        return getData() != null ? getData().size() : 0;
    }

    @Override
    public PartHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_reorder_part_view, parent, false);

        return new PartHolder(itemView);
    }

    @Override
    public void onBindDataItemViewHolder(final PartHolder holder, final int position) {
        final PartListItem item = getData().get(position);

        // The number is the current position plus one, so a moved row shows its new number once
        // rebound, e.g. index 0 shows "1".
        holder.mPartNumTextView.setText(Integer.toString(position + 1));

        int resId;
        switch (item.mTrainingPartState) {
            case IN_PROGRESS:
                resId = R.drawable.circle_tab_training_inprogress;
                break;
            case FINISHED:
                resId = R.drawable.circle_tab_training_finished;
                break;
            case CANCELED:
                resId = R.drawable.circle_tab_training_canceled;
                break;
            default:
                resId = R.drawable.circle_tab_training_todo;
                break;
        }
        holder.mPartNumTextView.setBackgroundResource(resId);

        // The caption view is hidden when the caption is null or empty.
        holder.mPartTypeTextView.setVisibility(!TextUtils.isEmpty(item.mTrainingPartCaption) ? View.VISIBLE : View.GONE);
        holder.mPartTypeTextView.setText(item.mTrainingPartCaption);

        holder.mPartDescriptionTextView.setVisibility(View.VISIBLE);
        holder.mPartDescriptionTextView.setText(item.mDescription);

        // set the drag container's background according to the drag state
        final DraggableItemState dragState = holder.getDragState();

        // The background changes only when the drag state reports an update, so other rows keep
        // the background they already have.
        if (dragState.isUpdated()) {
            int bgResId;
            if (dragState.isActive()) {
                // The drag container's foreground is passed to DrawableUtils.clearState before the
                // active-drag background is applied.
                DrawableUtils.clearState(holder.mRootForDragView.getForeground());

                bgResId = R.drawable.bg_item_dragging_active_state;
            } else if (dragState.isDragging()) {
                bgResId = R.drawable.bg_item_dragging_state;
            } else {
                bgResId = R.drawable.bg_item_normal_state;
            }

            holder.mRootForDragView.setBackgroundResource(bgResId);
        }
    }

    
    /*
        DraggableItemAdapter
     */
    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Dropping on the same position returns early and skips a full refresh.
        if (fromPosition == toPosition) {
            return;
        }

        // Remove then insert: moving index 0 to 2 in A, B, C leaves B, C after removal, then
        // inserting at 2 gives B, C, A. notifyDataSetChanged redraws every row so all numbers
        // update.
        final PartListItem item = getData().remove(fromPosition);

        getData().add(toPosition, item);

        notifyDataSetChanged();
    }

    @Override
    public boolean onCheckCanStartDrag(PartHolder holder, int position, int x, int y) {
        // A position equal to the data size lies past the last row and is refused.
        if (position == getData().size()) {
            return false; // not draggable
        }

        // check the item is in the drag handle area
        View v = holder.mRootForDragView;
        // x, y --- relative from the itemView's top-left
        return UIUtils.hitTest(holder.mDragHandle, x - v.getLeft() - (int) (v.getTranslationX() + 0.5f), y - v.getTop() - (int) (v.getTranslationY() + 0.5f));
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Drops are accepted only at positions inside the data.
        return dropPosition < getData().size();
    }

    @Override
    public void onItemDragStarted(int position) {

    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {

    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(PartHolder holder, int position) {
        // Returns no range, leaving the allowed drag range to the library's default.
        return null;
    }
}
