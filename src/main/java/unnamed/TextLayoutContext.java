/*
 * Status flag that carries the parsed text layout node it was built with.
 */
package unnamed;

public class TextLayoutContext extends StatusFlag {
   public final ParsedNode textLayout;

   public TextLayoutContext(ParsedNode textLayout) {
      this.textLayout = textLayout;
   }
}
