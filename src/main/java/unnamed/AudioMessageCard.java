package unnamed;

/**
 * A message of the message list about an audio answer (MessageAudioInterActiveCard): who sent it
 * (user or author, with id, name, icon and tag), its text, the text it answers, its source, and
 * the answer's length in seconds (-1: no audio).
 */
public class AudioMessageCard extends BaseItem {
    public String userId;
    public String authorId;
    public boolean author;
    public String userName;
    public String userTag;
    public String iconUrl;
    public String content;
    public String source;
    public int audioDuration = -1;

    public String getUserId() {
        return userId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public boolean isAuthor() {
        return author;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTag() {
        return userTag;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getContent() {
        return content;
    }

    public String getSource() {
        return source;
    }

    public int getAudioDuration() {
        return audioDuration;
    }
}
