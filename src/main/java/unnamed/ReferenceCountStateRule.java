/*
 * Tracks nesting depth in ParseState: entering sets state 2 while the depth is positive, and state
 * returns to 0 once the outermost end has flushed pending text.
 */
package unnamed;

public class ReferenceCountStateRule extends BaseFilterNode {
    @Override
    public void onStart(ParseState ps, TagAttributes attrs) {
        if (++ps.refCount > 0) {
            ps.state = 2;
        }
    }

    @Override
    public void onEnd(ParseState ps) {
        ps.flushText();
        if (--ps.refCount <= 0) {
            ps.state = 0;
        }
    }
}
