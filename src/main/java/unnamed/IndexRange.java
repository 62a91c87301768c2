/*
 * Mutable span of row indices from min to max with both ends included. The count and stamp are
 * stored as given and are never checked against the span.
 */
package unnamed;

public class IndexRange {
    
    public int count;
    
    public int min;
    
    public int max;
    
    public long stamp;
    
    public int getCount() {
        return count;
    }
    
    public int getMax() {
        return max;
    }

    /**
     * Inclusive size, e.g. min 3 and max 7 give 5; if min is above max the result is 0 or
     * negative.
     */
    public int getSize() {
        return (max - min) + 1;
    }
    
    public int getMin() {
        return min;
    }
    
    public long getStamp() {
        return stamp;
    }
    
    public void setCount(int count) {
        this.count = count;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setVisible(boolean visible) {
        
    }

    public void setLimit(int limit) {
        
    }
    
    public void setMin(int min) {
        this.min = min;
    }
    
    public void setStamp(long stamp) {
        this.stamp = stamp;
    }
    
    public boolean contains(int objectRow) {
        return objectRow >= min && objectRow <= max;
    }
    
}
