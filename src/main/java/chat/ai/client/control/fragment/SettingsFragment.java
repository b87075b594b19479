/*
 * Shows a switch for the context setting held in VoiceViewModel, which comes from a lazy
 * view-model delegate. The switch first shows the stored value. Later changes then go to a
 * ContextSwitchListener, which receives both this fragment and the same delegate.
 */
package chat.ai.client.control.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentProducer;
import androidx.fragment.app.FragmentViewModelLazyKt;

import chat.ai.client.R;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import control.ContextSwitchListener;
import app.chat.control.CreationExtrasSupplier;

import app.binding.ContextSwitchBinding;

import app.chat.VoiceViewModel;

/**
 * Settings fragment
 */
public final class SettingsFragment extends Fragment {



    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflate view & initialize binding
        ViewDataBinding binding = DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.fragment_settings, container, false);
        ContextSwitchBinding layoutBinding = (ContextSwitchBinding) binding;

        // The producers supply the view-model store, the creation extras and the factory. The
        // first getValue call below creates the model or fetches the existing one.
        Lazy voiceViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                   Reflection.getOrCreateKotlinClass(VoiceViewModel.class), new FragmentProducer(this, 8), new CreationExtrasSupplier(this, 2), new FragmentProducer(this, 9));

        // Set the context switch's initial state
        boolean it = ((VoiceViewModel) voiceViewModel$delegate.getValue()).getContextOn();
        // Set before the listener is attached, so showing the stored value does not fire the
        // listener and write the same value back.
        layoutBinding.contextSwitch.setChecked(it);

        layoutBinding.contextSwitch.setOnCheckedChangeListener(new ContextSwitchListener(this, voiceViewModel$delegate));

        View root = layoutBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");

        return root;
    }
}
