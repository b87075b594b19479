/*
 * Completion callback for a remote config fetch. It only writes a debug line under the tag
 * _remote_config, containing the result flag or the exception.
 */
package config;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Logs how fetching the remote config ended.
 */
public final class OnFetchCompleteListener implements OnCompleteListener<Boolean> {
    @Override
    public final void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            Log.d("_remote_config", "fetched, updated: " + task.getResult());
        } else {
            Log.d("_remote_config", "fetch failed: " + task.getException());
        }
    }
}
