package unnamed;

/**
 * How a purchase ended: the server's code (0 bought), its data, and what was bought (result type
 * 1: one chapter, 2: the whole book).
 */
public class PayResult {
    public final int code;
    public final String payData;
    public final int resultType;

    public PayResult(int code, String payData, int resultType) {
        this.code = code;
        this.payData = payData;
        this.resultType = resultType;
    }

    public int getCode() {
        return code;
    }

    public String getPayData() {
        return payData;
    }

    public int getResultType() {
        return resultType;
    }
}
