/*
 * A relative layout that inflates a layout with a title text view and gives itself a fixed
 * resource id. refresh then replaces the title text. treatAttributes has an empty body, so
 * attributes only reach the superclass.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

public class HeaderListUserLocationEditorView extends RelativeLayout {

  @BindView(R.id.title) AppCompatTextView mTitleTextView;

  /**
   * This constructor skips treatAttributes; with its body empty, no behaviour differs.
   */
  public HeaderListUserLocationEditorView(Context context) {
    super(context);
    init();
  }

  public HeaderListUserLocationEditorView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    treatAttributes(context, attrs);
    init();
  }

  public HeaderListUserLocationEditorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    treatAttributes(context, attrs);
    init();
  }

  private void init() {
    final View view = inflate(getContext(), R.layout.sticky_header_list_user_location_editor, this);
    ButterKnife.bind(this, view);
    // Runs after inflation, replacing any id set in XML.
    setId(R.id.sticky_header_user_location_editor);
  }

  public void refresh(String title) {
    mTitleTextView.setText(title);
  }

  private void treatAttributes(Context context, AttributeSet attrs) {
  }

}
