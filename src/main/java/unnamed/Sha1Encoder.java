/*
 * Template function "sha1", also registered under the alias "sha1hex", that hashes a string with
 * SHA-1 through Md5Encoder.digest. encode returns the lower-case digest string and passes null
 * through as null.
 */
package unnamed;

public class Sha1Encoder extends AbstractFunction implements AliasedTemplateFunction {
    @Override
    public String getAlgorithmName() {
        return "sha1";
    }

    public static String hashSha1(String value, boolean isUpper) {
        // isUpper chooses the letter case of the returned string.
        return Md5Encoder.digest("SHA-1", value, isUpper);
    }

    public static String sha1Upper(String value) {
        return hashSha1(value, true);
    }

    public static String sha1Lower(String value) {
        return hashSha1(value, false);
    }

    @Override
    public String[] getAliases() {
        return new String[]{"sha1hex"};
    }

    @Override
    public String encode(FilterContext filterContext, String value, FunctionContext functionContext) {
        return value == null ? null : sha1Lower(value);
    }
}
