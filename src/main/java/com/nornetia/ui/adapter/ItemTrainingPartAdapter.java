/*
 * Shows a training part's exercises as a list whose rows can be reordered by dragging a handle.
 * ExerciseListItem.builder groups the part's set contents into one row per exercise. Each bind
 * reads the mode from setMode: read-only mode hides the handle and overflow button, and other
 * modes get drag-state backgrounds. Taps, overflow clicks, video plays and moves all go to an
 * ItemPartExerciseListener, and onMoveItem never reorders the list itself. setDragExercise(false)
 * is sent when a touch on the handle starts a drag, and setDragExercise(true) when any drag
 * finishes.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.exercise.ExerciseTag;
import com.nornetia.model.training.TrainingPart;
import com.nornetia.model.training.TrainingPartBodybuilding;
import com.nornetia.model.training.TrainingSetContent;
import com.nornetia.model.training.TrainingSetContentExercise;
import com.nornetia.ui.training.TrainingPartFragment;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.DrawableUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemState;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemTrainingPartAdapter
    extends HFRecyclerViewAdapter<ItemTrainingPartAdapter.ExerciseListItem, BaseRecyclerViewHolder>
    implements DraggableItemAdapter<BaseRecyclerViewHolder> {
  private static final String TAG = LogUtils.makeLogTag(ItemTrainingPartAdapter.class);

  /**
   * Read on every bind, so a change only affects rows bound after it.
   */
  private TrainingPartFragment.TrainingPartMode mTrainingPartMode;
  /**
   * Defaults to 16 dp in pixels. It is applied as the row's left padding only in read-only mode,
   * and a negative value turns it off.
   */
  private int mPaddingLeft;

  public ItemTrainingPartAdapter(long id, Context context, ItemPartExerciseListener listener) {
    super(id, context);
    setListener(listener);
    mList = new ArrayList<>();
    mPaddingLeft = UIUtils.getDpAsPixels(16);
    // Stable ids come from getItemId, which uses each exercise's uniqueId.
    setHasStableIds(true);
  }

  public void setPaddingLeft(int paddingLeft) {
    mPaddingLeft = paddingLeft;
  }

  public void setMode(TrainingPartFragment.TrainingPartMode aTrainingPartMode) {
    this.mTrainingPartMode = aTrainingPartMode;
  }

  /**
   * Adds the heights that were measured once when each holder was created. It counts only
   * positions that currently have a holder, so rows off screen add nothing.
   */
  public int getBottomPosition(final RecyclerView recyclerView) {
    int bottom = 0;
    for (int index = 0; index < getItemCount(); index++) {
      final ItemTrainingPartAdapter.ExerciseHolder holder = (ItemTrainingPartAdapter.ExerciseHolder) recyclerView.findViewHolderForAdapterPosition(index);
      if (null != holder) {
        bottom += holder.getItemHeight();
      }
    }
    return bottom;
  }


  /**
   * Starts from -1 and adds the natural heights of the views that are laid out now. For example,
   * views of 80 and 120 pixels give 199.
   */
  public int getBottomPosition(final LinearLayoutManager mLayoutManager) {
    int top = -1;
    for (int i = 0; i < getItemCount(); i++) {
      View view = mLayoutManager.findViewByPosition(i);
      LogUtils.LOGD("XXXXX", "view" + view);
      if (null != view) {
        // measure(0, 0) passes UNSPECIFIED specs, so the result is the view's wrapped content
        // height, not its laid-out height.
        view.measure(0, 0);
        top += view.getMeasuredHeight();
      }
    }
    return top;
  }

  @Override
  public long getItemId(int position) {

    // Positions at or past the end of the data, such as a trailing extra row, all report id 0
    // instead of indexing out of range.
    if (position == getData().size()) {
      return 0;
    }

    if (getData().size() <= position) {
      return 0;
    }

    // uniqueId is filled in by the ExerciseListItem constructor when it is -1.
    return getData().get(position).mExercise.uniqueId;
  }

  @Override
  public BaseRecyclerViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.item_exercise_training_view, parent, false);
    // Every data row uses the same layout; viewType is not consulted.
    return new ItemTrainingPartAdapter.ExerciseHolder(view, getContext());
  }

  @Override
  public void onBindDataItemViewHolder(final BaseRecyclerViewHolder holder, final int position) {
    // The position indexes straight into getData(), and the stored listener is cast to the
    // exercise listener type.
    refreshExerciseContent((ExerciseHolder) holder, position, getData().get(position), (ItemPartExerciseListener) getListener());
  }

  private void refreshExerciseContent(final ExerciseHolder holder, final int position, final ExerciseListItem exerciseListItem, final ItemPartExerciseListener listener) {
    final ExercisePreview exercise = exerciseListItem.mExercise;

    holder.mDragHandle.setVisibility(ItemTrainingPartDetailsAdapter.isReadOnlyMode(mTrainingPartMode) ? View.GONE : View.VISIBLE);
    // The handle icon is greyed out in read-only mode or when there are too few items to reorder
    // (getItemCount() of 1 or less).
    holder.mDragHandleIconView.setFillColor(ContextCompat.getColor(getContext(), (ItemTrainingPartDetailsAdapter.isReadOnlyMode(mTrainingPartMode) || getItemCount() <= 1 ? R.color.text_5_color : R.color.icon_1_color)));
    holder.mActionButtonLayout.setVisibility(ItemTrainingPartDetailsAdapter.isReadOnlyMode(mTrainingPartMode) ? View.GONE : View.VISIBLE);

    // Only the left padding changes; top, right and bottom keep the view's current values.
    if (mPaddingLeft > -1 && ItemTrainingPartDetailsAdapter.isReadOnlyMode(mTrainingPartMode)) {
      holder.mRootView.setPadding(mPaddingLeft, holder.mRootView.getPaddingTop(), holder.mRootView.getPaddingRight(), holder.mRootView.getPaddingBottom());
    }

    // In read-only mode the click listener is removed. Otherwise the overflow menu gets the
    // position from this bind.
    holder.mActionButtonLayout.setOnClickListener(ItemTrainingPartDetailsAdapter.isReadOnlyMode(mTrainingPartMode) ? null : v -> {
      if (null != listener) {
        listener.showOverflowMenu(v, position, exerciseListItem.mExercise);
      }
    });

    holder.mExerciseNameTextView.setText(exercise.name);
    holder.mExerciseRequirementsTextView.setText(exercise.caption);
    holder.mExerciseRequirementsTextView.setVisibility(TextUtils.isEmpty(exercise.caption) ? View.GONE : View.VISIBLE);

    // The exercise's tagsv2 list is turned into a tag set before the tag view is filled.
    ItemExerciseAdapter.setTags(ExerciseTag.setFromList(exercise.tagsv2), holder.mExerciseTagsView);

    holder.mExerciseImageView.enableYoutubeIcon(exercise.canPlayVideo());
    holder.mExerciseImageView.setImageSrc(UIUtils.getSmallWideImageUrl(exercise.images), R.drawable.default_background_small_wide_logo);

    holder.mRootView.setOnClickListener(view -> {
      if (null != listener) {
        listener.showExercise(exerciseListItem.mExercise);
      }
    });

    // Plays the video when the exercise has one. Otherwise the tap falls back to the root click,
    // which opens the exercise. Nothing happens without a listener.
    holder.mExerciseImageView.setOnClickListener(view -> {
      if (null != listener) {
        if (exerciseListItem.mExercise.canPlayVideo()) {
          listener.playExerciseVideo(exerciseListItem.mExercise);
        } else {
          holder.mRootView.callOnClick();
        }
      }
    });

    // set background resource according to the drag state
    if (!ItemTrainingPartDetailsAdapter.isReadOnlyMode(mTrainingPartMode) && getItemCount() > 1) {
      // The background is replaced only when the drag state reports an update, so a rebind with no
      // drag change keeps the current background.
      final DraggableItemState dragState = holder.getDragState();

      if (dragState.isUpdated()) {
        int bgResId;

        // isActive is checked before isDragging, so the row being held gets the active background
        // while other rows during the drag get the dragging one.
        if (dragState.isActive()) {
          // clear the current state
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
  }

  @Override
  public void onMoveItem(int fromPosition, int toPosition) {
    // Drops onto the same position are ignored. The adapter's list is untouched here, so the
    // listener must reorder the data and refresh the list.
    if (fromPosition != toPosition && null != getListener()) {
      ((ItemPartExerciseListener) getListener()).moveExercise(fromPosition, toPosition);
    }
  }

  @Override
  public boolean onCheckCanStartDrag(BaseRecyclerViewHolder holder, int position, int x, int y) {
    // The trailing slot after the data can never be dragged.
    if (position == getData().size()) {
      return false;
    }

    // dragging starts only when the touch is on the drag handle
    final ItemTrainingPartAdapter.ExerciseHolder exerciseHolder = (ItemTrainingPartAdapter.ExerciseHolder) holder;

    final View containerView = exerciseHolder.mRootForDragView;

    // The touch point is relative to the item view. Subtracting the container's left edge plus its
    // translation, rounded by adding 0.5, puts it in container coordinates. For example, left 0
    // with translationX 10.4 gives offset 10, so x = 50 is tested at 40.
    final int offsetX = containerView.getLeft() + (int) (containerView.getTranslationX() + 0.5f);
    final int offsetY = containerView.getTop() + (int) (containerView.getTranslationY() + 0.5f);
    boolean isHit = UIUtils.hitTest(exerciseHolder.mDragHandle, x - offsetX, y - offsetY);

    // A drag that will start reports false to the listener. onItemDragFinished reports true
    // afterwards.
    if (isHit && null != getListener()) {
      ((ItemPartExerciseListener) getListener()).setDragExercise(false);
    }
    return isHit;
  }

  @Override
  public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
    // Only data positions accept a drop: with 3 items, dropPosition 3 is refused.
    if (dropPosition < getData().size()) {
      return true;
    }
    return false;
  }

  @Override
  public ItemDraggableRange onGetItemDraggableRange(BaseRecyclerViewHolder aHolder, int aPosition) {
    // Returning no range leaves every position open to dragging.
    return null;
  }

  @Override
  public void onItemDragStarted(int position) {
    // nop
  }

  @Override
  public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
    // Runs whether the drop succeeded or was cancelled, so the listener always gets true back
    // after a drag.
    if (null != getListener()) {
      ((ItemPartExerciseListener) getListener()).setDragExercise(true);
    }
  }

  /**
   * Row holder that adds the drag container, the handle and the overflow icon, and records the row
   * height at creation.
   */
  public static class ExerciseHolder extends ItemExerciseAdapter.ViewHolder {

    @BindView(R.id.root_for_drag)
    public FrameLayout mRootForDragView;

    @BindView(R.id.drag_handle)
    public View mDragHandle;

    @BindView(R.id.drag_handle_icon)
    public IconView mDragHandleIconView;

    @BindView(R.id.action_icon_button_asset)
    public IconView mActionIconButtonAssetView;

    private final int mItemHeight;

    ExerciseHolder(View v, Context context) {
      super(v, false, context);

      mActionIconButtonAssetView.setImageResource(R.drawable.ic_more_vertical);
      // The caption is made visible before measuring so the stored height includes its line.
      // Binding later hides it when the caption is empty.
      mExerciseRequirementsTextView.setVisibility(View.VISIBLE);
      // Measured once, before any bind, with UNSPECIFIED specs. The height reflects the layout's
      // default content, not the bound exercise, and getBottomPosition(RecyclerView) sums these
      // values.
      itemView.measure(0, 0);
      mItemHeight = itemView.getMeasuredHeight();
    }

    int getItemHeight() {
      return mItemHeight;
    }
  }

  public interface ItemPartExerciseListener extends BaseRecyclerViewAdapter.ItemBaseListener {

    void showOverflowMenu(final View v, int position, final ExercisePreview exercise);

    void showExercise(ExercisePreview exercise);

    void playExerciseVideo(ExercisePreview exercise);

    void moveExercise(int fromPosition, int toPosition);

    void setDragExercise(boolean enabled);
  }

  /**
   * ListItem holds an Exercise together with the {@link TrainingSetContentExercise}s it appears in.
   */
  public static class ExerciseListItem implements Serializable, Parcelable {

    /**
     * The exercise's set contents across the part, in the order the sets are walked.
     */
    final ArrayList<TrainingSetContentExercise> mSetContents = new ArrayList<>();

    public ExercisePreview mExercise;

    /**
     * Index of the first set in which the exercise appears.
     */
    int mSetPosition;

    ExerciseListItem(ExercisePreview exercise, int setPosition, TrainingSetContentExercise setContent) {
      mExercise = exercise;
      mSetPosition = setPosition;

      // -1 means the exercise has no id yet. The id is written into the shared ExercisePreview, so
      // it is kept for later binds and for getItemId.
      if (mExercise.uniqueId == -1) {
        // assign a uniqueId for new Exercise added
        mExercise.uniqueId = HelpUtils.generateUniqueInteger();
      }

      addSetContent(setContent);
    }

    public ExerciseListItem(Parcel in) {
    }

    void addSetContent(TrainingSetContentExercise setContent) {
      mSetContents.add(setContent);
    }

    /**
     * Builds into a fresh list.
     */
    public static ArrayList<ExerciseListItem> builder(TrainingPart aTrainingPart) {
      return builder(aTrainingPart, new ArrayList<ExerciseListItem>());
    }

    /**
     * Build ExerciseListItems data.
     */
    public static ArrayList<ExerciseListItem> builder(TrainingPart aTrainingPart, ArrayList<ExerciseListItem> aSource) {
      // The caller's list is cleared and refilled, and that same object is returned.
      aSource.clear();

      // Parts that are not bodybuilding, or have no sets, give an empty list.
      if (!(aTrainingPart instanceof TrainingPartBodybuilding) || null == ((TrainingPartBodybuilding) aTrainingPart).sets) {
        return aSource;
      }

      final int setSize = ((TrainingPartBodybuilding) aTrainingPart).sets.size();

      for (int index = 0; index < setSize; index++) {
        // Each exercise content is matched by exerciseId to the part's exercises. Only the first
        // match is used, because of the break after it, and contents with no match are skipped.
        for (TrainingSetContent iTrainingSetContent : ((TrainingPartBodybuilding) aTrainingPart).sets.get(index).sets) {
          if (iTrainingSetContent instanceof TrainingSetContentExercise) {
            for (ExercisePreview iExercise : aTrainingPart.getExercises()) {
              if (iExercise.id == ((TrainingSetContentExercise) iTrainingSetContent).exerciseId) {

                // find an existing exercise
                boolean isExist = false;
                // Rows are unique per exercise id. An exercise in sets 0 and 2 gives one row with
                // mSetPosition 0 and two set contents.
                for (ExerciseListItem iExerciseListItem : aSource) {

                  if (iExerciseListItem.mExercise.id == iExercise.id) {

                    isExist = true;
                    iExerciseListItem.addSetContent((TrainingSetContentExercise) iTrainingSetContent);
                    break;
                  }
                }

                if (!isExist) {
                  // add new item
                  aSource.add(new ExerciseListItem(iExercise, index, (TrainingSetContentExercise) iTrainingSetContent));
                }
                break;
              }
            }
          }
        }
      }

      return aSource;
    }

    public static final Creator<ExerciseListItem> CREATOR = new Creator<ExerciseListItem>() {
      @Override
      public ExerciseListItem createFromParcel(Parcel in) {
        return new ExerciseListItem(in);
      }

      @Override
      public ExerciseListItem[] newArray(int size) {
        return new ExerciseListItem[size];
      }
    };

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
  }

}
