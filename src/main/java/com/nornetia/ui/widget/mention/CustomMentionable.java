package com.nornetia.ui.widget.mention;

import android.os.Parcelable;

/**
 * Content that can be mentioned in a text and listed as a mention above a list.
 */
public interface CustomMentionable extends Parcelable {

    long getId();

    /**
     * The content's own name, as shown in the mentions header.
     */
    String getOriginalFullName();

    /**
     * False for a mention that stays in the header.
     */
    boolean isClosable();

    /**
     * The mention as written in a tagged text, e.g. "&lt;@E42|Squat&gt;".
     */
    String getMention();
}
