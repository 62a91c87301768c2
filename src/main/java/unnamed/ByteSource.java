/*
 * Supplies bytes to its caller, one per readByte call.
 */
package unnamed;

public interface ByteSource {
	public abstract byte readByte();
}
