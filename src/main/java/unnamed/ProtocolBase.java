/*
 * Abstract reader and writer for a structured format, bound to a Transport given at construction.
 * Subclasses implement matching Begin and End calls that bracket messages, structs, fields, lists
 * and maps, with primitive, string and binary reads and writes between them. The Begin readers
 * return header objects and the Begin writers take them. Read methods mostly declare ia and write
 * methods ir.
 */
package unnamed;

import com.xiaomi.push.ia;
import com.xiaomi.push.ir;

import java.nio.ByteBuffer;

public abstract class ProtocolBase {
    public Transport transport;

    public ProtocolBase(Transport transport) {
        this.transport = transport;
    }

    public abstract ByteBuffer readBinary() throws ia;

    public abstract boolean readBool() throws ia;

    public abstract byte readByte() throws ia;

    public abstract double readDouble() throws ia;

    public abstract void readFieldEnd();

    public abstract FieldHeader readFieldBegin() throws ia;

    public abstract void readListEnd();

    public abstract ListHeader readListBegin() throws ia;

    public abstract void readMapEnd();

    public abstract MapHeader readMapBegin() throws ia;

    public abstract void readMessageEnd();

    public abstract MessageHeader readMessageBegin() throws ia;

    public abstract short readI16() throws ia;

    public abstract int readI32() throws ia;

    public abstract long readI64() throws ia;

    public abstract String readString() throws ia;

    public abstract StructHeader readStructBegin();

    public abstract void readStructEnd();

    /**
     * Does nothing by default; subclasses may override it to clear state they keep between calls.
     */
    public void resetState() {
    }

    public abstract void writeBinary(ByteBuffer buffer) throws ir;

    public abstract void writeBool(boolean value) throws ir;

    public abstract void writeByte(byte value) throws ir;

    public abstract void writeFieldBegin(FieldHeader field) throws ir;

    public abstract void writeFieldEnd() throws ir;

    public abstract void writeFieldStop();

    public abstract void writeI16(short value) throws ir;

    public abstract void writeI32(int value) throws ir;

    public abstract void writeI64(long value) throws ir;

    public abstract void writeListBegin(ListHeader list) throws ir;

    public abstract void writeListEnd();

    public abstract void writeMapBegin(MapHeader map) throws ir;

    public abstract void writeMapEnd();

    /**
     * Unlike the other writers, writeString declares ia rather than ir.
     */
    public abstract void writeString(String value) throws ia;

    public abstract void writeStructBegin(StructHeader struct);

    public abstract void writeStructEnd();
}
