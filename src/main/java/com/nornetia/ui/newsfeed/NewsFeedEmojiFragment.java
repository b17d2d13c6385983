/*
 * Shows a pickable list of emojis for a post, plus the currently chosen emoji when one is passed
 * in. Both picking and removing report back by calling refreshEmoji on the host activity, cast to
 * NewsFeedPostActivity, so the fragment must be hosted there. The list comes from one request for
 * the whole emoji list. That list is wrapped as a single DataList and handed to the base list
 * fragment's treatResponse. The adapter is built over the base class's mDataList.
 */
package com.nornetia.ui.newsfeed;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.nornetia.R;
import com.nornetia.model.DataList;
import com.nornetia.model.newsfeed.Emoji;
import com.nornetia.model.newsfeed.EmojisList;
import com.nornetia.network.RestApiMiscellaneous;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemEmojiAdapter;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsFeedEmojiFragment extends BaseListFragment<Emoji> {

    // Log Utilities
    private static final String TAG = LogUtils.makeLogTag(NewsFeedEmojiFragment.class);
    public static final String NAME = NewsFeedEmojiFragment.class.getSimpleName();

    private static final String BUNDLE_KEY_CURRENT_EMOJI = "current_emoji";

    private ItemEmojiAdapter mItemEmojiAdapter;

    public NewsFeedEmojiFragment() {
        super();
    }

    /**
     * A null emoji leaves the key out, so onViewCreated never makes the current-emoji row visible.
     */
    public static NewsFeedEmojiFragment newInstance(Emoji emoji) {
        Bundle args = new Bundle();
        if(emoji != null) {
            args.putByteArray(BUNDLE_KEY_CURRENT_EMOJI, ParcelableUtils.marshall(emoji));
        }
        NewsFeedEmojiFragment newsFeedListFragment = new NewsFeedEmojiFragment();
        newsFeedListFragment.setArguments(args);
        return newsFeedListFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View currentEmojiLayout = getView().findViewById(R.id.current_emoji_layout);
        AppCompatTextView emojiIcon = (AppCompatTextView) getView().findViewById(R.id.emoji_icon);
        AppCompatTextView emojiText = (AppCompatTextView) getView().findViewById(R.id.emoji_text);
        View removeEmojiButton = getView().findViewById(R.id.delete_emoji_button);
        Bundle args = getArguments();
        // The current-emoji row is shown only when an emoji was passed; its code is turned into
        // displayable text by StringUtils.getEmojiByUnicode.
        if (args.containsKey(BUNDLE_KEY_CURRENT_EMOJI)) {
            Emoji emoji = ParcelableUtils.unmarshall(
                    args.getByteArray(BUNDLE_KEY_CURRENT_EMOJI),
                    Emoji.CREATOR
            );
            emojiIcon.setText(StringUtils.getEmojiByUnicode(emoji.code));
            emojiText.setText(emoji.message);
            currentEmojiLayout.setVisibility(View.VISIBLE);
        }

        // Removal is reported as refreshEmoji(null). The null check skips clicks that arrive while
        // no activity is attached.
        removeEmojiButton.setOnClickListener(v -> {
            if(getBaseActivity() != null) {
                ((NewsFeedPostActivity) getBaseActivity()).refreshEmoji(null);
            }
        });

        // The adapter must exist before the list is set up and given it; onDestroyView later
        // removes its listeners.
        mItemEmojiAdapter = new ItemEmojiAdapter(mUniqueId, getContext(), mDataList);
        setupList();
        ((PagingRecyclerView) mListView).setAdapter(mItemEmojiAdapter);
        ((PagingRecyclerView) mListView).setOnItemClickListener((position, longClick) -> {

            // The bounds check ignores positions outside the adapter's data, such as -1 or an
            // index past a shrunk list.
            if (mItemEmojiAdapter.getData().size() > position && position >= 0) {
                Emoji emoji = mItemEmojiAdapter.getData().get(position);
                if(getBaseActivity() != null) {
                    ((NewsFeedPostActivity) getBaseActivity()).refreshEmoji(emoji);
                }
            }
        });

        setDropshadowVisibility(false);

        // Starts loading only after the adapter and click listeners are in place.
        loadDataList();
    }

    @Override
    public void onDestroyView() {
        // Adapter listeners are removed before the base class tears the view down.
        mItemEmojiAdapter.removeListeners();
        super.onDestroyView();
    }

    @Override
    protected boolean isSwipeEnable() {
        return true;
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_newsfeed_emoji;
    }

    @Override
    protected void notifyAdapter() {
        mItemEmojiAdapter.notifyDataSetChanged();
    }

    @Override
    protected void sendRequest(final String filter, final String orderBy, final List<UrlParameter> parameterList) {
        // The request handle goes into the base class field mNetworkPendingGetRequest.
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiMiscellaneous()
        .getEmojisList(new RestApiMiscellaneous.OnGetEmojisListListener() {

            @Override
            public void onResult(EmojisList emojisList) {
                // Callbacks can arrive after the fragment is removed; returning early keeps them
                // from touching a detached fragment's views.
                if(!isAdded()) {
                    return;
                }
                LogUtils.LOGD(TAG, "Successful to getEmojiList()");
                // The whole response becomes one page whose total equals its size; for example, 40
                // emojis give total 40 and 40 items, with capacity preallocated to match.
                DataList<Emoji> dataList = new DataList<>();
                dataList.total  = emojisList.size();
                dataList.items = new ArrayList<>(dataList.total);
                dataList.items.addAll(emojisList);

                // Update the UI with the result list
                treatResponse(null, dataList);
            }

            @Override
            public void onFailure(GenericException e) {
                if(!isAdded()) {
                    return;
                }
                LogUtils.LOGE(TAG, "Failed to getEmojiList() " + e.toString(), e);
                // Failure is shown through the base list's error state rather than an empty list.
                showLoadingDataFailed(e);
            }
        });
    }
}
