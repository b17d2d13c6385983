/*
 * Shows a post's pictures as draggable rows followed by one add-button row, and forwards add,
 * remove and edit taps to an ItemPostPictureListener. The add slot sits at the index equal to the
 * base count. getItemViewType, getItemId and the drag callbacks all test that index, and
 * getItemCount only adds the slot when the base count is between 1 and 9. Binding a picture stores
 * its height in mCurrentPictureHeight, which the add button then copies. Dragging reorders the
 * data list, renumbers selectedIndex from 1 and refreshes every row.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.PhotoEditor;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.DrawableUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.UIUtils;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemState;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import java.util.ArrayList;

public class ItemPostPictureAdapter extends HFRecyclerViewAdapter<PhotoEditor, BaseRecyclerViewHolder> implements DraggableItemAdapter<BaseRecyclerViewHolder>
{
    private static final int TYPE_PICTURE = 0;
    private static final int TYPE_ADD_BUTTON = 1;

    /**
     * Full screen width minus 16 dp on each side. For example, a 1080 px screen at 3x density
     * gives 1080 - 96 = 984 px.
     */
    private final int mMaxPictureWidth = UIUtils.getScreenWidth() - UIUtils.getDpAsPixels(16) * 2;
    /**
     * About 31% of screen height. For example, a 2400 px tall screen gives 2400 / 3.2 = 750 px.
     */
    private final int mMaxPictureHeight = Math.round(UIUtils.getScreenHeight() / 3.2f);
    /**
     * Height left on the picture view by the last picture bound, read by refreshAddButton. It is 0
     * until any picture binds.
     */
    private int mCurrentPictureHeight;

    public ItemPostPictureAdapter(long id, Context context, ArrayList<PhotoEditor> items, ItemPostPictureListener listener)
    {
        super(id, context);

        setListener(listener);
        setData(items);
    }

    @Override
    public int getItemCount()
    {
        // With no pictures there is no add button either, and at 10 or more it is hidden. For
        // example, 3 pictures give 4 items and 10 give 10.
        return super.getItemCount() + (super.getItemCount() == 0 || super.getItemCount() >= 10 ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position)
    {
        // Only the position one past the base count is the add button; every lower position is a
        // picture.
        return position == super.getItemCount() ? TYPE_ADD_BUTTON : TYPE_PICTURE;
    }

    @Override
    public long getItemId(int position)
    {
        // The add-button slot has no data entry, so it uses a fixed id outside the picture ids;
        // pictures use their own id.
        return position == super.getItemCount() ? Long.MIN_VALUE : getData().get(position).id;
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType)
    {
        // -1 means the view type is unknown. Nothing is then inflated and null is returned.
        int resId = -1;

        if (viewType == TYPE_PICTURE)
        {
            resId = R.layout.item_post_picture_view;
        }
        else if (viewType == TYPE_ADD_BUTTON)
        {
            resId = R.layout.item_post_picture_add_button_view;
        }

        if (resId != -1)
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);

            if (viewType == TYPE_PICTURE)
            {
                return new ViewHolder(v);
            }
            else if (viewType == TYPE_ADD_BUTTON)
            {
                return new AddButtonViewHolder(v);
            }
        }

        return null;
    }

    @Override
    public void onBindDataItemViewHolder(BaseRecyclerViewHolder viewHolder, int position)
    {
        if (viewHolder instanceof ViewHolder)
        {
            refreshPicture((ViewHolder) viewHolder, position);
        }
        else if (viewHolder instanceof AddButtonViewHolder)
        {
            refreshAddButton((AddButtonViewHolder) viewHolder, position);
        }
    }

    private void refreshAddButton(AddButtonViewHolder viewHolder, int position)
    {
        // Makes the add button as tall as the last bound picture. setLayoutParams is called again
        // with the same object so the changed height triggers a new layout.
        viewHolder.mRootView.getLayoutParams().height = mCurrentPictureHeight;
        viewHolder.mRootView.setLayoutParams(viewHolder.mRootView.getLayoutParams());

        // The listener is looked up when tapped, not when bound, so one set later is still
        // reached.
        viewHolder.mRootView.setOnClickListener(v ->
        {
            if (getListener() != null)
            {
                ((ItemPostPictureListener) getListener()).addPicture();
            }
        });
    }

    private void refreshPicture(ViewHolder viewHolder, int position)
    {
        final PhotoEditor photo = getData().get(position);

        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;

        // A lone picture fills the available width with free height. With two or more, every
        // picture gets the fixed max height and free width.
        if (getData().size() <= 1)
        {
            setLayout(viewHolder, mMaxPictureWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            UIUtils.setNewsFeedImageSizeByWidth(viewHolder.mPictureView, photo.outputFilePath, mMaxPictureWidth);
        }
        else
        {
            setLayout(viewHolder, ViewGroup.LayoutParams.WRAP_CONTENT, mMaxPictureHeight);
            // The helper's boolean chooses the scale: true keeps FIT_XY and false switches to
            // CENTER.
            scaleType = UIUtils.setNewsFeedImageSizeByHeight(viewHolder.mPictureView, photo.outputFilePath, mMaxPictureWidth, mMaxPictureHeight) ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER;
        }

        // Read after the size helpers run, so the add button copies whatever height they left on
        // the picture view.
        mCurrentPictureHeight = viewHolder.mPictureView.getLayoutParams().height;

        viewHolder.mPictureView.setScaleType(scaleType);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.mRemoveButton.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        viewHolder.mRemoveButton.setLayoutParams(params);

        // Loads the edited image from outputFilePath into the picture view.
        GlideUtils.loadImage(getContext(), photo.outputFilePath, R.drawable.default_background_medium_wide_logo, viewHolder.mPictureView, UIUtils.getDpAsPixels(12), true, false);

        // Both listeners capture the bind-time position. After a move, notifyDataSetChanged
        // rebinds every row, so the captured indexes follow the new order.
        viewHolder.mRemoveButton.setOnClickListener(v ->
        {
            if (getListener() != null)
            {
                ((ItemPostPictureListener) getListener()).removePicture(position);
            }
        });
        viewHolder.mRootView.setOnClickListener(v ->
        {
            if (getListener() != null)
            {
                ((ItemPostPictureListener) getListener()).modifyPicture(position);
            }
        });

        final DraggableItemState dragState = viewHolder.getDragState();
        // The drag handle only shows when there are two or more pictures to reorder.
        viewHolder.mDragButton.setVisibility(super.getItemCount() > 1 ? View.VISIBLE : View.GONE);

        // The background changes only when the drag library flags a state change, so rebinding an
        // idle row keeps its current background.
        if (dragState.isUpdated())
        {
            int bgResId;

            // Active is tested before dragging. The held item gets the active background with its
            // foreground state cleared, while other rows during a drag get the dragging
            // background.
            if (dragState.isActive())
            {
                DrawableUtils.clearState(viewHolder.mRootForDragView.getForeground());
                bgResId = R.drawable.bg_item_dragging_active_state;
            }
            else if (dragState.isDragging())
            {
                bgResId = R.drawable.bg_item_dragging_state;
            }
            else
            {
                bgResId = R.drawable.bg_item_normal_state;
            }

            viewHolder.mRootForDragView.setBackgroundResource(bgResId);
        }
    }

    /**
     * Applies one width and height to the row root, the image container and the picture, but only
     * the width to the drag button. Each view's params are set back so it lays out again.
     */
    private void setLayout(ViewHolder viewHolder, int width, int height)
    {
        viewHolder.mRootView.getLayoutParams().height = height;
        viewHolder.mRootView.getLayoutParams().width = width;
        viewHolder.mRootView.setLayoutParams(viewHolder.mRootView.getLayoutParams());

        viewHolder.mPictureView.getLayoutParams().height = height;
        viewHolder.mPictureView.getLayoutParams().width = width;
        viewHolder.mPictureView.setLayoutParams(viewHolder.mPictureView.getLayoutParams());

        viewHolder.mRootImageView.getLayoutParams().height = height;
        viewHolder.mRootImageView.getLayoutParams().width = width;
        viewHolder.mRootImageView.setLayoutParams(viewHolder.mRootImageView.getLayoutParams());

        viewHolder.mDragButton.getLayoutParams().width = width;
        viewHolder.mDragButton.setLayoutParams(viewHolder.mDragButton.getLayoutParams());
    }

    @Override
    public boolean onCheckCanStartDrag(BaseRecyclerViewHolder holder, int position, int x, int y)
    {
        // The add-button slot can never start a drag. Every other position holds a ViewHolder, so
        // the cast below holds.
        if (position == super.getItemCount())
        {
            return false;
        }

        ViewHolder viewHolder = ((ViewHolder) holder);
        View containerView = viewHolder.mRootForDragView;
        // Shifts the touch point by the container's left/top plus translation before the hit test.
        // Adding 0.5f rounds a non-negative translation to the nearest pixel, so left 10 and
        // translationX 4.6 give an offset of 15.
        int offsetX = containerView.getLeft() + (int) (containerView.getTranslationX() + 0.5f);
        int offsetY = containerView.getTop() + (int) (containerView.getTranslationY() + 0.5f);

        return UIUtils.hitTest(viewHolder.mDragButton, x - offsetX, y - offsetY);
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(BaseRecyclerViewHolder holder, int position)
    {
        // Dragging stays within positions 0 to base count - 1, which leaves out the add button.
        return new ItemDraggableRange(0, super.getItemCount() - 1);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition)
    {
        // A drop onto the add-button slot is refused.
        return dropPosition < super.getItemCount();
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition)
    {
        // A move to the same place skips the renumbering and the full refresh.
        if (fromPosition == toPosition)
        {
            return;
        }

        // update data array
        PhotoEditor item = getData().remove(fromPosition);

        // toPosition indexes the list after the removal, so moving 0 to 2 in [A,B,C] gives [B,C]
        // and then [B,C,A].
        getData().add(toPosition, item);

        refreshSelectedIndex();

        // A full refresh rather than a move notice, so every row rebinds and its click listeners
        // get the new positions.
        notifyDataSetChanged();
    }

    private void refreshSelectedIndex()
    {
        // selectedIndex is 1-based and follows list order. After the move above, B=1, C=2 and A=3.
        int nb = super.getItemCount();

        for (int a = 0; a < nb; a++)
        {
            getData().get(a).selectedIndex = a + 1;
        }
    }

    /**
     * Nothing happens at drag start or end; the data is reordered in onMoveItem.
     */
    @Override
    public void onItemDragStarted(int position)
    {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result)
    {
    }

    public static class ViewHolder extends BaseRecyclerViewHolder
    {
        @BindView(R.id.root) public View mRootView;
        @BindView(R.id.root_image) public RelativeLayout mRootImageView;
        @BindView(R.id.picture) public AppCompatImageView mPictureView;
        @BindView(R.id.remove_button) public View mRemoveButton;
        @BindView(R.id.root_for_drag) public FrameLayout mRootForDragView;
        @BindView(R.id.drag_button) public View mDragButton;

        /**
         * Binding in the constructor sets every view field before any bind call reads it.
         */
        ViewHolder(View view)
        {
            super(view);

            ButterKnife.bind(this, view);
        }

        @Override
        public void onClearHolder(Context context)
        {

        }
    }

    /**
     * Holds only the root view, which takes the tap and the copied picture height.
     */
    public static class AddButtonViewHolder extends BaseRecyclerViewHolder
    {
        @BindView(R.id.root) public View mRootView;

        AddButtonViewHolder(View view)
        {
            super(view);

            ButterKnife.bind(this, view);
        }

        @Override
        public void onClearHolder(Context context)
        {

        }
    }

    /**
     * Positions passed to removePicture and modifyPicture are data indexes captured when the row
     * was last bound.
     */
    public interface ItemPostPictureListener extends BaseRecyclerViewAdapter.ItemBaseListener
    {
        void addPicture();

        void removePicture(int position);

        void modifyPicture(int position);
    }
}
