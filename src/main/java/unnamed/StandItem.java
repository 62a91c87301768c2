package unnamed;

/** A cell of the bookstand a shelf list may be shown as; the list only keeps the cells its host gives. */
public class StandItem {
}
