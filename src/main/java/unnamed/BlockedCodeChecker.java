/*
 * Returns true when the code contains any of three fixed values; null gives false.
 */
package unnamed;

public class BlockedCodeChecker {
    public static boolean isBlockedCode(String influenceCode) {
        return influenceCode != null &&
                (influenceCode.contains("502257") ||
                        influenceCode.contains("502256") ||
                        influenceCode.contains("502255"));
    }
}
