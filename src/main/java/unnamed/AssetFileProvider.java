/*
 * Presents the app's packaged assets as a tree of BookFile objects. Files are addressed by
 * slash-separated paths relative to the asset root, and the empty path is the root. A single
 * shared provider supplies the Context whose AssetManager every AssetFile queries. Existence,
 * type, size and children are all worked out by trying to open or list the path and treating a
 * failure as the answer.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AssetFileProvider {

    public final Context context;
    public static AssetFileProvider instance;

    /**
     * Each construction overwrites the shared instance, so the newest provider is the one
     * getInstance returns.
     */
    public AssetFileProvider(Context applicationContext) {
        instance = this;
        context = applicationContext;
    }
    
    public synchronized static AssetFileProvider getInstance() {
    	if(instance == null)
    		instance = new AssetFileProvider(ReaderManager.getContext());
    	return instance;
    }
 
	/**
	 * The parent must be an AssetFile, or the cast throws ClassCastException.
	 */
	public PathBookFile createChild(PathBookFile parent, String localPath) {
        return new AssetFile((AssetFile)parent, localPath);
    }
 
    public PathBookFile createFromPath(String path) {
        return new AssetFile(path);
    }

    public final class AssetFile extends PathBookFile {
        public final AssetFile parent;

        /**
         * Builds the whole parent chain at once: "a/b/c" gets parent "a/b", then "a", then the
         * root "", whose parent is null. A path without a slash goes straight to the root.
         */
        public AssetFile(String path) {
            super(path);
            if (path.length() == 0) {
                parent = null;
            } else {
                int index = path.lastIndexOf('/');
                String parentPath = index >= 0 ? path.substring(0, index) : "";
                parent = new AssetFile(parentPath);
            }
        }

        public AssetFile(AssetFile parent, String name) {
            // A child of the root gets no leading slash, so child "x" of the root has path "x".
            super(parent.getPath().length() != 0 ? parent.getPath() + "/" + name : name);
            this.parent = parent;
        }

        @Override
        public BookFile getParent() {
            return parent;
        }

		@SuppressWarnings("resource")
		@Override
        public InputStream getInputStream() throws IOException {
            // The caller owns the returned stream and must close it.
            return context.getAssets().open(getPath());
        }

        /**
         * A path exists if it opens as a file or lists at least one entry, so an empty directory
         * reports false.
         */
        @Override
        public boolean exists() {
            try {
                AssetManager manager = context.getAssets();
                InputStream stream = manager.open(getPath());
                if (stream != null) {
                    stream.close();
                    return true;
                }
            } catch (IOException e) {
            }
            try {
                AssetManager manager = context.getAssets();
                String[] fileNames = manager.list(getPath());
                if (fileNames != null && fileNames.length != 0) {
                    return true;
                }
            } catch (IOException e) {
            }
            return false;
        }

		@SuppressWarnings({ "null", "resource" })
		@Override
        public boolean isDirectory() {
            try {
                AssetManager manager = context.getAssets();
                InputStream stream = manager.open(getPath());
                if (stream == null)
                    return true;
                stream.close();
                return false;
            } catch (IOException e) {
            }
            return true;
        }

        @Override
        public long size() {
            try {
                AssetManager manager = context.getAssets();
                AssetFileDescriptor descriptor = manager.openFd(getPath());
                if (descriptor == null) {
                    return 0;
                }
                long size = descriptor.getLength();
                descriptor.close();
                return size;
            } catch (IOException e) {
                return streamSize();
            }
        }

        private long streamSize() {
            try {
                InputStream stream = context.getAssets().open(getPath());
                try {
                    long size = 0;
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = stream.read(buffer)) != -1) {
                        size += read;
                    }
                    return size;
                } finally {
                    stream.close();
                }
            } catch (IOException e) {
                return 0;
            }
        }

        @Override
        public List<BookFile> children() {
            try {
                AssetManager manager = context.getAssets();
                String[] fileNames = manager.list(getPath());
                if (fileNames == null || fileNames.length == 0) {
                    return Collections.emptyList();
                }
                List<BookFile> children = new ArrayList<BookFile>(fileNames.length);
                for (String name : fileNames) {
                    children.add(new AssetFile(this, name));
                }
                return children;
            } catch (IOException e) {
                return Collections.emptyList();
            }
        }
    }
}
