package unnamed;

/** The reader's day colours the layout gives decorated text. */
public class AppSettings {
    /** The colour of links by day. */
    public static final int LINK_COLOR = 0xff2f6fba;

    public static int getColor() {
        return LINK_COLOR;
    }
}
