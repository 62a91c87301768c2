package unnamed;

/**
 * Handed to RDM at start (ReaderApplication).
 */
public class RdmEventFilter {
}
