package com.bumptech.glide;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * Creates a fragment's lazily built view model from its store, extras and factory producers.
 */
public final class e_2 {
    private e_2() {
    }

    public static <VM extends ViewModel> ViewModelLazy<VM> j(Fragment fragment, KClass<VM> viewModelClass, Function0 storeProducer, Function0 extrasProducer, Function0 factoryProducer) {
        return new ViewModelLazy<VM>(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }
}
