package unnamed;

/**
 * A reply card the comment list keeps in step with the other card showing the same reply (the hot
 * list and the full list): after a like on one, the other takes over the count and state and saves
 * its data again.
 */
public interface ReplyCardActions {
    String replyId();

    void refreshAgreeView(int count, int status);

    void resaveData();
}
