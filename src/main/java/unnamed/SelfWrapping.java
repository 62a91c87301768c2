package unnamed;

public abstract class SelfWrapping<T> extends EventSource<T> implements EventConsumer<T> {

    public final SelfWrapping<T> wrapIfNeeded() {
        // Already-wrapped instances are returned as they are, so wrappers never nest.
        if (this instanceof SerializedWrapper) {
            return this;
        }
        SerializedWrapper<T> so = new SerializedWrapper<>(this);
        return so;
    }
}
