package com.nornetia.ui.search;

/**
 * A screen placed in SearchActivity's container: it runs the typed query.
 */
public interface OnSearchQueryListener {

    void onStartSearchQuery(String query);

    /**
     * The close button emptied the search field. Lists keep their rows unless they override it.
     */
    default void onClearSearchQuery() {
    }
}
