/*
 * Gives read-only, index-based access to a counted list of items, each with a type, byte data and
 * a row offset.
 */
package unnamed;

public abstract interface ItemSource
{
  public abstract int getCount();

  public abstract int getItemType(int index);

  public abstract String getId();

  public abstract ByteSource getItemAt(int index);

  public abstract int getRowOffset(int index);
}
