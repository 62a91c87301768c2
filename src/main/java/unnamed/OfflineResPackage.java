package unnamed;

import java.util.List;

/**
 * The offline resources the server offers: the full package (one zip holding a zip per resource)
 * and the resources one by one (patches), with which of them a download takes.
 */
public class OfflineResPackage {
    public OfflineResource fullPackage;
    public List<OfflineResource> patches;
    /** -1 nothing to download, 0 the full package, 1 the patches. */
    public int downloadType = -1;

    /** One resource: its name (the folder it unpacks to under the offline root), version and zip address. */
    public static class OfflineResource {
        public String name;
        public long version;
        public String url;

        public OfflineResource(String name, long version, String url) {
            this.name = name;
            this.version = version;
            this.url = url;
        }
    }
}
