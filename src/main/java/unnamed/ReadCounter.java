package unnamed;

/** How many pages were turned since the reading progress was last sent to the server. */
public class ReadCounter {
    public int count;

    public void increase() {
        count++;
    }

    public void reset() {
        count = 0;
    }
}
