/*
 * Declares a store of DownloadTask4 items that can be listed, checked by title or by item, added
 * to, removed from, and given a StoreCallback.
 */
package unnamed;

import java.util.List;

public abstract interface ItemStore {
  public abstract List<DownloadTask4> getItems();

  public abstract boolean containsTitle(String paramString);

  public abstract boolean containsItem(DownloadTask4 paramItem);

  public abstract void removeItem(DownloadTask4 paramItem);

  public abstract void addItem(DownloadTask4 paramItem);

  public abstract void setCallback(StoreCallback paramCallback);

}
