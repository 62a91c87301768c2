/*
 * Message with three optional string fields, id, title and description, numbered 1, 2 and 3. Each
 * setter raises the field's presence flag. Only flagged fields are written by writeTo and counted
 * by computeSerializedSize, which caches the total in cachedSize. parseFrom hands bytes to the
 * base parseBytes, while mergeFrom reads fields through readFrom until the end tag or an unknown
 * field that cannot be parsed.
 */
package unnamed;

import java.io.IOException;

public final class PushInfoMessage extends BaseMessage2 {
    /**
     * Presence is tracked apart from the value, so a field set to "" still counts as present and
     * is written.
     */
    public boolean descPresent;
    public String description = "";

    public boolean idPresent;
    public String id = "";

    /**
     * -1 means not computed yet; getSerializedSize computes it once and then returns the cached
     * value.
     */
    public int cachedSize = -1;

    public boolean titlePresent;
    public String title = "";


    /**
     * The cast holds because the message is created here as a PushInfoMessage.
     */
    public static PushInfoMessage parseFrom(byte[] data) {
        BaseMessage2 message = new PushInfoMessage();
        message.parseBytes(data);
        return (PushInfoMessage) message;
    }

    @Override
    public int getSerializedSize() {
        if (cachedSize < 0) {
            computeSerializedSize();
        }
        return cachedSize;
    }

    @Override
    public BaseMessage2 mergeFrom(MessageReader messageReader) {
        readFrom(messageReader);
        return this;
    }

    @Override
    public void writeTo(com.xiaomi.push.bc bc) throws IOException {
        // Fields go out in number order, each only when its flag is set.
        if (hasId()) {
            bc.k(1, getId());
        }
        if (hasTitle()) {
            bc.k(2, getTitle());
        }
        if (hasDescription()) {
            bc.k(3, getDescription());
        }
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        // Adds the value returned for each present field, using the same field numbers as writeTo.
        if (hasId()) {
            size += com.xiaomi.push.bc.v(1, getId());
        }
        if (hasTitle()) {
            size += com.xiaomi.push.bc.v(2, getTitle());
        }
        if (hasDescription()) {
            size += com.xiaomi.push.bc.v(3, getDescription());
        }
        cachedSize = size;
        return size;
    }

    public PushInfoMessage setId(String id) {
        this.idPresent = true;
        this.id = id;
        return this;
    }

    public PushInfoMessage readFrom(MessageReader messageReader) {

        while (true) {
            int tag = messageReader.readTag();
            // Tag 0 ends the message. Tags 10, 18 and 26 are fields 1, 2 and 3 as length-delimited
            // values in protobuf tag encoding (field << 3 | 2). A field that repeats overwrites
            // the earlier value.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    setId(messageReader.readString());
                    break;
                case 18:
                    setTitle(messageReader.readString());
                    break;
                case 26:
                    setDescription(messageReader.readString());
                    break;
                default:
                    // Reading stops early when parseUnknownField returns false, keeping whatever
                    // fields were already read.
                    if (!parseUnknownField(messageReader, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public PushInfoMessage setTitle(String title) {
        this.titlePresent = true;
        this.title = title;
        return this;
    }

    public PushInfoMessage setDescription(String description) {
        this.descPresent = true;
        this.description = description;
        return this;
    }

    public String getId() {
        return this.id;
    }

    public boolean hasId() {
        return this.idPresent;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean hasTitle() {
        return this.titlePresent;
    }

    public String getDescription() {
        return this.description;
    }

    public boolean hasDescription() {
        return this.descPresent;
    }
}
