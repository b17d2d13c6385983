/*
 * Base for wizard form rows. Each instance inflates a shared row layout holding a title, an
 * optional information line, a disabled-state overlay and two slots that subclasses fill by
 * returning layout ids, then calls the subclass's setupItem. XML attributes are read into fields
 * before init runs, and init applies them after setupItem, so subclass overrides such as setHint
 * act on a ready row. While attached, each row listens on the default EventBus: a click on any row
 * posts a clear-focus event carrying that row's id, and every other attached row runs
 * doClearFocusEventTreatment. Title width is adjusted by a one-shot layout listener that init
 * registers and setTitle registers again.
 */
package com.nornetia.ui.widget.wizard.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.widget.BaseItemWizardClearFocusEvent;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Subclasses must implement setupItem and getValue, and may supply slot layouts and extra styled
 * attributes through the protected hooks.
 */
public abstract class BaseItemWizardView extends FrameLayout {

    /**
     * These views are bound by ButterKnife from item_wizard_base_view.
     * BaseItemWizardView_ViewBinding assigns the fields directly, so they must stay non-private
     * and in this package.
     */
    @BindView(R.id.root)
    protected View mRootView;
    @BindView(R.id.main)
    protected View mMainView;
    @BindView(R.id.container)
    protected View mContainerView;
    @BindView(R.id.title)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.information)
    AppCompatTextView mInformationTextView;
    @BindView(R.id.right_input_layout)
    FrameLayout mRightInputLayout;
    @BindView(R.id.bottom_input_layout)
    FrameLayout mBottomInputLayout;
    @BindView(R.id.opacity_filter)
    View mOpacityFilterView;

    /**
     * Compared in onEvent to tell this row's own clear-focus events from those of other rows. Rows
     * need distinct values for that check to work.
     */
    private long mUniqueId;

    /**
     * Filled from XML in treatAttributes and applied once in init. The one-argument constructor
     * skips XML, which leaves these flags false and the texts below null.
     */
    private boolean mIsHighLight;
    private boolean mIsMandatory;
    private boolean mIsFromBottomSheet;

    private String mTitle;
    private String mHint;
    private String mInformation;

    public BaseItemWizardView(Context context) {
        super(context);
        init();
    }

    public BaseItemWizardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before init, because init is what applies them.
        treatAttributes(context, attrs);
        init();
    }

    public BaseItemWizardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);
        init();
    }

    void init() {
        // View.inflate with this as parent attaches the layout and returns this, so ButterKnife
        // searches the whole row.
        View rootView = inflate(getContext(), R.layout.item_wizard_base_view, this);
        ButterKnife.bind(this, rootView);

        mUniqueId = HelpUtils.generateUniqueInteger();

        // A value of -1 from the layout-id hooks means the slot has no content, and GONE keeps the
        // empty slot from taking space.
        if (getRightItemLayoutResource() != -1) {
            mRightInputLayout.setVisibility(View.VISIBLE);
            inflate(getContext(), getRightItemLayoutResource(), mRightInputLayout);
        } else {
            mRightInputLayout.setVisibility(View.GONE);
        }

        if (getBottomItemLayoutResource() != -1) {
            mBottomInputLayout.setVisibility(View.VISIBLE);
            inflate(getContext(), getBottomItemLayoutResource(), mBottomInputLayout);
        } else {
            mBottomInputLayout.setVisibility(View.GONE);
        }

        // Runs after both slots are inflated, so a subclass can find its input views with
        // findViewById. It runs inside the superclass constructor, before any subclass field
        // initializers.
        setupItem();

        // The bottom-sheet background is used only when fromBottomSheet is set together with
        // highlight.
        if (mIsHighLight) {
            mRootView.setBackgroundColor(ContextCompat.getColor(getContext(), mIsFromBottomSheet ? R.color.bottom_sheet_background_wizard_section : R.color.background_wizard_section));
            TextViewCompat.setTextAppearance(mTitleTextView, R.style.WizardItemTitleHighLightView);
        }

        if (!TextUtils.isEmpty(mTitle)) {
            mTitleTextView.setText(mTitle);
        }

        // Goes through the overridable setHint, so a subclass override receives the XML hint; the
        // base version only stores it.
        if (!TextUtils.isEmpty(mHint)) {
            setHint(mHint);
        }

        if (!TextUtils.isEmpty(mInformation)) {
            mInformationTextView.setText(mInformation);
            mInformationTextView.setVisibility(VISIBLE);
        }

        // Turns off instance-state saving for this view itself.
        setSaveEnabled(false);

        refreshSpecificGlobalLayouts();
    }

    /**
     * Waits for the next global layout. A pass where the root height is still zero returns without
     * removing the listener, so it retries on the next pass. Once measured, and only if the right
     * slot holds a view, the title's max width becomes the smaller of two thirds of the screen
     * width and its measured width plus 16 dp; the text drops to text_size_medium when the screen
     * fraction wins. The listener then removes itself.
     */
    private void refreshSpecificGlobalLayouts() {
        // Case where we have right and left item view
        mTitleTextView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewTreeObserver viewTreeObserver = mTitleTextView.getViewTreeObserver();
                        if (viewTreeObserver != null) {
                            if (viewTreeObserver.isAlive()) {
                                if (mRootView.getMeasuredHeight() <= 0) {
                                    return;

                                } else if (mRightInputLayout.getChildCount() > 0) {
                                    // Example: with a 1080 px screen and 16 dp as 48 px, the cap
                                    // is 719.28. A 500 px title gives 548, so the size stays and
                                    // the max width is 548. A 700 px title gives 748, the minimum
                                    // equals the cap, so the text shrinks and the max width
                                    // becomes 719.
                                    float titleMaxWidth = UIUtils.getScreenWidth() * .666f;
                                    float newTitleMaxWidth = Math.min(titleMaxWidth,
                                            (float) mTitleTextView.getMeasuredWidth() + UIUtils.getDpAsPixels(16));

                                    if (titleMaxWidth <= newTitleMaxWidth) {
                                        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                getResources().getDimension(R.dimen.text_size_medium));
                                    }

                                    mTitleTextView.setMaxWidth((int) newTitleMaxWidth);
                                }
                            }
                            viewTreeObserver.removeOnGlobalLayoutListener(this);
                        }
                    }
                });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment, so detached rows receive no clear-focus events.
        // EventBus requires the @Subscribe method below to exist.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Null or empty text hides the information line again.
     */
    public void setInformation(String information) {
        if (!TextUtils.isEmpty(information)) {
            mInformationTextView.setText(information);
            mInformationTextView.setVisibility(VISIBLE);
        } else {
            mInformationTextView.setVisibility(GONE);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled rows are covered by the opacity overlay.
        mOpacityFilterView.setVisibility(enabled ? INVISIBLE : VISIBLE);
    }

    /**
     * Called once from init after slot inflation, and the place where subclasses look up their
     * views.
     */
    protected abstract void setupItem();

    public abstract String getValue();

    /**
     * Layout id to inflate into the right slot, or -1 for none. init reads it twice, so it must
     * return the same value both times.
     */
    protected int getRightItemLayoutResource() {
        return -1;
    }

    protected int getBottomItemLayoutResource() {
        return -1;
    }

    /**
     * Only stored; it takes effect the next time a subclass calls setHintColor.
     */
    public void setMandatory(boolean mandatory) {
        mIsMandatory = mandatory;
    }

    /**
     * The base version only stores the hint.
     */
    public void setHint(String hint) {
        mHint = hint;
    }

    /**
     * Red for mandatory rows and the normal hint color otherwise, judged at call time.
     */
    protected void setHintColor(TextView tv) {
        tv.setHintTextColor(ContextCompat.getColor(getContext(), mIsMandatory ? R.color.red : R.color.hint));
    }

    // -------------------------------------
    // Attributes
    // -------------------------------------

    /**
     * Styleable attributes depending on each child class
     */
    protected void treatStyledAttribute(int attr, TypedArray typedArray) {
        // Overrides me
    }

    /**
     * Only attributes actually set in XML are visited, through getIndexCount and getIndex. Indices
     * without a case here go to treatStyledAttribute so subclasses can read their own. The
     * TypedArray is recycled at the end, so overrides must not keep it.
     */
    private void treatAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseItemWizardView);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);

            switch (attr) {
                case 1:
                    mIsFromBottomSheet = a.getBoolean(attr, false);
                    break;

                case 2:
                    mIsHighLight = a.getBoolean(attr, false);
                    break;

                case 5:
                    mIsMandatory = a.getBoolean(attr, false);
                    break;

                case 7:
                    mTitle = a.getString(attr);
                    break;

                case 3:
                    mHint = a.getString(attr);
                    break;

                case 4:
                    mInformation = a.getString(attr);
                    break;

                default:
                    treatStyledAttribute(attr, a);
                    break;
            }
        }

        a.recycle();
    }

    /**
     * Clears the previous cap and re-registers the layout listener, so the new text is measured
     * unconstrained before being capped again.
     */
    public void setTitle(String title) {
        mTitleTextView.setMaxWidth(Integer.MAX_VALUE);
        refreshSpecificGlobalLayouts();

        mTitleTextView.setText(title);
    }

    // -------------------------------------
    // Click Events
    // -------------------------------------

    @Subscribe
    public void onEvent(BaseItemWizardClearFocusEvent event) {
        // A row ignores its own event; every other attached row runs the hook.
        if (event.mUniqueId != mUniqueId) {
            doClearFocusEventTreatment();
        }
    }

    /**
     * Empty, package-private hook, run when another row is clicked.
     */
    void doClearFocusEventTreatment() {
    }

    /**
     * Each listener is wrapped so a click first tells other rows to clear focus. A null listener
     * still installs the wrapper, so the row stays clickable and keeps posting events.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(v -> {
            EventBus.getDefault().post(new BaseItemWizardClearFocusEvent(mUniqueId));

            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
