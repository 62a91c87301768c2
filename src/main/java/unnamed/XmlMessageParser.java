/*
 * Turns an XML pull stream into an XmlElement tree. parse skips ahead to the first start tag, then
 * parseElement reads its attributes, text and nested elements recursively until the matching end
 * tag. register adds this object to the shared PacketDispatcher as a listener for the "xm:chat"
 * key under "all".
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlMessageParser implements PacketListener {

    public XmlElement parse(XmlPullParser parser)  throws IOException, XmlPullParserException {
        int eventType = parser.getEventType();

        // Skips prolog events such as the declaration and whitespace; if the input ends with no
        // element, parse returns null.
        do {
            if (eventType == XmlPullParser.END_DOCUMENT ||
                    eventType == XmlPullParser.START_TAG) {
                
                break;
            }
            eventType = parser.next();
        } while (true);

        if (eventType == XmlPullParser.START_TAG) {
            return parseElement(parser);
        } else {
            return null;
        }
    }

    public void register() {
        PacketDispatcher.getInstance().addListener("all", "xm:chat", this);
    }

    public static XmlElement parseElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Expects the parser on a start tag and returns with it on that element's end tag, so the
        // caller's next() continues past the element.
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            return null;
        }

        String name = parser.getName();
        String nampespace = parser.getNamespace();
        String[] attributeNameArray = null;
        String[] attributeValueArray = null;
        List<XmlElement> children = null;
        String text = null;

        if (parser.getAttributeCount() > 0) {
            attributeNameArray = new String[parser.getAttributeCount()];
            attributeValueArray = new String[parser.getAttributeCount()];
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                attributeNameArray[i] = parser.getAttributeName(i);
                // Values pass through StringUtils.unescape. For an element without attributes both
                // arrays stay null, not empty.
                attributeValueArray[i] = StringUtils.unescape(parser.getAttributeValue(i));
            }
        }

        int eventType;
        while (true) {
            eventType = parser.next();
            // Nested end tags are consumed by the recursive call, so the first END_TAG seen at
            // this level belongs to this element.
            if (eventType == XmlPullParser.END_TAG) {
                break;
            } else if (eventType == XmlPullParser.TEXT) {
                // Each text event overwrites the last one. For <a>x<b/>y</a>, "x" is replaced
                // after <b/> is parsed, so only "y" is kept.
                text = parser.getText().trim();
            } else if (eventType == XmlPullParser.START_TAG) {
                if (children == null) {
                    children = new ArrayList<XmlElement>();
                }
                XmlElement element = parseElement(parser);
                // The recursive call starts on a start tag here, so it never returns null and
                // every nested element is added.
                if (element != null) {
                    children.add(element);
                }
            }
        }
        return new XmlElement(name, nampespace, attributeNameArray, attributeValueArray, text, children);
    }
}
