/*
 * Declares no members; all behavior comes from StatusFlag.
 */
package unnamed;

public class ReaderScaleView extends StatusFlag {
}
