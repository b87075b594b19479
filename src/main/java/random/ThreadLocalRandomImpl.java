/*
 * Supplies the default java.util.Random from implStorage's get value; a null value fails Kotlin's
 * not-null check.
 */
package random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomImpl extends RandomImpl {
    public final ThreadLocalRandomStorage implStorage = new ThreadLocalRandomStorage();

    @Override
    public final Random getDefaultRandom() {
        Object o = implStorage.get();
        Intrinsics.checkNotNullExpressionValue(o, "implStorage.get()");
        return (Random) o;
    }
}
