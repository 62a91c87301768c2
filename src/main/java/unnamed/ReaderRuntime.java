package unnamed;

/** Whether the reading screen is open in this process (cleared when it closes). */
public class ReaderRuntime {
    public static boolean isReaderOpen;
}
