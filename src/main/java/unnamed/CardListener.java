package unnamed;

import java.util.Map;

/** A page told of its cards' clicks (the book bid and the card's statistics data) and of their showing. */
public interface CardListener {
    void onCardClick(Map<String, String> data, long bid);

    void onCardExposure(Map<String, String> data);
}
