/*
 * Mutable holder of two public string fields with no behaviour.
 */
package unnamed;

public class StringPair2
{
    public String first;
    public String second;
}
