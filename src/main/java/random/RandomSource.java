package random;

import platform.PlatformRandomProvider;

/**
 * A source of random values.
 */
public abstract class RandomSource {

    /**
     * Shared instance that delegates to {@link #platformRandom}.
     */
    public static final DefaultRandom Default = new DefaultRandom();

    /**
     * The platform-specific implementation.
     */
    public static final RandomSource platformRandom = PlatformRandomProvider.instance.createRandom();

    /**
     * Returns the next random value.
     */
    public abstract int nextBits();
}
