package unnamed;

/** A view that shows one piece of a card's data, given to it whole. */
public interface DataBindableView<T> {
    void setViewData(T data);
}
