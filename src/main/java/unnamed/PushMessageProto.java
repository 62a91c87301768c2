/*
 * Holds a protobuf-style message with four optional scalar fields, numbered 1 to 4, and a repeated
 * string field, number 5. Each scalar has a has-flag that its setter raises, so writeTo and
 * computeSize touch only fields that were set. Both methods go in field-number order and use
 * static helpers of com.xiaomi.push.bc. mergeFromStream rebuilds a message from tags, and
 * getSerializedSize caches the computed size in cachedSize, with -1 meaning not yet computed.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PushMessageProto extends BaseMessage2 {
    @Override
    public void writeTo(com.xiaomi.push.bc bcVar) throws IOException {
        if (hasNumberSet()) bcVar.C(1, getNumber());
        if (hasFlagSet()) bcVar.l(2, getFlag());
        if (hasCountSet()) bcVar.g(3, getCount());
        if (hasOptionSet()) bcVar.l(4, getOption());
        for (String next : getItems()) {
            bcVar.k(5, next);
        }
    }

    @Override
    public int computeSize() {
        int number_ = hasNumberSet() ? com.xiaomi.push.bc.M(1, getNumber()) + 0 : 0;
        if (hasFlagSet()) number_ += com.xiaomi.push.bc.w(2, getFlag());
        if (hasCountSet()) number_ += com.xiaomi.push.bc.H(3, getCount());
        if (hasOptionSet()) number_ += com.xiaomi.push.bc.w(4, getOption());

        int dataSize = 0;
        for (String it : getItems()) {
            dataSize += com.xiaomi.push.bc.z(it);
        }
        // Item payloads are summed apart from the per-item extra of 1 below; that 1 matches the
        // single-byte key of tag 42, since 42 is below 128.
        number_ += dataSize;
        number_ += getItems().size() * 1;

        // Once stored, this value is what getSerializedSize returns until computeSize runs again.
        this.cachedSize = number_;
        return number_;
    }

    public PushMessageProto setNumber(int i) {
        this.hasNumber = true;
        this.number = i;
        return this;
    }

    public int getNumber() {
        return this.number;
    }

    public boolean hasNumberSet() {
        return this.hasNumber;
    }


    public PushMessageProto setFlag(boolean z) {
        this.hasFlag = true;
        this.flag = z;
        return this;
    }

    public boolean getFlag() {
        return this.flag;
    }

    public boolean hasFlagSet() {
        return this.hasFlag;
    }

    public PushMessageProto setCount(int i) {
        this.hasCount = true;
        this.count = i;
        return this;
    }

    public int getCount() {
        return this.count;
    }

    public boolean hasCountSet() {
        return this.hasCount;
    }

    public PushMessageProto setOption(boolean z) {
        this.hasOption = true;
        this.option = z;
        return this;
    }

    public boolean getOption() {
        return this.option;
    }

    public boolean hasOptionSet() {
        return this.hasOption;
    }

    public PushMessageProto addItem(String str) {
        // Null items are rejected at once.
        if (str == null) throw new NullPointerException();
        // The initial Collections.emptyList() cannot be added to, so the first add swaps in an
        // ArrayList.
        if (this.items.isEmpty()) this.items = new ArrayList();
        this.items.add(str);
        return this;
    }

    public List<String> getItems() {
        return this.items;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public PushMessageProto mergeFromStream(MessageReader messageReader) {
        // Each tag is field number times 8 plus wire type: 8, 16, 24 and 32 are fields 1 to 4 as
        // varints, and 42 = 5 × 8 + 2 is field 5 as a length-delimited string. Repeated tag-42
        // entries append to items, while repeated scalars keep the last value read. Reading stops
        // on tag 0 or when parseUnknownField declines an unknown tag.
        while (true) {
            int tag = messageReader.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    setNumber(messageReader.readInt32());
                    break;
                case 16:
                    setFlag(messageReader.readBool());
                    break;
                case 24:
                    setCount(messageReader.readUInt32());
                    break;
                case 32:
                    setOption(messageReader.readBool());
                    break;
                case 42:
                    addItem(messageReader.readString());
                    break;
                default:
                    if (!parseUnknownField(messageReader, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public BaseMessage2 mergeFrom(MessageReader reader) {
        return mergeFromStream(reader);
    }

    /**
     * Delegates parsing to the inherited mergeFromBytes on a fresh message.
     */
    public static PushMessageProto fromBytes(byte[] bArr) {
        PushMessageProto message = new PushMessageProto();
        message.mergeFromBytes(bArr);
        return message;
    }

    public static PushMessageProto fromStream(MessageReader messageReader) {
        PushMessageProto message = new PushMessageProto();
        message.mergeFromStream(messageReader);
        return message;
    }

    public int number = 0;
    public boolean hasNumber;
    public boolean flag = false;
    public boolean hasFlag;
    public int count = 0;
    public boolean hasCount;
    public boolean option = false;
    public boolean hasOption;
    public List<String> items = Collections.emptyList();
    public int cachedSize = -1;

    public PushMessageProto() {
    }

    @Override
    public int getSerializedSize() {
        if (this.cachedSize < 0) computeSize();
        return this.cachedSize;
    }
}
