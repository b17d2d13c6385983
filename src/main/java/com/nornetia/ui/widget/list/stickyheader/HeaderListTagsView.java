/*
 * A frame layout that shows tags as chips in a ChipGroup and reports chip actions to a Listener.
 * Tags come either from a FiltersList, where only the default filters of each section become
 * closable chips, or from a ready list plus a flag that picks closable or checkable chips. Each
 * chip holds its Tag as its view tag, and selectTag, getTags and the click handlers read it back
 * from there. When the group ends up empty after a rebuild or a close, the listener's removeView
 * is called; the view never hides itself.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.Tag;
import com.nornetia.model.filter.Filter;
import com.nornetia.model.filter.FilterSection;
import com.nornetia.model.filter.FiltersList;
import com.nornetia.ui.widget.chip.ChipImage;
import com.nornetia.ui.widget.chip.ChipUtils;
import com.nornetia.util.StringUtils;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

public class HeaderListTagsView extends FrameLayout {

  @BindView(R.id.tags) ChipGroup mTagsView;

  public interface Listener {
    void close(Tag tag);
    void click(Tag tag);
    void selected(Tag tag, boolean selected);
    void removeView();
  }

  private Listener mListener;

  /**
   * The listener is stored only after the delegated constructor has inflated the layout.
   */
  public HeaderListTagsView(@NonNull Context context, Listener listener) {
    this(context, (AttributeSet) null);
    mListener = listener;
  }

  public HeaderListTagsView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // treatAttributes has an empty body, so attrs only reach the superclass.
    treatAttributes(context, attrs);
    init();
  }

  public HeaderListTagsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    treatAttributes(context, attrs);
    init();
  }

  private void init() {
    final View view = inflate(getContext(), R.layout.sticky_header_list_tags, this);
    ButterKnife.bind(this, view);
    // Replaces any id given in XML with a fixed resource id.
    setId(R.id.sticky_header_tags);
  }

  public void setListener(Listener listener) {
    mListener = listener;
  }

  /**
   * Each default filter is changed in place: its param is set to its section id before it is
   * wrapped in a Tag. For example, a section with three filters of which one is default gives one
   * chip. A null list gives an empty tag list, which still clears the chips and, with a listener
   * set, calls removeView.
   */
  public void setTags(FiltersList tagsFilterSections) {
    if (mTagsView.getChildCount() > 0) {
      mTagsView.removeAllViews();
    }

    ArrayList<Tag> tags = new ArrayList<>();
    if (tagsFilterSections != null) {
      for (FilterSection tagsFilterSection : tagsFilterSections) {
        for (Filter tagFilter : tagsFilterSection.items) {
          if (tagFilter.isDefault) {
            tagFilter.param = tagsFilterSection.id;
            tags.add(new Tag(tagFilter, tagsFilterSection));
          }
        }
      }
    }
    setTags(tags, true);
  }

  /**
   * Tags are matched by id with StringUtils.equals. The matching chip only becomes non-clickable
   * and keeps its checked state. Every other chip is unchecked and made clickable again. Every
   * child is cast to ChipImage and its view tag to Tag, so the group must hold only chips built by
   * setTags.
   */
  public void selectTag(Tag tag, boolean selected) {
    for (int i = 0; i < mTagsView.getChildCount(); i++) {
      ChipImage childView = (ChipImage) mTagsView.getChildAt(i);
      if (!StringUtils.equals(((Tag) childView.getTag()).id, tag.id)) {
        childView.setChecked(false);
        childView.setClickable(true);
      } else {
        childView.setClickable(false);
      }
    }
  }

  /**
   * Chip kind: if isClosable is false, the chip is a plain filter chip. If it is true, a section
   * marked required still gives a plain chip, so it cannot be closed. A section that is not
   * required, or no section at all, gives a closable chip.
   */
  public void setTags(ArrayList<Tag> tags, boolean isClosable) {
    mTagsView.removeAllViews();
    for (Tag tag : tags) {
      ChipImage tagImage;

      if (tag.section != null && isClosable) {
        if (tag.section.required) {
          tagImage = ChipUtils.createFilterType(this);
        } else {
          tagImage = ChipUtils.createClosableFilterType(this);
        }
      } else if (isClosable) {
        tagImage = ChipUtils.createClosableFilterType(this);
      } else {
        tagImage = ChipUtils.createFilterType(this);
      }

      // The listener is told first, then the clicked view leaves the group, and then the empty
      // check runs.
      tagImage.setOnCloseIconClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          if (mListener != null) {
            mListener.close((Tag) tagImage.getTag());
          }
          mTagsView.removeView(view);
          refreshVisibility();
        }
      });

      tagImage.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          if (mListener != null) {
            mListener.click((Tag) tagImage.getTag());
          }
        }
      });

      if (!isClosable) {
        // Only checkable (non-closable) chips report checked-state changes.
        tagImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mListener != null) {
              mListener.selected((Tag) tagImage.getTag(), isChecked);
            }
          }
        });
      }

      tagImage.setText(tag.getText());
      tagImage.setImage(tag.getImageUrl());
      if (!isClosable) {
        // A selected chip is made non-clickable, so tapping cannot uncheck it. The selection moves
        // only when another chip is tapped, with selectTag then resetting the rest.
        tagImage.setChecked(tag.isSelected);
        tagImage.setClickable(!tag.isSelected);
      }
      tagImage.setTag(tag);
      mTagsView.addView(tagImage);
    }

    // Runs after every rebuild, so an empty list passed here also calls removeView.
    refreshVisibility();
  }

  private void refreshVisibility() {
    if (mTagsView.getChildCount() == 0 && mListener != null) {
      mListener.removeView();
    }
  }

  /**
   * Returns the tags in chip order. Chips removed through their close icon are no longer included.
   */
  public ArrayList<Tag> getTags() {
    final ArrayList<Tag> tags = new ArrayList<>();

    final int childCount = mTagsView.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final Tag tag = (Tag) (((Chip) mTagsView.getChildAt(i)).getTag());
      tags.add(tag);
    }

    return tags;
  }

  private void treatAttributes(Context context, AttributeSet attrs) {
  }

}
