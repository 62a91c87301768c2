package unnamed;

/**
 * Decodes the protected (".qteb") books the user downloaded for reading offline, into a folder of
 * the reader's data.
 */
public class DrmDecoder {
    public static String getDecodedDir() {
        return DbConstants.dataDir + "/decoded/";
    }
}
