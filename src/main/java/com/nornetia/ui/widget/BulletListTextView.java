/*
 * setText builds one SpannableStringBuilder: the optional first paragraph, then each entry on its
 * own line with a BulletSpan of an 8 dp gap. When a listener is already set, each entry also gets
 * a ClickableSpan that reports its zero-based index. setOnEntryClickListener installs
 * LinkMovementMethod so those spans receive taps. The listener must be set before setText, because
 * spans are only added while the text is built.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.nornetia.util.UIUtils;

import java.util.List;

/**
 * Text of bullet points, one entry a line, after an optional first paragraph.
 */
public class BulletListTextView extends AppCompatTextView {

    public interface OnEntryClickListener {
        void onEntryClick(int index);
    }

    private OnEntryClickListener mOnEntryClickListener;

    public BulletListTextView(Context context) {
        super(context);
    }

    public BulletListTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BulletListTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(List<String> entries) {
        setText(null, entries);
    }

    /**
     * @param firstText a plain paragraph above the bullets, or null.
     */
    public void setText(String firstText, List<String> entries) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (firstText != null && !firstText.isEmpty()) {
            builder.append(firstText);
        }
        if (entries != null) {
            int gap = UIUtils.getDpAsPixels(8);
            int count = 0;
            for (String entry : entries) {
                // No newline goes before the first line, so a missing first text leaves no blank
                // line on top.
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                int start = builder.length();
                // A null entry still gets its own line and bullet, with empty text.
                builder.append(entry != null ? entry : "");
                builder.setSpan(new BulletSpan(gap), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The index is copied into a local the anonymous span can capture. Entries [a, b]
                // get indexes 0 and 1 whether or not a first paragraph comes before them.
                int index = count++;
                if (mOnEntryClickListener != null) {
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            mOnEntryClickListener.onEntryClick(index);
                        }
                    }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        setText(builder);
    }

    /**
     * Makes each entry of the next setText a link that reports its index.
     */
    public void setOnEntryClickListener(OnEntryClickListener listener) {
        mOnEntryClickListener = listener;
        // A null listener also removes the movement method, so spans already built stop receiving
        // taps.
        setMovementMethod(listener != null ? LinkMovementMethod.getInstance() : null);
    }
}
