package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Whole-file helpers for the reader's own files (UTF-8 text). */
public class FileUtils2 {
    public static String readFileToString(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Copies the file over any file at destPath; false when it cannot be read or written. */
    public static boolean copyFile(String sourcePath, String destPath) {
        try {
            Files.copy(new File(sourcePath).toPath(), new File(destPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Unpacks every entry of the zip under destDir, making the folders they need. */
    public static void unzip(String zipPath, String destDir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                File out = new File(destDir, entry.getName());
                String root = new File(destDir).getCanonicalPath();
                String target = out.getCanonicalPath();
                if (!target.equals(root) && !target.startsWith(root + File.separator)) {
                    throw new IOException("Zip entry is outside the destination folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
