/*
 * Tokenizes CSS-like stylesheet text in chunks and feeds the tokens to a small state machine,
 * reporting each @import target and each rule block through onImport and onRule, which subclasses
 * override. parseChars cuts the text into tokens at whitespace and at the characters that end the
 * current state. Each token goes to handleToken, and each such ending character then goes to
 * handleChar, which moves the state. The state, the partial token, the rule header and the
 * property map stay in fields across calls, so one instance follows one stream until reset is
 * called.
 */
package unnamed;

import android.text.TextUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BaseTextScanner {
    public int state;
    public StringBuilder buffer = new StringBuilder();
    /**
     * This is the rule header handed to onRule: the first token read in state 0, plus each later
     * header token joined with a space, so "div p {" gives "div p".
     */
    public String propertyName;
    public String selector;
    /**
     * Maps each property name to its value for the block being read, in insertion order; the map
     * is emptied after each onRule.
     */
    public Map<String, String> declarations = new LinkedHashMap<>();
    public String baseUrl;
    public List<String> imports = new ArrayList<>();
    public boolean inBlock;

    public BaseTextScanner(String baseUrl) {
        this.baseUrl = baseUrl;
        reset();
    }

    /**
     * In state 5 only ';' and '}' end the value, and parseChars does not split on whitespace
     * there, so a value such as "1px solid" arrives as one token.
     */
    public final boolean isStateTerminator(char ch) {
        switch (state) {
            case 2/*state_inImport*/:
                return ch == ';';
            case 3/*state_qualifierEnd*/:
                return ch == '}' || ch == ':' || ch == '：';
            case 4/*state_valueEnd*/:
                return ch == ':' || ch == '：';
            case 5/*state_innerValue*/:
                return ch == '}' || ch == ';';
            default:
                return ch == '{' || ch == ';';
        }
    }

    /**
     * Text between delimiters collects in buffer, so a token split across calls is joined. At a
     * terminator the pending token is handled before the character, so the token is read under the
     * old state. For example, "a{b:c}" makes "a" the header, '{' enters state 3, "b" becomes the
     * property, ':' enters state 5, "c" is stored, and '}' calls onRule("a", {b=c}).
     */
    public void parseChars(char[] chars, int start, int length, boolean lastChunk) {
        int end = start + length;
        int sectionStart = start;

        for (int i = start; i < end; i++) {
            char ch = chars[i];
            if (state != 5/*state_innerValue*/ && Character.isWhitespace(ch)) {
                if (sectionStart != i) {
                    buffer.append(chars, sectionStart, i - sectionStart);
                }
                String token = buffer.toString();
                buffer.setLength(0);
                sectionStart = i + 1;
                handleToken(token);
            } else {
                if (isStateTerminator(ch)) {
                    // terminator chars works like whitespaces,
                    // but they might be at the end of the token
                    if (sectionStart != i) {
                        buffer.append(chars, sectionStart, i - sectionStart);
                    }
                    String token = buffer.toString();
                    sectionStart = i + 1;
                    buffer.setLength(0);
                    handleToken(token);
                    handleChar(ch);
                }
            }
        }

        if (sectionStart < end) {
            // Last section. The token may continue in the next chunk,
            // so it is only handled when this is the last chunk.
            buffer.append(chars, sectionStart, end - sectionStart);
            if (lastChunk) {
                String token = buffer.toString();
                buffer.setLength(0);
                handleToken(token);
            }
        }
    }

    /**
     * Reads up to 1024 characters at a time and passes each chunk with lastChunk false, so a token
     * cut at a chunk edge is carried over in buffer; a chunk that starts with U+FEFF has that
     * character skipped.
     */
    public void parseStream(InputStream inputStream) {
        CharReader reader = new StreamCharReader(new InputStreamReader(inputStream));
        if (!reader.hasNext()) {
            return;
        }
        char[] buffer = new char[1024];
        int len;
        int index = 0;
        while ((len = reader.read(buffer, 1024)) > 0) {
            if (buffer[0] == 0xFEFF) { //skip first character if it is BOM
                index = 1;
            }
            parseChars(buffer, index, len - index,false);
            index = 0;
        }
        reader.reset();
    }

    public final void handleChar(char ch) {
        switch (state) {
            case 2://state_inImport
                if (ch == ';') {
                    if (!imports.isEmpty()) {
                        if (!inBlock) {
                            onImport(resolveUrl(imports.get(0)));
                        }
                        imports.clear();
                    }
                    state = 0;//state_global
                }
                break;
            case 3://state_qualifierEnd
                if (ch == '}') {
                    state = 0;//state_global
                    // onRule receives the live map, which is cleared right after the call, so an
                    // override that keeps the entries must copy them.
                    onRule(propertyName, declarations);
                    propertyName = "";
                    declarations.clear();
                }
                break;
            case 4://state_valueEnd
                if (ch == ':' || ch == '：') {
                    state = 5;//state_innerValue
                }
                break;
            case 5://state_innerValue
                if (ch == ';') {
                    state = 3;//state_qualifierEnd
                } else if (ch == '}') {
                    state = 0;//state_global
                    onRule(propertyName, declarations);
                    propertyName = "";
                    declarations.clear();
                }
                break;
            case 1://state_inRule
                if (ch == ';') {
                    state = 0;//state_global
                    propertyName = "";
                    // ingnore the rule
                } else if (ch == '{') {
                    state = 3;//state_qualifierEnd
                    inBlock = true;
                }
                break;
        }
    }

    public final void handleToken(String token) {
        if (token == null || token.length() == 0) {
            return;
        }
        switch (state) {
            case 5://state_innerValue
                String subToken = StringUtil.normalizeValue(token);
                String existing = declarations.get(selector);
                String value = TextUtils.isEmpty(existing) ? subToken : existing + ' ' + subToken;
                declarations.put(selector, value);
                break;
            case 4://state_valueEnd
                // handled like state_qualifierEnd, the state stays state_valueEnd
            case 3://state_qualifierEnd
                state = 4;//state_valueEnd
                selector = token;
                // Removing the old entry makes a repeated property replace the earlier value
                // instead of being appended to it, so "color:red;color:blue" leaves blue.
                declarations.remove(selector);
                break;
            case 2://state_inImport
                imports.add(token);
                break;
            case 1://state_inRule
                propertyName += ' ' + token;
                break;
            case 0://state_global
                propertyName = token;
                if (token.equals("@import")) {
                    state = 2;//state_inImport
                } else {
                    state = 1;//state_inRule
                }
                break;
        }
    }

    public void reset() {
        buffer.setLength(0);
        selector = "";
        state = 0;//state_global;
        propertyName = "";
        declarations.clear();
        imports.clear();
        inBlock = false;
    }

    /**
     * Strips a url(...) wrapper, then one pair of matching quotes, so url('x.css') becomes x.css
     * before StringUtils2.urlDecode. The length check stops a lone quote character from counting
     * as both ends. The result is prefixed with baseUrl.
     */
    public String resolveUrl(String url) {
        if (StringUtil.startsWith(url, "url(") && StringUtil.endsWith(url,")")) {
            url = url.substring(4, url.length() - 1);
        }
        if (url.length() > 1 &&
                (url.charAt(0) == '"' || url.charAt(0) == '\'') &&
                url.charAt(0) == url.charAt(url.length() - 1)) {
            url = url.substring(1, url.length() - 1);
        }
        return baseUrl + StringUtils2.urlDecode(url);
    }

    public void onImport(String url) {}
    public void onRule(String name, Map<String, String> properties) {}

    public BaseTextScanner() { }
}
