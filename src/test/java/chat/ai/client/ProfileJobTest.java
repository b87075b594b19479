/*
 * Tests the profile screen through AppHarness. The helpers open the profile, signing in first when
 * an email is given, read text views, and press buy to return the alert shown. The tests check the
 * email and balance lines, the buy explanation built from PAY_TOKENS_AMOUNT, and the hidden
 * progress bar. Buying opens the payment page at the pay URL with the order id after "#". Pointing
 * the order URL at /missing gives a server error, having no user gives an auth error, and
 * confirming sign-out clears the user and returns to auth.
 */
package chat.ai.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {
    /** Opens the profile of the started app's user, signed in with email unless it is null. */
    private static void openProfile(AppHarness app, String email) {
        // With null the sign-in is skipped, so the profile shows whoever is already signed in, or
        // no one.
        if (email != null) FirebaseAuth.getInstance().signIn(email);
        app.nav().navigate(R.id.fragment_profile);
        app.idle();
    }

    private static String text(AppHarness app, int id) {
        return ((TextView) app.activity.findViewById(id)).getText().toString();
    }

    /** Presses buy and returns the message of the alert shown. */
    private static String buyAlert(AppHarness app) {
        app.activity.findViewById(R.id.save_button).performClick();
        app.idle();
        return AppHarness.alertText();
    }

    @Test
    public void showsEmailAndBalance() throws Exception {
        try (AppHarness app = new AppHarness()) {
            // The user is signed in first so its uid can key the 1234 balance. openProfile
            // therefore gets null.
            app.backend.setBalance(FirebaseAuth.getInstance().signIn("p@q.r").getUid(), 1234);
            openProfile(app, null);
            assertEquals(app.activity.getString(R.string.text_email) + "\np@q.r", text(app, R.id.email_text));
            assertEquals(app.activity.getString(R.string.text_tokens) + " 1234", text(app, R.id.name_text));
            // The format string is filled with whatever amount remote config holds, so the test
            // does not depend on a fixed number.
            assertEquals(app.activity.getString(R.string.text_buy_explanation, FirebaseRemoteConfig.getInstance().getString("PAY_TOKENS_AMOUNT")), text(app, R.id.status_text));
            // The progress bar is gone once the balance has loaded.
            assertEquals(View.GONE, app.activity.findViewById(R.id.progress_bar).getVisibility());
        }
    }

    @Test
    public void buyOpensPaymentPage() throws Exception {
        try (AppHarness app = new AppHarness()) {
            openProfile(app, "p@q.r");
            app.activity.findViewById(R.id.save_button).performClick();
            app.idle();
            assertEquals(R.id.fragment_payment, app.nav().getCurrentDestination().getId());
            // The payment fragment's root view is the WebView. It is reached through the nav
            // host's primary navigation fragment.
            WebView page = (WebView) app.activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                    .getChildFragmentManager().getPrimaryNavigationFragment().getView();
            String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            // The URL is PAY_URL, then "#", then the server's order id, for example order-1-u1 for
            // uid u1.
            assertEquals(app.backend.url() + "/pay#order-1-" + uid, shadowOf(page).getLastLoadedUrl());
        }
    }

    @Test
    public void failedOrderShowsServerError() throws Exception {
        try (AppHarness app = new AppHarness()) {
            // Overrides the harness's /order URL for this test only, since the next harness sets
            // it again.
            System.setProperty("remoteconfig.SERVER_URL_ORDER", app.backend.url() + "/missing");
            FirebaseRemoteConfig.getInstance().fetchAndActivate();
            openProfile(app, "p@q.r");
            assertEquals(app.activity.getString(R.string.alert_server_error), buyAlert(app));
        }
    }

    @Test
    public void noEmailShowsAuthError() throws Exception {
        try (AppHarness app = new AppHarness()) {
            // With no user there is no email, so buy shows the auth error without placing an
            // order.
            openProfile(app, null);
            assertEquals(app.activity.getString(R.string.alert_auth_error), buyAlert(app));
        }
    }

    @Test
    public void signOutReturnsToAuth() throws Exception {
        try (AppHarness app = new AppHarness()) {
            openProfile(app, "p@q.r");
            app.activity.findViewById(R.id.logout_button).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            app.idle();
            assertNull(FirebaseAuth.getInstance().getCurrentUser());
            assertEquals(R.id.fragment_auth, app.nav().getCurrentDestination().getId());
        }
    }
}
