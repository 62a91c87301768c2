package unnamed;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Computes Md5.
 *
 */
public class Md5Encoder extends AbstractFunction implements AliasedTemplateFunction {

    @Override
    public String[] getAliases() {
        return new String [] {
            "md5hex"
        };
    }

    /**
     * Passes useBase64 = true, so the result is the Base64 form of the digest.
     */
    public static String md5Hex(String inString) {
    	return md5(inString, true);
    }
    
    public static String md5Plain(String inString) {
    	return md5(inString, false);
    }
    
    @Override
    public String encode(FilterContext filterContext, String input, FunctionContext context) {
        // digest would dereference a null input, so null is passed through here.
        if (input == null) {
            return null;
        }

        return md5Plain(input);
    }

    @Override
    public String getName() {
        return "md5";
    }
    
    /**
     * Converts the input to MD5 and returns it.
     * If useBase64 is true, then a base64 representation of the md5 hash will
     * be returned, otherwise a hex String representation.
     */
    public static String md5(String input, boolean useBase64) {
        return digest("MD5", input, useBase64);
    }

    /**
     * Hashes the UTF-8 bytes of the input with the given algorithm.
     * Returns the input unchanged if the algorithm is not available.
     */
    public static String digest(String algorithm, String input, boolean useBase64) {
        byte[] inputBytes;
        try {
            // UTF-8 is fixed so the same string hashes the same on every platform default charset.
            inputBytes = input.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            inputBytes = input.getBytes();
        }
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(inputBytes, 0, inputBytes.length);
            if (useBase64) {
            	return Base64EncodeFunction.encodeBytes(md.digest());
            } else {
            	// Leading zeros are kept. A digest starting 0x0A gives text starting "0a",
            	// so an MD5 string always has 32 characters.
            	byte[] hash = md.digest();
            	return String.format("%0" + (hash.length * 2) + "x", new BigInteger(1, hash));
            }
        } catch (NoSuchAlgorithmException e) {
            return input;
        }
    }

}
