/*
 * Callback contract that receives a value dispatched for a KeyedRegistration.
 */
package unnamed;

public interface EventCallback
{
  void dispatch(KeyedRegistration registration, Object value);
}
