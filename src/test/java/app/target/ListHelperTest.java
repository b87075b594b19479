/*
 * Checks ListHelper's bounds rules: a position index may equal the size, but an element index must
 * be below it. It also checks the message format of the exception and that create returns a new,
 * empty ArrayList on each call.
 */
package app.target;

import static org.junit.Assert.*;

import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListHelperTest {
  @Test
  public void indexChecksAndFactory() {
    ListHelper.checkPositionIndex(3, 3);
    ListHelper.checkElementIndex(2, 3);
    // With index 3 and size 3, the value is a valid position but not a valid element, so only
    // checkElementIndex throws.
    Exception e = assertThrows(IndexOutOfBoundsException.class, () -> ListHelper.checkElementIndex(3, 3));
    assertEquals("index: 3, size: 3", e.getMessage());
    assertThrows(IndexOutOfBoundsException.class, () -> ListHelper.checkPositionIndex(-1, 3));
    ListHelper helper = new ListHelper();
    Object list = helper.create();
    assertEquals(new ArrayList<>(), list);
    assertNotSame(list, helper.create());
  }
}
