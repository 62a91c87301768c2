/*
 * Contract for writing an object's serialized form to a given output stream.
 */
package unnamed;

import java.io.OutputStream;

/**
 * 流序列化接口
 */
public interface StreamSerializable {
    void serialize(OutputStream serializationStream);
}
