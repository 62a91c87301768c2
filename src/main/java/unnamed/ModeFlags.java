/*
 * Holds five public static, non-final byte values numbered zero to four.
 */
package unnamed;

public class ModeFlags {
    public static byte typeNone = 0;
    public static byte typeOne = 1;
    public static byte typeTwo = 2;
    public static byte typeThree = 3;
    public static byte typeFour = 4;
}
