package unnamed;

import java.io.File;

/**
 * A picture as ImageCompressor made it: the path it came from, the file written and its size in
 * pixels.
 */
public class CompressResult {
    public String originalPath;
    public File file;
    public int width;
    public int height;

    public CompressResult(String originalPath, File file, int width, int height) {
        this.originalPath = originalPath;
        this.file = file;
        this.width = width;
        this.height = height;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
