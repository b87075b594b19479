/*
 * Opens the app through AppHarness. It can navigate to the destination named by the start.go
 * property and ask the start.ask question. It then writes a screenshot and the visible texts under
 * target. Only when neither property is set does it assert the default start: the chat
 * destination, the start message and commands title on screen, a visible toolbar, a user without
 * email, and remote config pointing chat at the stub backend with a 150-symbol question limit.
 */
package chat.ai.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: MainActivity opens on the chat screen. Run alone (see README) it is the start
 * command: -Dstart.ask="question" sends a question, -Dstart.go=fragment_commands (a destination
 * id) navigates, and the screen is left in target/screen.png and target/screen.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    @Test
    public void startsOnTheChatScreen() throws Exception {
        try (AppHarness app = new AppHarness()) {
            String go = System.getProperty("start.go");
            if (go != null) {
                // getIdentifier turns a name such as fragment_commands into its id resource in the
                // app's package; an unknown name gives 0.
                app.nav().navigate(app.activity.getResources().getIdentifier(go, "id", app.activity.getPackageName()));
                app.idle();
            }
            String ask = System.getProperty("start.ask");
            if (ask != null) {
                app.ask(ask);
            }
            View root = app.activity.getWindow().getDecorView();
            List<String> texts = AppHarness.texts(root);
            // Makes the target folder when absent, so both writes below have somewhere to go.
            new File("target").mkdirs();
            AppHarness.screenshot(root, "target/screen.png");
            Files.write(new File("target/screen.txt").toPath(), texts, StandardCharsets.UTF_8);
            // A question or a navigation changes the screen these checks describe, so they run
            // only for a plain start.
            if (go == null && ask == null) {
                assertEquals(R.id.fragment_main, app.nav().getCurrentDestination().getId());
                assertTrue(texts.contains(app.activity.getString(R.string.start_message1)));
                assertTrue(texts.contains(app.activity.getString(R.string.title_commands)));
                assertEquals(View.VISIBLE, app.activity.binding.toolbar.getVisibility());
                // A current user must exist here, or getEmail would not be reachable, yet it
                // carries no email.
                assertNull(FirebaseAuth.getInstance().getCurrentUser().getEmail());
                // The chat address is the stub backend's base url plus /chat, so requests in these
                // tests reach BackendServer.
                assertEquals(app.backend.url() + "/chat", FirebaseRemoteConfig.getInstance().getString("SERVER_URL_HTTPS"));
                assertEquals(150, FirebaseRemoteConfig.getInstance().getLong("USER_QUESTION_MAX_SYMBOLS"));
            }
        }
    }
}
