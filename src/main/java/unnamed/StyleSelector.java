/*
 * Models CSS-style selectors: each StyleSelector holds an element name and a class name, and an
 * optional SelectorCombinator links it to the selector on its left together with the combinator
 * kind. parse splits a selector string on whitespace and on >, + and ~, building the chain left to
 * right through appendPart and returning its rightmost part. equals checks the linked selector
 * only by names through combinatorMatches and sameNames, and hashCode uses element and class
 * alone, so equal selectors share a hash.
 */
package unnamed;

import android.text.TextUtils;

public class StyleSelector implements Comparable<StyleSelector> {
    public static class SelectorCombinator {
        /**
         * 
         * @param t
         *            0 - " ", 1 - ">", 2 - "+", 3 - "~"
         * @param ss
         */
        public SelectorCombinator(byte t, StyleSelector ss) {
            this.type = t;
            this.selector = ss;
        }

        public byte getType() {
            return type;
        }

        public StyleSelector getSelector() {
            return selector;
        }

        public byte type; // 0 - descendant (" ")
                          // 1 - child (">")
                          // 2 - adjacent sibling ("+")
                          // 3 - general sibling ("~")

        public StyleSelector selector;

    }

    /**
     * For "div.note > p" the space after "div.note" closes that part, the '>' then replaces the
     * pending space combinator, and "p" is closed at the end, so the result is "p" with a child
     * combinator pointing to "div.note". A string that is empty or holds only whitespace and
     * combinators returns null.
     */
    public static StyleSelector parse(String selector) {
        char[] selChars = selector.toCharArray();

        int l = selector.length();
        StyleSelector ss = null;

        char combinatorChar = '?';
        int startIndex = -1;
        for (int index = 0; index < l; index++) {
            // A combinator closes any open part and becomes the link for the next part; whitespace
            // right after it leaves it in place because startIndex is then -1.
            if (selChars[index] == '>' || selChars[index] == '~' || selChars[index] == '+') {
                if (startIndex != -1) {
                    ss = appendPart(ss, selChars, startIndex, index - startIndex, combinatorChar);
                    startIndex = -1;
                }
                combinatorChar = selChars[index];
                continue;
            } else if (Character.isWhitespace(selChars[index])) {
                if (startIndex != -1) {
                    ss = appendPart(ss, selChars, startIndex, index - startIndex, combinatorChar);
                    startIndex = -1;
                    combinatorChar = ' ';
                }
                continue;
            } else if (startIndex == -1) {
                startIndex = index;
                continue;
            }
        }
        if (startIndex != -1) {
            ss = appendPart(ss, selChars, startIndex, l - startIndex, combinatorChar);
        }

        return ss;
    }

    public static StyleSelector appendPart(StyleSelector ss, char[] selChars, int startIndex, int l,
            char combCh) {
        char[] partChars = new char[l];
        for (int i = 0; i < l; i++) {
            partChars[i] = selChars[startIndex + i];
        }
        StyleSelector newPart = new StyleSelector(new String(partChars));
        if (ss != null) {
            byte combinator = 0;
            // Any other character, such as the space or the initial '?', maps to 0, the descendant
            // combinator; the first part has no predecessor, so it never gets a combinator.
            switch (combCh) {
                case '>':
                    combinator = 1;
                    break;
                case '~':
                    combinator = 3;
                    break;
                case '+':
                    combinator = 2;
                    break;
            }
            newPart.combinator = new SelectorCombinator(combinator, ss);
        }
        return newPart;
    }

    public StyleSelector(String element, String styleClass) {
        this.element = element;
        this.styleClass = styleClass;
        if (styleClass == null)
            this.styleClass = "";
        if (element == null)
            this.element = "";
    }

    /**
     * Splits at the first dot only: "p.note.x" gives element "p" and class "note.x", ".note" gives
     * an empty element, and a string without a dot gives an empty class.
     */
    public StyleSelector(String s) {
        int n = s.indexOf('.');
        if (n == -1) {
            this.element = s;
        } else {
            this.element = s.substring(0, n);
            this.styleClass = s.substring(n + 1);
        }
        if (styleClass == null)
            this.styleClass = "";
        if (element == null)
            this.element = "";

    }

    @Override
    public int compareTo(StyleSelector o) {
        int cmp = element.compareTo(o.element);
        if (cmp == 0) {
            cmp = styleClass.compareTo(o.styleClass);
            if (cmp == 0) {
                // With equal names, a selector that has a combinator sorts before one that has
                // none; two with combinators order by kind and then recursively by their linked
                // selectors.
                SelectorCombinator oc = o.combinator;
                if (oc == null)
                    return combinator == null ? 0 : -1;

                SelectorCombinator tc = combinator;
                if (tc == null)
                    return 1;

                cmp = (int) tc.type - (int) oc.type;
                if (cmp == 0) {
                    cmp = tc.selector.compareTo(oc.selector);
                }
            }
        }
        return cmp;
    }

    public String getStyleClass() {
        return styleClass;
    }

    public SelectorCombinator getCombinator() {
        return combinator;
    }

    public String getElement() {
        return element;
    }

    public String styleClass;

    public SelectorCombinator combinator;

    public final boolean combinatorMatches(SelectorCombinator o) {
        if (combinator == null && o == null)
            return true;
        if (combinator == null || o == null)
            return false;

        // Only the names of the directly linked selectors are compared; the combinator kind and
        // anything further left are ignored.
        if (combinator.selector == null || o.selector == null)
            return false;

        return combinator.selector.sameNames(o.selector);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof StyleSelector) {
            StyleSelector ss = (StyleSelector) obj;
            return element.equals(ss.element) && styleClass.equals(ss.styleClass)
                    && combinatorMatches(ss.combinator);
        } else {
            return false;
        }
    }

    public void setCombinator(byte kind, StyleSelector selector) {
        combinator = new SelectorCombinator(kind, selector);
    }

    @Override
    public int hashCode() {
        if (element == null)
            element = "";
        if (styleClass == null)
            styleClass = "";
        int result = 1;
        result = 31 * result + element.hashCode();
        result = 31 * result + styleClass.hashCode();
        return result;
    }

    public boolean sameNames(StyleSelector o) {
        boolean b;
        // Null and empty names count as the same, so a null class matches an empty one.
        if (TextUtils.isEmpty(element)) {
            b = TextUtils.isEmpty(o.element);
        } else {
            b = element.equals(o.element);
        }

        if (TextUtils.isEmpty(styleClass)) {
            b = b && TextUtils.isEmpty(o.styleClass);
        } else {
            b = b && styleClass.equals(o.styleClass);
        }
        return b;

    }

    @Override
    public String toString() {
        // For example "div.note" prints as "div|note"; the combinator is not included.
        return element + "|" + styleClass;
    }

    public String element;
}
