package control;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * The payment screen's navigation arguments: the address of the payment page, under "url".
 */
public final class PaymentViewModel implements NavArgs {
    public final String url;

    public PaymentViewModel(String url) {
        this.url = url;
    }

    public static final PaymentViewModel fromBundle(Bundle bundle) {
        return new PaymentViewModel(bundle.getString("url"));
    }

    public final String getUrl() {
        return this.url;
    }
}
