/*
 * Turns tagged text into text whose mentions are spans, and back again. setTagsText calls
 * buildText, which finds each tag with TagMention.TAG_PATTERN, writes the mention's name and gives
 * it a span from mSpanFactory. getTagsText walks those spans in order and writes each back through
 * TagMention.toTag. A read-only BaseMentionSpan calls onMentionClicked when tapped, which passes
 * the content to the mention listener. The span factory and the link listener are both read while
 * the text is built, so set them before setTagsText.
 */
package com.nornetia.ui.widget.mention;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.linkedin.android.spyglass.mentions.MentionSpan;
import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.mentions.MentionsEditable;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig;
import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.util.CompatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Text with mentions of users, clubs and exercises. The app stores such texts "tagged": each
 * mention is written "&lt;@Tid|name&gt;" (see TagMention). setTagsText shows a tagged text with
 * its mentions as spans, getTagsText writes it back.
 */
public class ExtendMentionsEditText extends MentionsEditText {

    public interface OnMentionClickListener {
        /**
         * @param mention the mentioned content: an ExercisePreview, a UserPreview or a ClubPreview.
         */
        void onMentionClick(Object mention);
    }

    public interface OnKeyPressedListener {
        /**
         * The back key, while the keyboard is open; true when used.
         *
         * @param isDown true for the key press, false for its release.
         */
        boolean onKeyPressed(boolean isDown);
    }

    public interface OnCopyCutPasteListener {
        void onCopy();

        void onCut();

        void onPaste();
    }

    public interface OnLinkClickListener {
        void onLinkClick(String url);
    }

    /**
     * setSpanFactory replaces this here and in the superclass, so spans from buildText and
     * replaceMention match the ones the library makes for mentions chosen while typing.
     */
    private MentionSpanFactory mSpanFactory = new MentionSpanFactory();
    private OnMentionClickListener mListener;
    private OnKeyPressedListener mKeyPressedListener;
    private OnCopyCutPasteListener mCopyCutPasteListener;
    private OnLinkClickListener mLinkClickListener;

    /**
     * Stands for a mention while an HTML tagged text is parsed.
     */
    private static final char MENTION_MARK = '\uE000';

    public ExtendMentionsEditText(Context context) {
        super(context);
        setTokenizer(newTokenizer());
    }

