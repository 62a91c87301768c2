package unnamed;

/**
 * Process-wide read-aloud settings: keepAlive keeps the source open when it runs out of text;
 * payCode is the pay code handed to the pay page (under KEY_PAY_CODE) when a chapter needs paying.
 */
public class TtsFlags {
    public static final String KEY_PAY_CODE = "payCode";

    public static boolean keepAlive;

    public static int payCode;
}
