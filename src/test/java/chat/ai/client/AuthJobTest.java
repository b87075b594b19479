/*
 * Drives the auth screen through AppHarness. signIn navigates to it, presses the sign-in button,
 * checks that the activity started for a result carries AuthUI's sign-in action, and hands back a
 * result with an email extra. The tests then check that an accepted result reaches the profile
 * showing the email, that a cancelled one stays put with no user who has an email, that an already
 * signed-in user goes straight to the profile, and that the two images open the url_web and url_tg
 * strings.
 */
package chat.ai.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AuthJobTest {
    /** Opens the auth screen, presses a sign-in button and hands back the sign-in result. */
    private static void signIn(AppHarness app, int resultCode) {
        app.nav().navigate(R.id.fragment_auth);
        app.idle();
        app.activity.findViewById(R.id.second_button).performClick();
        // Takes the next activity started for a result. If the button started none, this is null
        // and the next line fails.
        ShadowActivity.IntentForResult request = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(AuthUI.ACTION_SIGN_IN, request.intent.getAction());
        shadowOf(app.activity).receiveResult(request.intent, resultCode, new Intent().putExtra("email", "a@b.c"));
        app.idle();
    }

    @Test
    public void signInLeavesForProfile() throws Exception {
        try (AppHarness app = new AppHarness()) {
            signIn(app, Activity.RESULT_OK);
            // The email line is the text_email label, a newline, then the address.
            assertEquals(R.id.fragment_profile, app.nav().getCurrentDestination().getId());
            assertEquals(app.activity.getString(R.string.text_email) + "\na@b.c", ((TextView) app.activity.findViewById(R.id.email_text)).getText().toString());
        }
    }

    @Test
    public void cancelledSignInStays() throws Exception {
        try (AppHarness app = new AppHarness()) {
            signIn(app, Activity.RESULT_CANCELED);
            assertEquals(R.id.fragment_auth, app.nav().getCurrentDestination().getId());
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            // A user without an email counts as not signed in, the same as no user at all.
            assertTrue(user == null || user.getEmail() == null);
        }
    }

    @Test
    public void signedInUserGoesToProfile() throws Exception {
        try (AppHarness app = new AppHarness()) {
            // The user is signed in before navigating, so the auth screen forwards to the profile
            // on its own.
            FirebaseAuth.getInstance().signIn("a@b.c");
            app.nav().navigate(R.id.fragment_auth);
            app.idle();
            assertEquals(R.id.fragment_profile, app.nav().getCurrentDestination().getId());
        }
    }

    @Test
    public void imagesOpenUrls() throws Exception {
        try (AppHarness app = new AppHarness()) {
            app.nav().navigate(R.id.fragment_auth);
            app.idle();
            app.activity.findViewById(R.id.first_image).performClick();
            // getNextStartedActivity takes the intent off the queue, so the second call sees only
            // the second image's intent.
            assertEquals(app.activity.getString(R.string.url_web), shadowOf(app.activity).getNextStartedActivity().getDataString());
            app.activity.findViewById(R.id.second_image).performClick();
            assertEquals(app.activity.getString(R.string.url_tg), shadowOf(app.activity).getNextStartedActivity().getDataString());
        }
    }
}
