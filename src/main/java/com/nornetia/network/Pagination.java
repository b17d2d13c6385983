package com.nornetia.network;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Position of a list page, read from the response's Link header (rel="next" and rel="prev").
 * next holds the full url of the following page, or null on the last page.
 */
public class Pagination {

    private static final Pattern LINK_PATTERN = Pattern.compile("<([^>]*)>\\s*;\\s*rel=\"?(\\w+)\"?");

    public boolean isFirst = true;
    public boolean isLast = true;
    public String next;

    public Pagination() {
    }

    /**
     * Builds the page position from a Link header value; without the header the list is one page.
     */
    public static Pagination fromLinkHeader(@Nullable String linkHeader) {
        Pagination pagination = new Pagination();
        if (linkHeader == null) {
            return pagination;
        }
        Matcher matcher = LINK_PATTERN.matcher(linkHeader);
        while (matcher.find()) {
            String rel = matcher.group(2);
            if ("next".equalsIgnoreCase(rel)) {
                pagination.next = matcher.group(1);
                pagination.isLast = false;
            } else if ("prev".equalsIgnoreCase(rel)) {
                pagination.isFirst = false;
            }
        }
        return pagination;
    }

    @Override
    public String toString() {
        return "Pagination{isFirst=" + isFirst + ", isLast=" + isLast + ", next=" + next + "}";
    }
}
