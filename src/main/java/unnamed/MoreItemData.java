package unnamed;

/** The "more" part of a card title: its text and the link a tap on it opens. */
public class MoreItemData {
    public String text;
    public String url;
}
