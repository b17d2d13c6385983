/*
 * Binds the connector holder's five views by id within a source view and clears them on unbind:
 * card, logo image, name, status indicator and disconnect control. The status and disconnect views
 * stay plain Views, since the holder only tints a background, toggles visibility and sets clicks
 * on them. unbind throws IllegalStateException if called twice.
 */
package com.nornetia.ui.adapter.generic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.google.android.material.card.MaterialCardView;

public class ItemConnectorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemConnectorAdapter.ViewHolder target;

  public ItemConnectorAdapter$ViewHolder_ViewBinding(ItemConnectorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException when the id is missing or, for typed
    // lookups, when the class does not match.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCardView'", MaterialCardView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", TextView.class);
    target.mConnectionStatus = Utils.findRequiredView(source, R.id.connection_status, "field 'mConnectionStatus'");
    target.mDisconnectButtonView = Utils.findRequiredView(source, R.id.disconnect, "field 'mDisconnectButtonView'");
  }

  @Override
  public void unbind() {
    ItemConnectorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mImageView = null;
    target.mNameTextView = null;
    target.mConnectionStatus = null;
    target.mDisconnectButtonView = null;
  }
}
