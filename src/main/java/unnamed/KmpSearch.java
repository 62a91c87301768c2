/*
 * Finds a char pattern inside a char array with the Knuth–Morris–Pratt method. computeFailureTable
 * builds the fallback table for the pattern, and indexOf scans a window of the text with it, never
 * moving the text index backwards.
 */
package unnamed;

public class KmpSearch {
    public static int[] computeFailureTable(char[] p) {
        int[] failureTable = new int[p.length];
        for (int i = 0; i < p.length; i++) {
            failureTable[i] = 0;
        }
        // Index 0 holds -1 as a sentinel meaning restart at the next text char; p must be
        // non-empty, which indexOf checks first. For "abab" the table is [-1, 0, 0, 1].
        failureTable[0] = -1;
        for (int i = 1; i < failureTable.length; i++) {
            char chAtLastIndex = p[i - 1];
            int lastAccepted = i - 1;
            while (lastAccepted >= 0) {
                int chIndex = failureTable[lastAccepted];
                if (chIndex == -1 || chAtLastIndex == p[chIndex]) {
                    failureTable[i] = chIndex + 1;
                    break;
                }
                lastAccepted = chIndex;
            }
        }
        return failureTable;
    }

    public static int indexOf(char[] s, char[] p, int fromIndex, int offset, int countLimit) {
        if (s == null || s.length == 0 || p == null || p.length == 0) {
            return -1;
        }
        int startFrom = fromIndex < 0 ? 0 : fromIndex;
        int[] failureTable = computeFailureTable(p);
        // The scan covers s[offset + startFrom] up to but excluding s[offset + countLimit]; the
        // returned index is absolute in s, not relative to offset.
        int sI = startFrom + offset;
        int pI = 0;
        int len = p.length;
        while (sI < offset + countLimit) {
            if (pI == -1 || s[sI] == p[pI]) {
                sI++;
                pI++;
                if (pI == len) {
                    return sI - len;
                }
            } else {
                // On a mismatch only the pattern index falls back; when it reaches -1, the next
                // pass advances both indexes.
                pI = failureTable[pI];
            }
        }
        return -1;
    }
}
