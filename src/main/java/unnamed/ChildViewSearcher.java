/*
 * Finds child views by where their edges sit along the scrolling axis relative to their container.
 * A ViewAccessor supplies the child views and the start and end coordinates. For each child, the
 * four edge positions are loaded into one shared MatchState, whose bit flags say which relations
 * (greater, equal, less) are accepted for each pair of edges.
 */
package unnamed;

import android.view.View;

/**
 * 子视图边界匹配器：按标志比较子视图与容器沿滚动轴的边界，查找满足条件的子视图。
 */
public class ChildViewSearcher {

    public final ViewAccessor accessor;
    /**
     * One MatchState is reused by every call, so each call overwrites its bounds and flags.
     */
    public MatchState state;

    /**
     * 创建匹配器。
     */
    public ChildViewSearcher(ViewAccessor accessor) {
        this.accessor = accessor;
        this.state = new MatchState();
    }

    /**
     * 在 [start,end) 范围内查找子视图：满足 first 的立即返回；
     * 否则返回最后一个满足 second 的子视图。
     */
    public View findChild(int start, int end, int first, int second) {
        View best = null;
        int pS = accessor.getParentStart();
        int pE = accessor.getParentEnd();

        // The range may run either way with end excluded: start 5 and end 0 visit 5, 4, 3, 2, 1,
        // and equal bounds visit nothing and return null.
        int direction = end > start ? 1 : -1;
        for (int i = start; i != end; i += direction) {
            View child = accessor.getChildAt(i);
            int childS = accessor.getChildStart(child);
            int childE = accessor.getChildEnd(child);

            state.setBounds(pS, pE, childS, childE);
            // A flag value of 0 turns that test off; a later match on second overwrites best, so
            // the last match in visiting order wins.
            if (first != 0) {
                state.reset();
                state.addFlag(first);
                if (state.matches()) {
                    return child;
                }
            }
            if (second != 0) {
                state.reset();
                state.addFlag(second);
                if (state.matches()) {
                    best = child;
                }
            }
        }
        return best;
    }

    /**
     * 单个子视图是否满足给定的匹配标志。
     */
    public boolean matchesChild(View view, int flags) {
        state.setBounds(accessor.getParentStart(), accessor.getParentEnd(), accessor.getChildStart(view), accessor.getChildEnd(view));
        // Flags of 0 never match.
        if (flags != 0) {
            state.reset();
            state.addFlag(flags);
            return state.matches();
        } else {
            return false;
        }
    }

    /**
     * 匹配状态：维护容器与子视图在坐标轴上的边界以及比较标志。
     */
    public static class MatchState {
        public int flags = 0;
        public int parentS;
        public int parentE;
        public int childS;
        public int childE;

        public void setBounds(int parentS, int parentE, int childS, int childE) {
            this.parentS = parentS;
            this.parentE = parentE;
            this.childS = childS;
            this.childE = childE;
        }

        public void reset() {
            flags = 0;
        }

        public void addFlag(int flag) {
            flags = flag | flags;
        }

        /**
         * 评估当前状态是否满足标志。
         * 每 4 位一组，依次比较：子起点/容器起点、子起点/容器终点、子终点/容器起点、子终点/容器终点。
         */
        public boolean matches() {
            // Groups with no bits set are skipped, and a set group passes only if it holds the bit
            // for the observed relation. For example, flags 3 on the first group accept childS
            // greater than or equal to parentS: childS 10 and parentS 10 give 2, and 3 & 2 is not
            // 0.
            if ((flags & 7) != 0 && (flags & compareEdge(childS, parentS) << 0) == 0) {
                return false;
            }
            if ((flags & 112) != 0 && (flags & compareEdge(childS, parentE) << 4) == 0) {
                return false;
            }
            if ((flags & 1792) != 0 && (flags & compareEdge(childE, parentS) << 8) == 0) {
                return false;
            }
            if ((flags & 28672) != 0 && (flags & compareEdge(childE, parentE) << 12) == 0) {
                return false;
            }
            return true;
        }

        /**
         * Encodes the relation as one bit: 1 when the child edge is greater, 2 when equal, 4 when
         * less, ready to shift into its group.
         */
        public int compareEdge(int childEdge, int parentEdge) {
            if (childEdge > parentEdge) {
                return 1;
            }
            return childEdge == parentEdge ? 2 : 4;
        }
    }

    /**
     * 视图边界访问接口：抽象容器与子项在滚动轴上的起止坐标。
     */
    public interface ViewAccessor {
        /**
         * 根据索引返回子视图。
         */
        View getChildAt(int index);

        /**
         * 子视图沿滚动轴的起始坐标。
         */
        int getChildStart(View view);

        /**
         * 子视图沿滚动轴的结束坐标。
         */
        int getChildEnd(View view);

        /**
         * 容器沿滚动轴的起始坐标。
         */
        int getParentStart();

        /**
         * 容器沿滚动轴的结束坐标。
         */
        int getParentEnd();
    }
}
