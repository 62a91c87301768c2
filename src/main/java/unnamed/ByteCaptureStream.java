/*
 * Collects written bytes in an in-memory buffer and replays them as an input stream; each
 * toInputStream call copies every byte written so far.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ByteCaptureStream extends ReplayableOutputStream {

    public ByteCaptureStream() {
        super(new ByteArrayOutputStream());
    }

    @Override
    public InputStream toInputStream() throws IOException {
        ByteArrayOutputStream bout = (ByteArrayOutputStream) out;
        return new ByteArrayInputStream(bout.toByteArray());
    }
    
}
