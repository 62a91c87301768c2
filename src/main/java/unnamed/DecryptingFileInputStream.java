/*
 * The header is read and decrypted lazily, on the first read or skip that needs it. From then on,
 * position tracks the logical offset and decides whether bytes come from the decrypted header
 * array or straight from the file stream. The header is pulled from the file in one read, so after
 * ensureHeader the file stream sits at offset 128, or at end of file. Meanwhile position may still
 * be lower than that.
 */
package unnamed;

import com.qq.reader.common.drm.teb.TeaTool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * 读取文件时，前 128 byte 经 TEA 解密后返回，其余字节原样读取。
 */
public class DecryptingFileInputStream extends InputStream {

	public FileInputStream fileStream;
	/**
	 * Logical offset of the next byte handed to the caller. While it is below 128 it indexes into
	 * header.
	 */
	public long position;
	public byte[] header;

	public DecryptingFileInputStream(File file) throws FileNotFoundException {
		fileStream = new FileInputStream(file);
	}

	@Override
    public int available() throws IOException {
		int has = 0;
		if (position < 128) {
			has = (int) (128 - position) + fileStream.available();
		} else {
			has = fileStream.available();
		}
	    return has;
    }
	
	/**
	 * header stays null until first needed, so the read-and-decrypt happens only once per stream.
	 */
	public final void ensureHeader() {
		if(header == null) {
			header = new byte[128];
			decryptHeader();
		}
	}
	
	public final void decryptHeader() {
		try {
			// A file shorter than 128 bytes gives a header of only the bytes it has.
			header = Arrays.copyOf(header, Math.max(fileStream.read(header, 0, 128), 0));
			int offset = 0;
			final int length = header.length;
			byte[] data = new byte[8];
			int key[] = TeaTool.getDefaultKey();
			// 128 bytes decrypt as 16 blocks of 8, at offsets 0 through 120; a shorter header's
			// last partial block stays as read.
			while(offset <= length - 8) {
				System.arraycopy(header, offset, data, 0, 8);
				// Each 8-byte block is decrypted on its own with the same key, with no chaining
				// between blocks.
				data = TeaTool.decryptDefault(data, key);
				System.arraycopy(data, 0, header, offset, 8);
				offset += data.length;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
    public void close() throws IOException {
		position = 0;
		fileStream.close();
    }

	@Override
    public int read() throws IOException {
		int byteFetch = -1;
		if(position < 128){
			ensureHeader();
			// A short header ends the stream early. For a 100-byte file, header.length is 100, so
			// at position 100 this returns -1.
			return position < header.length ? header[(int) position++] & 0xFF : -1;
		}else{
			++position;
			byteFetch = fileStream.read();
		}
		return byteFetch;
    }

	@Override
    public synchronized void reset() throws IOException {
		fileStream.reset();
	}

	@Override
    public long skip(long byteCount) throws IOException {
		long realSkip = byteCount;
		if (position < 128) {
			realSkip -= (128 - position);
		}

		// A skip that ends inside the header only moves position. For example, from position 0,
		// skipping 50 gives realSkip = 50 - 128 = -78, so position becomes 50. Skipping 200
		// instead gives realSkip 72: the header is read, the file skips 72, and the method returns
		// 200 - 72 + 72 = 200.
		if (realSkip < 0) {
			position += byteCount;
			return byteCount;
		}else{
			ensureHeader();
			long skipped = fileStream.skip(realSkip);
			realSkip = byteCount - realSkip + skipped;
			position += realSkip;
		}
		return realSkip;
    }
	
	@Override
    public int read(byte[] buffer, int byteOffset, int byteCount)
            throws IOException {
		int fetchedBytesLength = 0;
		long toFetchBytesLength = byteCount;
		if (position < 128) {
			ensureHeader();
			if (position >= header.length) {
				return -1;
			}
			if (toFetchBytesLength > header.length - position) {
				fetchedBytesLength = (int) (header.length - position);
			} else {
				fetchedBytesLength = byteCount;
			}
			System.arraycopy(header, (int) position, buffer, byteOffset,
			        fetchedBytesLength);
			// Example: at position 120 with byteCount 20, 8 bytes come from header. The remaining
			// 12 are read from the file into buffer at byteOffset + 8.
			toFetchBytesLength -= header.length - position;
			if (toFetchBytesLength > 0) {
				int myFetchByteLength = fileStream.read(buffer,
				        (int) (byteOffset + (header.length - position)),
				        (int) toFetchBytesLength);
				fetchedBytesLength += Math.max(myFetchByteLength, 0);
			}

		} else {
			fetchedBytesLength = fileStream.read(buffer, byteOffset, byteCount);

		}
		position += fetchedBytesLength;
		return fetchedBytesLength;
	}
}
