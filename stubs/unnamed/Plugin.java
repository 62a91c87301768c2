// Stand-in for the app's plug-in framework (plug-ins such as the speech voices are downloaded and
// loaded at runtime; none is served or installed here): a plug-in's record.
package unnamed;

public class Plugin {
    public String id;
    /** Where the plug-in's file was downloaded to; empty while it is not. */
    public String localPath = "";

    public String getId() {
        return id;
    }

    public String getLocalPath() {
        return localPath;
    }
}
