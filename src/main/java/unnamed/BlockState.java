/*
 * Holds mutable state as two fixed 16-int arrays, a replaceable 2-int array and an offset. The
 * getters return the arrays themselves, so callers change them in place.
 */
package unnamed;

public class BlockState {
    public final int[] blockWords = new int[16];
    public final int[] keyWords = new int[16];
    public int[] lengthWords = new int[2];
    public int offset;

    public int[] getBlockWords() {
        return this.blockWords;
    }

    public int[] getLengthWords() {
        return this.lengthWords;
    }

    public int[] getKeyWords() {
        return this.keyWords;
    }

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
