package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import androidx.core.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ColorStateListInflater {

    /**
     * Used for an item that sets no color.
     */
    private static final int DEFAULT_COLOR = 0xFFFF00FF;

    /**
     * Create a ColorStateList from an XML document.
     *
     * @param r Resources against which the ColorStateList should be inflated.
     * @param parser Parser for the XML document defining the ColorStateList.
     */
    public static ColorStateList createFromXml(Resources r, XmlPullParser parser,
            Theme theme) throws XmlPullParserException, IOException {
        final AttributeSet attrs = Xml.asAttributeSet(parser);

        int type;
        // Skips everything before the first start tag. A document with none fails below.
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            // Seek parser to start tag.
        }

        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        return createFromXmlInner(r, parser, attrs, theme);
    }

    /**
     * Create from inside an XML document. Called on a parser positioned at a
     * tag in an XML document, tries to create a ColorStateList from that tag.
     *
     * @throws XmlPullParserException if the current tag is not &lt;selector>
     * @return A new color state list for the current tag.
     */
    public static ColorStateList createFromXmlInner(Resources r, XmlPullParser parser,
            AttributeSet attrs, Theme theme) throws XmlPullParserException, IOException {
        final String name = parser.getName();

        final ColorStateList colorStateList;
        // The root tag must be selector; any other tag throws.
        if (name.equals("selector")) {
            colorStateList = parseItems(r, parser, attrs, theme);
        } else {
            throw new XmlPullParserException(parser.getPositionDescription()
                    + ": invalid color state list tag " + name);
        }

        return colorStateList;
    }

    /**
     * Creates a ColorStateList that represents the given resource ID.
     *
     * @param resources the resources against which the ColorStateList should be
     *            inflated
     * @param resId the ID of the ColorStateList resource
     * @return A new color state list or <code>null</code> if resource could not be resolved or inflated.
     */
    public static ColorStateList createFromResource(Resources resources, int resId, Theme theme) {
        // Any failure, including a missing resource, yields null instead of an exception.
        try {
            final XmlResourceParser parser = resources.getXml(resId);
            try {
                return createFromXml(resources, parser, theme);
            } finally {
                parser.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static ColorStateList parseItems(Resources r, XmlPullParser parser,
            AttributeSet attrs, Theme theme) throws XmlPullParserException, IOException {
        // Items are direct children, one level below selector.
        final int innerDepth = parser.getDepth() + 1;
        int depth;
        int type;

        // Starts with room for 20 entries. The append helpers return the array to keep using, so
        // their result is always reassigned.
        int[][] stateSpecList = new int[20][];
        int[] colorList = new int[stateSpecList.length];
        int listSize = 0;

        // Stops at END_DOCUMENT, or at the end tag that closes the selector once depth drops below
        // innerDepth.
        while (((type = parser.next()) != XmlPullParser.END_DOCUMENT)
                && ((depth = parser.getDepth()) >= innerDepth
                        || type != XmlPullParser.END_TAG)) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            // Nested tags and children other than item are ignored.
            if (depth > innerDepth || !parser.getName().equals("item")) {
                continue;
            }

            final TypedArray a = obtainAttributes(r, theme, attrs, R.styleable.ColorStateListItem);
            final int color = a.getColor(R.styleable.ColorStateListItem_android_color,
                    DEFAULT_COLOR);
            float alphaMod = 1;

            // android:alpha takes precedence over the app alpha attribute. With neither set, alpha
            // is left unchanged.
            if (a.hasValue(R.styleable.ColorStateListItem_android_alpha)) {
                alphaMod = a.getFloat(R.styleable.ColorStateListItem_android_alpha, 1.0f);
            } else if (a.hasValue(R.styleable.ColorStateListItem_alpha)) {
                alphaMod = a.getFloat(R.styleable.ColorStateListItem_alpha, 1.0f);
            }

            // Recycled before the state attributes are read, since the raw AttributeSet is all
            // that is needed from here on.
            a.recycle();

            // Parse all unrecognized attributes as state specifiers.
            int j = 0;
            final int numAttrs = attrs.getAttributeCount();
            // Sized for every attribute, then trimmed to the j states actually found.
            int[] stateSpec = new int[numAttrs];
            for (int i = 0; i < numAttrs; i++) {
                final int stateResId = attrs.getAttributeNameResource(i);
                if (stateResId == android.R.attr.color) {
                    // This is the selected attribute, ignore it.
                } else if (stateResId == android.R.attr.alpha
                        || stateResId == R.attr.alpha) {
                    // This is the alpha modifier, ignore it.
                } else {
                    // A true state stores its positive id and a false state its negated id,
                    // meaning the state must be absent. An item with no states matches any state,
                    // so item order decides which color wins.
                    stateSpec[j++] = attrs.getAttributeBooleanValue(i, false)
                            ? stateResId : -stateResId;
                }
            }

            stateSpec = StateSet.trimStateSet(stateSpec, j);

            colorList = ArrayGrowthHelper.appendInt(colorList, listSize, modulateColor(color, alphaMod));
            stateSpecList = ArrayGrowthHelper.appendArray(stateSpecList, listSize, stateSpec);
            listSize++;
        }

        // Copies into arrays of the exact item count.
        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);

        return new ColorStateList(stateSpecs, colors);
    }

    /**
     * Modulates the alpha channel of <code>baseColor</code> by
     * <code>alphaMod</code>.
     *
     * @param baseColor a color value with a valid alpha channel
     * @param alphaMod a multiplier for the alpha channel of
     *            <code>baseColor</code>
     * @return a color value based on <code>baseColor</code> with the new alpha
     *         channel
     */
    public static int modulateColor(int baseColor, float alphaMod) {
        final int baseAlpha = Color.alpha(baseColor);
        // Scales the existing alpha, e.g. 255 with 0.5 rounds to 128. alphaMod above 1 is not
        // clamped: an alpha over 255 keeps only its low 8 bits after the shift.
        final int alpha = Math.round(baseAlpha * alphaMod);
        return (baseColor & 0xFFFFFF) | (alpha << 24);
    }

    public static TypedArray obtainAttributes(
            Resources res, Theme theme, AttributeSet set, int[] attrs) {
        // Without a theme, attributes that refer to theme values are not resolved.
        if (theme == null) {
            return res.obtainAttributes(set, attrs);
        }
        return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

}
