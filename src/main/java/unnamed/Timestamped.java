/*
 * Holds a value and a long timestamp in final fields; equality, hashing and the text form all use
 * both parts, and a null value is allowed.
 */
package unnamed;

public final class Timestamped<T> {
    public final T value;
    public final long timestamp;

    public Timestamped(long timestamp, T value) {
        this.value = value;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public T getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof Timestamped)) {
            return false;
        }
        Timestamped timestamped = (Timestamped) obj;
        // Timestamps are compared first, then values with equals, where two null values count as
        // equal.
        if (timestamped.timestamp != this.timestamp) {
            return false;
        }
        T t = this.value;
        if (t == null) {
            if (timestamped.value != null) {
                return false;
            }
        } else if (!t.equals(timestamped.value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long j = this.timestamp;
        T t = this.value;
        // Example: timestamp 5 with a null value gives (5 + 31) * 31 + 0 = 1116.
        return ((((int) (j ^ (j >>> 32))) + 31) * 31) + (t == null ? 0 : t.hashCode());
    }

    @Override
    public String toString() {
        // String.valueOf prints a null value as "null".
        return String.format("Timestamped(timestampMillis = %d, value = %s)", this.timestamp, String.valueOf(this.value));
    }
}
