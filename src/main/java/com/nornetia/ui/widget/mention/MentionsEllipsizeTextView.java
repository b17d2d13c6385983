/*
 * Shows tagged text the way its parent does, then cuts it. The first cut is at mMaxCharacters, and
 * the text is cut earlier if the kept part holds more line breaks than mMaxCrDetection. A cut text
 * ends with one ellipsis character. Both limits start at -1, which turns them off.
 */
package com.nornetia.ui.widget.mention;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

/**
 * Read-only mention text cut to a number of characters and of line breaks, ending with an
 * ellipsis when cut.
 */
public class MentionsEllipsizeTextView extends ExtendMentionsEditText {

    private static final String ELLIPSIS = "\u2026";

    private int mMaxCharacters = -1;
    private int mMaxCrDetection = -1;

    public MentionsEllipsizeTextView(Context context) {
        super(context);
    }

    public MentionsEllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MentionsEllipsizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxCharacters(int maxCharacters) {
        mMaxCharacters = maxCharacters;
    }

    /**
     * The text is cut after this many line breaks.
     */
    public void setMaxCrDetection(int maxCrDetection) {
        mMaxCrDetection = maxCrDetection;
    }

    @Override
    public void setTagsText(String taggedText, boolean isHtml) {
        // Sends the parent's entry point through the cut, with mentions on.
        setTagsText(taggedText, isHtml, true);
    }

    /**
     * @param tagsEnabled false shows mentions as plain names.
     */
    public void setTagsText(String taggedText, boolean isHtml, boolean tagsEnabled) {
        CharSequence text = buildText(taggedText, isHtml, tagsEnabled);
        int cut = text.length();
        // Only a limit above 0 applies. A 25-character text with a limit of 10 keeps 10 characters
        // and shows 11 with the ellipsis.
        if (mMaxCharacters > 0 && cut > mMaxCharacters) {
            cut = mMaxCharacters;
        }
        if (mMaxCrDetection >= 0) {
            int breaks = 0;
            for (int i = 0; i < cut; i++) {
                // The break past the limit and everything after it are dropped. With a limit of 1,
                // "a\nb\nc" is cut at 3 and shows "a\nb…"; a limit of 0 cuts at the first break.
                if (text.charAt(i) == '\n' && ++breaks > mMaxCrDetection) {
                    cut = i;
                    break;
                }
            }
        }
        if (cut < text.length()) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text, 0, cut);
            builder.append(ELLIPSIS);
            setText(builder);
        } else {
            setText(text);
        }
    }
}
