/*
 * Text animation state preset with a fixed mode, a screen-height radius and its own type name.
 */
package unnamed;

public class HeadPageLine extends AnimationState {
    public HeadPageLine(String text) {
        super(text);
        setMode(109);
        setRadius(DbConstants.screenHeight);
    }

    @Override
    public String getTypeName() {
        return "QTextHeadPageLine";
    }
}
