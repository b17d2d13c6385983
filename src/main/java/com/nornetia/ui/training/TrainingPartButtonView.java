/*
 * Compound row control for a training part that inflates its own layout and shows a leading icon
 * and a styled label. It can host an action area that either toggles an expandable container or
 * marks the row as editable. Clicks, clickability and background are redirected to the inner root
 * view. The child-button flag must be read from XML before init runs, because init applies the
 * indented child styling only once, right after inflation.
 */
package com.nornetia.ui.training;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.animation.CollapseExpandAnimationWrapper;
import com.nornetia.util.UIUtils;

public class TrainingPartButtonView extends RelativeLayout {

    @BindView(R.id.root) View mRootView;
    @BindView(R.id.content_cell) View mContentCell;
    @BindView(R.id.divider) View mDividerView;
    @BindView(R.id.icon) IconView mIconView;
    @BindView(R.id.text) AppCompatTextView mTextView;
    @BindView(R.id.action_root) View mRootAction;
    @BindView(R.id.action_text_button) AppCompatTextView mActionTextViewButton;
    @BindView(R.id.expand_action_button) View mExpandActionButton;
    @BindView(R.id.icon_expand_less) IconView mIconExpandLessButton;
    @BindView(R.id.icon_expand_more) IconView mIconExpandMoreButton;

    /**
     * Set only by setExpandContainer; while it is null, setVisibility affects this row alone.
     */
    private View mExpandContainer;
    /**
     * Read by init and setText; field initializers run before the rest of each constructor, so
     * treatAttributes has to be called ahead of init to change it in time.
     */
    private boolean mIsChildButton = false;
    /**
     * The fallback label that setText uses whenever the hint argument is null or empty.
     */
    private String mHintText = "";
    private boolean mIsEditable = true;
    private final CollapseExpandAnimationWrapper mCollapseExpandAnimationWrapper = new CollapseExpandAnimationWrapper();

    public TrainingPartButtonView(Context context) {
        super(context);
        init();
    }

