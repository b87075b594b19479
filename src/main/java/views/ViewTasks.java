package views;

import android.view.View;

/**
 * Runs tasks on a view's thread after the current pass.
 */
public final class ViewTasks {
    private ViewTasks() {
    }

    public static void schedule(View view, Runnable task) {
        view.post(task);
    }
}
