/*
 * Holds two shared, mutable static values: a mask value of 0 and full alpha 0xFF.
 */
package unnamed;

public class MaskValues
{
	public static int maskValue = 0x0;
	public static int maskAlpha = 0xFF;

	public MaskValues()
	{
	}
}
