/*
 * Resolves a key to a string resource of the given package, falling back to a caller default. The
 * resource name is built by hashing the key's UTF-8 bytes with SHA-256, hex-encoding the 32-byte
 * digest and prefixing "agc_". convert returns the default when that name is empty, when the
 * package has no string resource of that name, or when reading it fails.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AgcResourceProvider implements StringConverter {
    public final Context context;
    public final String packageName;

    public AgcResourceProvider(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    /**
     * Encoding or digest failures are swallowed and yield an empty string, which convert treats as
     * a miss rather than as a real resource name.
     */
    public static String buildResourceName(String key) {
        try {
            return "agc_" + HexUtil.bytesToHex(sha256(key.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException unused) {
            return "";
        }
    }

    public static byte[] sha256(byte[] data) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }

    @Override
    public String convert(String key, String defaultValue) {
        String strBuildResourceName = buildResourceName(key);
        if (TextUtils.isEmpty(strBuildResourceName)) {
            return defaultValue;
        }
        // getIdentifier returns 0 when no string resource with this name exists in the package, so
        // 0 is the not-found signal here.
        int identifier = this.context.getResources().getIdentifier(strBuildResourceName, "string", this.packageName);
        if (identifier == 0) {
            return defaultValue;
        }
        try {
            return this.context.getResources().getString(identifier);
        } catch (Resources.NotFoundException unused) {
            return defaultValue;
        }
    }
}
