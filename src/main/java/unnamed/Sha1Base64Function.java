package unnamed;

public class Sha1Base64Function extends AbstractFunction implements AliasedTemplateFunction {
    @Override
    public String getName() {
        return "sha1base64";
    }

    @Override
    public String[] getAliases() {
        return new String[]{"sha1b64"};
    }

    @Override
    public String execute(FilterContext context, String input, FunctionContext fc) {
        // A null input returns null without hashing. sha1Upper passes true to digest's useBase64,
        // so it returns the Base64 form of the SHA-1 digest.
        return input == null ? null : Sha1Encoder.sha1Upper(input);
    }
}
