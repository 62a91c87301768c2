/*
 * Converts between strings and bytes with a named charset, or with the platform default charset
 * when built without a name; canEncode accepts every string.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

public class CharsetTextCodec implements TextCodec {
    public final String charsetName;

    public CharsetTextCodec() {
        this.charsetName = null;
    }

    public CharsetTextCodec(String charsetName) {
        this.charsetName = charsetName;
    }

    @Override
    public ByteBuffer encode(String text) throws IOException {
        String charset = this.charsetName;
        // A null name selects the platform default; an unknown name makes getBytes throw
        // UnsupportedEncodingException, which is an IOException.
        if (charset == null) {
            return ByteBuffer.wrap(text.getBytes());
        }
        return ByteBuffer.wrap(text.getBytes(charset));
    }

    @Override
    public String decode(byte[] bytes) throws IOException {
        if (this.charsetName == null) {
            return new String(bytes);
        }
        return new String(bytes, this.charsetName);
    }

    @Override
    public boolean canEncode(String text) {
        return true;
    }
}
