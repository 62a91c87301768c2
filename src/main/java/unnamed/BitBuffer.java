/*
 * Keeps a read cursor over a fixed 32768-byte array as a byte index plus a bit offset from 0 to 7.
 * advance and skip move the cursor, peekWord reads 16 bits at it most-significant-first without
 * moving it, and reset returns it to the start.
 */
package unnamed;

public class BitBuffer {
    public int bitPos;
    public byte[] data = new byte[0x8000];
    public int bytePos;

    public byte[] getData() {
        return this.data;
    }

    public void reset() {
        this.bytePos = 0;
        this.bitPos = 0;
    }

    public boolean wouldOverflow(int additionalBits) {
        return this.bytePos + additionalBits >= 0x8000;
    }

    public void skip(int bits) {
        advance(bits);
    }

    public void advance(int bits) {
        int total = bits + this.bitPos;
        // Whole bytes are carried out of the bit sum: with bitPos 5 and 13 bits, total 18 adds 2
        // to bytePos and leaves bitPos 2.
        this.bytePos += total >> 3;
        this.bitPos = total & 7;
    }

    public int peek() {
        return peekWord();
    }

    // Reads the next 16 bits starting at the current bit position without consuming them.
    public int peekWord() {
        int b0 = this.data[this.bytePos] & 0xFF;
        int b1 = this.data[this.bytePos + 1] & 0xFF;
        int b2 = this.data[this.bytePos + 2] & 0xFF;
        // Three bytes are needed because a 16-bit window can straddle them. With bitPos 3 the
        // 24-bit value shifts right by 5, leaving stream bits 3 to 18 in the low 16.
        return (((b0 << 16) + (b1 << 8) + b2) >>> (8 - this.bitPos)) & 0xFFFF;
    }
}
