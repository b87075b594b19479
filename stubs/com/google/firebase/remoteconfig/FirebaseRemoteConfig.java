// Stand-in for Firebase Remote Config (Firebase is not served). It keeps the defaults the app
// sets; fetchAndActivate reads values from the properties file named by the system property
// "remoteconfig.file", then from system properties "remoteconfig.KEY", which is how a run
// points SERVER_URL_HTTPS and the other URLs at this machine.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private final Map<String, String> active = new ConcurrentHashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Fetches the values and activates them; the task's result tells whether any changed. */
    public Task<Boolean> fetchAndActivate() {
        Properties fetched = new Properties();
        String file = System.getProperty("remoteconfig.file");
        if (file != null) {
            try (InputStream in = new FileInputStream(file)) {
                fetched.load(in);
            } catch (IOException e) {
                return Tasks.forException(e);
            }
        }
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("remoteconfig.") && !name.equals("remoteconfig.file")) {
                fetched.setProperty(name.substring("remoteconfig.".length()), System.getProperty(name));
            }
        }
        boolean changed = false;
        for (String key : fetched.stringPropertyNames()) {
            changed |= !fetched.getProperty(key).equals(active.put(key, fetched.getProperty(key)));
        }
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        String value = active.get(key);
        if (value == null) value = defaults.get(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
