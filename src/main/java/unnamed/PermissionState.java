/*
 * Immutable value holding one permission's name, grant status and rationale flag. Equality,
 * hashing and text are built from all three fields.
 */
package unnamed;

public class PermissionState {
    public final boolean granted;
    public final String name;
    public final boolean shouldShowRequestPermissionRationale;

    /**
     * Constructor
     *
     * @param name                             Name of the permission
     * @param granted                          Indicates if the permission has been granted
     * @param shouldShowRequestPermissionRationale Indicates if Android recommends showing a rationale for
     *                                         requesting this permission.
     */
    public PermissionState(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance never equals a PermissionState, even
        // when its fields match.
        if (o == null || PermissionState.class != o.getClass()) return false;
        PermissionState that = (PermissionState) o;
        return granted == that.granted
                && shouldShowRequestPermissionRationale == that.shouldShowRequestPermissionRationale
                && name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // Folds the two flags into the name's hash with multiplier 31, so equal objects hash
        // alike. For example, granted with no rationale gives (h*31 + 1)*31 + 0.
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The text is labelled Permission, not with the class name.
        return "Permission{"
                + "name='"
                + name
                + '\''
                + ", granted="
                + granted
                + ", shouldShowRequestPermissionRationale="
                + shouldShowRequestPermissionRationale
                + '}';
    }
}
