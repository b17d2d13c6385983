package com.nornetia.ui.search;

/**
 * Keeps a query that was run, so it is offered again as a suggestion.
 */
public interface OnSaveSearchQueryListener {

    void onSaveSearchQuery(String query);
}
