/*
 * Hands out BaseMentionSpan instances for mentions, all styled alike from options fixed at
 * construction: bold, underline, colour, and whether a tap selects the mention or opens its
 * content. The shorter constructors chain to the longest one.
 */
package com.nornetia.ui.widget.mention;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.linkedin.android.spyglass.mentions.MentionSpan;
import com.linkedin.android.spyglass.mentions.MentionSpanConfig;
import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.nornetia.MyApplication;
import com.nornetia.R;

/**
 * Spans of exercise mentions in workout and training descriptions.
 */
public class ExerciseMentionSpanFactory extends MentionsEditText.MentionSpanFactory {

    private final boolean mIsBold;
    private final boolean mIsUnderline;
    private final boolean mIsEditable;
    @ColorInt
    private final int mColor;

    /**
     * Not underlined and not editable, for read-only text.
     */
    public ExerciseMentionSpanFactory(boolean isBold) {
        this(isBold, false, false);
    }

    public ExerciseMentionSpanFactory(boolean isBold, boolean isUnderline, boolean isEditable) {
        // The colour defaults to theme_accent_1. It is read once from the application when the
        // factory is built, not once per span.
        this(isBold, isUnderline, isEditable, ContextCompat.getColor(MyApplication.getInstance(), R.color.theme_accent_1));
    }

    /**
     * @param isEditable true in an editor, where a tap selects the mention instead of opening it.
     */
    public ExerciseMentionSpanFactory(boolean isBold, boolean isUnderline, boolean isEditable, @ColorInt int color) {
        mIsBold = isBold;
        mIsUnderline = isUnderline;
        mIsEditable = isEditable;
        mColor = color;
    }

    @NonNull
    @Override
    public MentionSpan createMentionSpan(@NonNull Mentionable mention, MentionSpanConfig config) {
        // A null config is replaced by a default one from MentionSpanConfig.Builder.
        return new BaseMentionSpan(mention, config != null ? config : new MentionSpanConfig.Builder().build(),
                mColor, mIsBold, mIsUnderline, mIsEditable);
    }
}
