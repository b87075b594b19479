/*
 * Concrete binding for a layout whose only mapped view is a web view at slot 0, so no id table is
 * passed. It has nothing to bind, and each pass only clears the dirty flag.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import chat.ai.client.R;

public final class WebViewLayoutBindingImpl extends WebViewLayoutBinding {
  public long dirtyFlags = -1;

  public WebViewLayoutBindingImpl(View view) {
    super(view, (WebView) ViewDataBinding.mapBindings(view, 1, null)[0]);
    this.webView.setTag(null);
    view.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Flag 1 keeps hasPendingBindings true until the requested pass clears it.
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }

  @Override
  public final boolean onFieldChange(Object object, int localFieldId, int fieldId) {
    return false;
  }
}
