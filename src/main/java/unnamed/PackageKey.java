/*
 * Map key that identifies an app by package name alone; the label and update time passed in are
 * not kept.
 */
package unnamed;

public class PackageKey {
  public String packageName;

  public PackageKey(String packageName, String appLabel, long lastUpdateTime) {
    this.packageName=packageName;
  }


  /**
   * 使用packageName判断相等即可
   */
  @Override
  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }
    // A non-PackageKey argument throws ClassCastException here, and after the trace Object.equals
    // returns false for another object; TextUtils.equals treats two nulls as equal.
    try {
      PackageKey other=((PackageKey) o);
      return android.text.TextUtils.equals(packageName, other.packageName);
    } catch (ClassCastException ex) {
      ex.printStackTrace();
    }

    return super.equals(o);
  }

  @Override
  public int hashCode() {
    // Matches equals, with a null name hashing to 0.
    return packageName == null ? 0 : packageName.hashCode();
  }}
