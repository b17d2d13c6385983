/*
 * Attaches the monthly-activity holder's card, icon and three text fields to views found by id
 * under the source view, and nulls them on unbind. Any missing id, or any view of the wrong class,
 * makes construction throw IllegalStateException. After one unbind, a second call also throws.
 */
package com.nornetia.ui.adapter.generic;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.google.android.material.card.MaterialCardView;

public class ItemUserMonthActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemUserMonthActivityAdapter.ViewHolder target;

  public ItemUserMonthActivityAdapter$ViewHolder_ViewBinding(ItemUserMonthActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCardView'", MaterialCardView.class);
    // The icon must be an ImageView, because bind calls setImageResource on it.
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", ImageView.class);
    target.mValueTextView = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValueTextView'", AppCompatTextView.class);
    target.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfoTextView'", AppCompatTextView.class);
    target.mVersusTextView = Utils.findRequiredViewAsType(source, R.id.versus, "field 'mVersusTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemUserMonthActivityAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes any repeat unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mIconView = null;
    target.mValueTextView = null;
    target.mInfoTextView = null;
    target.mVersusTextView = null;
  }
}
