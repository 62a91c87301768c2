/*
 * Keeps a bit mask per key and reports whether a flag is new for that key.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class FlagAccumulator {
  public Map<String, Integer> flagMap =new HashMap<String,Integer>();
  /**
   * 设置对应的 flag 位；若之前已设置过其中任一位则返回 false，否则返回 true
   */
  public boolean addFlagIfAbsent(String key, int flag) {
    Integer storedFlag = flagMap.get(key);
    int currentFlag = storedFlag != null ? storedFlag : 0;
    // Example: stored 0b01 and flag 0b11 overlap, the mask becomes 0b11 and false is returned; a
    // flag of 0 always returns true.
    boolean found = (currentFlag & flag) != 0;
    flagMap.put(key, currentFlag | flag);
    return !found;
  }
}
