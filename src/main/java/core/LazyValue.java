package core;

import kotlin.jvm.functions.Function0;

/**
 * Holds a value that the initializer builds on the first getValue(); later calls return the same
 * value.
 */
public final class LazyValue {
    private Function0 initializer;
    private Object value;

    public LazyValue(Function0 initializer) {
        this.initializer = initializer;
    }

    public final synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
