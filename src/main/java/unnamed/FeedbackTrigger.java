package unnamed;

/** What the pay page asks the reader to give feedback on: the prompt's message. */
public class FeedbackTrigger {
    public String message;

    public String getMessage() {
        return message;
    }
}
