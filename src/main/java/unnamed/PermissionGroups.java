package unnamed;

import android.Manifest;

/** Permissions asked for together. */
public class PermissionGroups {
    /** Reading and writing the shared storage (pictures, books). */
    public static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
}
