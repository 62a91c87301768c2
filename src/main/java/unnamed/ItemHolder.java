/*
 * Abstract base for item holders that exposes a ProviderStub to subclasses.
 */
package unnamed;

public abstract class ItemHolder<T> {
   public ProviderStub helper;
}
