package control;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import app.chat.VoiceViewModel;
import chat.ai.client.R;
import kotlin.Lazy;

/**
 * Stores the context switch's new value in the shared preferences and in the view model, whose
 * next chat request then carries the previous reply or not.
 */
public final class ContextSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Fragment fragment;
    public final Lazy viewModel;

    public ContextSwitchListener(Fragment fragment, Lazy viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Context context = this.fragment.requireContext();
        context.getSharedPreferences(context.getString(R.string.shared_prefs_file_key), 0).edit()
                .putBoolean(context.getString(R.string.shared_prefs_key_is_context_on), isChecked)
                .apply();
        ((VoiceViewModel) this.viewModel.getValue()).contextOn = isChecked;
    }
}
