/*
 * Looks up the views of WorkoutTemplateFragment's layout and stores them in the fragment's fields
 * when constructed, then sets those fields back to null in unbind; the base binding handles the
 * base fragment's fields before this class sets its own and after it clears them.
 */
package com.nornetia.ui.workout.template;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.training.CrossTrainingFieldsView;
import com.nornetia.ui.widget.button.BottomBarButtonsView;

public class WorkoutTemplateFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WorkoutTemplateFragment target;

  @UiThread
  public WorkoutTemplateFragment_ViewBinding(WorkoutTemplateFragment target, View source) {
    // The base binding runs first, so the inherited fields are set before this class sets its own.
    super(target, source);

    this.target = target;

    // Each required lookup throws when the id is absent from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mCrossTrainingFieldsView = Utils.findRequiredViewAsType(source, R.id.training_part_fields_view, "field 'mCrossTrainingFieldsView'", CrossTrainingFieldsView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mHeaderView = Utils.findRequiredView(source, R.id.header_view, "field 'mHeaderView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.sub_title_text_view, "field 'mSubTitleTextView'", AppCompatTextView.class);
    target.mModifyNameIconView = Utils.findRequiredView(source, R.id.modify_name_icon_view, "field 'mModifyNameIconView'");
    target.mBottomBarButtonsView = Utils.findRequiredViewAsType(source, R.id.bottom_bar_buttons_view, "field 'mBottomBarButtonsView'", BottomBarButtonsView.class);
  }

  @Override
  public void unbind() {
    WorkoutTemplateFragment target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCrossTrainingFieldsView = null;
    target.mScrollView = null;
    target.mHeaderView = null;
    target.mTitleTextView = null;
    target.mSubTitleTextView = null;
    target.mModifyNameIconView = null;
    target.mBottomBarButtonsView = null;

    // Base fields are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
