/*
 * Tests typed chat over AppHarness, with the backend holding a balance for each signed-in uid.
 * tearDown clears the max-tokens property and closes the harness each test built. The first test
 * turns on context and a limit of 3 tokens. It checks the question, reply and follow-up message,
 * the list row, a single notification channel and the notification text, and that the second
 * request sends the earlier reply as ctx with ctkns 3. Other tests cover each case that ends
 * without a reply, and the alert shown after the notification permission is denied.
 */
package chat.ai.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Chat by typing: the reply, its notification and context, and each outcome without a reply. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {
    private AppHarness app;

    @After
    public void tearDown() {
        // Clearing is needed because AppHarness copies an existing value forward, so without this
        // the limit of 3 would leak into later tests.
        System.clearProperty("remoteconfig.CHAT_GPT_MAX_TOKENS");
        app.close();
    }

    private void signInWithTokens(int tokens) {
        // signIn returns the user, and its uid keys the balance on the backend.
        app.backend.setBalance(FirebaseAuth.getInstance().signIn("user@example.com").getUid(), tokens);
    }

    @Test
    public void typedQuestionGetsReplyNotificationAndContext() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes the preference before the harness is built, so the activity starts with
        // context turned on.
        context.getSharedPreferences(context.getString(R.string.shared_prefs_file_key), 0).edit()
                .putBoolean(context.getString(R.string.shared_prefs_key_is_context_on), true).commit();
        System.setProperty("remoteconfig.CHAT_GPT_MAX_TOKENS", "3");
        app = new AppHarness();
        signInWithTokens(5000);
        app.ask("Привет");
        int size = app.viewModel().messages.size();
        // The last three messages are the question, the reply, and the action_increase_size prompt
        // added under the limit of 3 tokens.
        assertEquals("Привет", app.viewModel().messages.get(size - 3).getText());
        assertEquals("Ответ на «Привет»", app.viewModel().messages.get(size - 2).getText());
        assertEquals(context.getString(R.string.action_increase_size), app.lastMessage());
        assertTrue(AppHarness.texts(app.activity.findViewById(R.id.recycler_view)).contains("Ответ на «Привет»"));
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(notifications).getNotificationChannels().size());
        assertEquals("Ответ на «Привет»", shadowOf(notifications).getAllNotifications().get(0).extras.getCharSequence("android.text").toString());
        app.ask("Ещё");
        // Index 1 is the second chat request; index 0 is the first question.
        Map<String, String> second = app.backend.chatRequests.get(1);
        assertEquals("Ответ на «Привет»", second.get("ctx"));
        assertEquals("3", second.get("ctkns"));
        assertEquals("Ответ на «Ещё» с учётом 3 токенов контекста", app.lastMessage());
    }

    @Test
    public void eachOutcomeWithoutAReplyShowsItsResult() throws Exception {
        app = new AppHarness();
        Context context = app.activity;
        app.ask("Вопрос");
        // With no user signed in, the sign-in text appears as the last message.
        assertEquals(context.getString(R.string.text_sign_in), app.lastMessage());
        signInWithTokens(0);
        app.ask("Вопрос");
        assertEquals(context.getString(R.string.text_no_tokens), app.lastMessage());
        // Neither the signed-out nor the zero-balance attempt reached the backend.
        assertEquals(0, app.backend.chatRequests.size());
        signInWithTokens(4097);
        // failNext makes the next chat reply fail with that status. A 401 leads back to the
        // sign-in text.
        app.backend.failNext(401);
        app.ask("Вопрос");
        assertEquals(context.getString(R.string.text_sign_in), app.lastMessage());
        app.backend.failNext(500);
        app.ask("Вопрос");
        // A 500 shows an alert dialog instead of a chat message.
        assertEquals(context.getString(R.string.alert_server_error), AppHarness.alertText());
        int size = app.viewModel().messages.size();
        // Blank input adds no message.
        app.ask("   ");
        assertEquals(size, app.viewModel().messages.size());
        AppHarness.setOnline(false);
        app.ask("Вопрос");
        assertEquals(context.getString(R.string.alert_no_internet), AppHarness.alertText());
        assertEquals(size, app.viewModel().messages.size());
        // Only the 401 and 500 attempts reached the backend, which gives the count of 2.
        assertEquals(2, app.backend.chatRequests.size());
    }

    @Test
    public void refusedNotificationPermissionShowsAlert() throws Exception {
        app = new AppHarness();
        // Denying the permission after the harness granted it makes the next ask request it again.
        shadowOf(app.activity.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        app.ask("Вопрос");
        ShadowActivity.PermissionsRequest request = shadowOf(app.activity).getLastRequestedPermission();
        // The recorded permission request is answered by hand with a denial, and idle lets the
        // alert appear.
        app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        app.idle();
        assertEquals(app.activity.getString(R.string.alert_no_permission_notification), AppHarness.alertText());
    }
}
