package com.nornetia.ui.widget.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.AppHost;
import com.nornetia.R;
import com.nornetia.TestUser;
import com.nornetia.ui.adapter.HFRecyclerViewAdapter;
import com.nornetia.ui.author.user.body.BodyDataListFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.note.NotesListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Paging and failures of the lists built on BaseListFragment, through the notes list (20 rows a
 * page on the backend) and the body data list.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseListFragmentTest {

    @Test
    public void listLoadsTheNextPageAtItsEndAndStopsAfterTheLast() throws Exception {
        TestUser user = TestUser.signUp();
        for (int i = 1; i <= 25; i++) {
            user.post("users/me/notes", "{\"caption\":\"Note " + i + "\"}");
        }
        FragmentActivity screen = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(
                GenericActivity.GenericType.NOTES, NotesListFragment.createBundle((String) null)));
        NotesListFragment list = TestUser.fragment(screen, NotesListFragment.class);
        assertNotNull("default_view bound", list.mDefaultView);
        assertNotNull("list_content bound", list.mListContent);

        TestUser.settle(() -> list.mDataList.size() == 20);
        RecyclerView recyclerView = (RecyclerView) list.mListView;
        HFRecyclerViewAdapter<?, ?> adapter = (HFRecyclerViewAdapter<?, ?>) recyclerView.getAdapter();
        // more to come: the loading footer follows the rows
        assertTrue(adapter.hasFooter());
        assertEquals(21, adapter.getItemCount());

        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        TestUser.settle(() -> list.mDataList.size() == 25);
        assertEquals("Note 25", list.mDataList.get(24).caption);
        assertFalse("no footer after the last page", adapter.hasFooter());
        assertEquals(25, adapter.getItemCount());

        recyclerView.smoothScrollToPosition(0);
        TestUser.settle(() -> true);
        recyclerView.smoothScrollToPosition(24);
        TestUser.settle(() -> true);
        assertEquals(25, list.mDataList.size());
    }

    @Test
    public void failedFirstPageShowsTheErrorInsteadOfTheList() throws Exception {
        TestUser.signUp();
        // the body data of a user the backend does not know: it answers 404
        FragmentActivity screen = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(
                GenericActivity.GenericType.BODY_DATA,
                BodyDataListFragment.createBundle(987654L, BodyDataListFragment.BodyDataType.MEASUREMENTS)));
        BodyDataListFragment list = TestUser.fragment(screen, BodyDataListFragment.class);

        String failed = screen.getString(R.string.loading_data_failed_title);
        TestUser.settle(() -> TestUser.shows(list.mDefaultView, failed));
        assertTrue(list.mDataList.isEmpty());
    }
}
