package unnamed;

/** An item of a card read from its JSON, with what its view shows (viewData, set when it is read). */
public abstract class BaseItem2 extends CardItem3 {
    public Object viewData;

    public Object getViewData() {
        return viewData;
    }
}
