/*
 * Reads a serialized nine-patch chunk in native byte order. The layout read is a leading byte that
 * must be nonzero, three count bytes for x divs, y divs and colors, two skipped ints, four padding
 * ints, one more skipped int, then the x and y div ints, followed by the color ints. One method
 * returns only the padding; the other parses up to the colors and returns a copy whose color ints
 * are all rewritten.
 */
package unnamed;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchChunk {
    public int[] xDivs;
    public int[] yDivs;
    public int[] colors;
    public Rect padding = new Rect();

    /**
     * Div counts must be even and nonzero: 4 passes, while 0 or 3 throw.
     */
    public static void validateDivCount(int i) {
        if (i == 0 || (i & 1) != 0) {
            throw new RuntimeException("invalid nine-patch: " + i);
        }
    }

    public static void readDivs(int[] divs, ByteBuffer buffer) {
        int length = divs.length;
        for (int i = 0; i < length; i++) {
            divs[i] = buffer.getInt();
        }
    }

    /**
     * Null or empty input, or a zero first byte, gives an all-zero rect.
     */
    public static Rect readPadding(byte[] chunk) {
        Rect rect = new Rect();
        if (chunk != null && chunk.length > 0) {
            byte[] clone = chunk.clone();
            ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
            if (buffer == null) {
                return rect;
            }
            if (buffer.get() == 0) {
                return rect;
            }
            NinePatchChunk ninePatchChunk = new NinePatchChunk();
            ninePatchChunk.xDivs = new int[buffer.get()];
            ninePatchChunk.yDivs = new int[buffer.get()];
            ninePatchChunk.colors = new int[buffer.get()];
            validateDivCount(ninePatchChunk.xDivs.length);
            validateDivCount(ninePatchChunk.yDivs.length);
            // two ints precede the padding values
            buffer.getInt();
            buffer.getInt();
            // Padding is stored in the order left, right, top, bottom, not the Rect field order.
            rect.left = buffer.getInt();
            rect.right = buffer.getInt();
            rect.top = buffer.getInt();
            rect.bottom = buffer.getInt();
        }
        return rect;
    }

    /**
     * Null or empty input is returned as the same reference; a zero first byte also returns the
     * input array itself, not a copy.
     */
    public static byte[] markColorRegions(byte[] chunk) {
        if (chunk == null || chunk.length <= 0) {
            return chunk;
        }
        // The copy is taken before parsing, because the buffer wraps the original and the rewrites
        // below must land only in the copy.
        byte[] clone = chunk.clone();
        ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
        if (buffer == null) {
            return chunk;
        }
        if (buffer.get() == 0) {
            return chunk;
        }
        NinePatchChunk ninePatchChunk = new NinePatchChunk();
        ninePatchChunk.xDivs = new int[buffer.get()];
        ninePatchChunk.yDivs = new int[buffer.get()];
        ninePatchChunk.colors = new int[buffer.get()];
        validateDivCount(ninePatchChunk.xDivs.length);
        validateDivCount(ninePatchChunk.yDivs.length);
        buffer.getInt();
        buffer.getInt();
        ninePatchChunk.padding.left = buffer.getInt();
        ninePatchChunk.padding.right = buffer.getInt();
        ninePatchChunk.padding.top = buffer.getInt();
        ninePatchChunk.padding.bottom = buffer.getInt();
        // One more int sits between the padding and the div arrays and is skipped.
        buffer.getInt();
        readDivs(ninePatchChunk.xDivs, buffer);
        readDivs(ninePatchChunk.yDivs, buffer);
        // After both div arrays the position is at the first color int.
        int position = buffer.position();
        // Each color is a 4-byte int, so three colors give 12 bytes to rewrite.
        int length = ninePatchChunk.colors != null ? ninePatchChunk.colors.length * 4 : 0;
        // Rewrites the color ints in the copy so that each int reads as 1 in native byte order
        if (ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN) {
            int count = 0;
            int pos = position;
            int remaining = length;
            while (remaining > 0 && clone != null && pos < clone.length) {
                count++;
                // Counting from 1, the 4th, 8th and later bytes become 1, so with two colors bytes
                // 0 to 7 become 0,0,0,1,0,0,0,1, which is 1 for each big-endian int.
                if (count % 4 == 0) {
                    clone[pos] = (byte) 1;
                } else {
                    clone[pos] = (byte) 0;
                }
                remaining--;
                pos++;
            }
        } else if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
            int count = 0;
            int pos = position;
            int remaining = length;
            while (remaining > 0 && clone != null && pos < clone.length) {
                // Counting from 0, bytes 0, 4 and so on become 1, so two colors give
                // 1,0,0,0,1,0,0,0, which is 1 for each little-endian int; the loop also stops at
                // the end of the array if it is shorter.
                if (count % 4 == 0) {
                    clone[pos] = (byte) 1;
                } else {
                    clone[pos] = (byte) 0;
                }
                count++;
                remaining--;
                pos++;
            }
        }
        return clone;
    }
}
