/*
 * A zero-argument function whose invoke always returns Boolean false; INSTANCE is the shared copy.
 */
package app.lambda;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FalseSupplier extends Lambda implements Function0 {
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    public FalseSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return false;
    }
}
