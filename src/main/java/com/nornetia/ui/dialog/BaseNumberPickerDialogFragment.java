/*
 * Builds a dialog with up to two panels of number pickers, plus quick-adjust buttons, an optional
 * checkbox and an optional info screen before each panel. Each panel has a main picker and up to
 * two extra pickers with unit labels. The Builder and the package setters fill fields before the
 * view exists, and onCreateView reads those fields once to configure the bound views, so all
 * configuration must happen before the view is created. With two panels the positive button first
 * reads Next and cross-fades to the second panel. OK asks the subclass for getResult() and passes
 * it, with the checkbox state, to the OnActionDialogSelectedListener.
 */
package com.nornetia.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;

/**
 * Subclasses implement only getResult; the panel flow, button wiring and error handling all live
 * in this class.
 */
public abstract class BaseNumberPickerDialogFragment extends BaseDialogFragment {
    /**
     * Log tag used when view setup throws and the dialog falls back to its error screen.
     */
    private static final String TAG = LogUtils.makeLogTag(BaseNumberPickerDialogFragment.class);
    /**
     * Holds one of the two lines of quick-adjust buttons for the first panel.
     * setupAdditionalButtons fills these lines, and each line stays hidden while it has no
     * children.
     */
    @BindView(5804)
    LinearLayoutCompat mAdditionalButtonsLine1FirstLayout;
    @BindView(5805)
    LinearLayoutCompat mAdditionalButtonsLine1SecondLayout;
    @BindView(5806)
    LinearLayoutCompat mAdditionalButtonsLine2FirstLayout;
    @BindView(5807)
    LinearLayoutCompat mAdditionalButtonsLine2SecondLayout;
    @BindView(6073)
    protected View mCheckBoxButtonLayout;
    @BindView(6072)
    protected AppCompatCheckBox mCheckBoxButton;
    @BindView(6086)
    AppCompatTextView mClearButton;
    /**
     * Set true in onCreateView only when the second panel's min and max are both configured.
     * setupButtons reads it so the first panel's positive button says Next instead of OK.
     */
    boolean mIsPanelSecondUsed;
    @BindView(7047)
    AppCompatTextView mNegativeButton;
    @BindView(7231)
    AppCompatTextView mPositiveButton;
    @BindView(7151)
    View mPanelFirstLayout;
    @BindView(7152)
    protected AppCompatTextView mPanelFirstInfoTextView;
    @BindView(7153)
    protected NumberPicker mPanelFirstNumberPicker;
    @BindView(7158)
    View mPanelFirstNumberPickerLayout;
    @BindView(7154)
    protected NumberPicker mPanelFirstNumberPickerCompl;
    @BindView(7157)
    View mPanelFirstNumberPickerComplLayout;
    @BindView(7156)
    View mPanelFirstNumberPickerCompl2Layout;
    @BindView(7159)
    protected AppCompatTextView mPanelFirstScaleTextView;
    @BindView(7160)
    protected AppCompatTextView mPanelFirstScaleComplTextView;
    @BindView(7155)
    protected NumberPicker mPanelFirstNumberPickerCompl2;
    @BindView(6607)
    AppCompatTextView mPanelFirstHeaderIndicationValueMessageTextView;
    @BindView(6609)
    AppCompatTextView mPanelFirstHeaderInfoMessageTextView;
    @BindView(7161)
    protected AppCompatTextView mPanelFirstScaleCompl2TextView;
    @BindView(7164)
    View mPanelSecondLayout;
    @BindView(7165)
    protected NumberPicker mPanelSecondNumberPicker;
    @BindView(7170)
    View mPanelSecondNumberPickerLayout;
    @BindView(7171)
    AppCompatTextView mPanelSecondScaleTextView;
    @BindView(7172)
    AppCompatTextView mPanelSecondScaleComplTextView;
    @BindView(7166)
    protected NumberPicker mPanelSecondNumberPickerCompl;
    @BindView(7169)
    View mPanelSecondNumberPickerComplLayout;
    @BindView(7168)
    View mPanelSecondNumberPickerCompl2Layout;
    @BindView(7173)
    AppCompatTextView mPanelSecondScaleCompl2TextView;
    @BindView(7167)
    protected NumberPicker mPanelSecondNumberPickerCompl2;
    @BindView(6610)
    AppCompatTextView mPanelSecondHeaderInfoMessageTextView;
    @BindView(7760)
    AppCompatTextView mTitleTextView;
    @BindView(7762)
    protected AppCompatTextView mTitleActionButton;
    /**
     * An empty string means absent: onCreateView and the Next handler test these with
     * TextUtils.isEmpty to decide whether to show an info screen, a header or a scale label.
     */
    private String mPanelFirstInfoMessage = "";
    private String mPanelSecondInfoMessage = "";
    private String mPanelFirstHeaderInfoMessage = "";
    private String mPanelSecondHeaderInfoMessage = "";
    private String mPanelSecondScale = "";
    private String mPanelSecondComplScale = "";
    private String mPanelFirstScale = "";
    private String mPanelFirstComplScale = "";
    private String mPanelFirstCompl2Scale = "";
    private int mPanelFirstRealMin = -1;
    private int mPanelFirstRealMax = -1;
    private int mPanelFirstComplRealMin = -1;
    private int mPanelFirstComplRealMax = -1;
    private int mPanelFirstCompl2RealMin = -1;
    private int mPanelFirstCompl2RealMax = -1;
    /**
     * -1 is the not-set marker for every value, min and max below. An extra picker is shown only
     * when both its min and max differ from -1, and a value of -1 starts that picker at its min,
     * so -1 itself can't serve as a real bound.
     */
    protected int mPanelFirstValue = -1;
    protected int mPanelFirstMin = -1;
    protected int mPanelFirstMax = -1;
    protected int mPanelFirstComplValue = -1;
    protected int mPanelFirstComplMin = -1;
    protected int mPanelFirstComplMax = -1;
    protected int mPanelFirstCompl2Value = -1;
    protected int mPanelFirstCompl2Min = -1;
    protected int mPanelFirstCompl2Max = -1;
    /**
     * Optional labels shown in place of the numbers; null keeps the numeric display. When given,
     * the array should hold one label per value from min to max.
     */
    protected String[] mPanelFirstDisplayedValues = null;
    protected String[] mPanelFirstComplDisplayedValues = null;
    protected String[] mPanelFirstCompl2DisplayedValues = null;
    private int mPanelSecondValue = -1;
    private int mPanelSecondMin = -1;
    private int mPanelSecondMax = -1;
    private int mPanelSecondComplValue = -1;
    private int mPanelSecondComplMin = -1;
    private int mPanelSecondComplMax = -1;
    private int mPanelSecondCompl2Value = -1;
    private int mPanelSecondCompl2Min = -1;
    private int mPanelSecondCompl2Max = -1;
    private String[] mPanelSecondDisplayedValues = null;
    private String[] mPanelSecondComplDisplayedValues = null;
    private String[] mPanelSecondCompl2DisplayedValues = null;
    /**
     * The first flag applies to the main picker of both panels and the Compl flag to the first
     * extra picker of both panels. The second extra pickers keep the library default.
     */
    private boolean mWrapSelectorWheel = true;
    private boolean mWrapSelectorWheelCompl = true;
    private String mPanelFirstTitleText;
    private String mPanelSecondTitleText;
    private String mNegativeButtonText;
    private String mPositiveButtonText;
    private boolean mIsLoadingError = false;
    private boolean mWithSimplifiedDecimal = false;
    @BindView(6688)
    AppCompatTextView mInfoMessageTextView;
    @BindView(7162)
    View mPanelInfoLayout;
    private boolean mIsMillisec = false;
    private boolean mWithHours = true;
    private boolean mWithSeconds = true;
    /**
     * Quick-adjust buttons for each panel; null or an empty list adds none. Each button acts on
     * its own panel's main picker.
     */
    private ArrayList<AdditionalButton> mPanelFirstAdditionalButtons;
    private ArrayList<AdditionalButton> mPanelSecondAdditionalButtons;
    boolean mWithTitleActionButton;

