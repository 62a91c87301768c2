package unnamed;

/**
 * The content of a downloaded chapter file. The chapter download task stores a chapter as its
 * plain UTF-8 text ("name\r\ntext"), so its bytes are the content as they are.
 */
public class ContentDecoder {
    public static byte[] decode(byte[] data) {
        return data;
    }
}