    public ExtendMentionsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTokenizer(newTokenizer());
    }

    public ExtendMentionsEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTokenizer(newTokenizer());
    }

    /**
     * Only "@" starts a query (a word typed alone suggests nothing), so the screens' onQueryReceived
     * runs for "@" and the letters after it.
     */
    private static WordTokenizer newTokenizer() {
        return new WordTokenizer(new WordTokenizerConfig.Builder().setThreshold(Integer.MAX_VALUE).build());
    }

    public void setSpanFactory(MentionSpanFactory spanFactory) {
        // A null factory falls back to a new default one, so mSpanFactory is never null.
        mSpanFactory = spanFactory != null ? spanFactory : new MentionSpanFactory();
        setMentionSpanFactory(mSpanFactory);
    }

    public void setListener(OnMentionClickListener listener) {
        mListener = listener;
    }

    public void setKeyPressedListener(OnKeyPressedListener keyPressedListener) {
        mKeyPressedListener = keyPressedListener;
    }

    public void setCopyCutPasteListener(OnCopyCutPasteListener copyCutPasteListener) {
        mCopyCutPasteListener = copyCutPasteListener;
    }

    public void setLinkClickListener(OnLinkClickListener linkClickListener) {
        mLinkClickListener = linkClickListener;
    }

    /**
     * Called by the spans of this view's factories when a mention is tapped.
     */
    void onMentionClicked(Mentionable mention) {
        if (mListener != null && mention != null) {
            // A TagMention holds only the tag's parts and becomes its content object through
            // toContent. Any other mention, such as an ExercisePreview, is passed as it is.
            // Nothing happens without a listener or a mention.
            mListener.onMentionClick(mention instanceof TagMention ? ((TagMention) mention).toContent() : mention);
        }
    }

    public void setTagsText(String taggedText, boolean isHtml) {
        setText(buildText(taggedText, isHtml, true));
    }

    /**
     * Builds the displayed text: each tag becomes its name, carrying a mention span when
     * withMentions, plain otherwise; links become clickable when a link listener is set.
     */
    protected CharSequence buildText(String taggedText, boolean isHtml, boolean withMentions) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Null or empty input gives an empty text.
        if (TextUtils.isEmpty(taggedText)) {
            return builder;
        }
        Matcher matcher = TagMention.TAG_PATTERN.matcher(taggedText);
        List<TagMention> htmlMentions = new ArrayList<>();
        StringBuilder html = new StringBuilder();
        int last = 0;
        // In the plain case, "Try <@E42|Squat> now" gives the following. The loop appends "Try ",
        // then "Squat" at start 4 with a span from 4 to 9, and " now" is added after the loop.
        while (matcher.find()) {
            TagMention mention = TagMention.from(matcher);
            if (isHtml) {
                // HTML is parsed whole below, a mark standing for each mention.
                html.append(taggedText, last, matcher.start()).append(MENTION_MARK);
                htmlMentions.add(mention);
                last = matcher.end();
                continue;
            }
            appendPlain(builder, taggedText.substring(last, matcher.start()), false);
            int start = builder.length();
            builder.append(mention.mName);
            if (withMentions) {
                addMentionSpan(builder, mention, start);
            }
            last = matcher.end();
        }
        // Each mark left by the HTML parse is swapped, in order, for the next mention's name. The
        // name goes in after parsing, so its characters are never read as HTML. If the parse left
        // fewer marks than mentions, the rest are dropped. The text must not contain MENTION_MARK
        // itself, since any such character is taken for a mention.
        if (isHtml) {
            html.append(taggedText, last, taggedText.length());
            appendPlain(builder, html.toString(), true);
            int start = 0;
            for (TagMention mention : htmlMentions) {
                start = TextUtils.indexOf(builder, MENTION_MARK, start);
                if (start < 0) {
                    break;
                }
                builder.replace(start, start + 1, mention.mName);
                if (withMentions) {
                    addMentionSpan(builder, mention, start);
                }
                start += mention.mName.length();
            }
        } else {
            appendPlain(builder, taggedText.substring(last), false);
        }
        // Links are found after mentions so that a URL inside a mention's name can be skipped.
        if (mLinkClickListener != null) {
            addLinkSpans(builder);
        }
        return builder;
    }

    private static void appendPlain(SpannableStringBuilder builder, String text, boolean isHtml) {
        // Empty pieces, such as the text between two adjacent tags, are skipped. HTML goes through
        // CompatUtils.fromHtml.
        if (!text.isEmpty()) {
            builder.append(isHtml ? CompatUtils.fromHtml(text) : text);
        }
    }

    private void addMentionSpan(SpannableStringBuilder builder, TagMention mention, int start) {
        // An exercise mention carries the exercise itself: the description editors read
        // the exercises of their text from the spans.
        MentionSpan span = mSpanFactory.createMentionSpan(mention.mType == TagMention.TYPE_EXERCISE
                ? (ExercisePreview) mention.toContent() : mention, null);
        // Exclusive at both ends, so text typed just before or after the name stays outside the
        // mention.
        builder.setSpan(span, start, start + mention.mName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void addLinkSpans(SpannableStringBuilder builder) {
        Matcher matcher = Patterns.WEB_URL.matcher(builder);
        while (matcher.find()) {
            final String url = matcher.group();
            // A match that overlaps a mention span is left alone, so a tap there still reaches the
            // mention.
            if (builder.getSpans(matcher.start(), matcher.end(), MentionSpan.class).length > 0) {
                continue;
            }
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (mLinkClickListener != null) {
                        mLinkClickListener.onLinkClick(url.startsWith("http") ? url : "http://" + url);
                    }
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The text with each mention written back as its tag.
     */
    public String getTagsText() {
        MentionsEditable text = getMentionsText();
        if (text == null) {
            return "";
        }
        List<MentionSpan> spans = new ArrayList<>(text.getMentionSpans());
        // Spans are sorted by start so the text between them is copied in order. For example, "Try
        // Squat now" with a span from 4 to 9 gives "Try ", then the tag from toTag, then " now".
        Collections.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        StringBuilder builder = new StringBuilder();
        int last = 0;
        for (MentionSpan span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // A span starting inside one already written out is skipped, so no text is copied
            // twice.
            if (start < last) {
                continue;
            }
            builder.append(text.subSequence(last, start));
            builder.append(TagMention.toTag(span.getMention()));
            last = end;
        }
        builder.append(text.subSequence(last, text.length()));
        return builder.toString();
    }

    /**
     * Mentions of this exercise take its current name.
     */
    public void replaceMention(ExercisePreview exercise) {
        if (exercise == null) {
            return;
        }
        MentionsEditable text = getMentionsText();
        // Loops over a copy because spans are removed and added while it runs. Each span's bounds
        // are read from the live text, so they already reflect earlier replacements that changed
        // the length.
        for (MentionSpan span : new ArrayList<>(text.getMentionSpans())) {
            Mentionable mention = span.getMention();
            // A mention may hold the exercise itself or a TagMention of exercise type; both are
            // matched by id.
            boolean sameExercise = (mention instanceof ExercisePreview && ((ExercisePreview) mention).id == exercise.id)
                    || (mention instanceof TagMention && ((TagMention) mention).mType == TagMention.TYPE_EXERCISE
                    && ((TagMention) mention).mId == exercise.id);
            if (sameExercise) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                text.removeSpan(span);
                text.replace(start, end, exercise.name);
                // The new span is built from the given exercise, so later taps and getTagsText use
                // its current data.
                text.setSpan(mSpanFactory.createMentionSpan(exercise, null), start, start + exercise.name.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Writes the mentions at the cursor, one after another.
     */
    public void insertMentions(List<? extends Mentionable> mentions) {
        if (mentions == null) {
            return;
        }
        for (Mentionable mention : mentions) {
            insertMentionWithoutToken(mention);
            // getSelectionStart is -1 when there is no cursor, so it is clamped to 0. The space
            // after each mention keeps the next one apart.
            int cursor = Math.max(0, getSelectionStart());
            getText().insert(cursor, " ");
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme sees the key before the keyboard does, so back can be taken while the
        // keyboard is open. Both the press and the release are offered, and a true answer consumes
        // the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && mKeyPressedListener != null
                && mKeyPressedListener.onKeyPressed(event.getAction() == KeyEvent.ACTION_DOWN)) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Listeners hear of the action before super performs it, so on paste the clipboard text is
        // not yet in the view. The action itself always runs.
        if (mCopyCutPasteListener != null) {
            if (id == android.R.id.copy) {
                mCopyCutPasteListener.onCopy();
            } else if (id == android.R.id.cut) {
                mCopyCutPasteListener.onCut();
            } else if (id == android.R.id.paste) {
                mCopyCutPasteListener.onPaste();
            }
        }
        return super.onTextContextMenuItem(id);
    }
}
