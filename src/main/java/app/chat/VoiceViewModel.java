/*
 * Holds the state of the voice chat screen: the messages list, the LiveData flags the UI observes,
 * and the SpeechRecognizer with its listener. The constructor adds a greeting, builds three type-4
 * messages from string resources, reads the context flag from shared preferences and creates the
 * recognizer. VoiceRecognitionListener feeds results back. Final text reaches sendCommand, which
 * appends the user's text and a waiting placeholder and then launches SendMessage in
 * viewModelScope. Every change to messages is made in place and announced through messagesChanged.
 */
package app.chat;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.SpeechRecognizer;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import chat.ai.client.R;
import chat.ai.client.model.Command;
import chat.ai.client.model.Message;

import config.ChatContext;

import app.coroutine.CoroutineLaunchers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class VoiceViewModel extends AndroidViewModel {
    public final Application app;
    /**
     * Shared with VoiceRecognitionListener and changed without locking, so every access must stay
     * on the main thread like the LiveData writes beside it.
     */
    public final ArrayList<Message> messages;
    /**
     * Each of these three messages is built once in the constructor from a string resource with
     * type 4.
     */
    public final Message increaseSizeMessage;

    public final Message noTokensMessage;

    public final Message signInMessage;

    public final MutableLiveData<Boolean> messagesChanged;
    public final MutableLiveData<Boolean> showHint;

    public boolean contextOn;
    public ChatContext chatContext;
    /**
     * Replaced on every initRecognizer call; onResults destroys the old instance before replacing
     * it, and onCleared destroys the current one.
     */
    public SpeechRecognizer recognizer;
    public Intent recognizerIntent;
    public int errorCount;
    public boolean micStartOnReady;

    public final MutableLiveData<Boolean> micEnabled = new MutableLiveData<>(Boolean.TRUE);

    public final MutableLiveData<Boolean> busy = new MutableLiveData<>(Boolean.FALSE);

    public final MutableLiveData<Boolean> listening = new MutableLiveData<>(Boolean.FALSE);

    public final MutableLiveData<Boolean> canSend = new MutableLiveData<>(Boolean.TRUE);

    public final MutableLiveData<Boolean> waiting = new MutableLiveData<>(Boolean.FALSE);

    public final MutableLiveData<Boolean> noSpeechDetected;

    public VoiceViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        this.app = app;
        String string2 = app.getString(R.string.start_message1);
        Intrinsics.checkNotNullExpressionValue(string2, "app.getString(R.string.start_message1)");
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList to allow the
        // add and remove calls made later.
        List<Message> initialMessages = Arrays.asList(new Message[]{new Message(string2, 0)});
        this.messages = new ArrayList<>(initialMessages);
        String string3 = app.getString(R.string.action_increase_size);
        Intrinsics.checkNotNullExpressionValue(string3, "app.getString(R.string.action_increase_size)");
        this.increaseSizeMessage = new Message(string3, 4);
        String string4 = app.getString(R.string.text_sign_in);
        Intrinsics.checkNotNullExpressionValue(string4, "app.getString(R.string.text_sign_in)");
        this.signInMessage = new Message(string4, 4);
        String string5 = app.getString(R.string.text_no_tokens);
        Intrinsics.checkNotNullExpressionValue(string5, "app.getString(R.string.text_no_tokens)");
        this.noTokensMessage = new Message(string5, 4);
        this.messagesChanged = new MutableLiveData<>(Boolean.FALSE);
        this.showHint = new MutableLiveData<>(Boolean.FALSE);
        this.noSpeechDetected = new MutableLiveData<>(Boolean.FALSE);
        Context applicationContext = app.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "app.applicationContext");
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(applicationContext.getString(R.string.shared_prefs_file_key), 0);
        String string6 = applicationContext.getString(R.string.shared_prefs_key_is_context_on);
        // The flag is read only once, here, and defaults to false when the key was never written;
        // later changes to the preference don't update it.
        this.contextOn = sharedPreferences.getBoolean(string6, false);
        // Creating the recognizer during construction means recognizer is set before any listener
        // callback or onCleared can use it.
        initRecognizer();
    }

    public final void initRecognizer() {
        Locale locale;
        // SpeechRecognizer.createSpeechRecognizer must be called on the main thread.
        SpeechRecognizer createSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this.app.getApplicationContext());
        Intrinsics.checkNotNullExpressionValue(createSpeechRecognizer, "createSpeechRecognizer(app.applicationContext)");
        this.recognizer = createSpeechRecognizer;
        Intent intent = new Intent();
        // The literal keys are RecognizerIntent's EXTRA_LANGUAGE_MODEL with its free-form model,
        // followed below by EXTRA_LANGUAGE and EXTRA_PARTIAL_RESULTS.
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        String language = Locale.getDefault().getLanguage();
        // these device languages are recognised as Russian, all others as English
        if (language != null
                && (language.equals("be")
                || language.equals("kk")
                || language.equals("ru")
                || language.equals("uk")
                || language.equals("uz"))) {
            // For example, a device language of uk maps to ru, while de or fr maps to English.
            locale = new Locale("ru");
        } else {
            locale = Locale.ENGLISH;
        }
        intent.putExtra("android.speech.extra.LANGUAGE", locale);
        // Partial results are what drive the live type-3 transcript in
        // VoiceRecognitionListener.onPartialResults.
        intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true);
        // The intent is only stored here; building it does not start recognition.
        this.recognizerIntent = intent;
        SpeechRecognizer speechRecognizer = this.recognizer;
        if (speechRecognizer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stt");
            throw null;
        }
        // Each new recognizer gets a new listener bound to this view model.
        speechRecognizer.setRecognitionListener(new VoiceRecognitionListener(this));
    }

    public final void sendCommand(Command command) {
        this.waiting.setValue(Boolean.TRUE);
        String text = command.getText();
        // The user's text goes in as type 1 and the waiting placeholder as type 2, in that order,
        // so the placeholder ends up last in the list.
        Message _message = new Message(text, 1);
        this.messages.add(_message);
        String string = this.app.getApplicationContext().getString(R.string.waiting);
        Intrinsics.checkNotNullExpressionValue(string, "app.applicationContext.getString(R.string.waiting)");
        Message _waitingResponseMessage = new Message(string, 2);
        this.messages.add(_waitingResponseMessage);
        // Observers are told before the coroutine launches, so the UI shows both new entries while
        // the request runs.
        this.messagesChanged.setValue(Boolean.TRUE);
        // SendMessage runs in viewModelScope, so it is cancelled when the view model is cleared.
        CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(this), null, new SendMessage(this, command), 3);
    }

    @Override
    protected void onCleared() {
        this.recognizer.destroy();
    }

    public final boolean getContextOn() {
        return this.contextOn;
    }

    public final void setMicStartOnReady(boolean micStartOnReady) {
        this.micStartOnReady = micStartOnReady;
    }
}
