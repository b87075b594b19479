package platform;

import random.RandomSource;
import random.ThreadLocalRandomImpl;

/**
 * Gives the random source of this platform.
 */
public final class PlatformRandomProvider {
  public static final PlatformRandomProvider instance = new PlatformRandomProvider();

  public final RandomSource createRandom() {
    return new ThreadLocalRandomImpl();
  }
}
