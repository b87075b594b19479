/*
 * Drives the chat screen's microphone button against Robolectric's shadow speech recognizer. Each
 * test gets a fresh AppHarness in setUp, closed in tearDown. pressMic clicks the button and fires
 * onReadyForSpeech. The tests then feed partial and final results, an error, a second click and a
 * refused permission. They check the listening flag, the message list and the alert text.
 */
package chat.ai.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.SpeechRecognizer;

import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/** Voice input through Robolectric's recogniser: transcript, send, stop, errors, permission. */
@RunWith(RobolectricTestRunner.class)
public class VoiceJobTest {
    private AppHarness app;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness();
    }

    @After
    public void tearDown() {
        app.close();
    }

    /**
     * Packs one hypothesis the way SpeechRecognizer delivers results, as a one-element list under
     * RESULTS_RECOGNITION.
     */
    private static Bundle results(String text) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(text)));
        return bundle;
    }

    private ShadowSpeechRecognizer pressMic() {
        app.activity.findViewById(R.id.image_three).performClick();
        app.idle();
        // The most recently created recognizer is the one this click made, so every pressMic call
        // works on a new recognizer.
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // Listening is asserted only after this ready callback has been fired and the main looper
        // idled.
        recognizer.triggerOnReadyForSpeech(new Bundle());
        app.idle();
        return recognizer;
    }

    @Test
    public void spokenQuestionShowsTranscriptThenIsSent() {
        app.backend.setBalance(FirebaseAuth.getInstance().signIn("voice@example.com").getUid(), 5000);
        ShadowSpeechRecognizer recognizer = pressMic();
        assertTrue(app.viewModel().listening.getValue());
        // A partial result with an empty list comes first; the transcript check below shows it is
        // passed over.
        Bundle noHypothesis = new Bundle();
        noHypothesis.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>());
        recognizer.triggerOnPartialResults(noHypothesis);
        // A padded partial followed by a longer one: the screen ends up showing only the latest,
        // "что такое луна".
        recognizer.triggerOnPartialResults(results(" что такое "));
        recognizer.triggerOnPartialResults(results("что такое луна"));
        app.idle();
        assertEquals("что такое луна", app.lastMessage());
        assertEquals(3, app.viewModel().messages.get(app.viewModel().messages.size() - 1).getType());
        // The final result sends the question; awaitReply waits for the stub backend's answer.
        recognizer.triggerOnResults(results("что такое луна?"));
        app.awaitReply();
        assertTrue(recognizer.isDestroyed());
        assertEquals("что такое луна?", app.viewModel().messages.get(1).getText());
        assertEquals("Ответ на «что такое луна?»", app.lastMessage());
        // Three messages means the transcript entry does not stay alongside the sent question at
        // index 1 and the reply.
        assertEquals(3, app.viewModel().messages.size());
    }

    @Test
    public void stopErrorAndRefusedPermissionShowTheirResults() {
        ShadowSpeechRecognizer recognizer = pressMic();
        recognizer.triggerOnPartialResults(results("стоп"));
        app.idle();
        // A second click while listening stops: the recognizer is destroyed, listening is false
        // and only the first message is left, so the partial "стоп" is not sent.
        app.activity.findViewById(R.id.image_three).performClick();
        app.idle();
        assertTrue(recognizer.isDestroyed());
        assertFalse(app.viewModel().listening.getValue());
        assertEquals(1, app.viewModel().messages.size());
        recognizer = pressMic();
        // ERROR_NO_MATCH from the recogniser must show the microphone error alert.
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        app.idle();
        assertEquals(app.activity.getString(R.string.alert_micro_error), AppHarness.alertText());
        shadowOf(app.activity.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // Listening is set false so the next click is taken as a start and reaches the permission
        // request.
        app.viewModel().listening.setValue(false);
        app.activity.findViewById(R.id.image_three).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(app.activity).getLastRequestedPermission();
        // The denial is delivered by hand through onRequestPermissionsResult, using the code and
        // permissions of the recorded request.
        app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        app.idle();
        assertEquals(app.activity.getString(R.string.alert_no_permission_audio), AppHarness.alertText());
    }
}
