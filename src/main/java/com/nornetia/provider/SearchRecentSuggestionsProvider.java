package com.nornetia.provider;

import com.nornetia.util.LogUtils;

/**
 * The kind of search (its SearchActivity type) the search screens are currently suggesting for.
 */
public final class SearchRecentSuggestionsProvider {

    private static final String TAG = LogUtils.makeLogTag(SearchRecentSuggestionsProvider.class);

    private static volatile String sSearchType;

    private SearchRecentSuggestionsProvider() {
    }

    public static void setSearchType(String searchType) {
        LogUtils.LOGD(TAG, "setSearchType() " + searchType);
        sSearchType = searchType;
    }
}
