package unnamed;

/** A listening book list shown in the feed (ListenBooklistView): its title, its text and its cover. */
public class ListenBooklistItem {
    public String title;
    public String content;
    public String coverUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
