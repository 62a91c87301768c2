/*
 * Builds paged item lists from the callbacks of a book-content parser. addRecord opens a new
 * RecordBuffer page, and every add method appends to the newest one, so addRecord has to come
 * before any content. Text is split into word and space items, and images given as "|"-separated
 * parameter strings become ImageElements. Styled elements get a copy of their style. parseState
 * remembers what was added last, and addImage reads it along with elementType and inPreformatted.
 * The same pages are served back through the ItemSource methods, with each page's index count
 * summed for position lookups.
 */
package unnamed;

import format.epub.common.image.ZLImageMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextModelBuilder implements ItemSource, TextContentHandler {
    public final String sectionId;
    /**
     * Holds one RecordBuffer per addRecord call; the last one receives all new items.
     */
    public List<RecordBuffer> pages;
    /**
     * Records the kind of the last item added: 1 for text, 2 for an image, 3 for a byte value or
     * link, 5 for a short value, or the style kind set in addStyledElement.
     */
    public byte parseState;
    /**
     * The last type and flag given to addByteValue, read by the next addImage.
     */
    public byte elementType;
    public boolean inPreformatted;
    public final ZLImageMap imageMap;
    public final Map<String, String> styleMap = new HashMap<String, String>();

    public TextModelBuilder(String sectionId, String textFilePath, ZLImageMap imageMap) {
        this.sectionId = sectionId;
        pages = new ArrayList<RecordBuffer>();
        this.imageMap = imageMap;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public void setRetryState(boolean retry) {
        if (retry) {
            currentPage().addItem(StatusFlag.RETRY_ON);
        } else {
            currentPage().addItem(StatusFlag.RETRY_OFF);
        }
    }

    /**
     * index is the word's offset within the text passed to appendText, which is the same as start
     * here.
     */
    public final void addTextElement(char[] buffer, int start, int length, int index) {
        currentPage().addItem(new ImageMark(buffer, start, length, index));
    }

    /**
     * Copies chars[total..total+size) into a new array and adds size to the page's index. Every
     * non-space character becomes a word of its own, except that an ASCII letter right after '-'
     * joins the hyphen's word, and each space character adds one SPACE item. So "ab c" gives a, b,
     * SPACE, c, and "x-y" gives x, -y.
     */
    @Override
    public void appendText(char[] chars, int total, int size) {
        currentPage().setIndex(currentPage().getIndex() + size);
        char[] buffer = new char[size];
        System.arraycopy(chars, total, buffer, 0, size);
        parseState = 1;
        if (size != 0) {
            StatusFlag spaceElement = StatusFlag.SPACE;
            List<StatusFlag> paragraphs = currentPage().getItems();
            int wordStart = 0;
            int state = 0;
            char prevChar = 0;
            for (int offset = 0; offset < size; offset++) {
                final char currChar = buffer[offset];
                // Character.isSpace counts only space, tab, line feed, form feed and carriage
                // return, so other Unicode spaces are handled like ordinary characters.
                if (Character.isSpace(currChar)) {
                    if (offset > 0) {
                        if (state == 0) {
                            addTextElement(buffer, wordStart, offset - wordStart, wordStart);
                        }
                    }
                    if (state == 1) {
                        paragraphs.add(spaceElement);
                    }
                    state = 1;
                } else {
                    if (state == 0) {
                        if (offset > 0 && offset != wordStart) {
                            if (prevChar != '-' || (currChar < 'A' || currChar > 'Z') && (currChar < 'a' || currChar > 'z')) {
                                //每个字符单独成词，连字符后的字母除外
                                addTextElement(buffer, wordStart, offset - wordStart, wordStart);
                                wordStart = offset;
                            }
                        }
                    } else if (state == 1) {
                        paragraphs.add(spaceElement);
                        wordStart = offset;
                    }
                    state = 0;
                }
                prevChar = currChar;
            }
            // A trailing word is flushed here; in state 1 the last space still owes its SPACE
            // item.
            if (state == 0) {
                addTextElement(buffer, wordStart, size - wordStart, wordStart);
            } else if (state == 1) {
                paragraphs.add(spaceElement);
            }
        }
    }

    /**
     * Parameters follow the image URL as "|"-separated fields whose first character is a code: 0
     * title, 1 isNew, 2 click type, 3 oid, 4 height, 5 percent, 6 ebook URL, 7 uParam, with
     * unknown codes ignored. For example, "a.png|0Cover|41200" gives URL a.png, title Cover and
     * height 1200. Bad numbers for codes 4 and 5 are ignored, while code 2 is parsed without a
     * catch.
     */
    @Override
    public void addImage(String urlWithParams, short imageIndex) {
        byte prevState = parseState;
        parseState = 2;
        // The fifth builder argument is true only when the call before this one left parseState at
        // 3, the last byte value was type 10 with its flag set, and neither oid nor an ebook URL
        // is given. The last builder argument uses type 38 in the same way, without the oid check.
        int ifRTL = elementType == 10 && inPreformatted ? 1 : 0;
        int ifRTL2 = elementType == 38 && inPreformatted ? 1 : 0;
        final String[] splitImgParams = urlWithParams.split("\\|");
        final int idx = urlWithParams.indexOf("|");


        String title = "";
        boolean hasTitle = false;
        boolean isNew = false;
        String oid = null;
        String oEbkUrl = null;
        int cType = 3;
        int height = 0;
        byte percent = 0;
        String uParam = null;
        // The URL is cut at the first '|' and the fields are read only when a '|' is present.
        if (idx >= 0) {
            urlWithParams = urlWithParams.substring(0, idx);
            for (int i = 1; i < splitImgParams.length; i++) {
                String tmpItem = splitImgParams[i];
                String sign = tmpItem.substring(0,1);
                if (sign.equals("0")) { //title
                    title = tmpItem.substring(1);
                    hasTitle = true;
                } else if (sign.equals("1")) { //isNew
                    isNew = true;
                } else if (sign.equals("2")) { //cType
                    cType = Integer.parseInt(tmpItem.substring(1));
                } else if (sign.equals("3")) { //oid
                    oid = tmpItem.substring(1);
                } else if (sign.equals("4")) { //height
                    try {
                        height = Integer.valueOf(tmpItem.substring(1));
                    } catch (Exception e) {
                        // 非法值时忽略
                    }
                } else if (sign.equals("5")) { //percent
                    try {
                        percent = Byte.valueOf(tmpItem.substring(1));
                    } catch (Exception e) {
                        // 非法值时忽略
                    }
                }else if (sign.equals("6")) { //oEbkUrl
                    oEbkUrl = tmpItem.substring(1);
                } else if(sign.equals("7")) {
                    uParam = tmpItem.substring(1);
                }
            }
        }

        ImageElementBuilder element = new ImageElementBuilder(imageMap, styleMap, urlWithParams, imageIndex, prevState == 3 && ifRTL != 0 && oid == null && oEbkUrl == null, title,
                prevState == 3 && ifRTL2 != 0, isNew);
        element.clickType = cType;
        element.oid = oid;
        element.ebookUrl = oEbkUrl;
        element.setHasTitle(hasTitle);
        element.setHeight(height);
        element.setPercent(percent);
        element.setUParam(uParam);

        // Nothing is added when either the request or the image data comes back null; otherwise
        // every parameter is copied from the builder to the element, and one enabled image marks
        // the whole page enabled.
        ImageRequest initData = element.createRequest();
        if (initData != null) {
            ImageData imageView = InstanceHolder.getInstance().create(initData);
            if (imageView != null) {
                ImageElement image = new ImageElement(element.url, imageView, initData.getId(), element.index, element.centered, element.title, element.isNew);
                image.clickType = element.clickType;
                image.oid = element.oid;
                image.ebookUrl = element.ebookUrl;
                image.setHasTitle(element.hasTitle());
                image.setHeight(element.getHeight());
                image.setPercent(element.getPercent());
                image.setUParam(element.getUParam());
                if (image.isEnabled()) {
                    currentPage().setEnabled(true);
                }
                currentPage().addItem(image);
            }
        }
    }

    @Override
    public void addByteValue(byte type, boolean flag) {
        parseState = 3;
        elementType = type;
        inPreformatted = flag;
        currentPage().addItem(CachedByteValue.of(type, flag));
    }

    @Override
    public String getId() {
        return sectionId;
    }

    @Override
    public void addShortValue(short size) {
        parseState = 5;
        currentPage().addItem(SizeElement.of(size));
    }

    @Override
    public void finish() {}

    /**
     * Returns the summed index counts of pages 0 through index, or 0 when index is out of range;
     * with counts 10, 5 and 7, index 1 gives 15.
     */
    @Override
    public int getItemType(int index) {
        if (index >= 0 && index < pages.size()) {
            int size = 0;
            int i = 0;
            while (i <= index) {
                size += pages.get(i).getIndex();
                i++;
            }
            return size;
        }
        return 0;
    }

    @Override
    public void addRecord(byte type) {
        RecordBuffer recordBuffer = new RecordBuffer(this, pages.size());
        recordBuffer.setType(type);
        pages.add(recordBuffer);
    }

    @Override
    public void addLink(byte linkId, byte linkType, String nodeName) {
        parseState = 3;
        currentPage().addItem(new LinkElement(linkId, linkType, nodeName));
    }

    /**
     * parseState takes the style's kind. Kind 6 yields a ShortTag carrying imageType and any other
     * kind a ZeroSizedPacket; either one gets a copy of the style before being wrapped in a
     * TextLayoutContext.
     */
    @Override
    public void addStyledElement(ParsedNode style, int imageType) {
        ParsedNode item;
        if ((parseState = style.getKind()) == 6) {
            ShortTag renderCUssSt = new ShortTag((short) imageType);
            copyStyle(style, renderCUssSt);
            item = renderCUssSt;
        } else {
            ZeroSizedPacket img = new ZeroSizedPacket();
            copyStyle(style, img);
            item = img;
        }

        currentPage().addItem(new TextLayoutContext(item));
    }

    @Override
    public ByteSource getItemAt(int page) {
        return pages.get(page);
    }

    public final void copyBorder(ResultFactory.Border src, ResultFactory.Border dst) {
        dst.width = src.width;
        dst.widthUnit = src.widthUnit;
        dst.style = src.style;
        dst.color = src.color;
        dst.radius = src.radius;
        dst.radiusUnit = src.radiusUnit;
    }

    /**
     * Always copies style id, class, borders and flags, and copies display unless it is 1. Every
     * other property is copied only if its slot is defined: 0–11 lengths, 12 alignment, 13 font
     * family, 14 font size, 15 weight, 16 vertical align, 18–21 borders, 22 decoration, 23 color,
     * 24 background image, 25 shadow, 26 background color.
     */
    public final ParsedNode copyStyle(ParsedNode srcStyle, ParsedNode dstStyle) {
        dstStyle.setStyleId(srcStyle.getStyleId());
        dstStyle.setStyleClass(srcStyle.getStyleClass());
        if (srcStyle.getDisplay() != 1) {
            dstStyle.setDisplay(srcStyle.getDisplay());
        }
        for (int i = 0; i < 12; ++i) {
            if (srcStyle.isDefined(i)) {
                dstStyle.setLength(i, srcStyle.getLengths()[i].value, srcStyle.getLengths()[i].unit);
            }
        }

        if (srcStyle.isDefined(12)) {
            dstStyle.setAlignment(srcStyle.getAlignment());
        }
        if (srcStyle.isDefined(16)) {
            dstStyle.setVerticalAlign(srcStyle.getVerticalAlign());
        }

        if (srcStyle.isDefined(13)) {
            dstStyle.setFontFamily(srcStyle.getFontFamily());
        }

        if (srcStyle.isDefined(14)) {
            dstStyle.setFontSize(srcStyle.fontSize, srcStyle.fontSizeUnit);
        }

        if (srcStyle.isDefined(15)) {
            dstStyle.setFontWeight(srcStyle.getFontWeight());
        }

        if (srcStyle.isDefined(22)) {
            dstStyle.setTextDecoration(srcStyle.getTextDecoration());
        }

        if (srcStyle.isDefined(24)) {
            // The path is copied even when no file is found for it; the image data is created only
            // when a file is found.
            BookFile file = BookFile.fromPath(srcStyle.getBackgroundImagePath());
            if (file != null) {
                ImageResource request = new ImageResource("image/auto", file);
                ImageData imageView = InstanceHolder.getInstance().create(request);
                dstStyle.setBackgroundImage(imageView);
            }
            dstStyle.setBackgroundImagePath(srcStyle.getBackgroundImagePath());
        }
        if (srcStyle.isDefined(23)) {
            dstStyle.setColor(srcStyle.getColor());
        }

        if (srcStyle.isDefined(26)) {
            dstStyle.setBackgroundColor(srcStyle.getBackgroundColor());
        }

        // The destination always gets four fresh borders, so a side whose slot is undefined is
        // reset to Border defaults rather than kept.
        ResultFactory.Border[] borders = {new ResultFactory.Border(), new ResultFactory.Border(), new ResultFactory.Border(), new ResultFactory.Border()};
        if (srcStyle.isDefined(18)) {
            copyBorder(srcStyle.getBorders()[0], borders[0]);
        }
        if (srcStyle.isDefined(19)) {
            copyBorder(srcStyle.getBorders()[1], borders[1]);
        }
        if (srcStyle.isDefined(20)) {
            copyBorder(srcStyle.getBorders()[2], borders[2]);
        }
        if (srcStyle.isDefined(21)) {
            copyBorder(srcStyle.getBorders()[3], borders[3]);
        }

        dstStyle.setBorders(borders);
        if (srcStyle.isDefined(25)) {
            ResultFactory.Shadow src = srcStyle.getShadow();
            ResultFactory.Shadow dstRes = new ResultFactory.Shadow();
            if (src != null) {
                dstRes.offsetX = src.offsetX;
                dstRes.offsetY = src.offsetY;
                dstRes.blur = src.blur;
                dstRes.spread = src.spread;
                dstRes.color = src.color;
                dstRes.unit = src.unit;
                dstRes.inset = src.inset;
            }
            dstStyle.setShadow(dstRes);
        }

        dstStyle.setFlags(srcStyle.getFlags());
        return dstStyle;
    }

    @Override
    public void onEvent(ParseEvent event) {}

    /**
     * Throws IndexOutOfBoundsException if addRecord has not been called yet.
     */
    public final RecordBuffer currentPage() {
        return pages.get(pages.size() - 1);
    }

    @Override
    public ParsedNode findImageElement() {
        List<StatusFlag> paragraphs = currentPage().getItems();
        for (StatusFlag item : paragraphs) {
            if (item instanceof TextLayoutContext ) {
                return ((TextLayoutContext) item).textLayout;
            }
        }
        return null;
    }

    @Override
    public int getRowOffset(int itemIndex) {
        int size = 0;
        for(int j=0;j<pages.size();j++){
            size+= pages.get(j).getIndex();
            if(size >= itemIndex) {
                return j;
            }
        }
        return 0;
    }
}
