/*
 * Handles one tag of a styled-text parser by styling it through CSS class rules. The start tag
 * pushes this handler's value on the style stack and flushes pending text. It then looks up a rule
 * for each class name and either applies the rule's style id or registers the rule's image file
 * with the parse state and its image store, and finally opens a block. The end tag closes that
 * block, flushes, and pops the style stack unless the stack is already empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImageTagHandler
        extends TagHandlerBase
{
    public int value;

    public ImageTagHandler(int value)
    {
        this.value = value;
    }

    @Override
    public void handleEndTag(ParseState parseState)
    {
        parseState.closeBlock();
        parseState.flush();
        if (!parseState.styleStack.empty()) {
            parseState.styleStack.pop();
        }
    }

    @Override
    public void handleStartTag(ParseState parseState, TagAttributes tagAttributes)
    {
        parseState.styleStack.push(Integer.valueOf(this.value));
        parseState.flush();

        List<String> cssClasses = new ArrayList<>();
        String classAttr = tagAttributes.getAttribute("class");
        if (classAttr != null)
        {
            // Splitting on a single space means double spaces yield empty class names, which are
            // looked up like any other name.
            String[] classNames = classAttr.split(" ");
            for (int i = 0; i < classNames.length; i++) {
                cssClasses.add(classNames[i]);
            }
        }
        Iterator<String> itr = cssClasses.iterator();
        while (itr.hasNext())
        {
            ParsedNode rule = parseState.findRule("", itr.next());
            if (rule != null)
            {
                int default_style = rule.getStyleId();
                // A non-zero style id wins; the image url is only used when the rule carries no
                // style id.
                if (default_style != 0)
                {
                    parseState.applyStyle(default_style);
                }
                else if (rule.getImageUrl() != null)
                {
                    String ruleUrl = rule.getImageUrl();
                    // strip the surrounding "url(" and ")"
                    String url = ruleUrl.substring(4, ruleUrl.length() - 1);
                    url = StringUtils2.urlDecode(url);
                    // Both paths are built by plain concatenation, so each directory string must
                    // already end with its separator, as in "img/" + "a.png".
                    BookFile bookFile = BookFile.resolve(parseState.primaryDir + url, parseState.secondaryDir + url);
                    if (bookFile != null)
                    {
                        ImageStore imageStore = parseState.getImageStore();
                        String uid = bookFile.getUid();
                        // The same uid is recorded in the parse state and keys the resource in the
                        // image store.
                        parseState.addImage(uid);
                        ImageResource resource =
                                new ImageResource("image/auto", bookFile);
                        imageStore.put(uid, resource);
                    }
                }
            }
        }
        parseState.openBlock(false);
    }
}
