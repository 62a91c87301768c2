package unnamed;

/** A notice from a chapter's markup reader to the text model (the builder takes no action on it). */
public class ParseEvent {
    public final int type;

    public ParseEvent(int type) {
        this.type = type;
    }
}
