/*
 * Reads a font-family XML resource into one of two results: a provider request built from the
 * family's authority, package and query attributes, or the list of font children declared inside
 * it. readFontFamily finds the root tag and hands it to readFamilyElement and readFamily. These
 * call readFont for each font child, and loadCertificates with decodeCertificates for the
 * provider's Base64 certificates. The readers share one XmlPullParser, whose position is their
 * only shared state. Each reader leaves the parser on its own element's end tag, using skipElement
 * to consume subtrees it ignores.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;

import androidx.core.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import androidx.core.provider.FontRequest;

/*
 * 其实就是读取resource/font文件夹中的xml文件，获取字体资源相关信息
 */

public class FontResourceParser {

    /**
     * Marker type for readFamily's result. FontProviderFamily and FontFamilyFiles are its
     * implementations here.
     */
    public interface FontFamilyResult {
    }

    /**
     * Returns the TypedValue type of the entry at index. Before Lollipop, TypedArray lacks
     * getType, so the value is loaded into a fresh TypedValue and its type is read from there.
     */
    public static int getValueType(TypedArray typedArray, int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return typedArray.getType(index);
        } else {
            TypedValue tv = new TypedValue();
            typedArray.getValue(index, tv);
            return tv.type;
        }
    }

    /**
     * Skips events until the first start tag. If the document ends before any element, an
     * XmlPullParserException is thrown rather than null being returned.
     */
    public static FontResourceParser.FontFamilyResult readFontFamily(XmlPullParser parser, Resources resources) throws XmlPullParserException, IOException {
        int eventType = 0;

        while (eventType != XmlPullParser.START_TAG && eventType != XmlPullParser.END_DOCUMENT) {
            eventType = parser.next();
        }

        if (eventType != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        } else {
            return readFamilyElement(parser, resources);
        }
    }

    /**
     * A certId of 0 or an empty array gives an empty list. The first entry decides the layout. If
     * it is a reference, each entry names its own string array and becomes one inner list,
     * skipping entries that resolve to 0, so two references give two lists. Otherwise the whole
     * array is one string array and gives a single inner list. The finally block recycles the
     * array on every exit.
     */
    public static List<List<byte[]>> loadCertificates(Resources resources, int certId) {
        if (certId == 0) {
            return Collections.emptyList();
        } else {
            TypedArray typedArray = resources.obtainTypedArray(certId);

            List<List<byte[]>> result;
            try {
                if (typedArray.length() == 0) {
                    return Collections.emptyList();
                }

                List<List<byte[]>> tempList = new ArrayList<>();
                int type = getValueType(typedArray, 0);
                if (type == TypedValue.TYPE_REFERENCE) {
                    for (int i = 0; i < typedArray.length(); ++i) {
                        int certsId = typedArray.getResourceId(i, 0);
                        if (certsId != 0) {
                            tempList.add(decodeCertificates(resources.getStringArray(certsId)));
                        }
                    }
                } else {
                    tempList.add(decodeCertificates(resources.getStringArray(certId)));
                }

                result = tempList;
            } finally {
                typedArray.recycle();
            }

            return result;
        }
    }

    /**
     * parser.require throws unless the current event is a start tag named font-family, so the
     * parser must already sit on that element.
     */
    public static FontFamilyResult readFamilyElement(XmlPullParser parser, Resources resources) throws XmlPullParserException, IOException {
        parser.require(2, (String) null, "font-family");
        if (parser.getName().equals("font-family")) {
            return readFamily(parser, resources);
        } else {
            skipElement(parser);
            return null;
        }
    }

    /**
     * Attributes are read while the parser is still on the start tag, because Xml.asAttributeSet
     * reads the current element. A missing fetch strategy falls back to 1, and a missing timeout
     * falls back to 500.
     */
    public static FontResourceParser.FontFamilyResult readFamily(XmlPullParser parser, Resources resources) throws XmlPullParserException, IOException {
        TypedArray typedArray = resources.obtainAttributes(Xml.asAttributeSet(parser), R.styleable.FontFamily);
        String authority = typedArray.getString(R.styleable.FontFamily_fontProviderAuthority);
        String providerPackage = typedArray.getString(R.styleable.FontFamily_fontProviderPackage);
        String query = typedArray.getString(R.styleable.FontFamily_fontProviderQuery);
        int certsId = typedArray.getResourceId(R.styleable.FontFamily_fontProviderCerts, 0);
        int fetchStrategy = typedArray.getInteger(R.styleable.FontFamily_fontProviderFetchStrategy, 1);
        int fetchTimeout = typedArray.getInteger(R.styleable.FontFamily_fontProviderFetchTimeout, 500);
        typedArray.recycle();
        // A provider family needs all three of authority, package and query. Its children are then
        // ignored and consumed up to the family's end tag.
        if (authority != null && providerPackage != null && query != null) {
            while (parser.next() != XmlPullParser.END_TAG) {
                skipElement(parser);
            }

            List<List<byte[]>> certificates = loadCertificates(resources, certsId);
            FontRequest request = new FontRequest(authority, providerPackage, query, certificates);
            return new FontResourceParser.FontProviderFamily(request, fetchStrategy, fetchTimeout);
        } else {
            // Without complete provider attributes, the family is read from its font children. The
            // do-while passes over text and other non-start events, and elements other than font
            // are skipped whole.
            ArrayList<FontResourceParser.FontFile> fonts = new ArrayList<>();

            while (true) {
                while (true) {
                    do {
                        // The first end tag seen here closes font-family, because each child is
                        // consumed through its own end tag. A family with no font children gives
                        // null.
                        if (parser.next() == XmlPullParser.END_TAG) {
                            if (fonts.isEmpty()) {
                                return null;
                            }

                            return new FontResourceParser.FontFamilyFiles(fonts.toArray(new FontResourceParser.FontFile[fonts.size()]));
                        }
                    } while (parser.getEventType() != XmlPullParser.START_TAG);

                    if (parser.getName().equals("font")) {
                        fonts.add(readFont(parser, resources));
                    } else {
                        skipElement(parser);
                    }
                }
            }
        }
    }

    /**
     * Each attribute is taken from the app namespace when set there, otherwise from the android
     * namespace. Defaults are weight 400 and ttcIndex 0. Italic is true only when the style value
     * is exactly 1.
     */
    public static FontResourceParser.FontFile readFont(XmlPullParser parser, Resources resources) throws XmlPullParserException, IOException {
        TypedArray typedArray = resources.obtainAttributes(Xml.asAttributeSet(parser), R.styleable.FontFamilyFont);
        int weightAttr = typedArray.hasValue(R.styleable.FontFamilyFont_fontWeight) ? R.styleable.FontFamilyFont_fontWeight : R.styleable.FontFamilyFont_android_fontWeight;
        int weight = typedArray.getInt(weightAttr, 400);
        int italicAttr = typedArray.hasValue(R.styleable.FontFamilyFont_fontStyle) ? R.styleable.FontFamilyFont_fontStyle : R.styleable.FontFamilyFont_android_fontStyle;
        boolean isItalic = 1 == typedArray.getInt(italicAttr, 0);
        int ttcIndexAttr = typedArray.hasValue(R.styleable.FontFamilyFont_ttcIndex) ? R.styleable.FontFamilyFont_ttcIndex : R.styleable.FontFamilyFont_android_ttcIndex;
        int variationSettingsAttr = typedArray.hasValue(R.styleable.FontFamilyFont_fontVariationSettings) ? R.styleable.FontFamilyFont_fontVariationSettings : R.styleable.FontFamilyFont_android_fontVariationSettings;
        String variationSettings = typedArray.getString(variationSettingsAttr);
        int ttcIndex = typedArray.getInt(ttcIndexAttr, 0);
        int resourceAttr = typedArray.hasValue(R.styleable.FontFamilyFont_font) ? R.styleable.FontFamilyFont_font : R.styleable.FontFamilyFont_android_font;
        int resourceId = typedArray.getResourceId(resourceAttr, 0);
        // The same font attribute supplies both the resource id, which is 0 when absent, and the
        // file name string.
        String filename = typedArray.getString(resourceAttr);
        typedArray.recycle();

        // Consumes nested elements so the parser stops on the font end tag, which readFamily's
        // loop relies on.
        while (parser.next() != XmlPullParser.END_TAG) {
            skipElement(parser);
        }

        return new FontResourceParser.FontFile(filename, weight, isItalic, variationSettings, ttcIndex, resourceId);
    }

    /**
     * The parser must be on a start tag. The method returns after reading that element's matching
     * end tag.
     */
    public static void skipElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        // 按标签嵌套深度跳过当前元素
        int depth = 1;
        while (depth > 0) {
            int next = parser.next();
            if (next == XmlPullParser.START_TAG) {
                depth++;
            } else if (next == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }

    /**
     * Decodes each string with Base64 DEFAULT into one byte array, keeping input order. Malformed
     * input makes Base64.decode throw IllegalArgumentException.
     */
    public static List<byte[]> decodeCertificates(String[] certsArr) {
        List<byte[]> certsList = new ArrayList<>();

        for (int i = 0; i < certsArr.length; ++i) {
            byte[] certByteArr = Base64.decode(certsArr[i], Base64.DEFAULT);
            certsList.add(certByteArr);
        }

        return certsList;
    }

    public static final class FontProviderFamily implements FontResourceParser.FontFamilyResult {
        public final FontRequest request;
        public final int fetchStrategy;
        public final int fetchTimeout;

        public FontProviderFamily(FontRequest request, int fetchStrategy, int fetchTimeout) {
            this.request = request;
            this.fetchStrategy = fetchStrategy;
            this.fetchTimeout = fetchTimeout;
        }

        public int getFetchStrategy() {
            return this.fetchStrategy;
        }

        public FontRequest getRequest() {
            return this.request;
        }

        public int getFetchTimeout() {
            return this.fetchTimeout;
        }
    }

    /**
     * One font entry as read by readFont. Only fileName is final, so the other fields can change
     * after construction.
     */
    public static final class FontFile {
        public final String fileName;
        public int weight;
        public boolean italic;
        public String variationSettings;
        public int ttcIndex;
        public int resourceId;

        public FontFile(String fileName, int weight, boolean italic, String variationSettings, int ttcIndex, int resourceId) {
            super();
            this.fileName = fileName;
            this.weight = weight;
            this.italic = italic;
            this.variationSettings = variationSettings;
            this.ttcIndex = ttcIndex;
            this.resourceId = resourceId;
        }

        public String getFileName() {
            return this.fileName;
        }

        public int getWeight() {
            return this.weight;
        }

        public boolean isItalic() {
            return this.italic;
        }

        public String getVariationSettings() {
            return this.variationSettings;
        }

        public int getTtcIndex() {
            return this.ttcIndex;
        }

        public int getResourceId() {
            return this.resourceId;
        }
    }

    /**
     * Holds the font children in document order. When readFamily builds it, the array is never
     * empty.
     */
    public static final class FontFamilyFiles implements FontResourceParser.FontFamilyResult {
        public final FontResourceParser.FontFile[] fonts;

        public FontFamilyFiles(FontResourceParser.FontFile[] fonts) {
            this.fonts = fonts;
        }

        public FontResourceParser.FontFile[] getFonts() {
            return this.fonts;
        }
    }


}
