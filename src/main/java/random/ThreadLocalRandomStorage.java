package random;

import java.util.Random;

/**
 * Gives each thread its own Random.
 */
public final class ThreadLocalRandomStorage extends ThreadLocal<Random> {

    @Override
    protected final Random initialValue() {
        return new Random();
    }
}
