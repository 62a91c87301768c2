package unnamed;

/** One emoticon of a panel: key is the text it puts into the edit field. */
public class EmoticonItem {
    public String key;
}
