/*
 * Groups a length, an offset and a VMStandardFilters value into one object; the fields are public,
 * so the getters are not the only way to read or change them.
 */
package unnamed;

import de.innosystec.unrar.unpack.vm.VMStandardFilters;

public class FilterParams {
  public int length;
  public int offset;
  public VMStandardFilters filter;

  public FilterParams(int length, int offset, VMStandardFilters filter) {
    this.length = length;
    this.offset = offset;
    this.filter = filter;
  }

  public int getOffset() {
    return offset;
  }

  public int getLength() {
    return length;
  }

  public VMStandardFilters getFilter() {
    return filter;
  }

}
