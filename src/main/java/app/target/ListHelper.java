/*
 * Gathers small helpers. The factory's create returns a new empty ArrayList on each call. The
 * bounds checks throw IndexOutOfBoundsException naming the index and size. computeRatio returns 1
 * whatever its inputs are.
 */
package app.target;

import java.util.ArrayList;

import pool.InstanceFactory;
import pool.InstanceSource;

public class ListHelper implements InstanceFactory, InstanceSource {
    public static ListHelper sharedInstance;
    public int size;

    /**
     * The argument is ignored; size becomes 5.
     */
    public ListHelper(Object threadLocal) {
        this(5);
    }

    public ListHelper() {
        this.size = 6;
    }

    public ListHelper(int size) {
        this.size = size;
    }

    /**
     * Position checks accept index equal to size, so 3 passes for size 3 as an insertion point.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
    /**
     * Element checks exclude size, so 3 fails for size 3 while 2 passes.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
    @Override
    public final Object create() {
        return new ArrayList();
    }

    public float computeRatio(float startTime, float duration) {
        return 1.0F;
    }
}
