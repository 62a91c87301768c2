/*
 * Holds the data of one page: its index, start and end bounds, a 7-int array, two lists of page
 * elements and two byte vectors. They are exposed through plain accessors with no logic of their
 * own.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class PageData
{
  public int index;
  public int start;
  public int end;
  /**
   * Always seven entries; getValues returns this array itself, so a caller's writes change this
   * page.
   */
  public int[] values = new int[7];
  public List<PageElement> items = new ArrayList<>();
  public List<PageElement> extraItems = new ArrayList<>();
  public Vector<Byte> data = new Vector<>();
  public Vector<Byte> extraData = new Vector<>();
  
  public PageData()
  {
    // Replaces the list created at the field, so getExtraItems returns null until setExtraItems is
    // called.
    this.extraItems = null;
  }
  
  public List<PageElement> getExtraItems()
  {
    return this.extraItems;
  }
  
  public void setExtraItems(List<PageElement> extraItems)
  {
    this.extraItems = extraItems;
  }
  
  public List<PageElement> getItems()
  {
    return this.items;
  }
  
  public int getIndex()
  {
    return this.index;
  }
  
  public void setIndex(int index)
  {
    this.index = index;
  }
  
  public int getStart()
  {
    return this.start;
  }
  
  public void setStart(int start)
  {
    this.start = start;
  }
  
  public int getEnd()
  {
    return this.end;
  }
  
  public void setEnd(int end)
  {
    this.end = end;
  }
  
  public Vector<Byte> getData()
  {
    return this.data;
  }
  
  public int[] getValues()
  {
    return this.values;
  }
  
  public Vector<Byte> getExtraData()
  {
    return this.extraData;
  }
  
  public void setExtraData(Vector<Byte> extraData)
  {
    this.extraData = extraData;
  }
}
