/*
 * Reads shorts through an anonymous ByteBufferReader over a six-byte big-endian buffer whose
 * window is set by offset 2 and limit 4.
 */
package buffer;

import static org.junit.Assert.*;

import app.chat.text.TextInputHelper;
import java.nio.ByteBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ByteBufferReaderTest {
  @Test
  public void readsShortsBelowLimit() {
    ByteBufferReader r = new ByteBufferReader() {};
    assertNotNull(TextInputHelper.defaultInstance);
    r.byteBuffer = ByteBuffer.wrap(new byte[] {0, 1, 0, 2, 0, 3});
    r.offset = 2;
    r.limit = 4;
    // Index 2 reads at offset plus 2, which is byte 4. Bytes 0 and 3 give 3. Index 4 reaches the
    // limit, so the read returns 0.
    assertEquals(3, r.readShort(2));
    assertEquals(0, r.readShort(4));
  }
}
