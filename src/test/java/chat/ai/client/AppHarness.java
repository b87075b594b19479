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

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import backend.BackendServer;
import chat.ai.client.control.activity.MainActivity;
import com.google.firebase.auth.FirebaseAuth;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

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
        System.setProperty("remoteconfig.SERVER_URL_HTTPS", backend.url() + "/chat");
        System.setProperty("remoteconfig.SERVER_URL_TOKENS", backend.url() + "/tokens");
        System.setProperty("remoteconfig.SERVER_URL_ORDER", backend.url() + "/order");
        System.setProperty("remoteconfig.PAY_URL", backend.url() + "/pay");
        System.setProperty("remoteconfig.BUY_TOKENS_URL", backend.url() + "/signup");
        System.setProperty("remoteconfig.DELAY_SECONDS", "0");
        FirebaseAuth.getInstance().signOut();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        setOnline(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    public NavController nav() {
        return NavHostFragment.findNavController(activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
    }

    /** Runs the main looper until the app is idle and the backend's answers have arrived. */
    public void idle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown views, one line each, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Draws view into a PNG file. */
    public static void screenshot(View view, String path) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Override
    public void close() {
        controller.pause().stop().destroy();
        backend.stop();
    }
}
