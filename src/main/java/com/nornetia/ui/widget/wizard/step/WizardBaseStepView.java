/*
 * Abstract FrameLayout that the wizard steps here extend. Each constructor calls init, which
 * inflates the shared frame layout, binds its views with ButterKnife and inflates the subclass's
 * content layout into the container. Appearance comes from getWizardType and selects either a
 * scroll-driven drop shadow or extra padding with a background color. Saving wraps the framework
 * state in the subclass's CustomSavedState, and restoring unwraps it before calling
 * onRestoreState. The step also tracks one error dialog, which showError replaces and which is
 * dismissed on detach while the hosting activity is in front.
 */
package com.nornetia.ui.widget.wizard.step;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.wizard.WizardActivity;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;

public abstract class WizardBaseStepView extends FrameLayout {

    protected String mEditorTitle;

    /**
     * The reference is weak, so this view does not keep the dialog fragment reachable, and it may
     * read null once the fragment is gone.
     */
    private WeakReference<AppCompatDialogFragment> mCurrentDialogFragment;

    @BindView(R.id.container) FrameLayout mContentView;
    @BindView(R.id.root) View mRootView;
    @BindView(R.id.scroll) protected NestedScrollView mScrollView;
    @BindView(R.id.dropshadow) View mDropShadowView;
    private WizardActivity.WizardAppearanceType mWizardAppearanceType;

    /**
     * Field initializers here run before the constructor body, so this filter already exists when
     * init is called.
     */
    protected MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    protected Bundle mBundle;

    public WizardBaseStepView(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * mBundle is set before init, so subclass hooks called from init can read it.
     */
    protected WizardBaseStepView(@NonNull Context context, Bundle bundle) {
        super(context);
        mBundle = bundle;
        init();
    }

    public WizardBaseStepView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        treatAttributes(context, attrs);
        init();
    }

