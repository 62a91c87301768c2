package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

/** The whole text of a (small) file, read as UTF-8. */
public class FileTextReader {
    public static String readText(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return ReaderProtocolJSONTask.readAll(in);
        } finally {
            in.close();
        }
    }
}
