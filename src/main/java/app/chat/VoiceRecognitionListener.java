/*
 * Turns SpeechRecognizer callbacks into VoiceViewModel state. Readiness and end of speech switch
 * listening on and off, and timeout or no-match errors raise noSpeechDetected. Partial results
 * keep a live transcript as a type-3 entry at the end of messages. Final results drop that entry,
 * rebuild the recognizer and pass non-blank text to sendCommand. The listener keeps no state of
 * its own; it writes only the owner's messages list and its LiveData fields, whose setValue must
 * run on the main thread.
 */
package app.chat;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;

import chat.ai.client.model.Command;
import chat.ai.client.model.Message;


import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;


import kotlin.jvm.internal.Intrinsics;

public final class VoiceRecognitionListener implements RecognitionListener {
    /**
     * The listener reads and writes this view model's list and flags directly, so both classes
     * must agree on the meaning of the message types.
     */
    public final VoiceViewModel owner;

    public VoiceRecognitionListener(VoiceViewModel voiceViewModel) {
        this.owner = voiceViewModel;
    }

    @Override // android.speech.RecognitionListener
    public final void onBeginningOfSpeech() {
    }

    @Override // android.speech.RecognitionListener
    public final void onBufferReceived(byte[] byteArray) {
        Intrinsics.checkNotNullParameter(byteArray, "byteArray");
    }

    @Override // android.speech.RecognitionListener
    public final void onEndOfSpeech() {
        this.owner.listening.setValue(Boolean.FALSE);
    }

    @Override // android.speech.RecognitionListener
    public final void onError(int error) {
        Log.d("_stt", "error: " + error);
        // Only ERROR_SPEECH_TIMEOUT (6) and ERROR_NO_MATCH (7) raise noSpeechDetected;
        // every other error is only logged.
        if (error == 6 || error == 7) {
            this.owner.noSpeechDetected.setValue(Boolean.TRUE);
        }
    }

    @Override // android.speech.RecognitionListener
    public final void onEvent(int eventType, Bundle params) {
        Intrinsics.checkNotNullParameter(params, "bundle");
    }

    @Override // android.speech.RecognitionListener
    public final void onPartialResults(Bundle bundle) {
        String first;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        ArrayList<String> stringArrayList = bundle.getStringArrayList("results_recognition");
        boolean nonEmpty = true;
        // Only the first hypothesis is used, trimmed; a null or empty list or a null first entry
        // yields no update.
        String text = (stringArrayList == null || stringArrayList.isEmpty() || (first = stringArrayList.get(0)) == null) ? null : StringsKt.trim((CharSequence) first).toString();
        if (text != null) {
            boolean hasText = text.length() > 0;
            if (!hasText) {
                nonEmpty = false;
            }
            if (nonEmpty) {
                VoiceViewModel voiceViewModel = this.owner;
                // last() throws on an empty list; the list starts with the type-0 greeting, and
                // removals here only take a trailing type-3 entry.
                if (((Message) CollectionsKt.last(voiceViewModel.messages)).getType() == 3) {
                    ((Message) CollectionsKt.last(voiceViewModel.messages)).setText(text);
                } else {
                    voiceViewModel.messages.add(new Message(text, 3));
                }
                // LiveData notifies observers on every setValue even when the value is already
                // TRUE, so each update triggers a refresh.
                voiceViewModel.messagesChanged.setValue(Boolean.TRUE);
            }
        }
    }

    @Override // android.speech.RecognitionListener
    public final void onReadyForSpeech(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        this.owner.listening.setValue(Boolean.TRUE);
    }

    @Override // android.speech.RecognitionListener
    public final void onResults(Bundle bundle) {
        String first;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        VoiceViewModel voiceViewModel = this.owner;
        SpeechRecognizer speechRecognizer = voiceViewModel.recognizer;
        if (speechRecognizer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stt");
            throw null;
        }
        // The finished recognizer is destroyed and a new one is built with a fresh listener, so
        // each final result ends the old instance.
        speechRecognizer.destroy();
        voiceViewModel.initRecognizer();
        ArrayList<String> stringArrayList = bundle.getStringArrayList("results_recognition");
        String text = (stringArrayList == null || stringArrayList.isEmpty() || (first = stringArrayList.get(0)) == null) ? null : StringsKt.trim((CharSequence) first).toString();
        // The interim transcript is removed first because sendCommand appends the same text again
        // as a type-1 entry.
        if (((Message) CollectionsKt.last(voiceViewModel.messages)).getType() == 3) {
            voiceViewModel.messages.remove(CollectionsKt.getLastIndex(voiceViewModel.messages));
            voiceViewModel.messagesChanged.setValue(Boolean.TRUE);
        }
        // Null or blank text sends nothing, but by this point the interim entry is already gone.
        if (text != null) {
            boolean hasText = text.length() > 0;
            if (!hasText) {
                return;
            }
            Command command = new Command(text, null);
            voiceViewModel.sendCommand(command);
        }
    }

    @Override // android.speech.RecognitionListener
    public final void onRmsChanged(float rmsdB) {
    }
}
