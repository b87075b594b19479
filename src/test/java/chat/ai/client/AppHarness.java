/*
 * Builds one running app per test. It starts BackendServer, points every remote-config URL at it
 * through system properties, resets sign-in and the view model factory, grants permissions,
 * reports a Wi-Fi network, and launches MainActivity. Tests then drive the UI with ask, awaitReply
 * and idle, and read state through viewModel, nav, texts and alertText. close must run at the end:
 * it takes the activity through pause, stop and destroy before it stops the server.
 */
package chat.ai.client;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.chat.VoiceViewModel;
import backend.BackendServer;
import chat.ai.client.control.activity.MainActivity;
import chat.ai.client.model.Message;
import com.google.firebase.auth.FirebaseAuth;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as Android does (MainActivity launched) with the backend stand-in running and
 * remote config pointed at it, online, with the audio and notification permissions granted.
 */
public final class AppHarness implements AutoCloseable {
    public final BackendServer backend;
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    public AppHarness() throws IOException {
        backend = new BackendServer();
        // Every property is set before the activity is built below, so the screens read these URLs
        // from their first launch.
        System.setProperty("remoteconfig.SERVER_URL_HTTPS", backend.url() + "/chat");
        System.setProperty("remoteconfig.SERVER_URL_TOKENS", backend.url() + "/tokens");
        System.setProperty("remoteconfig.SERVER_URL_ORDER", backend.url() + "/order");
        System.setProperty("remoteconfig.PAY_URL", backend.url() + "/pay");
        System.setProperty("remoteconfig.BUY_TOKENS_URL", backend.url() + "/signup");
        System.setProperty("remoteconfig.DELAY_SECONDS", "0");
        // Remote config keeps fetched values between tests: a test's own limit is undone here.
        System.setProperty("remoteconfig.CHAT_GPT_MAX_TOKENS", System.getProperty("remoteconfig.CHAT_GPT_MAX_TOKENS", "210"));
        // Signs out any user left by an earlier test so each harness starts with no user.
        FirebaseAuth.getInstance().signOut();
        // The view model factory keeps the first Application it saw; each test has a new one.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        setOnline(true);
        // setup() takes the activity through create, start and resume, so its views exist when the
        // constructor returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A capabilities object with no transport reads as offline. Adding TRANSPORT_WIFI makes it
        // read as online. Either way it is attached to the active network.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    public NavController nav() {
        return NavHostFragment.findNavController(activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
    }

    /** Runs the main looper until the app is idle and the backend's answers have arrived. */
    public void idle() {
        // 40 passes with a 25 ms sleep each give about one second of real time for the backend's
        // answers to come back. The final idle runs whatever they posted during the last sleep.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see it.
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public VoiceViewModel viewModel() {
        // Scoped to the activity, so every call returns the same view model while that activity
        // lives.
        return new ViewModelProvider(activity).get(VoiceViewModel.class);
    }

    /** Switches to typing, types text and presses send, then waits for the reply. */
    public void ask(String text) {
        // With false, setQuery fills in the text without submitting it. The send happens on the
        // image_two click.
        activity.findViewById(R.id.image_one).performClick();
        ((SearchView) activity.findViewById(R.id.searchview)).setQuery(text, false);
        activity.findViewById(R.id.image_two).performClick();
        awaitReply();
    }

    public void awaitReply() {
        // Waits at most 30 idle rounds, about 30 seconds. A null waiting value counts as not
        // waiting.
        for (int i = 0; i < 30 && Boolean.TRUE.equals(viewModel().waiting.getValue()); i++) idle();
    }

    public String lastMessage() {
        List<Message> messages = viewModel().messages;
        // Throws if there are no messages.
        return messages.get(messages.size() - 1).getText();
    }

    /** The message of the dialog shown last. */
    public static String alertText() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** The texts of the shown views, one line each, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view drops its whole subtree. Empty texts are skipped, and the rest are
        // collected depth-first.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Draws view into a PNG file. */
    public static void screenshot(View view, String path) throws IOException {
        // Both sides are at least 1 because createBitmap does not accept a zero dimension, which a
        // view that was never laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Override
    public void close() {
        // The activity is torn down before the backend stops, so nothing still running meets a
        // closed server.
        controller.pause().stop().destroy();
        backend.stop();
    }
}
