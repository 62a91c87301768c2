/*
 * Message with an optional name, label and payload, each paired with a has-flag that its setter
 * raises. The flag decides whether the field is written and counted in the size. Parsing reads
 * tags until zero or an unhandled unknown tag and fills fields through the setters; writing emits
 * the set fields as numbers 1, 2 and 3.
 */
package unnamed;

import com.xiaomi.push.bc;

import java.io.IOException;

public final class PushMessage extends BaseMessage2 {
    public String name = "";
    public boolean hasName;
    public String label = "";
    public boolean hasLabel;
    public ProtoPayload payload = null;
    public boolean hasPayload;
    /**
     * -1 means not yet computed. getSerializedSize fills it on first call and returns the stored
     * value after that, while computeSerializedSize always recomputes and stores.
     */
    public int cachedSize = -1;

    public static PushMessage parseFrom(byte[] data) {
        BaseMessage2 message = new PushMessage();
        message.mergeFromBytes(data);
        return (PushMessage) message;
    }

    @Override
    public int getSerializedSize() {
        if (cachedSize < 0) {
            computeSerializedSize();
        }
        return cachedSize;
    }

    @Override
    public BaseMessage2 mergeFrom(MessageReader input) {
        return mergeFromReader(input);
    }

    @Override
    public void writeTo(bc output) throws IOException {
        if (hasName()) {
            output.k(1, getName());
        }
        if (hasLabel()) {
            output.k(2, getLabel());
        }
        if (hasPayload()) {
            output.j(3, getPayload());
        }
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        if (hasName()) {
            size += bc.v(1, getName());
        }
        if (hasLabel()) {
            size += bc.v(2, getLabel());
        }
        if (hasPayload()) {
            size += bc.u(3, getPayload());
        }
        cachedSize = size;
        return size;
    }

    public PushMessage setPayload(ProtoPayload data) {
        // Unlike setName and setLabel, a null value is rejected.
        if (data == null) {
            throw new NullPointerException();
        }
        hasPayload = true;
        payload = data;
        return this;
    }

    public PushMessage setName(String data) {
        hasName = true;
        name = data;
        return this;
    }

    public PushMessage mergeFromReader(MessageReader input) {
        while (true) {
            // Tags 10, 18 and 26 fill name, label and payload, which writeTo emits as numbers 1, 2
            // and 3. A repeated tag replaces the earlier value, and a repeated payload tag stores
            // a new ProtoPayload rather than merging.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    // An unknown tag continues the loop only when parseUnknownField returns true;
                    // otherwise parsing stops and returns what has been read.
                    if (parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
                case 10:
                    setName(input.readString());
                    break;
                case 18:
                    setLabel(input.readString());
                    break;
                case 26:
                    ProtoPayload subBuilder = new ProtoPayload();
                    input.readMessage(subBuilder);
                    setPayload(subBuilder);
                    break;
            }
        }
    }

    public String getName() {
        return name;
    }

    public boolean hasName() {
        return hasName;
    }

    public PushMessage setLabel(String data) {
        hasLabel = true;
        label = data;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public boolean hasLabel() {
        return hasLabel;
    }

    public boolean hasPayload() {
        return hasPayload;
    }

    public ProtoPayload getPayload() {
        return payload;
    }
}
