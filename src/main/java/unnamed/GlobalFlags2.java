/*
 * Holds a global static tag string and an on/off flag that any code can change.
 */
package unnamed;

public class GlobalFlags2
{
  public static String tag = "";
  public static boolean enabled = false;
}
