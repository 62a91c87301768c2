package unnamed;

/** A card page that keeps its data (JSON) in its own arguments (LOCAL_STORE_IN_JSON) rather than fetching it. */
public interface BundleStorablePage {
}
