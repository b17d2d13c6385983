/*
 * Binds a RequestContentsFragment to its views after the parent binding has done its own lookups.
 * It finds the title, the eight ReportItemView rows, the character counter and the edit text by
 * R.id in the source view and assigns them to the fragment's fields. Each lookup fails when the
 * view is missing or not of the stated type. unbind nulls all eleven fields and then lets the
 * parent clear its part; a second call throws.
 */
package com.nornetia.ui.author.club;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.ReportItemView;

public class RequestContentsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RequestContentsFragment target;

  @UiThread
  public RequestContentsFragment_ViewBinding(RequestContentsFragment target, View source) {
    // The parent binds first, so BaseFragment's fields are set before these eleven are.
    super(target, source);

    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mWithoutEquipment = Utils.findRequiredViewAsType(source, R.id.without_equipment, "field 'mWithoutEquipment'", ReportItemView.class);
    target.mAtHome = Utils.findRequiredViewAsType(source, R.id.at_home, "field 'mAtHome'", ReportItemView.class);
    target.mAtGym = Utils.findRequiredViewAsType(source, R.id.at_gym, "field 'mAtGym'", ReportItemView.class);
    target.mOutdoor = Utils.findRequiredViewAsType(source, R.id.outdoor, "field 'mOutdoor'", ReportItemView.class);
    target.mLoseFat = Utils.findRequiredViewAsType(source, R.id.lose_fat, "field 'mLoseFat'", ReportItemView.class);
    target.mBuildMuscle = Utils.findRequiredViewAsType(source, R.id.build_muscle, "field 'mBuildMuscle'", ReportItemView.class);
    target.mTransform = Utils.findRequiredViewAsType(source, R.id.transform, "field 'mTransform'", ReportItemView.class);
    target.mBetterHealth = Utils.findRequiredViewAsType(source, R.id.better_health, "field 'mBetterHealth'", ReportItemView.class);
    target.mNbCharactersTextView = Utils.findRequiredViewAsType(source, R.id.nb_characters, "field 'mNbCharactersTextView'", AppCompatTextView.class);
    target.mComplInfoEditText = Utils.findRequiredViewAsType(source, R.id.compl_info, "field 'mComplInfoEditText'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    RequestContentsFragment target = this.target;
    // Guards against a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mWithoutEquipment = null;
    target.mAtHome = null;
    target.mAtGym = null;
    target.mOutdoor = null;
    target.mLoseFat = null;
    target.mBuildMuscle = null;
    target.mTransform = null;
    target.mBetterHealth = null;
    target.mNbCharactersTextView = null;
    target.mComplInfoEditText = null;

    // The parent is cleared last, after this class has released its own eleven references.
    super.unbind();
  }
}
