/*
 * Scans a whole string in a single pass and builds a ParsedNode from the collected declarations.
 */
package unnamed;

public class TextParser extends BaseTextScanner {

    public ParsedNode parseText(String text) {
        state = 3;
        char[] chars = text.toCharArray();
        parseChars(chars, 0, chars.length, true);
        ParsedNode result = ResultFactory.createNode(declarations, null);
        // Runs only after createNode has read declarations.
        reset();
        return result;
    }
}
