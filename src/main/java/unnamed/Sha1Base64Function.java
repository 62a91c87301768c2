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
        // A null input returns null without hashing.
        return input == null ? null : Sha1Encoder.sha1Base64(input);
    }
}
