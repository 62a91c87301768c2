/*
 * getProvider never returns normally; throw null raises a NullPointerException on every call.
 */
package unnamed;

public class ProviderStub {
    public ProvidedValue getProvider() {
        throw null;
    }
}
