package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines TextLayoutFactory made: each line's text (getName), the x of each of its characters
 * at the even places of getHsvTo, and its height (getRadius).
 */
public class LayoutResult {
    public List<AnimationState> lines = new ArrayList<AnimationState>();

    public List<AnimationState> getLines() {
        return lines;
    }

    public AnimationState getLine(int index) {
        return lines.get(index);
    }
}
