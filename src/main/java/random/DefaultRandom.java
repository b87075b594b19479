package random;

import java.io.Serializable;

/**
 * Random source that delegates to the platform-specific implementation.
 */
public final class DefaultRandom extends RandomSource implements Serializable {

    @Override
    public final int nextBits() {
        // Every call forwards to the shared platformRandom; this class keeps no state.
        return RandomSource.platformRandom.nextBits();
    }

}
