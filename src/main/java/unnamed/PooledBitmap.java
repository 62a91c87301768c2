/*
 * Pool entry wrapping one DecodedBitmap with a reference count, a cached flag and a next link, so
 * a pool can chain entries in a singly linked list. fillBitmap creates the bitmap and records its
 * byte size. retain and release change the count under the instance lock, and destroy recycles the
 * bitmap and zeroes size and count.
 */
package unnamed;

public class PooledBitmap implements Poolable<DecodedBitmap>, LinkedPoolable<PooledBitmap> {

    public boolean cached;

    public PooledBitmap linkedNext;
    public int byteSize = 0;
    /**
     * Changed by retain and release and tested by hasReferences, all synchronized on this
     * instance. destroy resets it without the lock.
     */
    public int refCount = 0;

    public final DecodedBitmap holder;

    public PooledBitmap() {
        this.holder = new DecodedBitmap();
    }

    @Override
    public void setCached(boolean flag) {
        this.cached = flag;
    }

    @Override
    public int getBitmapSize() {
        return this.holder.bitmapSize;
    }

    @Override
    public boolean isCached() {
        return this.cached;
    }

    @Override
    public void destroy() {
        DecodedBitmap image = this.holder;
        if (image != null) {
            image.recycle();
        }
        this.byteSize = 0;
        this.refCount = 0;
    }

    @Override
    public synchronized void release() {
        this.refCount--;
    }

    @Override
    public int getFormat() {
        return this.holder.format;
    }

    public void fillBitmap(int width, int height, int config, boolean hasAlpha, int density) {
        this.holder.create(width, height, config, hasAlpha, density);
        // Size is row bytes times height, so 400 rows of 1600 bytes gives 640000. size() reports
        // this value, while getBitmapSize reads the holder's own bitmapSize field instead.
        this.byteSize = this.holder.bitmap.getRowBytes() * this.holder.bitmap.getHeight();
    }

    @Override
    public synchronized boolean hasReferences() {
        return this.refCount > 0;
    }

    @Override // unnamed.Poolable
    public DecodedBitmap get() {
        // Returns null until fillBitmap has created a bitmap, so an unfilled entry yields no
        // image.
        if (this.holder.bitmap == null) {
            return null;
        }
        return this.holder;
    }

    @Override
    public PooledBitmap getNext() {
        return this.linkedNext;
    }

    public synchronized void retain() {
        this.refCount++;
    }

    @Override // unnamed.LinkedPoolable
    public void setNext(PooledBitmap pooledBitmap) {
        this.linkedNext = pooledBitmap;
    }

    @Override // unnamed.Poolable
    public int size() {
        return this.byteSize;
    }
}
