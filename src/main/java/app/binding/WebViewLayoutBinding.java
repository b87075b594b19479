/*
 * Base binding for a layout that exposes one web view and registers no observable fields.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewLayoutBinding extends ViewDataBinding {
  public final WebView webView;

  public WebViewLayoutBinding(View view, WebView webView) {
    super(null, view, 0);
    this.webView = webView;
  }
}
