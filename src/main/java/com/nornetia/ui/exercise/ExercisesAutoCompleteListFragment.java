/*
 * Shows the exercises that match a typed mention as a plain list and passes them back to a mention
 * listener. loadData stores the listener weakly, cancels any earlier search, and asks the browse
 * API for exercises matching the token's keywords. The answer replaces the contents of mExercises,
 * refreshes the adapter built in onViewCreated, and is sent on as a SuggestionsResult. A tap on a
 * row gives the exercise at that position to the listener's insertMention. onResult uses mAdapter,
 * which exists only once onViewCreated has run.
 */
package com.nornetia.ui.exercise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.nornetia.R;
import com.nornetia.model.exercise.ExerciseAutoComplete;
import com.nornetia.model.exercise.ExercisesAutoCompleteList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemExerciseMentionAdapter;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.ui.widget.mention.MentionSuggestionsResultListener;
import com.nornetia.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Suggestions shown under a workout description while an exercise is mentioned: the exercises
 * whose name matches the typed text. A tap inserts the mention.
 */
public class ExercisesAutoCompleteListFragment extends BaseFragment {

    private static final String TAG = LogUtils.makeLogTag(ExercisesAutoCompleteListFragment.class);
    public static final String NAME = "ExercisesAutoCompleteListFragment";

    private PagingRecyclerView mListView;
    private ItemExerciseMentionAdapter mAdapter;
    /**
     * Final and filled in place by onResult. The same instance is given to the adapter and read by
     * the click handler, which checks positions against its size.
     */
    private final ArrayList<ExerciseAutoComplete> mExercises = new ArrayList<>();
    /**
     * Weak, so this fragment does not keep the listener alive. Every use calls get() and skips a
     * null result.
     */
    private WeakReference<MentionSuggestionsResultListener> mListener;

    public static ExercisesAutoCompleteListFragment newInstance() {
        ExercisesAutoCompleteListFragment fragment = new ExercisesAutoCompleteListFragment();
        // An empty bundle, so the fragment has arguments even though it reads none.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        // Not inflated: the list is built in inflateView.
        return R.layout.fragment_data_recyclerview;
    }

    /**
     * The suggestions are a bare list placed in the host's mentions container.
     */
    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        // Built in code with the inflater's context. The container is not used, and the view is
        // kept in mListView for onViewCreated.
        mListView = new PagingRecyclerView(inflater.getContext());
        mListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mListView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new ItemExerciseMentionAdapter(mUniqueId, getContext(), mExercises);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((position, isLongClick) -> {
            MentionSuggestionsResultListener listener = mListener != null ? mListener.get() : null;
            // The bounds check guards against a stale position: if a new answer shrank the list
            // from 5 to 2 items, a tap at position 3 is ignored.
            if (listener != null && position >= 0 && position < mExercises.size()) {
                listener.insertMention(mExercises.get(position));
            }
        });
    }

    /**
     * Looks for the exercises matching the typed token; the listener gets them as suggestions.
     */
    public void loadData(QueryToken queryToken, MentionSuggestionsResultListener listener) {
        // Replaced on each call, so only the latest caller receives suggestions.
        mListener = new WeakReference<>(listener);
        // Drops the previous search before starting this one, so an answer for an older token does
        // not replace the newer list.
        cancel();
        // The request is kept in mNetworkPendingGetRequest so that cancel() can drop it.
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiBrowse().getExercisesAutoCompleteList(new RestApiBrowse.OnGetExercisessAutoCompleteListListener() {
            @Override
            public void onResult(Pagination pagination, ExercisesAutoCompleteList list) {
                // An answer reaching a fragment that is no longer attached is ignored.
                if (!isAdded()) {
                    return;
                }
                mExercises.clear();
                // A null list or null items leaves the suggestions empty, and that empty result is
                // still sent to the listener.
                if (list != null && list.items != null) {
                    mExercises.addAll(list.items);
                }
                mAdapter.notifyDataSetChanged();
                MentionSuggestionsResultListener target = mListener != null ? mListener.get() : null;
                if (target != null) {
                    // The listener gets a copy, so a later answer that clears mExercises does not
                    // change the list it holds. queryToken is the token captured when this search
                    // began.
                    target.onReceiveMentionsSuggestion(new SuggestionsResult(queryToken, new ArrayList<>(mExercises)));
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                // A failure is only logged: the shown list and the listener keep their previous
                // state.
                LogUtils.LOGE(TAG, "Failed to get the exercises to mention " + exception, exception);
            }
        }, null, queryToken.getKeywords());
    }

    /**
     * Drops the search in progress, so a late answer does not show the list again.
     */
    public void cancel() {
        cancelPendingGetRequest();
    }
}
