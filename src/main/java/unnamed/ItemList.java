/*
 * Read-only, indexed access to a counted sequence of items.
 */
package unnamed;

public interface ItemList<T>
{
  int getCount();
  
  T getItem(final int position);
}
