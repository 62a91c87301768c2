/*
 * Writes and reads its two fields through a CommandSerializer under the keys req_id and
 * status_msg_code, so both methods must use the same keys.
 */
package unnamed;

/**
 * 携带请求id和状态码的消息
 */
public class ReqStatusMessage extends BaseMessage3 {
    public String reqId = null;
    public int statusCode = 0;

    public ReqStatusMessage(int type) {
        super(type);
    }

    @Override
    public void writeFields(CommandSerializer serializer) {
        serializer.putString("req_id", reqId);
        serializer.putInt("status_msg_code", statusCode);
    }

    @Override
    public void readFields(CommandSerializer serializer) {
        this.reqId = serializer.getString("req_id");
        // An absent status key keeps the current value, which is 0 for a new message.
        this.statusCode = serializer.getInt("status_msg_code", statusCode);
    }

    public final String getReqId() {
        return reqId;
    }

    public final int getStatusCode() {
        return statusCode;
    }
}
