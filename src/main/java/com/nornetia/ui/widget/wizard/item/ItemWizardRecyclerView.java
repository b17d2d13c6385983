/*
 * Text wizard item whose bottom area holds a horizontal RecyclerView. setupItem configures the
 * list and forwards every tap or long press on an entry to this view's own click handling, but
 * only while the list is clickable; setEnabled keeps that in step with the enabled state. Callers
 * supply the adapter through createAdapter and spacing through setupList, and can hide the whole
 * bottom area with setListVisibility. The item reports no value.
 */
package com.nornetia.ui.widget.wizard.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.R;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.widget.RecyclerItemClickListener;
import com.nornetia.ui.widget.list.SmoothScrollLinearLayoutManager;
import com.nornetia.ui.widget.list.decoration.HSpacesItemDecoration;
import com.nornetia.util.UIUtils;

public class ItemWizardRecyclerView extends ItemWizardTextView {

    private RecyclerView mListView;
    private BaseRecyclerViewAdapter mAdapter;

    /**
     * Builder constructor
     *
     * @param context      context
     */
    public ItemWizardRecyclerView(final Context context) {
        super(context);
    }

    /**
     * Constructor.
     *
     * @param context context
     * @param attrs
     */
    public ItemWizardRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor.
     *
     * @param context      context
     * @param attrs
     * @param defStyleAttr
     */
    public ItemWizardRecyclerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setupItem() {
        super.setupItem();

        // Components
        mListView = findViewById(R.id.wizard_list);
        // Tells the RecyclerView that adapter changes never change its own size.
        mListView.setHasFixedSize(true);
        mListView.setLayoutManager(new SmoothScrollLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Turned off so the list does not take part in nested scrolling with a scrolling parent.
        ViewCompat.setNestedScrollingEnabled(mListView, false);
        mListView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), mListView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both click kinds call callOnClick without using the position, so a disabled item
                // ignores taps on its entries.
                if (mListView.isClickable())
                    callOnClick();
            }

            @Override
            public void onItemLongClick(View view, int position) {
                if (mListView.isClickable())
                    callOnClick();
            }
        }));

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mListView.setClickable(enabled);
    }

    public void createAdapter(BaseRecyclerViewAdapter mListener) {
        mAdapter = mListener;
        // A null adapter is ignored, so any adapter already set stays attached.
        if (mAdapter != null) {
            mListView.setAdapter(mAdapter);
        }
    }

    public void setupList(int spacing) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        mListView.setLayoutParams(layoutParams);
        mListView.addItemDecoration(new HSpacesItemDecoration(spacing));
        // Padding is 16 dp left and right and 8 dp on top, converted to pixels.
        mListView.setPadding(UIUtils.getDpAsPixels(16), UIUtils.getDpAsPixels(8), UIUtils.getDpAsPixels(16), 0);
    }

    public void setListVisibility(int visibility) {
        // Acts on the inherited bottom container, not only on the RecyclerView.
        this.mBottomInputLayout.setVisibility(visibility);
    }

    public RecyclerView getListView() {
        return mListView;
    }

    @Override
    protected int getBottomItemLayoutResource() {
        return R.layout.item_wizard_recycler_view;
    }

    @Override
    public String getValue() {
        return null;
    }
}
