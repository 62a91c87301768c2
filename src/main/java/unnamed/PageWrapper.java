package unnamed;

/** The page being read, as reading aloud follows it: where it starts and whether a place is on it. */
public interface PageWrapper {
    ReadPosition getCurrentPosition();

    /** -1: position is before the page, 0: on it, 1: after it. */
    int comparePosition(ReadPosition position);
}
