/*
 * Plain holder of a name, a value and an id string. The fields are public and start as null.
 */
package unnamed;

public class NamedValue {

    public String name;

    public String value;

    public String id;

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
