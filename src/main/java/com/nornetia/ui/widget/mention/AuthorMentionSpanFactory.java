package com.nornetia.ui.widget.mention;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.linkedin.android.spyglass.mentions.MentionSpan;
import com.linkedin.android.spyglass.mentions.MentionSpanConfig;
import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.nornetia.MyApplication;
import com.nornetia.R;

/**
 * Spans of user and club mentions: bold, in the link colour.
 */
public class AuthorMentionSpanFactory extends MentionsEditText.MentionSpanFactory {

    private final boolean mIsEditable;

    public AuthorMentionSpanFactory() {
        this(false);
    }

    /**
     * @param isEditable true in an editor, where a tap selects the mention instead of opening it.
     */
    public AuthorMentionSpanFactory(boolean isEditable) {
        mIsEditable = isEditable;
    }

    @NonNull
    @Override
    public MentionSpan createMentionSpan(@NonNull Mentionable mention, MentionSpanConfig config) {
        return new BaseMentionSpan(mention, config != null ? config : new MentionSpanConfig.Builder().build(),
                ContextCompat.getColor(MyApplication.getInstance(), R.color.link), true, false, mIsEditable);
    }
}
