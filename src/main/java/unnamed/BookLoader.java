/*
 * Loads a book model from a book file by opening the file's stream, parsing it through a
 * ModelStreamReader between the model's startReading and finishReading calls, and then closing the
 * stream. I/O failures during opening or reading come back as false instead of being thrown.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public abstract class BookLoader
{
  public static boolean load(final BookModel bookModel, final BookFile bookFile) {
    return loadWithBufferSize(bookModel, bookFile, 65536);
  }
  
  public static boolean loadWithBufferSize(final BookModel bookModel, final BookFile file, final int bufferSize) {
    InputStream inputStream;
    try {
      inputStream = file.getInputStream();
    }
    catch (IOException ex) {
      ex.printStackTrace();
      final String string = "read error ::" + ex.getMessage();
      inputStream = null;
    }
    // The stream is null when getInputStream threw an IOException or returned null itself.
    if (inputStream == null) {
      return false;
    }
    final boolean parseStream = parseStream(bookModel, inputStream, bufferSize);
    // A failure to close is ignored, and the parse result is still returned.
    try {
      inputStream.close();
    }
    catch (IOException ex2) {}
    return parseStream;
  }
  
  public static boolean parseStream(final BookModel bookModel, final InputStream inputStream, int bufferSize) {
    ModelStreamReader reader = null;
    try {
      reader = new ModelStreamReader(bookModel, inputStream, bufferSize);
      bookModel.startReading();
      reader.read();
      // If read throws, finishReading is skipped and the model is left in its reading state.
      bookModel.finishReading();
      return true;
    }
    catch (IOException ex) {
      ex.printStackTrace();
      return false;
    }
    finally {
      // the reader is released on success, on read errors and on unexpected failures alike
      if (reader != null) {
        reader.close();
      }
    }
  }
}
