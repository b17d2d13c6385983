/*
 * Connects the views of the PlusFragment layout to the fragment's fields and lets go of them
 * again. The constructor first lets BaseFragment_ViewBinding bind the base fields, then looks each
 * view up by id under source and stores it on the target. unbind clears those fields and hands
 * over to the base binding last. Each binding serves one target, and the kept target reference
 * lets unbind run once only.
 */
package com.nornetia.ui.plus;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.ButtonPlusHome;
import com.nornetia.ui.widget.avatar.AvatarView;

public class PlusFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and set back to null by unbind; null marks a binding already cleared.
   */
  private PlusFragment target;

  @UiThread
  public PlusFragment_ViewBinding(PlusFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws IllegalStateException naming the field when the id is absent from
    // source, so a layout missing one of these views fails here rather than later with a null
    // field.
    target.mAvatarRoot = Utils.findRequiredView(source, R.id.avatar_root, "field 'mAvatarRoot'");
    // The AsType variant also casts the found view to the given class, throwing
    // IllegalStateException when the view under that id has another type.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", AvatarView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", TextView.class);
    target.mEmailTextView = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmailTextView'", TextView.class);
    target.mPremiumButton = Utils.findRequiredView(source, R.id.plus_home_premium_btn, "field 'mPremiumButton'");
    target.mPremiumCardButton = Utils.findRequiredView(source, R.id.plus_home_premium_card_btn, "field 'mPremiumCardButton'");
    target.mPremiumTitleButton = Utils.findRequiredViewAsType(source, R.id.plus_home_premium_title_btn, "field 'mPremiumTitleButton'", TextView.class);
    target.mClubsButton = Utils.findRequiredViewAsType(source, R.id.button_clubs, "field 'mClubsButton'", ButtonPlusHome.class);
    target.mCoachesButton = Utils.findRequiredViewAsType(source, R.id.button_coaches, "field 'mCoachesButton'", ButtonPlusHome.class);
    target.mShopButton = Utils.findRequiredViewAsType(source, R.id.button_shop, "field 'mShopButton'", ButtonPlusHome.class);
    target.mBookingButton = Utils.findRequiredViewAsType(source, R.id.button_booking, "field 'mBookingButton'", ButtonPlusHome.class);
    target.mCustomersButton = Utils.findRequiredViewAsType(source, R.id.button_customers, "field 'mCustomersButton'", ButtonPlusHome.class);
    target.mRankingButton = Utils.findRequiredViewAsType(source, R.id.button_ranking, "field 'mRankingButton'", ButtonPlusHome.class);
    target.mBodyDataAndStatsButton = Utils.findRequiredViewAsType(source, R.id.button_body_data_and_stats, "field 'mBodyDataAndStatsButton'", ButtonPlusHome.class);
    target.mCalendarButton = Utils.findRequiredViewAsType(source, R.id.button_calendar, "field 'mCalendarButton'", ButtonPlusHome.class);
    target.mNotesButton = Utils.findRequiredViewAsType(source, R.id.button_notes, "field 'mNotesButton'", ButtonPlusHome.class);
    target.mInvoicesButton = Utils.findRequiredViewAsType(source, R.id.button_invoices, "field 'mInvoicesButton'", ButtonPlusHome.class);
    target.mCodeButton = Utils.findRequiredViewAsType(source, R.id.button_code, "field 'mCodeButton'", ButtonPlusHome.class);
    // Fields bound with plain findRequiredView, as here, stay typed as View and no cast is made.
    target.mCodeDivider = Utils.findRequiredView(source, R.id.view_res_code_separator, "field 'mCodeDivider'");
    target.mSettingsButton = Utils.findRequiredViewAsType(source, R.id.button_settings, "field 'mSettingsButton'", ButtonPlusHome.class);
  }

  @Override
  public void unbind() {
    PlusFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the view hierarchy be collected while the fragment lives on; code
    // reading these fields after unbind gets null.
    target.mAvatarRoot = null;
    target.mAvatarView = null;
    target.mNameTextView = null;
    target.mEmailTextView = null;
    target.mPremiumButton = null;
    target.mPremiumCardButton = null;
    target.mPremiumTitleButton = null;
    target.mClubsButton = null;
    target.mCoachesButton = null;
    target.mShopButton = null;
    target.mBookingButton = null;
    target.mCustomersButton = null;
    target.mRankingButton = null;
    target.mBodyDataAndStatsButton = null;
    target.mCalendarButton = null;
    target.mNotesButton = null;
    target.mInvoicesButton = null;
    target.mCodeButton = null;
    target.mCodeDivider = null;
    target.mSettingsButton = null;

    // The base binding is cleared last, the reverse of the constructor, where it bound first.
    super.unbind();
  }
}
