/*
 * Renders a tip as one styled text view: an upper-cased title and an info body are appended as
 * separately styled spans on a tinted slice background. Subclasses change the tint and the two
 * text styles by overriding the protected resource getters, which init and setTips read.
 * Visibility follows the info part only, and isInfoAvailable reports whether the last setTips call
 * showed any.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.nornetia.R;
import com.nornetia.util.UIUtils;

public class SliceTips extends AppCompatTextView {

    private boolean mInfoAvailable = false;

    public SliceTips(Context context) {
        super(context);
        init();
    }

    public SliceTips(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SliceTips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Sets the shared slice drawable, then tints it. init calls the overridable color getter
        // during construction, so an override must not depend on subclass fields set in its own
        // constructor.
        setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.slice_background, null));
        UIUtils.setBackgroundColor(getBackground(), ContextCompat.getColor(getContext(), getBackgroundColorResId()));
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    protected int getBackgroundColorResId() {
        return R.color.slice_tips_background;
    }

    protected int getTitleStyle() {
        return R.style.SliceTipsTitle;
    }

    protected int getInfoStyle() {
        return R.style.SliceTipsInfo;
    }

    public void setTips(String title, CharSequence info) {
        setTips(title, info, false);
    }

    public void setTips(String title, CharSequence info, boolean italic) {
        // Clearing the text first makes each call replace the previous tip instead of extending
        // it.
        setText(null);
        mInfoAvailable = false;

        if (TextUtils.isEmpty(title) == false) {
            SpannableString titleAsSpanned = new SpannableString(title.toUpperCase());
            titleAsSpanned.setSpan(new TextAppearanceSpan(getContext(), getTitleStyle()), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            append(titleAsSpanned);
        }

        if (TextUtils.isEmpty(info) == false) {
            // The blank-line separator is added only when a title was appended before, so ("Tip",
            // "Drink water") yields TIP, an empty line, then Drink water.
            if (length() > 0) {
                append("\n\n");
            }

            SpannableString infoAsSpanned = new SpannableString(info);
            infoAsSpanned.setSpan(new TextAppearanceSpan(getContext(), getInfoStyle()), 0, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (italic) {
                infoAsSpanned.setSpan(new StyleSpan(Typeface.ITALIC), 0, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            append(infoAsSpanned);

            // Set only here and cleared at the start of each call, so later calls with empty
            // info hide the view.
            mInfoAvailable = true;
        }

        // A title with empty info still ends up GONE: setTips("Tip", "") sets the text to TIP but
        // hides the view.
        setVisibility(mInfoAvailable ? View.VISIBLE : View.GONE);
    }

    public boolean isInfoAvailable() {
        return mInfoAvailable;
    }
}
