package unnamed;

import android.view.View;

/**
 * A feed card whose view plays an entrance animation when the feed puts it in its list
 * (FeedAlikeCard, through its ExchangeController), and that may swap its content.
 */
public interface ExchangeableCard {
    /** Takes the swapped-in content's data. */
    void parserExchangeData(int data);

    /** Plays the card's animation on its view rootView. */
    void doAnimation(View rootView);

    /** Whether the card asks for new content to swap in. */
    boolean isNeedExchange();

    /** Whether the card has an animation to play. */
    boolean isAnimationReady();
}
