/*
 * Keeps a list of ButtonHolder objects in the same order as the child views; each holder builds a
 * rounded vertical LinearLayout with a title and a subtitle. Every setButton overload ends in the
 * five-argument form, which looks up the id and creates and appends a holder on a miss, then
 * rewrites the text, icon, subtitle, click handler, enabled state and background. Bar-wide
 * settings (colour, stroke, full width, enabled) are stored in fields and pushed to every existing
 * holder. They are also read when a holder is created or refreshed, so buttons added later follow
 * them too.
 */
package com.nornetia.ui.widget.button;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.nornetia.R;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar of action buttons at the bottom of a screen. Each button is known by an id (its view id):
 * setting a button with an id already shown updates it, a new id adds it at the end.
 */
public class BottomBarButtonsView extends LinearLayout {

    /**
     * Maps each bar colour to a colour resource, which is resolved against the context when
     * applied.
     */
    public enum BarColor {
        DEFAULT(R.color.theme_primary),
        ACCENT(R.color.theme_accent_1);

        @ColorRes
        final int mColorResId;

        BarColor(@ColorRes int colorResId) {
            mColorResId = colorResId;
        }
    }

    /**
     * Holders in display order; ids stay unique because setButton reuses any holder whose id
     * matches.
     */
    private final List<ButtonHolder> mButtons = new ArrayList<>();
    /**
     * One filter instance, shared by every button's click handler.
     */
    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    /**
     * Resolved colour for enabled buttons; starts as the DEFAULT colour.
     */
    @ColorInt
    private int mColor;
    private boolean mIsStrokeEnabled;
    /**
     * Read when a button is created; setFullScreenWidth updates the existing ones.
     */
    private boolean mIsFullScreenWidth;

    public BottomBarButtonsView(Context context) {
        super(context);
        init();
    }

