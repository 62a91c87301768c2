package unnamed;

/** Told when the pages around the reading place were laid out again or turned. */
public interface PageRebuildListener {
    void onPageRebuild(BaseTextPage page);

    void onPageLast(BaseTextPage page);

    void onPageNext(BaseTextPage page);
}
