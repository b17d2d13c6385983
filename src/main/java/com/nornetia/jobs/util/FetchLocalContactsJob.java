/*
 * Pages through the device's contacts, sorted by display name without regard to case, and turns
 * each into a Friend with its distinct emails and phone numbers, each read by an extra query.
 * onRunTreatment walks the contacts cursor and counts every named contact that matches the search.
 * It skips those before the start index and stops once the page is full, then posts one
 * FetchLocalContactsEventJob whose mNextIndex feeds the next fetch. readValues serves both the
 * email and phone lookups. A missing permission and a cancel both post a failed event that marks
 * the page as last.
 */
package com.nornetia.jobs.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.nornetia.MyApplication;
import com.nornetia.jobs.BaseJob;
import com.nornetia.model.user.Friend;
import com.nornetia.model.user.FriendsList;
import com.nornetia.util.LogUtils;
import com.birbit.android.jobqueue.Params;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Reads the device's contacts, by name, as friends with their emails and phone numbers. A fetch
 * starts at a contact index and takes at most maxCount contacts (-1 for all), so a long address
 * book can be shown page by page; searchable keeps only the names that contain it. The screens
 * ask for the contacts permission first, and cancel pending fetches by TAG.
 */
public class FetchLocalContactsJob extends BaseJob {

    public static final String TAG = LogUtils.makeLogTag(FetchLocalContactsJob.class);

    private static final int PRIORITY = 1000;

    private final long mUniqueId;
    private final int mStartIndex;
    private final int mMaxCount;
    private final String mSearchable;

    public static FetchLocalContactsJob fetch(long uniqueId, int startIndex, int maxCount) {
        return new FetchLocalContactsJob(uniqueId, startIndex, maxCount, null);
    }

    public static FetchLocalContactsJob fetch(long uniqueId, int startIndex, int maxCount, String searchable) {
        return new FetchLocalContactsJob(uniqueId, startIndex, maxCount, searchable);
    }

    private FetchLocalContactsJob(long uniqueId, int startIndex, int maxCount, String searchable) {
        super(new Params(PRIORITY).addTags(TAG), true);
        mUniqueId = uniqueId;
        // A negative start is taken as 0, which also makes mIsFirst true for it.
        mStartIndex = Math.max(0, startIndex);
        // Kept as given: any negative value means no limit, and 0 gives an empty page, with isLast
        // false when a matching contact remains.
        mMaxCount = maxCount;
        mSearchable = searchable;
    }

    public class FetchLocalContactsEventJob extends EventJob {
        public final long mUniqueId;
        public final FriendsList mFriendsList;
        public final boolean mIsFirst;
        public final boolean mIsLast;
        /**
         * Index of the first contact of the next fetch.
         */
        public final int mNextIndex;

        FetchLocalContactsEventJob(boolean isSuccessful, long uniqueId, FriendsList friendsList, boolean isFirst,
                boolean isLast, int nextIndex) {
            super(isSuccessful);
            mUniqueId = uniqueId;
            mFriendsList = friendsList;
            mIsFirst = isFirst;
            mIsLast = isLast;
            mNextIndex = nextIndex;
        }
    }

    @Override
    protected void onRunTreatment() {
        ContentResolver resolver = MyApplication.getInstance().getContentResolver();
        FriendsList friends = new FriendsList();
        // Lower-cased with the default locale, the same as each name below, so the match is a
        // case-insensitive substring test; an empty search keeps every named contact.
        String search = TextUtils.isEmpty(mSearchable) ? null : mSearchable.toLowerCase(Locale.getDefault());
        int index = 0;
        boolean isLast = true;

        try (Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME_PRIMARY},
                null, null, ContactsContract.Contacts.DISPLAY_NAME_PRIMARY + " COLLATE NOCASE ASC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(1);
                    // Nameless and non-matching contacts are not counted, so indexes refer to
                    // positions in the filtered list, not in the cursor.
                    if (TextUtils.isEmpty(name)
                            || (search != null && !name.toLowerCase(Locale.getDefault()).contains(search))) {
                        continue;
                    }
                    // index counts the matching contacts seen so far; e.g. startIndex 20 and
                    // maxCount 10 skip matches 0-19 and keep 20-29.
                    if (index++ < mStartIndex) {
                        continue;
                    }
                    // In that example the 31st match trips this check; index was already raised to
                    // 31 and is taken back to 30, so mNextIndex points at the contact left out.
                    if (mMaxCount >= 0 && friends.size() >= mMaxCount) {
                        isLast = false;
                        index--;
                        break;
                    }
                    Friend friend = new Friend();
                    friend.id = cursor.getLong(0);
                    friend.firstname = name;
                    friend.emails = readValues(resolver, ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                            ContactsContract.CommonDataKinds.Email.ADDRESS,
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID, friend.id);
                    friend.phones = readValues(resolver, ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID, friend.id);
                    friends.add(friend);
                }
            }
        } catch (SecurityException e) {
            LogUtils.LOGE(TAG, "Contacts permission not granted", e);
            // The permission error can come from the contacts query or from readValues; nothing
            // read so far is posted, and mNextIndex stays at the start.
            EventBus.getDefault().post(new FetchLocalContactsEventJob(false, mUniqueId, null, mStartIndex == 0, true, mStartIndex));
            return;
        }

        // A null cursor ends here too, as a successful empty last page with mNextIndex 0.
        EventBus.getDefault().post(new FetchLocalContactsEventJob(true, mUniqueId, friends, mStartIndex == 0, isLast, index));
    }

    private static ArrayList<String> readValues(ContentResolver resolver, android.net.Uri uri, String column,
            String contactIdColumn, long contactId) {
        ArrayList<String> values = new ArrayList<>();
        // One query per contact and kind, filtered on that contact's id; only exact duplicates are
        // dropped, so the same number written two ways is kept twice.
        try (Cursor cursor = resolver.query(uri, new String[]{column}, contactIdColumn + " = ?",
                new String[]{Long.toString(contactId)}, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String value = cursor.getString(0);
                    if (!TextUtils.isEmpty(value) && !values.contains(value)) {
                        values.add(value);
                    }
                }
            }
        }
        return values;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable, int statusCode, String message) {
        // The page is reported as last, so a pager does not ask for more after a cancel.
        EventBus.getDefault().post(new FetchLocalContactsEventJob(false, mUniqueId, null, mStartIndex == 0, true, mStartIndex));
    }
}