    public WizardBaseStepView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);
        init();
    }

    @CallSuper
    protected void init() {
        // Inflating with this view as root attaches the frame layout and returns this view, so the
        // binding searches this view's whole tree.
        View layoutContainer = inflate(getContext(), getLayoutResource(), this);
        ButterKnife.bind(this, layoutContainer);

        // A value of -1 lets a subclass skip the content layout and leave the container empty.
        if (getContentLayoutResource() != -1) {
            inflate(getContext(), getContentLayoutResource(), mContentView);
        }
        // getWizardType is called during construction, so overrides must not depend on subclass
        // fields set later.
        mWizardAppearanceType = getWizardType();
        setupAppearance();
        if (mScrollView != null && mWizardAppearanceType == WizardActivity.WizardAppearanceType.VERSION_1 && mDropShadowView != null) {
            // The shadow shows only while the content is scrolled away from the top: scrollY 0
            // hides it, and INVISIBLE keeps its space; any positive value shows it.
            mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                mDropShadowView.setVisibility(scrollY > 0 ? VISIBLE : INVISIBLE);
            });
        }
        if (scrollToTopDuringInit()) {
            // Scroll to the top once the next layout pass is done
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver observer = getViewTreeObserver();
                    if (observer != null) {
                        if (observer.isAlive()) {
                            mScrollView.fullScroll(View.FOCUS_UP);
                        }
                        // Removing the listener makes the scroll a one-time action; without this,
                        // every later layout pass would jump back to the top.
                        observer.removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    public WizardActivity.WizardAppearanceType getWizardAppearanceType() {
        return mWizardAppearanceType;
    }

    protected WizardActivity.WizardAppearanceType getWizardType() {
        return WizardActivity.WizardAppearanceType.VERSION_1;
    }

    private void setupAppearance() {
        if (mWizardAppearanceType == WizardActivity.WizardAppearanceType.VERSION_2) {
            // setPadding also sets the left, top and right padding to 0, replacing any padding
            // from the layout.
            if (mScrollView != null) {
                //Add extra bottom padding to have a little more margin at the bottom
                mScrollView.setPadding(0, 0, 0, UIUtils.getDpAsPixels(16));
            }
            mRootView.setBackgroundColor(getBackgroundColor());

        } else if (mWizardAppearanceType == WizardActivity.WizardAppearanceType.VERSION_1) {
            // Do nothing
        }
    }

    protected int getBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.background_1);
    }

    protected abstract int getContentLayoutResource();

    protected abstract void onRestoreState(CustomSavedState restoredState);

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        // The subclass receives the framework state and must wrap it in its own CustomSavedState
        // so that onRestoreInstanceState recognises it.
        return onSaveState(super.onSaveInstanceState());
    }

    @Nullable
    protected abstract Parcelable onSaveState(@Nullable Parcelable outState);

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state that no step subclass built goes straight to FrameLayout, and onRestoreState is
        // not called for it.
        if (!(state instanceof CustomSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        CustomSavedState savedState = (CustomSavedState) state;
        // The wrapped framework state is restored first, then the subclass fields.
        super.onRestoreInstanceState(savedState.getSuperState());
        onRestoreState(savedState);
    }

    @CallSuper
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs every time the view gets attached, after any state has been restored
        initAfterRestoreState();
    }

    @CallSuper
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destroyCurrentDialog();
    }

    /**
     * Called from onAttachedToWindow, once the view has been inflated and its state restored.
     * Subclasses can do here the initialization that depends on the restored state.
     */
    protected void initAfterRestoreState() {
        // Default implementation
    }

    public abstract boolean isValidStep();

    /**
     * Override this in order to return a custom error message in case the step is invalid
     */
    @Nullable
    public String getValidationErrorMessage() {
        return null;
    }

    public void setFocus(Activity activity) {
        // Default implementation
    }

    private boolean isActivityInFront() {
        // Returns false when the context is not a BaseActivity, so destroyCurrentDialog then does
        // nothing.
        if (getContext() != null && getContext() instanceof BaseActivity) {
            return ((BaseActivity) getContext()).isActivityInFront();
        }
        return false;
    }

    private void destroyCurrentDialog() {
        if (isActivityInFront()) {
            // The dialog is dismissed only while the fragment still exists and is added; the
            // reference is cleared afterwards, so a second call finds nothing.
            if (mCurrentDialogFragment != null && mCurrentDialogFragment.get() != null && mCurrentDialogFragment.get().isAdded()) {
                mCurrentDialogFragment.get().dismiss();
                mCurrentDialogFragment.clear();
            }
        }
    }

    void showError(String msg) {
        destroyCurrentDialog();
        // The context must be a FragmentActivity; any other context makes this cast throw
        // ClassCastException.
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder((FragmentActivity) getContext());

        // The new reference replaces the previous one, so only the latest error dialog is tracked;
        // its button handlers do nothing.
        mCurrentDialogFragment = new WeakReference<>(builder
                .setContent(msg)
                .setPositiveButtonText(getContext().getString(R.string.ok))
                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick() {
// Do nothing
                    }

                    @Override
                    public void onCancelClick() {
// Do nothing
                    }

                    @Override
                    public void onNegativeClick() {
// Do nothing
                    }
                })
                .create());
    }

    @LayoutRes
    protected int getLayoutResource() {
        return R.layout.wizard_base_step_view;
    }

    protected boolean scrollToTopDuringInit() {
        return false;
    }

    public void setEditorTitle(String editorTitle) {
        mEditorTitle = editorTitle;
    }


    private void treatAttributes(Context context, @Nullable AttributeSet attrs) {

    }

    /**
     * Common base for the nested SavedState classes, so onRestoreInstanceState can tell a step's
     * state from a plain one.
     */
    public static abstract class CustomSavedState extends BaseSavedState {
        protected CustomSavedState(Parcelable state) {
            super(state);
        }

        protected CustomSavedState(Parcel in) {
            super(in);
        }
    }
}
