/*
 * Opens a payment page inside a WebView. The page URL comes from the navigation arguments through
 * a NavArgsLazy delegate. Navigation inside the view is handled by a UrlOverrideWebViewClient.
 */
package chat.ai.client.control.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentProducer;
import androidx.navigation.NavArgsLazy;

import chat.ai.client.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.chat.control.UrlOverrideWebViewClient;
import control.PaymentViewModel;

import app.binding.WebViewLayoutBinding;

public final class PaymentFragment extends Fragment {



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_payment, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, …ayment, container, false)");
        WebViewLayoutBinding layoutBinding = (WebViewLayoutBinding) binding;
        NavArgsLazy paymentViewModel$delegate = new NavArgsLazy(Reflection
                .getOrCreateKotlinClass(PaymentViewModel.class), new FragmentProducer(this, 7));
        // Set before loadUrl so that the very first page load also goes through this client
        // instead of the platform default.
        layoutBinding.webView.setWebViewClient(new UrlOverrideWebViewClient());
        // A WebView runs no JavaScript by default. Turning it on here lets scripts on the loaded
        // page run.
        layoutBinding.webView.getSettings().setJavaScriptEnabled(true);
        layoutBinding.webView.loadUrl((String) ((PaymentViewModel) paymentViewModel$delegate.getValue()).getUrl());
        View root = layoutBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }
}
