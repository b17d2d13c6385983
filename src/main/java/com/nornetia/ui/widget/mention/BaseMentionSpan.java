package com.nornetia.ui.widget.mention;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.linkedin.android.spyglass.mentions.MentionSpan;
import com.linkedin.android.spyglass.mentions.MentionSpanConfig;
import com.linkedin.android.spyglass.mentions.Mentionable;

/**
 * Mention span of the app's mention texts: coloured, optionally bold or underlined; a tap on it
 * in read-only text opens the mentioned content.
 */
class BaseMentionSpan extends MentionSpan {

    @ColorInt
    private final int mColor;
    private final boolean mIsBold;
    private final boolean mIsUnderline;
    private final boolean mIsEditable;

    BaseMentionSpan(Mentionable mention, MentionSpanConfig config, @ColorInt int color, boolean isBold,
                    boolean isUnderline, boolean isEditable) {
        super(mention, config);
        mColor = color;
        mIsBold = isBold;
        mIsUnderline = isUnderline;
        mIsEditable = isEditable;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint tp) {
        super.updateDrawState(tp);
        if (!isSelected()) {
            tp.setColor(mColor);
            tp.bgColor = 0;
        }
        tp.setUnderlineText(mIsUnderline);
        if (mIsBold) {
            tp.setTypeface(Typeface.create(tp.getTypeface(), Typeface.BOLD));
        }
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (mIsEditable) {
            // In an editor the tap selects the mention, to delete it.
            super.onClick(widget);
        } else if (widget instanceof ExtendMentionsEditText) {
            ((ExtendMentionsEditText) widget).onMentionClicked(getMention());
        }
    }
}