    public TrainingPartButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        treatAttributes(context, attrs);
        init();
    }

    public TrainingPartButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);
        init();
    }

    void init() {
        // The layout is attached under this view, and the returned root is this view itself, which
        // ButterKnife then searches for the annotated ids.
        View rootView = inflate(getContext(), R.layout.training_part_button_view, this);
        ButterKnife.bind(this, rootView);
        // Child rows get 24dp left and 8dp bottom padding on the root, 8dp top padding on the
        // content cell, and a separate text style; the one-argument constructor reads no
        // attributes, so it always builds a top-level row.
        if(mIsChildButton) {
            mRootView.setPadding(UIUtils.getDpAsPixels(24), mRootView.getPaddingTop(), mRootView.getPaddingRight(), UIUtils.getDpAsPixels(8));
            mContentCell.setPadding(mContentCell.getPaddingLeft(), UIUtils.getDpAsPixels(8), mContentCell.getPaddingRight(), mContentCell.getPaddingBottom());
            TextViewCompat.setTextAppearance(mTextView, R.style.TrainingPartChildButton);
        }
    }

    private void treatAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TrainingPartButtonView);

        // Only attributes actually set in XML are iterated, so an absent flag keeps the false
        // default; just the styleable entry at index 1 is read.
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; ++i) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 1:
                    mIsChildButton = typedArray.getBoolean(attr, false);
                    break;
            }
        }
        typedArray.recycle();
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // The listener is attached to the inner root view instead of this layout, so onClick
        // receives that inner view as its argument.
        mRootView.setOnClickListener(l);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        mRootView.setClickable(clickable);
    }

    @Override
    public Drawable getBackground() {
        return mRootView.getBackground();
    }

    @Override
    public void setBackground(Drawable background) {
        mRootView.setBackground(background);
    }

    public void setContentColor(@ColorInt int color) {
        // One color tints the leading icon, both expand icons and the label together.
        mIconView.setFillColor(color);
        mIconExpandLessButton.setFillColor(color);
        mIconExpandMoreButton.setFillColor(color);
        mTextView.setTextColor(color);
    }

    public void setIcon(@DrawableRes int iconResId) {
        mIconView.setImageResource(iconResId);
    }

    public void setDividerVisibility(int visibility) {
        mDividerView.setVisibility(visibility);
    }

    public void setHint(String hint) {
        mHintText = hint;
    }

    public void setText(String text) {
        setText(text, null);
    }
    public void setText(String text, String hint) {
        setText(text, hint, ContextCompat.getColor(getContext(), R.color.text_1_color));
    }

    public void setText(String text, String hint,@ColorInt int textColor) {
        boolean hasValue = !TextUtils.isEmpty(text);
        // hasHint is taken from the argument before the fallback below, so a row showing mHintText
        // still counts as having no hint and gets the hint color.
        boolean hasHint = !TextUtils.isEmpty(hint);
        if(TextUtils.isEmpty(hint)) hint = mHintText;

        String bullet = "";
        if(mIsChildButton) bullet = "\u2022 ";

        int start = 0;
        // The styled range starts one past the bullet and value, which lands on the second
        // separator space. Example: text "Squat", hint "3x5", no bullet gives "Squat  3x5" of
        // length 10, bold over 0 to 5, and start 6.
        if(hasValue) start = bullet.length() + text.length() + 1;

        // Bold leading text, then the second part in normal style and its own color
        SpannableStringBuilder builder = new SpannableStringBuilder(hasValue ? bullet + text + "  " + hint : hint );
        if(hasValue) builder.setSpan(new StyleSpan(Typeface.BOLD), 0, bullet.length() + text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The end is start plus hint length plus one, capped at the text length; in the example
        // min(10, 10) covers " 3x5". Without a value, start is 0 and the cap trims the range to
        // the hint itself.
        builder.setSpan(new StyleSpan(Typeface.NORMAL), start, Math.min(start + hint.length() + 2 - 1, builder.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // A hint passed by the caller takes textColor; the fallback hint takes the hint color
        // resource.
        builder.setSpan(new ForegroundColorSpan(hasHint ? textColor : ContextCompat.getColor(getContext(), R.color.hint)), start, Math.min(start + hint.length() + 2 - 1, builder.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        mTextView.setText(builder);
    }

    public void setExpandContainer(View expandContainer, boolean expanded) {
        setExpandContainer(expandContainer, expanded, false);
    }
    /**
     * Shows the action area and its button and clears the root background, so the row loses its
     * own background once it becomes expandable. The public overload anchors the animation on this
     * whole row rather than on the action button.
     */
    private void setExpandContainer(View expandContainer, boolean expanded, boolean anchorOffsetToActionView) {
        mRootAction.setVisibility(VISIBLE);
        mExpandActionButton.setVisibility(VISIBLE);
        mExpandContainer = expandContainer;
        mRootView.setBackground(null);

        mCollapseExpandAnimationWrapper.setup(
                mIconExpandLessButton,
                mIconExpandMoreButton,
                mExpandContainer,
                mExpandActionButton,
                anchorOffsetToActionView ? mExpandActionButton :this,
                expanded,
                getContext());
    }

    public void expand() {
        // Calls the parent directly and skips the override below, which only ever passes
        // non-visible values on to the container anyway.
        super.setVisibility(VISIBLE);
        if(mCollapseExpandAnimationWrapper != null) mCollapseExpandAnimationWrapper.expand(false);
    }

    public void setExpandEnable(boolean enable) {
        // Disabling also collapses the container, so it cannot stay open behind a hidden button.
        mExpandActionButton.setVisibility(enable ? View.VISIBLE : View.GONE);

        if (!enable && mCollapseExpandAnimationWrapper != null) {
            mCollapseExpandAnimationWrapper.collapse(false);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding or removing the row hides the container with the same value; showing the row does
        // not show the container again.
        if(mExpandContainer != null && visibility != View.VISIBLE) mExpandContainer.setVisibility(visibility);
    }

    public boolean isEditable() {
        return mIsEditable;
    }

    public void setEditable(boolean editable) {
        setEditable(editable, true);
    }

    public void setEditable(boolean editable, boolean setClickable) {
        setEditable(editable, R.drawable.ic_modify, setClickable);
    }

    public void setEditable(boolean editable, @DrawableRes int modifyIconResId) {
        setEditable(editable, modifyIconResId, true);
    }

    private void setEditable(boolean editable, @DrawableRes int modifyIconResId, boolean setClickable) {
        mIconExpandMoreButton.setImageResource(modifyIconResId, R.color.training_part_modify_icon);
        // The default modify icon gets a 20dp square button and any other icon gets 24dp; the
        // height is written first and then copied to the width.
        mExpandActionButton.getLayoutParams().height = UIUtils.getDpAsPixels(modifyIconResId == R.drawable.ic_modify ? 20 : 24);
        mExpandActionButton.getLayoutParams().width = mExpandActionButton.getLayoutParams().height;

        mIconExpandMoreButton.setVisibility(editable ? VISIBLE : GONE);
        mExpandActionButton.setVisibility(editable ? VISIBLE : GONE);
        mRootAction.setVisibility(editable ? VISIBLE : GONE);
        // Clickability follows editability unless the caller asks to leave it unchanged.
        if(setClickable) setClickable(editable);

        mIsEditable = editable;
    }

}