    public BaseNumberPickerDialogFragment() {
    }

    /**
     * The millisecond, hours and seconds flags are only stored and returned here; onCreateView
     * does not read them.
     */
    boolean isMillisec() {
        return mIsMillisec;
    }

    void setIsMillisec(boolean isMillisec) {
        mIsMillisec = isMillisec;
    }

    void setWithHours(boolean withHours) {
        mWithHours = withHours;
    }

    void setWithSeconds(boolean withSeconds) {
        mWithSeconds = withSeconds;
    }

    boolean withHours() {
        return mWithHours;
    }

    boolean withSeconds() {
        return mWithSeconds;
    }

    boolean withSimplifiedDecimal() {
        return mWithSimplifiedDecimal;
    }

    void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        mWrapSelectorWheel = wrapSelectorWheel;
    }

    public void setWrapSelectorWheelCompl(boolean wrapSelectorWheel) {
        mWrapSelectorWheelCompl = wrapSelectorWheel;
    }

    public void setPanelFirstRealMax(int panelFirstRealMax) {
        this.mPanelFirstRealMax = panelFirstRealMax;
    }

    public void setPanelFirstRealMin(int panelFirstRealMin) {
        this.mPanelFirstRealMin = panelFirstRealMin;
    }

    public void setPanelFirstComplRealMax(int panelFirstComplRealMax) {
        this.mPanelFirstComplRealMax = panelFirstComplRealMax;
    }

    public void setPanelFirstComplRealMin(int panelFirstComplRealMin) {
        this.mPanelFirstComplRealMin = panelFirstComplRealMin;
    }

    public void setPanelFirstCompl2RealMax(int panelFirstCompl2RealMax) {
        this.mPanelFirstCompl2RealMax = panelFirstCompl2RealMax;
    }

    public void setPanelFirstCompl2RealMin(int panelFirstCompl2RealMin) {
        this.mPanelFirstCompl2RealMin = panelFirstCompl2RealMin;
    }

    void setPanelFirstComplMax(int panelFirstComplMax) {
        this.mPanelFirstComplMax = panelFirstComplMax;
    }

    void setPanelFirstComplMin(int panelFirstComplMin) {
        this.mPanelFirstComplMin = panelFirstComplMin;
    }

    void setPanelFirstMinDisplayedValues(String[] panelFirstDisplayedValues) {
        this.mPanelFirstDisplayedValues = panelFirstDisplayedValues;
    }

    void setPanelFirstComplMinDisplayedValues(String[] panelFirstComplDisplayedValues) {
        this.mPanelFirstComplDisplayedValues = panelFirstComplDisplayedValues;
    }

    void setPanelFirstCompl2MinDisplayedValues(String[] panelFirstCompl2DisplayedValues) {
        this.mPanelFirstCompl2DisplayedValues = panelFirstCompl2DisplayedValues;
    }

    void setPanelSecondMinDisplayedValues(String[] panelSecondDisplayedValues) {
        this.mPanelSecondDisplayedValues = panelSecondDisplayedValues;
    }

    void setPanelSecondComplMinDisplayedValues(String[] panelSecondComplDisplayedValues) {
        this.mPanelSecondComplDisplayedValues = panelSecondComplDisplayedValues;
    }

    public void setPanelSecondCompl2MinDisplayedValues(String[] panelSecondCompl2DisplayedValues) {
        this.mPanelSecondCompl2DisplayedValues = panelSecondCompl2DisplayedValues;
    }

    void setPanelFirstComplValue(int panelFirstComplValue) {
        this.mPanelFirstComplValue = panelFirstComplValue;
    }

    void setPanelFirstCompl2Value(int panelFirstCompl2Value) {
        this.mPanelFirstCompl2Value = panelFirstCompl2Value;
    }

    void setPanelFirstCompl2Max(int panelFirstCompl2Max) {
        this.mPanelFirstCompl2Max = panelFirstCompl2Max;
    }

    void setPanelFirstCompl2Min(int panelFirstCompl2Min) {
        this.mPanelFirstCompl2Min = panelFirstCompl2Min;
    }

    public void setPanelSecondCompl2Value(int panelSecondCompl2Value) {
        this.mPanelSecondCompl2Value = panelSecondCompl2Value;
    }

    public void setPanelSecondCompl2Max(int panelSecondCompl2Max) {
        this.mPanelSecondCompl2Max = panelSecondCompl2Max;
    }

    public void setPanelSecondCompl2Min(int panelSecondCompl2Min) {
        this.mPanelSecondCompl2Min = panelSecondCompl2Min;
    }

    void setPanelFirstMax(int panelFirstMax) {
        this.mPanelFirstMax = panelFirstMax;
    }

    void setPanelFirstMin(int panelFirstMin) {
        this.mPanelFirstMin = panelFirstMin;
    }

    void setPanelFirstValue(int panelFirstValue) {
        this.mPanelFirstValue = panelFirstValue;
    }

    void setPanelSecondComplMax(int panelSecondComplMax) {
        this.mPanelSecondComplMax = panelSecondComplMax;
    }

    void setPanelSecondComplMin(int panelSecondComplMin) {
        this.mPanelSecondComplMin = panelSecondComplMin;
    }

    void setPanelSecondComplValue(int panelSecondComplValue) {
        this.mPanelSecondComplValue = panelSecondComplValue;
    }

    void setPanelSecondMax(int panelSecondMax) {
        this.mPanelSecondMax = panelSecondMax;
    }

    void setPanelSecondMin(int panelSecondMin) {
        this.mPanelSecondMin = panelSecondMin;
    }

    void setPanelSecondValue(int panelSecondValue) {
        this.mPanelSecondValue = panelSecondValue;
    }

    void setPanelSecondScale(String panelSecondScale) {
        this.mPanelSecondScale = panelSecondScale;
    }

    void setPanelSecondComplScale(String panelSecondComplScale) {
        mPanelSecondComplScale = panelSecondComplScale;
    }

    void setPanelFirstScale(String panelFirstScale) {
        mPanelFirstScale = panelFirstScale;
    }

    void setPanelFirstComplScale(String panelFirstComplScale) {
        mPanelFirstComplScale = panelFirstComplScale;
    }

    void setPanelFirstCompl2Scale(String panelFirstCompl2Scale) {
        mPanelFirstCompl2Scale = panelFirstCompl2Scale;
    }

    /**
     * Passing true before the view is created skips all picker setup and shows the error screen
     * directly.
     */
    void setLoadingError(boolean isLoadingError) {
        mIsLoadingError = isLoadingError;
    }

    void setPanelFirstAdditionalButtons(ArrayList<AdditionalButton> panelFirstAdditionalButtons) {
        mPanelFirstAdditionalButtons = panelFirstAdditionalButtons;
    }

    void setPanelSecondAdditionalButtons(ArrayList<AdditionalButton> panelSecondAdditionalButtons) {
        mPanelSecondAdditionalButtons = panelSecondAdditionalButtons;
    }

    /**
     * Writes the same flag that withSimplifiedDecimal() returns, despite the different name.
     */
    void setWithLightDecimal(boolean withLightDecimal) {
        mWithSimplifiedDecimal = withLightDecimal;
    }

    void setPanelFirstInfoMessage(String panelFirstInfoMessage) {
        mPanelFirstInfoMessage = panelFirstInfoMessage;
    }

    void setPanelSecondInfoMessage(String panelSecondInfoMessage) {
        mPanelSecondInfoMessage = panelSecondInfoMessage;
    }

    void setPanelFirstHeaderInfoMessage(String panelFirstHeaderInfoMessage) {
        mPanelFirstHeaderInfoMessage = panelFirstHeaderInfoMessage;
    }

    public void setPanelSecondHeaderInfoMessage(String panelSecondHeaderInfoMessage) {
        mPanelSecondHeaderInfoMessage = panelSecondHeaderInfoMessage;
    }

    void setWithTitleActionButton(boolean withTitleActionButton) {
        mWithTitleActionButton = withTitleActionButton;
    }

    /**
     * Implemented by subclasses to turn the current picker values into the string given to
     * onPositiveClick. It is called only when OK is pressed and a listener is set.
     */
    protected abstract String getResult();

    /**
     * Callers check getListener() for null first. The checkbox state is sent even when its row is
     * hidden.
     */
    private void callGetResult() {
        getListener().onPositiveClick(getResult(), mCheckBoxButton.isChecked());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before every view access below, because the BindView fields stay null
        // until ButterKnife.bind runs.
        View view = inflater.inflate(R.layout.dialog_numberpicker, container);
        ButterKnife.bind(this, view);

        // Starts with the first panel's title; setupInfo and the Next handler swap in the second
        // title later.
        mTitleTextView.setText(mPanelFirstTitleText);

        // All setup runs inside one try block, so a bad range or label array from a subclass leads
        // to the error screen rather than an exception out of onCreateView.
        if (!mIsLoadingError) {
            try {
                mPanelFirstNumberPicker.setWrapSelectorWheel(mWrapSelectorWheel);
                mPanelFirstNumberPickerCompl.setWrapSelectorWheel(mWrapSelectorWheelCompl);

                mPanelSecondNumberPicker.setWrapSelectorWheel(mWrapSelectorWheel);
                mPanelSecondNumberPickerCompl.setWrapSelectorWheel(mWrapSelectorWheelCompl);

                // The range is set before the labels and the starting value, so both are applied
                // against the final bounds. Example: min 0, max 59 and value -1 start the picker
                // at 0.
                mPanelFirstNumberPicker.setMaxValue(mPanelFirstMax);
                mPanelFirstNumberPicker.setMinValue(mPanelFirstMin);
                if (mPanelFirstDisplayedValues != null) {
                    mPanelFirstNumberPicker.setDisplayedValues(mPanelFirstDisplayedValues);
                }
                mPanelFirstNumberPicker.setValue(mPanelFirstValue == -1 ? mPanelFirstMin : mPanelFirstValue);
                // The first extra picker is revealed only when both of its bounds are set;
                // otherwise its layout keeps the visibility it was inflated with.
                if (mPanelFirstComplMin != -1 && mPanelFirstComplMax != -1) {
                    mPanelFirstNumberPickerComplLayout.setVisibility(View.VISIBLE);
                    mPanelFirstNumberPickerCompl.setMaxValue(mPanelFirstComplMax);
                    mPanelFirstNumberPickerCompl.setMinValue(mPanelFirstComplMin);
                    if (mPanelFirstComplDisplayedValues != null) {
                        mPanelFirstNumberPickerCompl.setDisplayedValues(mPanelFirstComplDisplayedValues);
                    }
                    mPanelFirstNumberPickerCompl.setValue(mPanelFirstComplValue == -1 ? mPanelFirstComplMin : mPanelFirstComplValue);
                }
                // With a third picker in the row, a keyline_7 left inset is added to the scale
                // labels and to both extra picker layouts to space the three columns. The same
                // LayoutParams object is assigned to both extra layouts, so a change to it affects
                // both.
                if (mPanelFirstCompl2Min != -1 && mPanelFirstCompl2Max != -1) {
                    mPanelFirstNumberPickerCompl2Layout.setVisibility(View.VISIBLE);
                    mPanelFirstNumberPickerCompl2.setMaxValue(mPanelFirstCompl2Max);
                    mPanelFirstNumberPickerCompl2.setMinValue(mPanelFirstCompl2Min);
                    if (mPanelFirstCompl2DisplayedValues != null) {
                        mPanelFirstNumberPickerCompl2.setDisplayedValues(mPanelFirstCompl2DisplayedValues);
                    }
                    mPanelFirstNumberPickerCompl2.setValue(mPanelFirstCompl2Value == -1 ? mPanelFirstCompl2Min : mPanelFirstCompl2Value);

                    int paddingLeft = getContext().getResources().getDimensionPixelSize(R.dimen.keyline_7);

                    LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(paddingLeft, 0, 0, 0);
                    mPanelFirstScaleTextView.setPadding(paddingLeft, 0, 0, 0);
                    mPanelFirstNumberPickerComplLayout.setLayoutParams(layoutParams);
                    mPanelFirstScaleComplTextView.setPadding(paddingLeft, 0, 0, 0);

                    mPanelFirstNumberPickerCompl2Layout.setLayoutParams(layoutParams);
                    mPanelFirstScaleCompl2TextView.setPadding(paddingLeft, 0, 0, 0);
                }

                // Only the main scale label is hidden when empty; the extra labels are filled even
                // with empty text.
                mPanelFirstScaleTextView.setText(mPanelFirstScale);
                if (TextUtils.isEmpty(mPanelFirstScale)) {
                    mPanelFirstScaleTextView.setVisibility(View.GONE);
                }

                mPanelFirstScaleComplTextView.setText(mPanelFirstComplScale);
                mPanelFirstScaleCompl2TextView.setText(mPanelFirstCompl2Scale);

                // Configuring the second panel's main range is what marks that panel as used.
                // Without both bounds the dialog stays single-panel and its positive button reads
                // OK.
                if (mPanelSecondMin != -1 && mPanelSecondMax != -1) {
                    mIsPanelSecondUsed = true;
                    mPanelSecondNumberPicker.setMaxValue(mPanelSecondMax);
                    mPanelSecondNumberPicker.setMinValue(mPanelSecondMin);
                    if (mPanelSecondDisplayedValues != null) {
                        mPanelSecondNumberPicker.setDisplayedValues(mPanelSecondDisplayedValues);
                    }
                    mPanelSecondNumberPicker.setValue(mPanelSecondValue == -1 ? mPanelSecondMin : mPanelSecondValue);
                }
                // The second panel's extra pickers follow the same rules as the first panel's,
                // including the keyline_7 spacing when its second extra picker is present.
                if (mPanelSecondComplMin != -1 && mPanelSecondComplMax != -1) {
                    mPanelSecondNumberPickerComplLayout.setVisibility(View.VISIBLE);
                    mPanelSecondNumberPickerCompl.setMaxValue(mPanelSecondComplMax);
                    mPanelSecondNumberPickerCompl.setMinValue(mPanelSecondComplMin);
                    if (mPanelSecondComplDisplayedValues != null) {
                        mPanelSecondNumberPickerCompl.setDisplayedValues(mPanelSecondComplDisplayedValues);
                    }
                    mPanelSecondNumberPickerCompl.setValue(mPanelSecondComplValue == -1 ? mPanelSecondComplMin : mPanelSecondComplValue);
                }
                if (mPanelSecondCompl2Min != -1 && mPanelSecondCompl2Max != -1) {
                    mPanelSecondNumberPickerCompl2Layout.setVisibility(View.VISIBLE);
                    mPanelSecondNumberPickerCompl2.setMaxValue(mPanelSecondCompl2Max);
                    mPanelSecondNumberPickerCompl2.setMinValue(mPanelSecondCompl2Min);
                    if (mPanelSecondCompl2DisplayedValues != null) {
                        mPanelSecondNumberPickerCompl2.setDisplayedValues(mPanelSecondCompl2DisplayedValues);
                    }
                    mPanelSecondNumberPickerCompl2.setValue(mPanelSecondCompl2Value == -1 ? mPanelSecondCompl2Min : mPanelSecondCompl2Value);

                    int paddingLeft = getContext().getResources().getDimensionPixelSize(R.dimen.keyline_7);
                    LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(paddingLeft, 0, 0, 0);
                    mPanelSecondScaleTextView.setPadding(paddingLeft, 0, 0, 0);
                    mPanelSecondNumberPickerComplLayout.setLayoutParams(layoutParams);
                    mPanelSecondScaleComplTextView.setPadding(paddingLeft, 0, 0, 0);

                    mPanelSecondNumberPickerCompl2Layout.setLayoutParams(layoutParams);
                    mPanelSecondScaleCompl2TextView.setPadding(paddingLeft, 0, 0, 0);
                }
                mPanelSecondScaleTextView.setText(mPanelSecondScale);
                mPanelSecondScaleComplTextView.setText(mPanelSecondComplScale);

                if (!TextUtils.isEmpty(mPanelFirstInfoMessage)) {
                    setupInfo(true);
                } else {
                    setupButtons(true);
                }

                // Header messages go through CompatUtils.fromHtml, so markup in them is rendered,
                // and they are shown only when non-empty.
                if (!TextUtils.isEmpty(mPanelFirstHeaderInfoMessage)) {
                    mPanelFirstHeaderInfoMessageTextView.setVisibility(View.VISIBLE);
                    mPanelFirstHeaderInfoMessageTextView.setText(CompatUtils.fromHtml(mPanelFirstHeaderInfoMessage));
                }

                if (!TextUtils.isEmpty(mPanelSecondHeaderInfoMessage)) {
                    mPanelSecondHeaderInfoMessageTextView.setVisibility(View.VISIBLE);
                    mPanelSecondHeaderInfoMessageTextView.setText(CompatUtils.fromHtml(mPanelSecondHeaderInfoMessage));
                }

                // Each panel's quick-adjust buttons target that panel's main picker only, never
                // its extra pickers.
                setupAdditionalButtons(inflater, mPanelFirstAdditionalButtons, mAdditionalButtonsLine1FirstLayout, mAdditionalButtonsLine2FirstLayout, mPanelFirstNumberPicker);
                setupAdditionalButtons(inflater, mPanelSecondAdditionalButtons, mAdditionalButtonsLine1SecondLayout, mAdditionalButtonsLine2SecondLayout, mPanelSecondNumberPicker);

                // mCheckboxButtonText comes from the base dialog class, and the row is hidden
                // explicitly when that text is empty.
                if (!TextUtils.isEmpty(mCheckboxButtonText)) {
                    mCheckBoxButtonLayout.setVisibility(View.VISIBLE);
                    mCheckBoxButton.setText(mCheckboxButtonText);
                } else {
                    mCheckBoxButtonLayout.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                // Logs the exception and turns on the error screen below instead of letting it
                // escape from onCreateView.
                mIsLoadingError = true;
                LogUtils.LOGE(TAG, "Number picker creation failed", ex);
            }
        }

        // Also reached when setLoadingError(true) was called before creation. Clearing mListener
        // makes the cancel handler skip onNegativeClick, so closing from this screen notifies no
        // one. INVISIBLE hides the negative button but keeps its space.
        if (mIsLoadingError) {
            // show the info panel with a single button that closes the dialog
            mListener = null;
            mPanelFirstLayout.setVisibility(View.GONE);
            mPanelInfoLayout.setVisibility(View.VISIBLE);
            mNegativeButton.setVisibility(View.INVISIBLE);
            mPositiveButton.setText(getString(R.string.ok));
            mPositiveButton.setOnClickListener(mOnClickCancelButton);
        }

        return view;
    }

    private void setupInfo(boolean isPanelFirst) {
        mTitleTextView.setText(isPanelFirst ? mPanelFirstTitleText : mPanelSecondTitleText);
        mPanelInfoLayout.setVisibility(View.VISIBLE);
        mPanelFirstLayout.setVisibility(View.GONE);
        mPanelSecondLayout.setVisibility(View.GONE);

        mInfoMessageTextView.setText(isPanelFirst ? mPanelFirstInfoMessage : mPanelSecondInfoMessage);
        mPositiveButton.setText(getString(R.string.i_understood));
        mNegativeButton.setVisibility(View.GONE);
        mPositiveButton.setOnClickListener(mOnClickIUnderstoodButton);
    }

    /**
     * On the first of two panels, negative cancels and positive goes Next. Otherwise Clear appears
     * only when the base class's mWithClearButton is set, and positive returns the result. The
     * last line overrides the earlier Next label, so both checks must agree, and both rely on the
     * second panel's min and max being set.
     */
    void setupButtons(boolean isPanelFirst) {
        if (isPanelFirst && mPanelSecondMax != -1 && mPanelSecondMin != -1) {
            mPositiveButton.setText(getString(R.string.next));
            mNegativeButton.setOnClickListener(mOnClickCancelButton);
            mPositiveButton.setOnClickListener(mOnClickNextButton);
        } else {
            mNegativeButton.setVisibility(View.VISIBLE);

            mClearButton.setVisibility(mWithClearButton ? View.VISIBLE : View.GONE);
            mClearButton.setOnClickListener(mOnClickClearButton);

            mNegativeButton.setOnClickListener(mOnClickCancelButton);
            mPositiveButton.setOnClickListener(mOnClickOkButton);
        }

        mNegativeButton.setText(getString(R.string.cancel));
        mPositiveButton.setText(isPanelFirst && mIsPanelSecondUsed ? getString(R.string.next) : getString(R.string.ok));
    }

    /**
     * Notifies the listener when one is set, then always dismisses. It is also the error screen's
     * only button.
     */
    private final View.OnClickListener mOnClickCancelButton = view -> {
        if (getListener() != null) {
            getListener().onNegativeClick();
        }
        dismiss();
    };

    /**
     * The result is built only when a listener exists; the dialog is dismissed either way.
     */
    final View.OnClickListener mOnClickOkButton = view -> {
        if (getListener() != null) {
            callGetResult();
        }
        dismiss();
    };

    /**
     * Clear reports only the checkbox state, with no picker value, then dismisses.
     */
    private final View.OnClickListener mOnClickClearButton = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getListener() != null) {
                getListener().onClearClick(mCheckBoxButton.isChecked());
            }
            dismiss();
        }
    };

    /**
     * Moves from panel one to panel two, showing panel two's info screen first if it has a
     * message. Otherwise it cross-fades the panels and rewires the buttons for Cancel and OK in
     * the callback passed to UIUtils.crossFadeViews. Until that callback runs, the positive button
     * still carries this Next handler. The isAdded() check skips the rewiring if the fragment was
     * removed in the meantime.
     */
    final View.OnClickListener mOnClickNextButton = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!TextUtils.isEmpty(mPanelSecondInfoMessage)) {
                setupInfo(false);
            } else {
                mTitleTextView.setText(mPanelSecondTitleText);
                mNegativeButton.setText(getString(R.string.cancel));
                mPositiveButton.setText(getString(R.string.ok));
                UIUtils.crossFadeViews(mPanelFirstLayout, mPanelSecondLayout,
                        R.integer.config_fastAnimTime, () -> {
                            if (isAdded()) {
                                mNegativeButton.setOnClickListener(mOnClickCancelButton);
                                mPositiveButton.setOnClickListener(mOnClickOkButton);
                            }
                        });
            }
        }
    };

    /**
     * Finds which panel's info is showing by comparing the displayed text with each stored
     * message. The first message wins if both are equal, and if neither matches, the tap does
     * nothing.
     */
    private final View.OnClickListener mOnClickIUnderstoodButton = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mInfoMessageTextView.getText().toString().equals(mPanelFirstInfoMessage)) {
                // setup panel first
                mPanelInfoLayout.setVisibility(View.GONE);
                mPanelFirstLayout.setVisibility(View.VISIBLE);
                setupButtons(true);
            } else if (mInfoMessageTextView.getText().toString().equals(mPanelSecondInfoMessage)) {
                // setup panel second
                mPanelInfoLayout.setVisibility(View.GONE);
                mPanelSecondLayout.setVisibility(View.VISIBLE);
                setupButtons(false);
            }
        }
    };

    /**
     * Inflates one view per button and sends lineIndex 0 to the first line and 1 to the second;
     * any other index leaves the button unattached. Each view gets zero width and weight 1, so
     * buttons on a line share its width equally, with a keyline_0 left margin between them. A line
     * becomes visible only if it received children.
     */
    private void setupAdditionalButtons(LayoutInflater inflater, ArrayList<AdditionalButton> additionalButtons, final LinearLayoutCompat lineOneLayout, final LinearLayoutCompat lineTwoLayout, final NumberPicker numberPicker) {
        if (additionalButtons != null && additionalButtons.size() > 0) {
            for (int i = 0; i < additionalButtons.size(); i++) {
                final AdditionalButton additionalButton = additionalButtons.get(i);
                FrameLayout view = (FrameLayout) inflater.inflate(R.layout.dialog_button_additional_view, null);
                ((AppCompatTextView) view.findViewById(R.id.text)).setText(additionalButton.mText);
                // Reads the picker's value at click time, so taps accumulate: two taps of an
                // ADDITION 5 button starting from 10 give 20.
                view.setOnClickListener(view1 -> {
                    setAdditionalButtonAction(numberPicker, additionalButton);

                });
                if (additionalButton.mLineIndex == 0) {
                    lineOneLayout.addView(view);
                } else if (additionalButton.mLineIndex == 1) {
                    lineTwoLayout.getChildCount();
                    lineTwoLayout.addView(view);
                }
                LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.keyline_0), 0, 0, 0);
                view.setLayoutParams(layoutParams);
            }
            if (lineOneLayout.getChildCount() > 0) {
                lineOneLayout.setVisibility(View.VISIBLE);
            }
            if (lineTwoLayout.getChildCount() > 0) {
                lineTwoLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Narrows the base class listener to this dialog's callback type.
     */
    @Override
    protected OnActionDialogSelectedListener getListener() {
        return (OnActionDialogSelectedListener) mListener;
    }

    /**
     * Applies the operation in float, then truncates back to int. Example: value 7 with DIVIDE by
     * 2 gives 3.5, which is set as 3; value 7 with MULTIPLY by 3 gives 21.
     */
    void setAdditionalButtonAction(NumberPicker numberPicker, AdditionalButton additionalButton) {
        numberPicker.setValue((int)
                additionalButton.compute(numberPicker.getValue()));
    }

    // first title is for the first panel, second title for the second panel
    private void setTitle(String... titles) {
        // With no arguments both titles stay unchanged, and titles beyond the second are ignored.
        if (titles.length >= 1) {
            mPanelFirstTitleText = titles[0];
        }
        if (titles.length > 1) {
            mPanelSecondTitleText = titles[1];
        }
    }

    private void setNegativeButtonText(String negativeButtonText) {
        mNegativeButtonText = negativeButtonText;
    }

    private void setPositiveButtonText(String positiveButtonText) {
        mPositiveButtonText = positiveButtonText;
    }

    /**
     * Callbacks for the three exits: OK with the subclass result, Cancel, and Clear. The boolean
     * carries the checkbox state.
     */
    public interface OnActionDialogSelectedListener extends OnBaseActionDialogSelectedListener {
        void onPositiveClick(String value, boolean checkboxButtonIsChecked);

        void onNegativeClick();

        void onClearClick(boolean checkboxButtonIsChecked);
    }

    /**
     * A quick-adjust action: a fixed operand, the operation applied to the picker's value, a
     * label, and the button line it sits on.
     */
    public static class AdditionalButton {
        final int mValue;
        final Operation mOperation;
        public final String mText;
        final int mLineIndex;

        /**
         * Defaults to adding the value, placed on the first line.
         */
        public AdditionalButton(int value, String title) {
            this(value, title, Operation.ADDITION);
        }

        public enum Operation {
            ADDITION, SUBSTRACTION, MULTIPLY, DIVIDE, REPLACE
        }

        public AdditionalButton(int value, String title, Operation operation) {
            this(value, title, operation, 0);
        }

        public AdditionalButton(int value, String title, Operation operation, int lineIndex) {
            mValue = value;
            mText = title;
            mOperation = operation;
            mLineIndex = lineIndex;
        }

        /**
         * Example with picker value 10 and mValue 4: ADDITION gives 14, SUBSTRACTION 6, MULTIPLY
         * 40, DIVIDE 2.5, and REPLACE gives 4 regardless of the input.
         */
        public float compute(float numberPickerValue) {
            switch (mOperation) {
                case ADDITION:
                    return numberPickerValue + mValue;
                case SUBSTRACTION:
                    return numberPickerValue - mValue;
                case MULTIPLY:
                    return numberPickerValue * mValue;
                case DIVIDE:
                    return numberPickerValue / mValue;
                case REPLACE:
                    return mValue;
                default:
                    return 0;
            }
        }
    }

    /**
     * Configures the dialog instance held by the base Builder; each setter writes straight into
     * that instance and returns the builder for chaining.
     */
    public static abstract class Builder extends BaseDialogFragment.Builder {
        public Builder(FragmentActivity activity) {
            super(activity);
            // An activity that implements the callback becomes the listener by default; a later
            // setOnActionDialogSelectedListener call replaces it.
            if (activity instanceof OnActionDialogSelectedListener) {
                getDialog().setOnActionDialogSelectedListener((OnActionDialogSelectedListener) activity);
            }
        }

        @Override
        protected BaseNumberPickerDialogFragment getDialog() {
            return ((BaseNumberPickerDialogFragment) mDialog);
        }

        /**
         * The first title goes to panel one and the second to panel two.
         */
        public Builder setTitle(String... title) {
            getDialog().setTitle(title);
            return this;
        }

        public Builder setNegativeButtonText(String nagativeButtonText) {
            getDialog().setNegativeButtonText(nagativeButtonText);
            return this;
        }

        public Builder setOnActionDialogSelectedListener(OnActionDialogSelectedListener onActionDialogSelectedListener) {
            getDialog().setOnActionDialogSelectedListener(onActionDialogSelectedListener);
            return this;
        }

        public Builder setPositiveButtonText(String positiveButtonText) {
            getDialog().setPositiveButtonText(positiveButtonText);
            return this;
        }
    }

}
