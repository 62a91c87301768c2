/*
 * Marker interface joining ValueHandler<T> and CallbackBase with no added methods.
 */
package unnamed;

public interface ValueCallback2<T> extends ValueHandler<T>, CallbackBase {}
