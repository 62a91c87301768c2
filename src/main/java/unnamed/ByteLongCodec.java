/*
 * Converts between longs and even-length big-endian byte arrays, swapping each adjacent byte pair
 * when autoSwap is false.
 */
package unnamed;

public class ByteLongCodec
{

	/**
	 * Reads an even-length byte array as a big-endian long. Unless autoSwap is set,
	 * the bytes of each pair are swapped first.
	 */
	public static long bytesToLong(final byte mArray[], boolean autoSwap)
	{
		if (mArray.length % 2 != 0)
		{
			throw new UnsupportedOperationException();
		}

		int i = 0;
		long mask = 0xff;

		long result = 0;

		byte[] barray = new byte[mArray.length];
		System.arraycopy(mArray, 0, barray, 0, mArray.length);

		// Example: {0x12, 0x34} becomes {0x34, 0x12} here and is then read as 0x3412.
		if (!autoSwap) {

			for (int j = 0; j < barray.length; j++)
			{
				byte b = barray[j];
				barray[j] = barray[j + 1];
				barray[j + 1] = b;

				j++;
			}
		}

		result = mask & barray[i];

		i++;

		for (; i < barray.length; i++)
		{
			result <<= 8;
			// Masking to 0..255 stops negative bytes from sign-extending into the higher bits of
			// the result.
			result |= mask & barray[i];
		}
		return result;
	}

	public static byte[] longToBytes(long value, int len, boolean autoSwap)
	{
		byte[] result = new byte[len];


		// Lengths must be even and at least 2, because the swap step works on pairs.
		if (len % 2 != 0 || len < 2)
		{
			throw new UnsupportedOperationException();
		}

		// Fills from the end backwards, so longToBytes(0x1234, 2, true) yields {0x12, 0x34}.
		for (int i = len - 1; i >= 0; i--)
		{
			result[i] = (byte)(value & 0xFFL);
			value >>= 8L;
		}

		if (!autoSwap) {
			for (int i = 0; i < result.length; i++)
			{
				byte b = result[i];
				result[i] = result[i + 1];
				result[i + 1] = b;

				i++;
			}
		}

		return result;
	}

}
