package unnamed;

/**
 * What a chapter's markup reader writes into the text model (TextModelBuilder): paragraphs
 * (addRecord), their text, controls, links, style entries and images.
 */
public interface TextContentHandler {
    void addRecord(byte type);

    void appendText(char[] chars, int start, int length);

    void setRetryState(boolean retry);

    void addImage(String urlWithParams, short imageIndex);

    void addByteValue(byte type, boolean start);

    void addShortValue(short size);

    void addLink(byte linkId, byte linkType, String nodeName);

    void addStyledElement(ParsedNode style, int imageType);

    ParsedNode findImageElement();

    void onEvent(ParseEvent event);

    void finish();
}
