package unnamed;

/** A screen or page in the statistics tree: what it reports as (its StatInfo) and the node it sits in. */
public interface StatNode {
    StatInfo getStatInfo();

    StatNode getParentStat();
}
