package unnamed;

/**
 * Test-group overrides for the A/B switches; -1 means no override, so the rank comes from the
 * rank config or the device (AbTestRankHelper).
 */
public class PageConfig {
    public static int globalRank = -1;
}
