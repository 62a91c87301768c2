package unnamed;

/**
 * Authority of the app's FileProvider (com.tencent.zx.base.util.MyFileProvider), as declared in
 * the manifest: applicationId + ".fileProvider".
 */
public final class ProviderConstants {

    public static final String AUTHORITY = "com.qgzx.reader.fileProvider";

    private ProviderConstants() {
    }
}
