/*
 * Supplies the shared header for onboarding form pages: a progress bar, a question counter,
 * mandatory and skip labels, and description and info texts, all bound by ButterKnife and inflated
 * from the base_form layout. init runs after the parent's init. It shows the counter and bar only
 * when withProgressBar() returns true, which is false here and overridden by subclasses, then
 * fills them from the inherited position and size. Subclasses must supply getDescription and may
 * turn the progress display on.
 */
package com.nornetia.ui.intro.onboarding;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import butterknife.BindView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.nornetia.R;
import com.nornetia.model.form.Form;
import com.nornetia.ui.intro.BaseGlobalFormView;

public abstract class BaseFormView extends BaseGlobalFormView {

    @BindView(R.id.step_progress_bar)
    protected RoundCornerProgressBar mProgressBarView;

    @BindView(R.id.step_question_count)
    protected AppCompatTextView mQuestionCountTextView;

    @BindView(R.id.step_mandatory)
    protected AppCompatTextView mMandatoryTextView;

    @BindView(R.id.step_skip)
    protected AppCompatTextView mSkipTextView;

    @BindView(R.id.step_description)
    protected AppCompatTextView mDescriptionTextView;

    @BindView(R.id.step_info)
    protected AppCompatTextView mInfoTextView;


    //region Constructor
    public BaseFormView(Context context) {
        super(context);
    }

    public BaseFormView(Context context, int position, int size, boolean WelcomeScreenPresented) {
        this(context, position, size, null, WelcomeScreenPresented);
    }

    public BaseFormView(Context context, int position, int size, Form screen, boolean WelcomeScreenPresented) {
        super(context, position, size, screen, WelcomeScreenPresented);
    }

    public BaseFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFormView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //endregion Constructor

    //region BaseMVPView
    @Override
    protected void init() {
        super.init();

        // Counter and bar follow the same flag, so a page without progress hides both but still
        // configures the bar below.
        mQuestionCountTextView.setVisibility(withProgressBar() ? VISIBLE : GONE);
        mProgressBarView.setVisibility(withProgressBar() ? VISIBLE : GONE);

        // The bar's scale is the page count, so its progress equals the shown page number: with
        // mSize 5, a progress of 3 fills three fifths.
        mProgressBarView.setMax(mSize);
        mProgressBarView.setProgress(0);
        mProgressBarView.setSecondaryProgress(0);
        // Both colours come from the same accent: fully opaque (alpha 255) for the filled part,
        // and alpha 80 of 255, about 31 percent, for the track.
        mProgressBarView.setProgressColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(getContext(), R.color.theme_accent_1), 255));
        mProgressBarView.setProgressBackgroundColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(getContext(), R.color.theme_accent_1), 80));
        mMandatoryTextView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.content_canceled));
        mSkipTextView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        // One is added to the zero-based position only when mWithWelcomeScreen is false: position
        // 2 shows 3 without the flag and 2 with it.
        setProgressBar(mPosition + (mWithWelcomeScreen ? 0 : 1), mSize);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.base_form;
    }

    //endregion BaseMVPView

    private void setProgressBar(int position, int size ) {
        // question_count is formatted with the page number first and the total second, and the bar
        // moves to the same number.
        mQuestionCountTextView.setText(getContext().getString(R.string.question_count, position, size));
        mProgressBarView.setProgress(position);
    }

    //region OnBoardingBaseView
    /**
     * <p>
     * description
     *
     * @return the description
     */
    @Override
    protected abstract String getDescription();

    /**
     * <p>
     * Display a progress Bar?
     *
     * @return true if a progressBar should be present, otherwise false.
     */
    protected boolean withProgressBar() {
        // The default hides the counter and bar; pages that want them override this to return
        // true.
        return false;
    }

    //endregion OnBoardingBaseView

}
