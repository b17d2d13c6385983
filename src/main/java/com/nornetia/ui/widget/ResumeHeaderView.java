/*
 * A header with two title/subtitle slots, left and right, filled in order by successive setInfo
 * calls. The slot is chosen by whether the left title already has text, so the first call with a
 * non-empty title fills the left slot and later calls overwrite the right one. clear empties every
 * text and hides the right pair, which resets the header for a new round of setInfo calls.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

public class ResumeHeaderView extends LinearLayoutCompat {
  @BindView(R.id.title_left)
  AppCompatTextView mTitleLeftTextView;
  @BindView(R.id.subtitle_left)
  AppCompatTextView mSubTitleLeftTextView;
  @BindView(R.id.title_right)
  AppCompatTextView mTitleRightTextView;
  @BindView(R.id.subtitle_right)
  AppCompatTextView mSubTitleRightTextView;

  public ResumeHeaderView(Context context) {
    super(context);
    init();
  }

  public ResumeHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    treatAttributes(context, attrs);
    init();
  }

  public ResumeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    treatAttributes(context, attrs);
    init();
  }

  private void init() {
    ButterKnife.bind(this, inflate(getContext(), R.layout.resume_header_view, this));
  }


  /**
   * Reads no attributes, so XML attributes have no effect on this view.
   */
  private void treatAttributes(Context context, AttributeSet attrs) {

  }

  public void setInfo(String title, String subTitle) {
    // If the first call had an empty title, the left title stays empty and the next call targets
    // the left slot again.
    if (TextUtils.isEmpty(mTitleLeftTextView.getText())) {
      setInfo(mTitleLeftTextView, mSubTitleLeftTextView, title, subTitle);
    } else {
      setInfo(mTitleRightTextView, mSubTitleRightTextView, title, subTitle);
    }
  }

  private void setInfo(AppCompatTextView title, AppCompatTextView subTitle, String titleText, String subTitleText) {
    title.setVisibility(!TextUtils.isEmpty(titleText) ? VISIBLE : GONE);
    subTitle.setVisibility(TextUtils.isEmpty(subTitleText) ? GONE : VISIBLE);

    // Text is written only when it is non-empty, so a view that is hidden here keeps its previous
    // text.
    if (!TextUtils.isEmpty(titleText)) {
      title.setText(titleText);
    }
    if (!TextUtils.isEmpty(subTitleText)) {
      subTitle.setText(subTitleText);
    }
  }

  public void clear() {
    mTitleLeftTextView.setText("");
    mSubTitleLeftTextView.setText("");
    mTitleRightTextView.setText("");
    mSubTitleRightTextView.setText("");
    // The left pair is only emptied, not hidden; the next setInfo sets its visibility again.
    mTitleRightTextView.setVisibility(GONE);
    mSubTitleRightTextView.setVisibility(GONE);
  }
}
