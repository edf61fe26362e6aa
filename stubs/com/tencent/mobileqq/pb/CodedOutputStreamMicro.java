// Stand-in of the QQ mini-game SDK's protobuf runtime (com.tencent.mobileqq.pb.CodedOutputStreamMicro): writes varints and length-delimited values.
package com.tencent.mobileqq.pb;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class CodedOutputStreamMicro {
    public static final int WIRETYPE_VARINT = 0;
    public static final int WIRETYPE_LENGTH_DELIMITED = 2;

    /**
     * All output goes to a growing in-memory buffer that toByteArray copies out; protobuf's micro
     * stream writes into a caller-supplied array or stream.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public void writeTag(int fieldNumber, int wireType) {
        writeRawVarint64((fieldNumber << 3) | wireType);
    }

    public void writeRawVarint64(long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    public void writeUInt32(int fieldNumber, int value) {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        writeRawVarint64(value & 0xFFFFFFFFL);
    }

    public void writeBytes(int fieldNumber, byte[] value) {
        writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        writeRawVarint64(value.length);
        out.write(value, 0, value.length);
    }

    public void writeString(int fieldNumber, String value) {
        writeBytes(fieldNumber, value.getBytes(StandardCharsets.UTF_8));
    }

    public void writeMessage(int fieldNumber, MessageMicro<?> message) {
        writeBytes(fieldNumber, message.toByteArray());
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
