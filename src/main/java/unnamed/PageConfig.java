package unnamed;

/**
 * Test-group overrides for the A/B switches; -1 means no override, so the rank comes from the
 * rank config or the device (AbTestRankHelper).
 */
public class PageConfig {
    public static int globalRank = -1;
    /** The rank page's layout test (RankCategoryPage): -1 as the server says, 0 one rank tab, 1 a tab each. */
    public static int abTestMode = -1;
}
