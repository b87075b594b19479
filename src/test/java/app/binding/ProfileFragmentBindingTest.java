/*
 * Inflates the profile layout under the app theme, wraps it in ProfileFragmentBinding, and checks
 * that setting a user id replaces the visible progress bar with the token text.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import chat.ai.client.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentBindingTest {
    @Test
    public void balanceShowsAndHidesProgress() {
        Context context = RuntimeEnvironment.getApplication();
        // The theme is set on the context before inflation so that the layout inflates under the
        // app theme.
        context.setTheme(R.style.Theme_ChatClient);
        ProfileFragmentBinding binding = new ProfileFragmentBinding(LayoutInflater.from(context).inflate(R.layout.fragment_profile, null));
        // Idling the main looper runs any posted work before visibility is read; the same is done
        // after setUserId.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, binding.progressBar.getVisibility());
        binding.setUserId(1234);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.progressBar.getVisibility());
        // The text is the text_tokens string, a space, then the number, so 1234 gives
        // "<text_tokens> 1234".
        assertEquals(context.getString(R.string.text_tokens) + " 1234", binding.nameText.getText().toString());
    }
}
