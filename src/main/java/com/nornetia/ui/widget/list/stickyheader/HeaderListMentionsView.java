/*
 * Holds a list of mentions of type T and shows them in a horizontal RecyclerView, or, while the
 * list is empty, shows a title text and button text instead. Mentions are matched by getId() when
 * adding, removing or closing, so adding a mention whose id is already present does nothing.
 * Changes made through the public methods end in refreshData, which toggles the empty and
 * non-empty views, scrolls to the last mention and passes the list to the adapter. A close tap
 * from the adapter removes the mention here first and only then forwards it to the outer listener.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.MentionsContext;
import com.nornetia.ui.adapter.ItemStaticHeaderListMentionAdapter;
import com.nornetia.ui.widget.list.SmoothScrollLinearLayoutManager;
import com.nornetia.ui.widget.list.decoration.HSpacesItemDecoration;
import com.nornetia.ui.widget.mention.CustomMentionable;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

public class HeaderListMentionsView<T extends CustomMentionable> extends FrameLayout {

    @BindView(R.id.text)
    AppCompatTextView mTextView;

    @BindView(R.id.mentions_list)
    RecyclerView mListView;

    @BindView(R.id.button)
    View mButtonView;

    @BindView(R.id.button_text)
    View mButtonTextView;

    private ItemStaticHeaderListMentionAdapter mAdapter;
    private ArrayList<T> mMentions = new ArrayList<>();
    /**
     * Outer listener set through setOnMentionListener; the adapter's own listener is the anonymous
     * one built in init, which forwards open and close events here.
     */
    private ItemStaticHeaderListMentionAdapter.ItemStaticHeaderListMentionListener mListener;

    public HeaderListMentionsView(@NonNull Context context, int color) {
        super(context);
        this.init(color);
    }

    public HeaderListMentionsView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.treatAttributes(context, attrs);
        this.init(-1);
    }

    public HeaderListMentionsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.treatAttributes(context, attrs);
        this.init(-1);
    }

    public HeaderListMentionsView(@NonNull Context context) {
        this(context, -1);
    }

    private void init(int color) {

        View view = inflate(getContext(), R.layout.sticky_header_list_mentions, this);
        ButterKnife.bind(this, view);

        setId(R.id.sticky_header_mentions);

        mListView.setHasFixedSize(true);
        mListView.setLayoutManager(new SmoothScrollLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mListView.addItemDecoration(new HSpacesItemDecoration(UIUtils.getDpAsPixels(2)));

        mAdapter = new ItemStaticHeaderListMentionAdapter(HelpUtils.generateUniqueInteger(), color, getContext());
        mListView.setAdapter(mAdapter);

        mAdapter.setData(mMentions);
        mAdapter.setListener(new ItemStaticHeaderListMentionAdapter.ItemStaticHeaderListMentionListener() {
            @Override
            public void close(CustomMentionable mention) {
                T customMention = (T) mention;
                // The outer listener hears of a close only when a mention with that id was
                // actually removed, so a repeated close of the same mention is ignored.
                if(removeMention(customMention)) {
                    refreshData();
                    if(mListener != null)
                        mListener.close(mention);
                }
            }

            @Override
            public void open(CustomMentionable mention) {
                if(mListener != null)
                    mListener.open(mention);
            }
        });
    }

    private boolean removeMention(T mention) {
        // Removes only the first mention with a matching id.
        for(int p = 0; p < mMentions.size(); p++)
            if(mMentions.get(p).getId() == mention.getId()) {
                mMentions.remove(p);
                return true;
            }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the adapter cleared in onDetachedFromWindow once the view is attached again.
        if(mListView.getAdapter() == null)
            mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        mListView.setAdapter(null);
        super.onDetachedFromWindow();
    }


    public void setDefaultTitle(String text) {
        mTextView.setText(text);
    }

    public void setButtonListener(OnClickListener listener) {
        mButtonView.setVisibility(listener != null ? VISIBLE : GONE);
        mButtonView.setOnClickListener(listener);
        mTextView.setPadding(listener != null ? UIUtils.getDpAsPixels(8) : mTextView.getPaddingRight(), mTextView.getPaddingTop(), mTextView.getPaddingLeft(), mTextView.getPaddingBottom());
        mListView.setPadding(listener == null ? mListView.getPaddingRight() : 0, mListView.getPaddingTop(), mListView.getPaddingLeft(), mListView.getPaddingBottom());
    }

    /**
     * Returns the live internal list, not a copy, so changes made through it skip refreshData.
     */
    public ArrayList<? extends CustomMentionable> getMentions() {
        return mMentions;
    }

    public MentionsContext getMentionsContext() {
        // Builds a new MentionsContext around mMentions on each call.
        return new MentionsContext<>(mMentions);
    }

    public void clear() {
        // Walks backwards so removing index i does not shift the mentions still to be checked;
        // mentions that are not closable stay. Example: [a, b(closable), c(closable)] becomes [a].
        for(int i = mMentions.size() - 1; i >= 0; i--) {
            if(mMentions.get(i).isClosable()) {
                mMentions.remove(i);
            }
        }
        refreshData();
    }

    public void clearAll() {
        mMentions.clear();
        refreshData();
    }

    /**
     * Replaces the contents of the existing list, keeping the same list object that getMentions
     * hands out.
     */
    public void setMentions(ArrayList<T> mentions) {
        mMentions.clear();
        mMentions.addAll(mentions);

        refreshData();
    }

    public void setMention(T mention, boolean add) {
        setMention(mention, add, true);
    }

    /**
     * Adds mention unless one with the same id already exists, or removes the first one with its
     * id, and refreshes only when something changed. Passing refreshData false lets a caller make
     * several changes and call refreshData once at the end.
     */
    public void setMention(T mention, boolean add, boolean refreshData) {
        boolean changed = false;
        if(add) {
            boolean exists = false;
            for (int i = 0, n = mMentions.size(); i < n; i++) {
                if (mMentions.get(i).getId() == mention.getId()) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                mMentions.add(mention);
                changed = true;
            }
        } else {
            for (int i = 0, n = mMentions.size(); i < n; i++) {
                if (mMentions.get(i).getId() == mention.getId()) {
                    changed = true;
                    mMentions.remove(i);
                    break;
                }
            }
        }

        if(changed && refreshData)
            refreshData();
    }

    public void setOnMentionListener(ItemStaticHeaderListMentionAdapter.ItemStaticHeaderListMentionListener listener) {
        mListener = listener;
    }

    public void refreshData() {
        // An empty list hides the RecyclerView with INVISIBLE, so it keeps its layout space, and
        // shows the title text; the button text is removed with GONE.
        mListView.setVisibility(mMentions.size() > 0 ? VISIBLE : INVISIBLE);
        mTextView.setVisibility(mMentions.size() > 0 ? INVISIBLE : VISIBLE);
        mButtonTextView.setVisibility(mMentions.size() > 0 ? GONE : VISIBLE);
        // Scrolls to the newest mention, since additions go to the end of the list.
        if(mMentions.size() > 0)
            mListView.smoothScrollToPosition(mMentions.size() - 1);
        mAdapter.setData(mMentions);
    }

    private void treatAttributes(Context context, AttributeSet attrs) {

    }
}
