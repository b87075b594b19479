/*
 * Adapts a Kotlin one-argument function to a lifecycle Observer, passing each value from onChanged
 * unchanged to the stored function.
 */
package app.lambda;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class ObserverAdapter implements Observer {
    public final int index;
    public final Function1 function;

    public ObserverAdapter(int index, Function1 function) {
        this.index = index;
        this.function = function;
    }

    @Override
    public final void onChanged(Object elements) {
        Function1 function = this.function;
        // The index changes nothing about what reaches the function.
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(elements);
    }
}
