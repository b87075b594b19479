/*
 * Checks that RandomSource.Default draws from the calling thread's Random in
 * ThreadLocalRandomImpl. Seeding that Random with 7 makes nextBits equal new Random(7).nextInt(),
 * and a second thread gets a different instance.
 */
package random;

import static org.junit.Assert.*;

import java.util.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RandomSourceTest {
  @Test
  public void defaultDrawsFromThisThreadsRandom() throws Exception {
    ThreadLocalRandomImpl platform = (ThreadLocalRandomImpl) RandomSource.platformRandom;
    platform.getDefaultRandom().setSeed(7);
    assertEquals(new Random(7).nextInt(), RandomSource.Default.nextBits());
    Random[] other = new Random[1];
    Thread t = new Thread(() -> other[0] = platform.getDefaultRandom());
    t.start();
    t.join();
    assertNotSame(platform.getDefaultRandom(), other[0]);
  }
}
