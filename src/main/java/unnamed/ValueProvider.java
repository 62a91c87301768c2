/*
 * Supplies a single value as an Object; Describable requires toString.
 */
package unnamed;

public interface ValueProvider {

    public interface Describable {
        @Override
        public String toString();
    }

    public Object value();
}
