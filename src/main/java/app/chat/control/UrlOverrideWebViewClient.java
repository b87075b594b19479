package app.chat.control;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import util.IntentUtils;

public final class UrlOverrideWebViewClient extends WebViewClient {

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        IntentUtils.checkNotNullParameter(view, "view");
        IntentUtils.checkNotNullParameter(request, "request");
        view.loadUrl(request.getUrl().toString());
        return true;
    }
}
