/*
 * Order result carrying a non-null order id, with equality and hashing on that id and a
 * Success(orderId=...) text form.
 */
package app.order;

import kotlin.jvm.internal.Intrinsics;

public final class OrderSuccess
extends OrderResult {
    public final String orderId;

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Success(orderId=");
        return stringBuilder.append(this.orderId).append(")").toString();
    }

    public OrderSuccess(String orderId) {
        super();
        // Throws right away on null, so orderId is never null in equals or hashCode.
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        this.orderId = orderId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrderSuccess)) {
            return false;
        }
        OrderSuccess orderSuccess = (OrderSuccess) other;
        // Only orderId is compared; two instances with the same id are equal.
        if (!Intrinsics.areEqual(this.orderId, orderSuccess.orderId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.orderId.hashCode();
    }
}
