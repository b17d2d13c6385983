package com.nornetia.ui.author.user.location;

import com.nornetia.ui.search.OnSearchQueryListener;

/**
 * Search of a place: besides the typed query, the search screen can ask for the device location.
 */
public interface OnSearchLocationQueryListener extends OnSearchQueryListener {
    void onLocateMe();
}
