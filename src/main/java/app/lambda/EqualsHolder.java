/*
 * Makes all EqualsHolder instances equal to each other: equals only compares the shared
 * FalseSupplier singleton with itself, and hashCode returns that singleton's hash, so all
 * instances also hash alike.
 */
package app.lambda;

import kotlin.jvm.internal.Intrinsics;

public final class EqualsHolder {
    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if(obj instanceof EqualsHolder) {
            EqualsHolder equalsHolder = (EqualsHolder) obj;
            result = (equalsHolder instanceof EqualsHolder) ?
                    Intrinsics.areEqual(FalseSupplier.INSTANCE, FalseSupplier.INSTANCE) : false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return FalseSupplier.INSTANCE.hashCode();
    }
}
