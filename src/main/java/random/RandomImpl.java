package random;

import java.util.Random;

/**
 * Random source backed by a java.util.Random.
 */
public abstract class RandomImpl extends RandomSource {

    public abstract Random getDefaultRandom();

    @Override
    public final int nextBits() {
        return getDefaultRandom().nextInt();
    }
}
