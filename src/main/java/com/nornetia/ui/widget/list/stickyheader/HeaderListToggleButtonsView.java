/*
 * A relative layout holding ButtonFilter buttons in a linear container inside a horizontal scroll
 * view. addButton creates or updates a button by id. Tapping a button that reports itself selected
 * deselects all other buttons, then calls the caller's listener with true.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.widget.ButtonFilter;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.util.UIUtils;

public class HeaderListToggleButtonsView extends RelativeLayout {
  @BindView(R.id.scroll) HorizontalScrollView mHorizontalScrollView;
  @BindView(R.id.buttons_container) LinearLayoutCompat mButtonsContainer;
  private boolean mIsSingleSelectionMode = true;

  public HeaderListToggleButtonsView(Context context) {
    super(context);
    init();
  }

  public HeaderListToggleButtonsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public HeaderListToggleButtonsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    final View view = inflate(getContext(), R.layout.sticky_header_list_toggle_buttons, this);
    ButterKnife.bind(this, view);
    setId(R.id.sticky_header_toggle_buttons);
  }

  public void setSelectionMode(boolean isSingleSelectionMode) {
    mIsSingleSelectionMode = isSingleSelectionMode;
  }

  /**
   * If a child with this id already exists, it is reused. A second call with the same id then
   * replaces its title, selection and click listener instead of adding a duplicate.
   */
  public void addButton(@IdRes int id, String title, boolean isSelected, final ToggleButtonView.OnClickToggleListener onClickToggleListener) {
    ButtonFilter buttonFilter = (ButtonFilter) mButtonsContainer.findViewById(id);
    if (buttonFilter == null) {
      buttonFilter = new ButtonFilter(getContext());
      LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
      // Every new button gets 4dp at its end. Every button except the first also gets 4dp at its
      // start, so three buttons have 8dp gaps and no leading margin.
      layoutParams.setMarginEnd(UIUtils.getDpAsPixels(4));
      layoutParams.setMarginStart((mButtonsContainer.getChildCount() > 0 ? UIUtils.getDpAsPixels(4) : 0));
      buttonFilter.setLayoutParams(layoutParams);

      mButtonsContainer.addView(buttonFilter);
    }
    buttonFilter.setId(id);
    buttonFilter.setTitle(title);
    buttonFilter.setSelected(isSelected);

    // The click acts only if the button reports itself selected when it arrives; a click on an
    // unselected button does nothing here.
    buttonFilter.setOnClickListener((v -> {
      if (v.isSelected()) {
        setToggleButtons(v.getId());
        if (onClickToggleListener != null) {
          onClickToggleListener.onClick(v, true);
        }
      }
    }));
  }

  /**
   * Deselects every button except the one with the given id, whose state is left unchanged. Every
   * child is cast to ButtonFilter, so the container must hold only those.
   */
  private void setToggleButtons(int id) {
    final int childCount = mButtonsContainer.getChildCount();
    for (int i = 0; i < childCount; i++) {
      ButtonFilter childButtonFilterView = (ButtonFilter) mButtonsContainer.getChildAt(i);
      if (childButtonFilterView.getId() != id) {
        childButtonFilterView.setSelected(false);
      }
    }
  }

}
