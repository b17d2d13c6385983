/*
 * Fills the fragment's WebView field from its inflated view using butterknife's Utils, on top of
 * the base fragment bindings. unbind nulls the field and then clears the base bindings.
 */
package com.nornetia.ui.webview;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;

public class WebViewFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WebViewFragment target;

  public WebViewFragment_ViewBinding(WebViewFragment target, View view) {
    super(target, view);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(view, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    super.unbind();
  }
}
