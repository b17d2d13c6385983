package com.nornetia.ui.event;

/**
 * Asks the screens named in mNames to close. The poster's mUniqueId lets it keep itself open, and
 * a data id (mDataId, or mStrDataId for string ids) limits the closing to the screens showing
 * that content; -1 means any content.
 */
public class CloseActivitiesEvent extends BaseEvent {
    public final long mUniqueId;
    public final long mDataId;
    public final String mStrDataId;
    public final String[] mNames;

    public CloseActivitiesEvent(String... names) {
        this(-1L, null, -1L, names);
    }

    public CloseActivitiesEvent(long uniqueId, String... names) {
        this(uniqueId, null, -1L, names);
    }

    public CloseActivitiesEvent(long uniqueId, long dataId, String... names) {
        this(uniqueId, null, dataId, names);
    }

    public CloseActivitiesEvent(long uniqueId, String strDataId, long dataId, String... names) {
        mUniqueId = uniqueId;
        mStrDataId = strDataId;
        mDataId = dataId;
        mNames = names;
    }

    /**
     * True when the screen called name is one of those to close.
     */
    public boolean find(String name) {
        if (mNames == null || name == null) {
            return false;
        }
        for (String item : mNames) {
            if (name.equals(item)) {
                return true;
            }
        }
        return false;
    }
}
