package unnamed;

/** A page of cards that can take in the next page loaded for it. */
public interface CardItem {
    boolean addMore(CardItem other);
}
