package unnamed;

/** Told by ChapterClockInDialog once a chapter's clock-in has loaded: the chapter and how many clocked in. */
public interface ClockInCallback {
    void onClockInLoaded(long chapterUid, int totalCount);
}
