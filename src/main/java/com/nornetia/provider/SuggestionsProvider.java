/*
 * Saves search queries as recent suggestions and clears that history, using Android's
 * recent-suggestions provider. The constructor registers the authority and mode. The static
 * helpers each build a new SearchRecentSuggestions from the application instance with those same
 * two values, so the saved queries land in this provider.
 */
package com.nornetia.provider;

import android.content.SearchRecentSuggestionsProvider;
import android.provider.SearchRecentSuggestions;

import com.nornetia.MyApplication;

public class SuggestionsProvider extends SearchRecentSuggestionsProvider {

    private static final String AUTHORITY = "com.mrslitllefit.programs.SuggestionsProvider";
    /**
     * DATABASE_MODE_QUERIES stores only the query text, so saveRecentQuery gets null for the
     * second suggestion line.
     */
    private static final int MODE = DATABASE_MODE_QUERIES;

    public SuggestionsProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }

    public static void saveSuggestion(String query) {
        SearchRecentSuggestions searchSuggestion = getSearchRecentSuggestions();
        searchSuggestion.saveRecentQuery(query, null);
    }

    public static void clearHistory() {
        SearchRecentSuggestions searchSuggestion = getSearchRecentSuggestions();
        searchSuggestion.clearHistory();
    }

    private static SearchRecentSuggestions getSearchRecentSuggestions() {
        return new SearchRecentSuggestions(MyApplication.getInstance(), SuggestionsProvider.AUTHORITY, SuggestionsProvider.MODE);
    }

}
