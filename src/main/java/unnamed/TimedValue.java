/*
 * Immutable holder pairing a value with a time and a non-null TimeUnit, compared and hashed field
 * by field.
 */
package unnamed;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.TimeUnit;

public final class TimedValue<T> {
    public final T value;
    public final TimeUnit unit;
    public final long time;

    public TimedValue(T value, long time, TimeUnit unit) {
        this.value = value;
        this.time = time;
        // Only unit is checked; a null value is allowed, and equals and hashCode handle it.
        this.unit = ObjectHelper.requireNonNull(unit, "unit is null");
    }

    public long getTime() {
        return time;
    }

    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof TimedValue) {
            TimedValue<?> o = (TimedValue<?>)other;
            // Equal only when value, time and unit all match, so the same instant in different
            // units, such as 1 SECONDS and 1000 MILLISECONDS, is not equal.
            return ObjectHelper.equals(value, o.value)
                    && time == o.time
                    && ObjectHelper.equals(unit, o.unit);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = value != null ? value.hashCode() : 0;
        long time = this.time;
        // Folds the long into an int by xoring it with itself shifted right by 31; e.g. time 5
        // gives 5 ^ 0 = 5.
        h = h * 31 + (int)(time ^ (time >>> 31));
        h = h * 31 + unit.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
    }
}
