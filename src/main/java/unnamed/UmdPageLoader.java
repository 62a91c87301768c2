package unnamed;

import com.qq.reader.readengine.model.QRUmdBook;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Reads a local UMD file. A UMD file is a magic number and a run of sections: '#' sections (id,
 * flag, length, data) describe the book, '$' sections (check, length, data) carry data. A '$'
 * section right after the '#' of a table (chapter offsets, titles, block list, cover, pages) is
 * that table; every other '$' section is a zlib-compressed piece of the text (UTF-16LE). The
 * pieces, inflated and joined, are the text the pages are laid out over; positions are offsets
 * in it.
 */
public class UmdPageLoader extends LocalReadEngine {

    public static final int MAGIC = 0xde9a9b89;

    public byte[] text;

    public UmdPageLoader(QRUmdBook umdBook) {
        super(umdBook);
        try {
            text = inflateText(umdBook.getBookPath());
        } catch (IOException e) {
            text = new byte[0];
        }
        fileLength = text.length;
        bomLength = 0;
    }

    public static byte[] inflateText(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DataInputStream in = new DataInputStream(new java.io.BufferedInputStream(new FileInputStream(path)))) {
            if (Integer.reverseBytes(in.readInt()) != MAGIC) {
                throw new IOException("not a UMD file: " + path);
            }
            int lastId = 0;
            int kind;
            while ((kind = in.read()) != -1) {
                if (kind == '#') {
                    lastId = Short.reverseBytes(in.readShort()) & 0xFFFF;
                    in.readUnsignedByte();
                    int length = in.readUnsignedByte();
                    in.skipBytes(length - 5);
                } else if (kind == '$') {
                    in.readInt();
                    int length = Integer.reverseBytes(in.readInt());
                    byte[] data = new byte[length - 9];
                    in.readFully(data);
                    if (lastId < 0x81 || lastId > 0x87) {
                        inflate(data, out);
                    }
                    lastId = 0;
                } else {
                    throw new IOException("bad UMD section " + kind);
                }
            }
        }
        return out.toByteArray();
    }

    public static void inflate(byte[] data, ByteArrayOutputStream out) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        byte[] buf = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buf, 0, n);
            }
        } catch (DataFormatException e) {
            throw new IOException(e);
        } finally {
            inflater.end();
        }
    }

    @Override
    public synchronized byte[] read(long start, int len) {
        int from = (int) Math.max(0, Math.min(start, text.length));
        byte[] b = new byte[Math.min(len, text.length - from)];
        System.arraycopy(text, from, b, 0, b.length);
        return b;
    }

    @Override
    public boolean isReady() {
        return text.length > 0;
    }

    @Override
    public BookEngine duplicate() {
        return copyStateTo(new UmdPageLoader((QRUmdBook) book));
    }
}