    public BottomBarButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomBarButtonsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = UIUtils.getDpAsPixels(8);
        setPadding(padding, padding, padding, padding);
        mColor = ContextCompat.getColor(getContext(), BarColor.DEFAULT.mColorResId);
    }

    public void setButton(int id, String title) {
        // In the full overload, -1 and null mean no icon and no subtitle.
        setButton(id, title, -1, null, null);
    }

    public void setButton(int id, String title, OnClickListener listener) {
        setButton(id, title, -1, null, listener);
    }

    public void setButton(int id, String title, String subtitle, OnClickListener listener) {
        setButton(id, title, -1, subtitle, listener);
    }

    public void setButton(int id, String title, @DrawableRes int drawableResId, OnClickListener listener) {
        setButton(id, title, drawableResId, null, listener);
    }

    public void setButton(int id, String title, String subtitle, @DrawableRes int drawableResId, OnClickListener listener) {
        setButton(id, title, drawableResId, subtitle, listener);
    }

    /**
     * drawableResId -1 shows no icon; a null subtitle shows the title alone; a null listener makes
     * the button inert.
     */
    public void setButton(int id, String title, @DrawableRes int drawableResId, String subtitle, OnClickListener listener) {
        ButtonHolder holder = findButton(id);
        if (holder == null) {
            holder = new ButtonHolder(id);
            mButtons.add(holder);
            // In full-width mode, width 0 with weight 1 gives each button an equal share;
            // otherwise each button wraps its text.
            addView(holder.mRoot, new LayoutParams(mIsFullScreenWidth ? 0 : LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, mIsFullScreenWidth ? 1f : 0f));
            // Every button except the first gets an 8 dp gap before it; the gap is fixed when the
            // button is added.
            if (mButtons.size() > 1) {
                ((LayoutParams) holder.mRoot.getLayoutParams()).setMarginStart(UIUtils.getDpAsPixels(8));
            }
        }
        holder.mTitleView.setText(title);
        // Any id of 0 or below, including -1, clears the icon.
        holder.mTitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableResId > 0 ? drawableResId : 0, 0, 0, 0);
        holder.mSubtitleView.setText(subtitle);
        // A null or empty subtitle hides the second line, so the title is centred alone.
        holder.mSubtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
        final OnClickListener clickListener = listener;
        // Double taps would run the action twice.
        holder.mRoot.setOnClickListener(clickListener == null ? null : v -> {
            // The action runs only when the shared filter lets this click through; a null listener
            // clears the handler instead.
            if (mMultiClicksFilter.isClickEnable()) {
                clickListener.onClick(v);
            }
        });
        // A new or updated button takes the bar's current enabled state.
        holder.mRoot.setEnabled(isEnabled());
        refreshButtonBackground(holder);
    }

    /**
     * Unknown ids are ignored. The colour survives later setButton calls, which never change text
     * colour.
     */
    public void setButtonTextColor(int id, @ColorInt int color) {
        ButtonHolder holder = findButton(id);
        if (holder != null) {
            holder.mTitleView.setTextColor(color);
            holder.mSubtitleView.setTextColor(color);
        }
    }

    public int getButtonsCount() {
        return mButtons.size();
    }

    /**
     * After this, the next button added counts as the first again and gets no start margin.
     */
    public void clear() {
        mButtons.clear();
        removeAllViews();
    }

    public void setColor(BarColor barColor) {
        // A null colour falls back to DEFAULT.
        mColor = ContextCompat.getColor(getContext(), (barColor != null ? barColor : BarColor.DEFAULT).mColorResId);
        for (ButtonHolder holder : mButtons) {
            refreshButtonBackground(holder);
        }
    }

    /**
     * A stroked button is an outline of the bar colour on a white ground.
     */
    public void setStrokeEnabled(boolean strokeEnabled) {
        mIsStrokeEnabled = strokeEnabled;
        for (ButtonHolder holder : mButtons) {
            refreshButtonBackground(holder);
        }
    }

    /**
     * The buttons share the bar's whole width instead of wrapping their text.
     */
    public void setFullScreenWidth(boolean fullScreenWidth) {
        // Only width and weight change; margins stay as they were set.
        mIsFullScreenWidth = fullScreenWidth;
        for (ButtonHolder holder : mButtons) {
            LayoutParams params = (LayoutParams) holder.mRoot.getLayoutParams();
            params.width = fullScreenWidth ? 0 : LayoutParams.WRAP_CONTENT;
            params.weight = fullScreenWidth ? 1f : 0f;
            holder.mRoot.setLayoutParams(params);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (ButtonHolder holder : mButtons) {
            holder.mRoot.setEnabled(enabled);
            // The background is rebuilt because refreshButtonBackground picks the disabled colour
            // from isEnabled().
            refreshButtonBackground(holder);
        }
    }

    private ButtonHolder findButton(int id) {
        for (ButtonHolder holder : mButtons) {
            if (holder.mId == id) {
                return holder;
            }
        }
        return null;
    }

    private void refreshButtonBackground(ButtonHolder holder) {
        // When the bar is disabled, every button uses the disabled colour, whatever mColor holds.
        int color = isEnabled() ? mColor : ContextCompat.getColor(getContext(), R.color.bottom_bar_buttons_disabled);
        // Each call makes a new drawable, so no two buttons share a background object.
        GradientDrawable background = new GradientDrawable();
        // 24 dp is half the 48 dp minimum height, so a button of that height gets fully round
        // ends.
        background.setCornerRadius(UIUtils.getDpAsPixels(24));
        if (mIsStrokeEnabled) {
            background.setColor(ContextCompat.getColor(getContext(), R.color.white));
            background.setStroke(UIUtils.getDpAsPixels(1), color);
        } else {
            background.setColor(color);
        }
        holder.mRoot.setBackground(background);
    }

    /**
     * An inner class so it can call the bar's getContext(); it holds the views of one button.
     */
    private class ButtonHolder {
        final int mId;
        final LinearLayout mRoot;
        final AppCompatTextView mTitleView;
        final AppCompatTextView mSubtitleView;

        ButtonHolder(int id) {
            mId = id;
            Context context = getContext();
            mRoot = new LinearLayout(context);
            // The view id equals the button id, so findViewById on the bar finds the button.
            mRoot.setId(id);
            mRoot.setOrientation(VERTICAL);
            mRoot.setGravity(Gravity.CENTER);
            mRoot.setMinimumHeight(UIUtils.getDpAsPixels(48));
            int padding = UIUtils.getDpAsPixels(16);
            mRoot.setPadding(padding, UIUtils.getDpAsPixels(6), padding, UIUtils.getDpAsPixels(6));

            mTitleView = new AppCompatTextView(context);
            mTitleView.setGravity(Gravity.CENTER);
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mTitleView.setTextColor(ContextCompat.getColor(context, R.color.white));
            mTitleView.setCompoundDrawablePadding(UIUtils.getDpAsPixels(8));
            // A single line with an end ellipsis stops a long title from making the button taller.
            mTitleView.setSingleLine(true);
            mTitleView.setEllipsize(TextUtils.TruncateAt.END);

            mSubtitleView = new AppCompatTextView(context);
            mSubtitleView.setGravity(Gravity.CENTER);
            mSubtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mSubtitleView.setTextColor(ContextCompat.getColor(context, R.color.white));
            mSubtitleView.setSingleLine(true);

            mRoot.addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mRoot.addView(mSubtitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
