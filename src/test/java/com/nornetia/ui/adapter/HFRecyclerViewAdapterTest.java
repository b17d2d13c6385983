/*
 * Builds a notes adapter with three rows, wraps them in a header and a footer, and checks item
 * counts, view types and which row each adapter position binds to as rows are added and the header
 * and footer removed. The rows are bound through the adapter directly, on a RecyclerView that is
 * never attached to the screen, so positions are read straight from the adapter's own arithmetic.
 */
package com.nornetia.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.AppHost;
import com.nornetia.R;
import com.nornetia.TestUser;
import com.nornetia.model.note.NotePreview;
import com.nornetia.ui.generic.GenericActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Where HFRecyclerViewAdapter puts its header, rows and footer. */
@RunWith(RobolectricTestRunner.class)
public class HFRecyclerViewAdapterTest {

    /**
     * The view types the test expects getItemViewType to report for the header and the footer.
     */
    private static final int TYPE_HEADER = Integer.MAX_VALUE;
    private static final int TYPE_FOOTER = Integer.MAX_VALUE - 1;

    /**
     * The fixed creation time gives each note the same date, so rows differ only by caption.
     */
    private static NotePreview note(long id, String caption) {
        NotePreview note = new NotePreview(id);
        note.caption = caption;
        note.createdAt = "2026-12-01T10:00:00Z";
        return note;
    }

    @Test
    public void headerComesFirstAndFooterLastAroundTheRows() throws Exception {
        TestUser.signUp();
        Activity screen = AppHost.follow(GenericActivity.newInstance(GenericActivity.GenericType.NOTES));
        ArrayList<NotePreview> notes = new ArrayList<>();
        notes.add(note(1, "First"));
        notes.add(note(2, "Second"));
        notes.add(note(3, "Third"));
        ItemNoteAdapter adapter = new ItemNoteAdapter(1L, screen, notes);
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);

        adapter.setHeaderView(R.layout.header_section_view, "Header", null, true);
        adapter.setFooterView(R.layout.footer_list_loading_view, true);
        // Three notes plus header plus footer give 5.
        assertEquals(5, adapter.getItemCount());
        assertEquals(TYPE_HEADER, adapter.getItemViewType(0));
        assertEquals(TYPE_FOOTER, adapter.getItemViewType(4));
        // adapter position 1 is the first row
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(1));
        adapter.onBindViewHolder(row, 1);
        assertTrue(TestUser.shows(row.itemView, "First"));

        adapter.addData(note(4, "Fourth"));
        // The fourth note makes four rows, so the footer moves from 4 to 1 + 4 = 5.
        assertEquals(TYPE_FOOTER, adapter.getItemViewType(5));
        // Position 4 is note index 3 while the header is still there.
        adapter.onBindViewHolder(row, 4);
        assertTrue(TestUser.shows(row.itemView, "Fourth"));

        adapter.removeHeader(true);
        assertFalse(adapter.hasHeaderView());
        // Without the header, positions shift down by one, so position 0 is now the first note.
        adapter.onBindViewHolder(row, 0);
        assertTrue(TestUser.shows(row.itemView, "First"));
        assertEquals(TYPE_FOOTER, adapter.getItemViewType(4));
        adapter.removeFooter(true);
        // Only the four rows remain once both extras are gone.
        assertEquals(4, adapter.getItemCount());
    }
}
