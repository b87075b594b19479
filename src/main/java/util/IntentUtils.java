package util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import chat.ai.client.model.Message;
import kotlin.Pair;
import runtime.ValuePair;

/**
 * The app's shared helpers: the intent, dialog and HTTP helpers its screens call.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    /** Opens url in the app that views it. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Shows message in an alert with one button. */
    public static void showAlert(Context context, String message, String button, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(button, listener).create().show();
    }

    /** A send intent carrying the conversation's texts, one message a paragraph. */
    public static Intent createShareIntent(List<Message> conversation) {
        StringBuilder text = new StringBuilder();
        for (Message message : conversation) {
            if (text.length() > 0) text.append("\n\n");
            text.append(message.getText());
        }
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString());
    }

    public static void startShareChooser(Context context, List<Message> conversation, Intent shareIntent) {
        context.startActivity(Intent.createChooser(shareIntent, null));
    }

    /** A POST connection to url with the given timeouts in milliseconds. */
    public static HttpURLConnection openConnection(int connectTimeout, int readTimeout, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        return connection;
    }

    public static List<Pair<String, String>> toParams(Pair<String, String>[] pairs) {
        return Arrays.asList(pairs);
    }

    /** Writes params as the form-encoded request body; null values are sent empty. */
    public static void writeParams(HttpURLConnection connection, List<? extends Pair<String, String>> params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Pair<String, String> param : params) {
            if (body.length() > 0) body.append('&');
            String value = param.getSecond() == null ? "" : param.getSecond();
            body.append(URLEncoder.encode(param.getFirst(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The response status and its body (the error body for a failed status, "" without one). */
    public static ValuePair<Integer, String> readResponse(HttpURLConnection connection) throws IOException {
        int status = connection.getResponseCode();
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buffer = new byte[4096];
                for (int n; (n = stream.read(buffer)) > 0; ) body.write(buffer, 0, n);
            }
        }
        connection.disconnect();
        return new ValuePair<>(status, body.toString("UTF-8"));
    }
}
