package unnamed;

/** CSS values of the EPUB styles. */
public class CssUtils {
    /**
     * Parses a CSS length ("12px", "10pt", "1.5em", "2rem", "1ex", "50%", or a bare number of
     * pixels) into size[0] and unit[0] (ParsedNode.UNIT_*; em, rem and ex in hundredths).
     */
    public static void parseLength(String text, short[] size, byte[] unit) {
        String value = text.trim().toLowerCase();
        String[] suffixes = {"px", "pt", "em", "rem", "ex", "%"};
        byte[] units = {ParsedNode.UNIT_PIXEL, ParsedNode.UNIT_POINT, ParsedNode.UNIT_EM_100, ParsedNode.UNIT_REM_100, ParsedNode.UNIT_EX_100, ParsedNode.UNIT_PERCENT};
        unit[0] = ParsedNode.UNIT_PIXEL;
        for (int i = suffixes.length - 1; i >= 0; i--) {
            if (value.endsWith(suffixes[i])) {
                value = value.substring(0, value.length() - suffixes[i].length()).trim();
                unit[0] = units[i];
                break;
            }
        }
        double number = Double.parseDouble(value);
        boolean hundredths = unit[0] == ParsedNode.UNIT_EM_100 || unit[0] == ParsedNode.UNIT_REM_100 || unit[0] == ParsedNode.UNIT_EX_100;
        size[0] = (short) Math.round(hundredths ? number * 100 : number);
    }
}
