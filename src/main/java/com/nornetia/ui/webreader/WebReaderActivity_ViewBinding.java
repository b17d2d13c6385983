/*
 * Fills WebReaderActivity's shimmer page view and WebView from its layout using butterknife's
 * Utils, on top of the base activity bindings. unbind clears both fields and then the base
 * bindings.
 */
package com.nornetia.ui.webreader;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity_ViewBinding;
import com.nornetia.ui.widget.DefaultShimmerPageView;

public class WebReaderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebReaderActivity target;

  public WebReaderActivity_ViewBinding(WebReaderActivity target) {
    // When no root view is given, the views are looked up under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WebReaderActivity_ViewBinding(WebReaderActivity target, View view) {
    super(target, view);

    this.target = target;

    target.mDefaultView = Utils.findRequiredViewAsType(view, R.id.default_view, "field 'mDefaultView'", DefaultShimmerPageView.class);
    target.mWebview = Utils.findRequiredViewAsType(view, R.id.webview, "field 'mWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    WebReaderActivity target = this.target;
    // unbind can run only once. A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDefaultView = null;
    target.mWebview = null;

    super.unbind();
  }
}
