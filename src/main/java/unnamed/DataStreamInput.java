/*
 * Declares a seekable byte source: bytes are read singly or into a buffer range, the position can
 * be queried or set with seekTo, and close releases it.
 */
package unnamed;

import java.io.IOException;

public abstract interface DataStreamInput
{
  public abstract void close()
    throws IOException;

  public abstract long getPosition()
    throws IOException;

  public abstract int read()
    throws IOException;

  public abstract int read(byte[] buffer, int offset, int length)
    throws IOException;

  public abstract int readBufferedBytes(byte[] paramArrayOfByte, int paramInt)
    throws IOException;

  public abstract void seekTo(long position)
    throws IOException;
}
