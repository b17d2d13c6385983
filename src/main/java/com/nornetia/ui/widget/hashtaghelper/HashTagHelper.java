/*
 * Colours hashtag words in one TextView by putting a colour span over each run made of '#' and the
 * allowed characters that follow it. handle binds the view, makes its text spannable and adds a
 * TextWatcher. On each non-empty change the watcher removes the colour spans and scans again. A
 * hashtag runs from '#' up to the first character that is not a letter, digit, '_' or an extra
 * allowed char. With a click listener, the spans are clickable and call back through this helper.
 * Outside write mode, a hashtag that reaches the end of the text makes the helper append a space
 * to the view.
 */
package com.nornetia.ui.widget.hashtaghelper;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.nornetia.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 为edittext或textview的hashtag（话题）上色
 */
public final class HashTagHelper implements ClickableForegroundColorSpan.OnHashTagClickListener {

    private static final String TAG = LogUtils.makeLogTag(HashTagHelper.class);
    /**
     * Characters allowed inside a hashtag besides letters and digits; '_' is always added first,
     * then any extra chars.
     */
    private final List<Character> mAdditionalHashTagChars;
    /**
     * When false, a hashtag that runs to the end of the text causes a space to be appended to the
     * view.
     */
    private final boolean mIsWriteMode;
    private final int mHashTagWordColor;
    /**
     * Null selects plain ForegroundColorSpan and leaves the view's focus and click settings
     * unchanged.
     */
    private final OnHashTagClickListener mOnHashTagClickListener;
    /**
     * Tells handle whether the watcher is on mTextView, so a handle call after unhandle adds it
     * back without adding it twice.
     */
    private boolean mIsTextWatcherAttached = false;
    private TextView mTextView;
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence characters, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence characters, int i, int i1, int i2) {
            // Empty text has no hashtags, so the erase and scan are skipped.
            if (characters.length() > 0) {
                eraseAndColorizeAllText(characters);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    private HashTagHelper(final boolean isWriteMode, final int hashTagWordColor,
                          final OnHashTagClickListener onHashTagClickListener, final char... additionalChars) {
        mHashTagWordColor = hashTagWordColor;
        mIsWriteMode = isWriteMode;
        mOnHashTagClickListener = onHashTagClickListener;
        mAdditionalHashTagChars = new ArrayList<>();
        mAdditionalHashTagChars.add('_');
        if (additionalChars != null) {
            for (char additionalChar : additionalChars) {
                mAdditionalHashTagChars.add(additionalChar);
            }
        }
    }

    /**
     * Only the first call binds a view. Later calls ignore their argument and just add the watcher
     * back to the first view if unhandle removed it.
     */
    public void handle(final TextView textView) {
        if (mTextView == null) {
            mTextView = textView;
            // The watcher is added before the text is set again, so that setText already notifies
            // it.
            textView.addTextChangedListener(mTextWatcher);
            mIsTextWatcherAttached = true;
            // Setting the text again as SPANNABLE makes getText return a Spannable, which the
            // casts in the span methods need.
            mTextView.setText(textView.getText(), TextView.BufferType.SPANNABLE);
            if (mOnHashTagClickListener != null) {
                // With a listener, the view gets ClickableMovementMethod and is made
                // non-focusable, non-clickable and non-long-clickable.
                mTextView.setMovementMethod(ClickableMovementMethod.getInstance());
                mTextView.setFocusable(false);
                mTextView.setClickable(false);
                mTextView.setLongClickable(false);

                // 为了避免背景上色
                mTextView.setHighlightColor(Color.TRANSPARENT);
            }
            // Colours the text that was already there, since the watcher only reacts to later
            // changes.
            setColorsToAllHashTags(mTextView.getText());
        } else if (!mIsTextWatcherAttached) {
            mTextView.addTextChangedListener(mTextWatcher);
            mIsTextWatcherAttached = true;
        }
    }

    /**
     * Keeps mTextView, so only the first view can ever be handled again. Spans already set stay on
     * the text.
     */
    public void unhandle() {
        if (mTextView != null) {
            mTextView.removeTextChangedListener(mTextWatcher);
        }
        mIsTextWatcherAttached = false;
    }

    /**
     * Only spans of the two colour types are removed, across the length of the new text, so other
     * character styles survive a rescan. Any exception, such as text that is not Spannable, is
     * logged and swallowed.
     */
    private void eraseAndColorizeAllText(final CharSequence charSequence) {
        try {
            if (mTextView != null) {
                Spannable spannable = (Spannable) mTextView.getText();
                CharacterStyle[] spans = spannable.getSpans(0, charSequence.length(), CharacterStyle.class);
                for (CharacterStyle span : spans) {
                    if (span instanceof ClickableForegroundColorSpan || span instanceof ForegroundColorSpan) {
                        spannable.removeSpan(span);
                    }
                }
                setColorsToAllHashTags(charSequence);
            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "Failed to eraseAndColorizeAllText", e);
        }
    }

    /**
     * i is advanced past each character as it is read, so i - 1 is the '#' position. Because the
     * bound is length - 1, a '#' as the last character is never examined. Example: "a #tag b": '#'
     * at 2, i = 3, end is 6 (the space), and 6 - 3 + 1 = 4 > 1 gives span [2, 6).
     */
    private void setColorsToAllHashTags(final CharSequence charSequence) {
        try {
            for (int i = 0; i < charSequence.length() - 1; ) {
                final char currentChar = charSequence.charAt(i++);
                if (currentChar == '#') {
                    final int endOfHashTag = findNextValidHashTagChar(charSequence, i - 1);
                    // True only when end > i, that is, when at least one tag character follows
                    // '#'. "# x" gives end 1 and i 1, so no span.
                    if (endOfHashTag - i + 1 > 1) {
                        setColorForHashTagToTheEnd(i - 1, endOfHashTag);
                    }
                    // Jumps to the terminator, which the next pass reads, so "#a#b" yields spans
                    // [0, 2) and [2, 4).
                    i = endOfHashTag;
                }
            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "Failed to setColorsToAllHashTags", e);
        }
    }

    /**
     * Returns the index of the first character after startInclusive that is not a hashtag
     * character, or the text length if there is none. The space appended in that second case fires
     * the attached watcher, and that rescan finds the space as terminator, so it does not append
     * again.
     */
    private int findNextValidHashTagChar(final CharSequence charSequence, final int startInclusive) {
        int result = -1;
        for (int i = startInclusive + 1; i < charSequence.length(); i++) {
            final char currentChar = charSequence.charAt(i);
            final boolean isValidHashTagChar = Character.isLetterOrDigit(currentChar) || mAdditionalHashTagChars.contains(currentChar);
            if (isValidHashTagChar) {
                continue;
            }
            result = i;
            break;
        }
        if (result == -1) {
            result = charSequence.length();

            // 非编辑模式下在末尾追加空格
            if (!mIsWriteMode) {
                mTextView.append(" ");
            }
        }
        return result;
    }

    /**
     * The span covers [start, end) with exclusive edges, so text typed at either edge is not
     * covered until the watcher's rescan.
     */
    private void setColorForHashTagToTheEnd(final int startCharPosition, final int endCharPositionExclusive) {
        if (endCharPositionExclusive != -1) {
            final Spannable spannable = (Spannable) mTextView.getText();
            // A clickable span is given this helper as its callback, and it is created only when a
            // listener exists.
            final CharacterStyle span = mOnHashTagClickListener != null ?
                    new ClickableForegroundColorSpan(mHashTagWordColor, this) :
                    new ForegroundColorSpan(mHashTagWordColor);
            spannable.setSpan(span, startCharPosition, endCharPositionExclusive, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void onHashTagClicked(final String word) {
        // Reached only through ClickableForegroundColorSpan, which this class creates only when
        // the listener is non-null.
        mOnHashTagClickListener.onHashTagClicked(word);
    }

    /**
     * Hashtag点击回调
     */
    public interface OnHashTagClickListener {
        /**
         * On hash tag clicked
         *
         * @param hashTag hash tag
         */
        void onHashTagClicked(String hashTag);
    }

    /**
     * Hash tag helper creator
     */
    public static final class Creator {

        /**
         * Private so that instances come only from the static create methods.
         */
        private Creator() {
        }

        /**
         * Create hash tag helper
         *
         * @param hashTagWordColor        hash tag word color
         * @param onHashTagClickListener  click listener
         * @return hash tag helper
         */
        public static HashTagHelper create(final int hashTagWordColor, final OnHashTagClickListener onHashTagClickListener) {
            // Read mode with no extra characters, so only '_' is added to letters and digits. The
            // null varargs are handled by the constructor's null check.
            return new HashTagHelper(false, hashTagWordColor, onHashTagClickListener, null);
        }

        /**
         * Create hash tag helper
         *
         * @param isWriteMode             true if EditText should be edited (don't append any space in that case)
         * @param hashTagWordColor        hash tag word color
         * @param onHashTagClickListener  click listener
         * @return hash tag helper
         */
        public static HashTagHelper create(final boolean isWriteMode, final int hashTagWordColor, final OnHashTagClickListener onHashTagClickListener) {
            // Passing true for isWriteMode stops the trailing space from being appended, for views
            // the user is editing.
            return new HashTagHelper(isWriteMode, hashTagWordColor, onHashTagClickListener, null);
        }

        /**
         * Create hash tag helper
         *
         * @param hashTagWordColor        hash tag word color
         * @param onHashTagClickListener  click listener
         * @param additionalHashTagChars  additional characters allowed to be in hash tag (the '_' character is always allowed)
         * @return hash tag helper
         */
        public static HashTagHelper create(final int hashTagWordColor, final OnHashTagClickListener onHashTagClickListener, final char... additionalHashTagChars) {
            // Extra characters are added after '_'; read mode is fixed here.
            return new HashTagHelper(false, hashTagWordColor, onHashTagClickListener, additionalHashTagChars);
        }
    }

}
