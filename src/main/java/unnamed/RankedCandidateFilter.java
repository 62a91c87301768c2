/*
 * Narrows candidates through four filters and returns the value of the highest-priority survivor.
 * Each filter keeps only matching candidates but returns its input unchanged when none match, so
 * no stage empties a non-empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RankedCandidateFilter {
    public String selectBestValue(List<Candidate> list) {
        // The filters run innermost first: index, then kind, then status, then level.
        List<Candidate> filtered = filterByMaxLevel(keepZeroStatus(keepKindOne(keepNonNegativeIndex(list))));
        String best = "";
        int size = filtered.size();
        if (size > 0) {
            int maxPriority = 0;
            int priority;
            for (Candidate candidate : filtered) {
                priority = candidate.getPriority();
                // maxPriority starts at 0 and ties replace the choice. Priorities 3, 5, 5 pick the
                // third value, and a list with only negative priorities returns the empty string.
                if (priority >= maxPriority) {
                    maxPriority = candidate.getPriority();
                    best = candidate.getValue();
                }
            }
        }
        return best;
    }

    public final List<Candidate> filterByMaxLevel(List<Candidate> origin) {
        List<Candidate> kept = new ArrayList();
        int i = 0;

        for (Candidate candidate : origin) {
            String str;
            // Keeps the candidates sharing the highest level seen: a higher level clears earlier
            // ones, and a lower one is logged and skipped. Levels 1, 2, 1, 2 keep both level-2
            // entries; all-negative levels keep nothing, so the input is returned.
            if (candidate.getLevel() > i) {
                kept.clear();
                i = candidate.getLevel();
            } else {
                boolean remove = candidate.getLevel() != i;
                if (remove) {
                    str = "condition Low level";
                    Diagnostics.logger.info("OptimizationCenter", str);
                    continue;
                }
            }
            kept.add(candidate);
        }

        if (!kept.isEmpty()) {
            return kept;
        }
        return origin;
    }

    public final List<Candidate> keepZeroStatus(List<Candidate> origin) {
        List<Candidate> kept = new ArrayList();
        for (Candidate candidate : origin) {
            boolean filter = candidate.getStatus() == 0;
            if (filter) {
                kept.add(candidate);
            }
        }

        if (!kept.isEmpty()) {
            return kept;
        }
        return origin;
    }

    public final List<Candidate> keepKindOne(List<Candidate> origin) {
        List<Candidate> kept = new ArrayList();
        for (Candidate candidate : origin) {
            boolean filter = candidate.getKind() == 1;
            if (filter) {
                kept.add(candidate);
            }
        }

        if (!kept.isEmpty()) {
            return kept;
        }
        return origin;
    }

    public final List<Candidate> keepNonNegativeIndex(List<Candidate> origin) {
        List<Candidate> kept = new ArrayList();
        for (Candidate candidate : origin) {
            // Indexes of 0 and above pass.
            boolean aboveZero = candidate.getIndex() > -1;
            if (aboveZero) {
                kept.add(candidate);
            }
        }
        if (!kept.isEmpty()) {
            return kept;
        }
        return origin;
    }
}
