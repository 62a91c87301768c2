package unnamed;

/** A click on the feed list's "no more" footer, reported with the text the footer showed. */
public class NoMoreClickStat extends StatBuilder {
    public NoMoreClickStat() {
        setDataType("nomore");
    }

    public void setText(String text) {
        setDataId(text);
    }
}
