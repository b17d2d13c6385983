package com.nornetia.ui.widget.mention;

import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;

/**
 * Receives the suggestions a mentions list found for the typed query, and the one the user chose.
 */
public interface MentionSuggestionsResultListener {

    void onReceiveMentionsSuggestion(SuggestionsResult mentionSuggestionsResult);

    void insertMention(Mentionable mention);
}
