package unnamed;

import java.util.ArrayList;

/**
 * The sectioned card list that the decoration tabs (RankDecoBaseFragment's subclasses) build from
 * the VIP and free lists; RankDecoBaseFragment treats an empty one as a failed load.
 */
public class CardList<T> extends ArrayList<T> {
}
