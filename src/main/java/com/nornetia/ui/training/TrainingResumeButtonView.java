/*
 * A compound row that inflates training_resume_button_view into itself and shows an icon, a title
 * and a read-only, mention-aware subtitle. Callers configure it through setters: title text with a
 * fallback, colors, text size, parent or child styling, an optional action icon with a click
 * listener on the whole row, or an expand toggle that shows and hides another view. Tapping an
 * exercise mention in the subtitle opens that exercise's screen.
 */
package com.nornetia.ui.training;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.exercise.ExerciseForm;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.animation.CollapseExpandAnimationWrapper;
import com.nornetia.ui.widget.mention.ExerciseMentionSpanFactory;
import com.nornetia.ui.widget.mention.ExtendMentionsEditText;
import com.nornetia.util.UIUtils;

public class TrainingResumeButtonView extends RelativeLayout {
    @BindView(R.id.root)
    protected View mRootView;
    @BindView(R.id.icon)
    protected IconView mIconView;
    @BindView(R.id.title)
    protected AppCompatTextView mTitleTextView;
    @BindView(R.id.subtitle)
    protected ExtendMentionsEditText mSubTitleTextView;

    @BindView(R.id.action_button)
    View mActionButtonLayout;
    @BindView(R.id.icon_expand_less)
    IconView mIconExpandLessButton;
    @BindView(R.id.icon_expand_more)
    IconView mIconExpandMoreButton;

    /**
     * One wrapper per row. setExpandArea configures it with this row's icons, action area and
     * target view.
     */
    private final CollapseExpandAnimationWrapper mCollapseExpandAnimationWrapper = new CollapseExpandAnimationWrapper();

    public TrainingResumeButtonView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        treatAttributes(context, attributeSet);
        init();
    }

    public TrainingResumeButtonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        treatAttributes(context, attributeSet);
        init();
    }

    /**
     * No AttributeSet is available here, so only init runs.
     */
    public TrainingResumeButtonView(Context context) {
        super(context);
        init();
    }

    protected void init() {

        // With this as the root, inflate attaches the layout to the row and returns the row
        // itself, so binding against it finds the child views.
        View view = inflate(getContext(), R.layout.training_resume_button_view, this);
        ButterKnife.bind(this, view);

        mSubTitleTextView.setSpanFactory(new ExerciseMentionSpanFactory(false));
        // With no movement method and no key listener, the field takes no typed input and serves
        // only to display text.
        mSubTitleTextView.setMovementMethod(null);
        mSubTitleTextView.setKeyListener(null);
        mSubTitleTextView.setListener(mention -> {
            if (mention instanceof ExercisePreview) {
                // The cast requires the row's Context to be a BaseActivity. Only ExercisePreview
                // mentions open a screen; other mentions are ignored.
                UIUtils.startActivityFade((BaseActivity) getContext(), GenericActivity.newInstance(GenericActivity.GenericType.EXERCISE, ExerciseForm.createBundle((ExercisePreview) mention)));
            }
        });
    }

    private void treatAttributes(Context context, AttributeSet attributeSet) {

    }

    public void setIcon(int iconId) {
        // Shows the icon again in case setChildElement made it INVISIBLE.
        mIconView.setImageResource(iconId);
        mIconView.setVisibility(View.VISIBLE);
    }

    public void setButtonColor(int color) {
        mTitleTextView.setTextColor(color);
        setIconColor(color);
    }

    public void setIconColor(int color) {
        mIconView.setFillColor(color);
    }

    public void setTitle(String part) {
        // Null or empty text falls back to getDefaultValue.
        mTitleTextView.setText(TextUtils.isEmpty(part) ? getDefaultValue() : part);
    }

    public void setTitle(String part, String part2) {
        // Only part is checked: ("12", "kg") gives "12 kg", while an empty part gives the default
        // whatever part2 holds.
        mTitleTextView.setText(!TextUtils.isEmpty(part) ? part + " " + part2:getDefaultValue());
    }

    private String getDefaultValue() {
        // When a hint is set, null text lets the hint show; otherwise the title reads "-". For
        // example, setHint("Reps") followed by setTitle("") shows the hint.
        return mTitleTextView.getHint() != null ? null : "-";
    }

    public void setSubTitle(String part) {
        // Setting a subtitle also makes the subtitle visible.
        mSubTitleTextView.setTagsText(part, false);
        mSubTitleTextView.setVisibility(VISIBLE);
    }

    public void setTitleTextSize(int size){
        // Bold by default.
        setTitleTextSize(size, true);
    }

    public void setTitleTextSize(int size, boolean isBold){
        // size is in pixels, not sp, so callers pass a dimension that is already converted.
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        // A null typeface keeps the default family with the chosen style.
        mTitleTextView.setTypeface(null, isBold?Typeface.BOLD:Typeface.NORMAL);
    }

    public void setHint(String hint){
        mTitleTextView.setHint(hint);
    }

    public void setAction(boolean isAction, OnClickListener onClickListener) {
        // The expand-more icon is reused as the action icon, drawn with ic_modify in text_4_color.
        mIconExpandMoreButton.setImageResource(R.drawable.ic_modify, R.color.text_4_color);
        mIconExpandMoreButton.setVisibility(isAction ? View.VISIBLE : View.GONE);

        mActionButtonLayout.setVisibility(isAction ? View.VISIBLE : View.GONE);

        // The action area becomes a square of 20 dp, converted to pixels, on each side.
        mActionButtonLayout.getLayoutParams().height = UIUtils.getDpAsPixels(20);
        mActionButtonLayout.getLayoutParams().width = mActionButtonLayout.getLayoutParams().height;

        // The listener is set on the whole row, not on the action area, and it is set even when
        // isAction is false.
        TrainingResumeButtonView.this.setOnClickListener(onClickListener);
    }

    public void setParentElement(){
        // Only the bottom padding changes, to 8 dp; the other sides keep their current values.
        mRootView.setPadding(mRootView.getPaddingLeft(), mRootView.getPaddingTop(), mRootView.getPaddingRight(), UIUtils.getDpAsPixels(8));
    }

    public void setChildElement(){
        TextViewCompat.setTextAppearance(mTitleTextView, R.style.TrainingResumeButtonTitleChild);
        // INVISIBLE keeps the icon's layout space, unlike GONE.
        mIconView.setVisibility(View.INVISIBLE);
        // Top and bottom padding become 6 dp each; left and right are kept.
        mRootView.setPadding(mRootView.getPaddingLeft(), UIUtils.getDpAsPixels(6), mRootView.getPaddingRight(), UIUtils.getDpAsPixels(6));
    }

    public void setExpandArea(View view, boolean isVisible){
        // The action area is forced visible so the toggle icons can show, even after an earlier
        // setAction(false).
        mActionButtonLayout.setVisibility(View.VISIBLE);
        mCollapseExpandAnimationWrapper.setup(mIconExpandLessButton, mIconExpandMoreButton, view, mActionButtonLayout, this, isVisible, getContext());
    }
}
