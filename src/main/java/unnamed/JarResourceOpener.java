/*
 * Opens a resource inside a jar, first through a URL built as jarUrl!resourcePath and, if that
 * throws or gives null, by reading the entry from the jar file directly. It returns null when both
 * ways fail.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.AccessControlException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class JarResourceOpener {

    public static InputStream openResource(String jarUrl, String resourcePath) {
        String jarFileUrl = jarUrl + "!" + resourcePath;

        try {
            URL url = new URL(jarFileUrl);
            InputStream inputStream = url.openStream();
            if (inputStream != null) {
                return inputStream;
            }
        } catch (IOException | AccessControlException e) {

        }

        // Fall back to reading the entry straight from the jar file
        try {
            // For jar:file:/a/lib.jar and /res/x.txt this gives the file path /a/lib.jar and the
            // entry name res/x.txt.
            String jarFilePath = jarUrl.replaceFirst("^jar:file:", "");
            String resourceName = resourcePath.replaceFirst("^/", "");

            ZipFile zipFile = new ZipFile(jarFilePath);
            ZipEntry zipEntry = zipFile.getEntry(resourceName);
            if (zipEntry != null) {
                // The zip file is not closed here, since closing it would end the returned stream.
                return zipFile.getInputStream(zipEntry);
            }
            zipFile.close();
        } catch (IOException | AccessControlException e) {

        }

        return null;
    }
}
