/*
 * Switches the shared ParseState style mode. An update whose type attribute is text/css starts a
 * new DelegatingHandler when the mode is 0 and sets it to 1. onCreate finishes that handler and
 * returns the mode to 0.
 */
package unnamed;

public class CssTagHandler extends BaseFilterNode {
    @Override
    public void onCreate(ParseState state) {
        if (state.styleState == 1) {
            state.styleState = 0;
            state.styleParser.finish();
        }
    }

    @Override
    public void onUpdate(ParseState state, TagAttributes attrs) {
        String type = attrs.getValue("type");
        if (type != null && "text/css".equals(type) && state.styleState == 0) {
            state.styleState = 1;
            state.styleParser = new DelegatingHandler(state.context, state.options);
        }
    }
}
