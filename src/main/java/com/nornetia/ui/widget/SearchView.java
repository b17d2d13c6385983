/*
 * Search box wired to the activity's searchable configuration that debounces typing and forwards
 * queries to a listener and the suggestion store. Typed text shorter than the minimum length
 * cancels any pending dispatch, longer text restarts a 500 ms main-thread timer, and submitting or
 * emptying the text dispatches at once. Every dispatch goes through queryTextChange, which records
 * mQuery, saves it as a suggestion and notifies the listener. Tapping a suggestion copies its
 * query column into the box without submitting, which then flows through the same change handling.
 */
package com.nornetia.ui.widget;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.nornetia.R;
import com.nornetia.provider.SearchRecentSuggestionsProvider;
import com.nornetia.provider.SuggestionsProvider;
import com.nornetia.util.UIUtils;

import java.util.TimerTask;

public class SearchView extends androidx.appcompat.widget.SearchView {

  public interface SearchViewListener {
    void onQueryTextChange(String query);

    void hideKeyboard();
  }

  private String mQuery;
  /**
   * Length at which typed text starts the debounce timer; e.g. with 3, "ab" cancels a pending
   * dispatch and "abc" schedules one.
   */
  private int                   mMinSearcheableCharacters          = 3;

  /**
   * Non-null only while a dispatch is pending; killTimer clears and nulls it.
   */
  private Handler mThresholdTimerHandler;
  private SearchViewListener mSearchViewListener;

  public SearchView(Context context) {
    super(context);
    init();
  }

  public SearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public void setSearchType(String searchType) {
    SearchRecentSuggestionsProvider.setSearchType(searchType);
  }

  private void init() {
    Activity activity = UIUtils.getActivityFrom(this);

    SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
    SearchableInfo info = searchManager.getSearchableInfo(activity.getComponentName());
    setSearchableInfo(info);

    setIconifiedByDefault(false);

    AppCompatImageView closeButton = (AppCompatImageView) findViewById(R.id.search_close_btn);
    if (closeButton != null) {
      closeButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.icon_1_color));
      closeButton.setImageResource(R.drawable.ic_close_tb);
    }

    androidx.appcompat.widget.SearchView.SearchAutoComplete searchEditText = (androidx.appcompat.widget.SearchView.SearchAutoComplete) findViewById(
        R.id.search_src_text);
    searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                               getResources().getDimension(R.dimen.text_size_large));
    searchEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_1_color));
    searchEditText.setHintTextColor(Color.GRAY);

    setImeOptions(EditorInfo.IME_ACTION_SEARCH);

    setOnQueryTextListener(new OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        killTimer();
        if (!TextUtils.isEmpty(query)) {
          queryTextChange(query);
        }
        // Returning false leaves the SearchView's default submit handling in place after the
        // dispatch.
        return false;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        mQuery = newText;
        // Empty text is dispatched immediately, so emptying the box reaches the listener without
        // waiting.
        if (TextUtils.isEmpty(mQuery)) {
          queryTextChange(mQuery);
        } else {
          if (mQuery.length() >= mMinSearcheableCharacters) {
            startTimer();
          } else {
            killTimer();
          }
        }
        return false;
      }
    });

    setOnSuggestionListener(new OnSuggestionListener() {
      @Override
      public boolean onSuggestionSelect(int position) {
        // Returning true skips the default behavior of rewriting the query when a suggestion is
        // only highlighted.
        return true;
      }

      @Override
      public boolean onSuggestionClick(int position) {
        boolean found;
        Cursor cursor = getSuggestionsAdapter().getCursor();
        // A null cursor or a position past its end leaves the click ignored, though it is still
        // reported as handled.
        found = cursor != null && cursor.moveToPosition(position);

        if (found) {
          if (mSearchViewListener != null) {
            mSearchViewListener.hideKeyboard();
          }
          String suggestion;
          suggestion = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY));

          setQuery(suggestion, false);
        }
        // Returning true suppresses the default suggestion launch; the query is placed in the box
        // instead.
        return true;
      }
    });
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Cancels a pending dispatch so it cannot run after the view leaves its window.
    killTimer();
  }

  public void adjustWidth(int extraIconCount) {
    // The 64 term and 56 per extra icon are subtracted from the screen width; e.g. two extra icons
    // subtract twice the 56 value plus the 64 value.
    int width = UIUtils.getScreenWidth() - (UIUtils.getDpAsPixels(56) * extraIconCount + UIUtils.getDpAsPixels(64));

    setMaxWidth(width);
  }

  public void clear() {
    setQuery("", false);
  }

  public void setMinSearcheableCharacters(int minSearcheableCharacters) {
    mMinSearcheableCharacters = minSearcheableCharacters;
  }

  public void setSearchViewListener(SearchViewListener searchViewListener) {
    mSearchViewListener = searchViewListener;
  }

  private void queryTextChange(String query) {
    mQuery = query;

    SuggestionsProvider.saveSuggestion(mQuery);

    if (mSearchViewListener != null) {
      mSearchViewListener.onQueryTextChange(mQuery);
    }
  }

  private void startTimer() {
    // Restarting discards the previous pending run, so only the last keystroke within 500 ms
    // dispatches.
    killTimer();
    mThresholdTimerHandler = new Handler(Looper.getMainLooper());
    mThresholdTimerHandler.postDelayed(new ThresholdTimerTask(), 500L);
  }

  private void killTimer() {
    if (mThresholdTimerHandler != null) {
      mThresholdTimerHandler.removeCallbacksAndMessages(null);
      mThresholdTimerHandler = null;
    }
  }

  private class ThresholdTimerTask extends TimerTask {
    @Override
    public void run() {
      if (getContext() != null) {
        queryTextChange(mQuery);
      }
    }
  }
}
