/*
 * Base for readers over a window of a ByteBuffer. readShort reads a 16-bit value at offset plus
 * index and returns 0 for an index at or past limit. Constructing any reader also creates
 * TextInputHelper's shared default instance if it is missing.
 */
package buffer;

import java.nio.ByteBuffer;

import app.chat.text.TextInputHelper;

public abstract class ByteBufferReader {

    public int position;
    public int offset;
    public int limit;
    public ByteBuffer byteBuffer;

    public ByteBufferReader() {
        // Create the shared helper on first use
        if (TextInputHelper.defaultInstance == null) {
            TextInputHelper.defaultInstance = new TextInputHelper();
        }
    }

    public final int readShort(int index) {
        if (index < limit) {
            return byteBuffer.getShort(offset + index);
        } else {
            return 0;
        }
    }

}
