package unnamed;

/** A share with nothing set yet: the share dialog's content when it is given none. */
public class DefaultShareContent extends ShareContent {
}
