/*
 * Checks the context setting end to end. With a funded account it asks a first question and turns
 * the settings switch on. The next question then carries the first reply as its "ctx" field. A
 * second harness afterwards finds the switch still checked.
 */
package chat.ai.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings: the context switch is stored, survives a restart, and chat requests follow it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    @Test
    public void contextSwitchIsStoredAndFollowedByRequests() throws Exception {
        try (AppHarness app = new AppHarness()) {
            // The stub backend reports 0 tokens for any id without a set balance, so the signed-in
            // user's id gets 5000 before asking.
            app.backend.setBalance(FirebaseAuth.getInstance().signIn("s@example.com").getUid(), 5000);
            app.ask("Один");
            app.nav().navigate(R.id.fragment_settings);
            app.idle();
            SwitchCompat toggle = app.activity.findViewById(R.id.context_switch);
            assertFalse(toggle.isChecked());
            // The click alone must update the view model; the assertion reads contextOn straight
            // after it.
            toggle.performClick();
            assertTrue(app.viewModel().contextOn);
            app.nav().popBackStack();
            app.idle();
            app.ask("Два");
            // The first request went out while the switch was off, so it has no ctx. The second
            // carries the first reply, which the stub backend built as Ответ на «Один».
            assertFalse(app.backend.chatRequests.get(0).containsKey("ctx"));
            assertEquals("Ответ на «Один»", app.backend.chatRequests.get(1).get("ctx"));
        }
        // A new harness stands for a restart, so the switch can only come up checked from stored
        // state.
        try (AppHarness restarted = new AppHarness()) {
            restarted.nav().navigate(R.id.fragment_settings);
            restarted.idle();
            assertTrue(((SwitchCompat) restarted.activity.findViewById(R.id.context_switch)).isChecked());
        }
    }
}
