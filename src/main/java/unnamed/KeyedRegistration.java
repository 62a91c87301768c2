/*
 * Pairs a key with its owning MethodSubscription and an active flag that starts true. Equality
 * needs the very same key instance and equal owners; hashCode needs a non-null key.
 */
package unnamed;

public final class KeyedRegistration {
    /** Registration key. */
    public final Object key;

    /** Owning method subscription. */
    public final MethodSubscription owner;

    /** Whether the registration is currently active. */
    public volatile boolean active;

    public KeyedRegistration(Object key, MethodSubscription owner) {
        this.key = key;
        this.owner = owner;
        this.active = true;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof KeyedRegistration)) {
            return false;
        }
        KeyedRegistration that = (KeyedRegistration) other;
        return key == that.key && owner.equals(that.owner);
    }

    @Override
    public int hashCode() {
        return key.hashCode() + owner.methodKey.hashCode();
    }
}
