/*
 * Shows a title, a height-capped list driven by a caller's adapter, and optional action, positive
 * and negative buttons. The Builder stores settings in private fields, and onCreateView binds the
 * views, attaches the click handlers, then shows each button only when its text is non-empty.
 * Positive, negative and item clicks call the listener and then dismiss; the action button only
 * calls the listener, so the dialog stays open. onDestroyView detaches the adapter and drops both
 * the list and the adapter.
 */
package com.nornetia.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.MaxHeightRecyclerView;
import com.nornetia.ui.widget.RecyclerItemClickListener;
import com.nornetia.ui.widget.list.SmoothScrollLinearLayoutManager;
import com.nornetia.util.UIUtils;

public class RecyclerViewDialogFragment extends BaseDialogFragment {

    @BindView(R.id.title)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.dialog_list)
    MaxHeightRecyclerView mListView;
    @BindView(R.id.positive_button)
    AppCompatTextView mPositiveButton;
    @BindView(R.id.negative_button)
    AppCompatTextView mNegativeButton;
    @BindView(R.id.action_button)
    View mActionButton;
    @BindView(R.id.action_button_icon)
    IconView mActionButtonIconView;
    @BindView(R.id.action_button_title)
    AppCompatTextView mActionButtonTextView;

    /**
     * The empty default leaves the layout's own title text in place.
     */
    private String mTitleText = "";
    private String mPositiveButtonText;
    private String mNegativeButtonText;
    private String mActionTitleText = "";
    /**
     * -1 means no icon was given.
     */
    private int mIconResId = -1;
    private BaseRecyclerViewAdapter mItemAdapter;
    private boolean mOnItemTouchEnable = true;

    /**
     * The list's maximum height is the screen height divided by this ratio; for a 1920-pixel
     * screen, 1920 / 1.885288 ≈ 1018.4, which rounds to 1018 pixels.
     */
    private static final float RATIO_HEIGHT_LIST = 1.885288f;

    public static class Builder extends BaseDialogFragment.Builder {

        /**
         * Creates an {@link Builder}.
         *
         * @param activity Activity for the current context.
         */
        public Builder(FragmentActivity activity) {
            super(activity);

            if (activity instanceof OnActionDialogSelectedListener) {
                getDialog().setOnActionDialogSelectedListener((OnActionDialogSelectedListener) activity);
            }
        }

        @Override
        protected RecyclerViewDialogFragment getDialog() {
            return (RecyclerViewDialogFragment) mDialog;
        }


        @Override
        protected RecyclerViewDialogFragment createDialogInstance() {
            return new RecyclerViewDialogFragment();
        }

        /**
         * With false, tapping a row calls no listener and does not dismiss.
         */
        public Builder onItemTouchEnable(boolean enable) {
            getDialog().onItemTouchEnable(enable);

            return this;
        }

        public Builder setTitle(String title) {
            getDialog().setTitle(title);

            return this;
        }

        /**
         * A null or empty title hides the whole action button, whatever icon is given.
         */
        public Builder setActionButton(String title, int iconResId) {
            getDialog().setActionButton(title, iconResId);

            return this;
        }

        public Builder setNegativeButtonText(String text) {
            getDialog().setNegativeButtonText(text);

            return this;
        }

        public Builder setPositiveButtonText(String text) {
            getDialog().setPositiveButtonText(text);

            return this;
        }

        public Builder setListAdapter(BaseRecyclerViewAdapter adapter) {
            getDialog().setListAdapter(adapter);

            return this;
        }

        public Builder setOnActionDialogSelectedListener(OnActionDialogSelectedListener listener) {
            getDialog().setOnActionDialogSelectedListener(listener);

            return this;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_recyclerview, container);

        ButterKnife.bind(this, view);

        // The listener runs before dismiss, while the dialog is still attached.
        mNegativeButton.setOnClickListener(v -> {
            if (getListener() != null) {
                getListener().onNegativeClick();
            }

            dismiss();
        });

        mPositiveButton.setOnClickListener(v -> {
            if (getListener() != null) {
                getListener().onPositiveClick();
            }

            dismiss();
        });

        // No dismiss here, so the listener decides whether the dialog stays open.
        mActionButton.setOnClickListener(v -> {
            if (getListener() != null) {
                getListener().onActionClick();
            }
        });

        // Without a title, the layout's default text stays.
        if (!TextUtils.isEmpty(mTitleText)) {
            mTitleTextView.setText(mTitleText);
        }

        setupRecyclerView();

        if (!TextUtils.isEmpty(mActionTitleText)) {
            mActionButton.setVisibility(View.VISIBLE);
            mActionButtonTextView.setText(mActionTitleText);

            // The icon is shown only inside the titled action button, so an icon alone never
            // appears.
            if (mIconResId != -1) {
                mActionButtonIconView.setVisibility(View.VISIBLE);
                mActionButtonIconView.setImageResource(mIconResId);
            }
        }

        if (!TextUtils.isEmpty(mNegativeButtonText)) {
            mNegativeButton.setVisibility(View.VISIBLE);
            mNegativeButton.setText(mNegativeButtonText);
        }

        if (!TextUtils.isEmpty(mPositiveButtonText)) {
            mPositiveButton.setVisibility(View.VISIBLE);
            mPositiveButton.setText(mPositiveButtonText);
        }


        return view;
    }

    private void setupRecyclerView() {
        // Caps the list height so that long lists scroll inside the dialog.
        mListView.setMaxHeight(Math.round(UIUtils.getScreenMetrics().heightPixels / RATIO_HEIGHT_LIST));
        // Tells the RecyclerView that adapter changes don't change its own size.
        mListView.setHasFixedSize(true);

        SmoothScrollLinearLayoutManager linearLayoutManager = new SmoothScrollLinearLayoutManager(getContext());

        mListView.setLayoutManager(linearLayoutManager);

        if (mOnItemTouchEnable) {
            mListView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), mListView, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (getListener() != null) {
                        // isSwipe is always false from this dialog; the position comes from the
                        // touch helper.
                        getListener().onItemClick(false, position);
                    }

                    dismiss();
                }

                // Long presses are ignored.
                @Override
                public void onItemLongClick(View view, int position) {

                }
            }));
        }

        // If no adapter was set, this is null and the list shows nothing.
        mListView.setAdapter(mItemAdapter);
    }

    @Override
    public void onDestroyView() {
        if (mListView != null) {
            // The animator and adapter are detached before the reference is dropped, so the view
            // no longer holds them.
            mListView.setItemAnimator(null);
            mListView.setAdapter(null);

            mListView = null;
        }

        // The adapter is only set through the Builder, so a view created again after this gets a
        // null adapter.
        mItemAdapter = null;

        super.onDestroyView();
    }

    @Override
    protected OnActionDialogSelectedListener getListener() {
        return (OnActionDialogSelectedListener) mListener;
    }

    public interface OnActionDialogSelectedListener extends OnBaseActionDialogSelectedListener {

        void onActionClick();

        /**
         * This dialog always reports false for isSwipe.
         */
        void onItemClick(boolean isSwipe, int position);

        void onPositiveClick();

        void onNegativeClick();
    }

    private void setTitle(String text) {
        mTitleText = text;
    }

    private void setPositiveButtonText(String text) {
        mPositiveButtonText = text;
    }

    private void setNegativeButtonText(String text) {
        mNegativeButtonText = text;
    }

    private void setListAdapter(BaseRecyclerViewAdapter adapter) {
        mItemAdapter = adapter;
    }

    private void onItemTouchEnable(boolean enable) {
        mOnItemTouchEnable = enable;
    }

    private void setActionButton(String title, int iconResId) {
        // Both values are read only in onCreateView, so they must be set before the view is
        // created.
        mActionTitleText = title;
        mIconResId = iconResId;
    }
}
