// Stand-in of the QQ mini-game SDK's protobuf runtime (com.tencent.mobileqq.pb.CodedInputStreamMicro): reads varints and length-delimited values.
package com.tencent.mobileqq.pb;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class CodedInputStreamMicro {
    private final byte[] buffer;
    private int pos;
    private final int limit;

    public CodedInputStreamMicro(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.pos = offset;
        this.limit = offset + length;
    }

    public boolean isAtEnd() {
        return pos >= limit;
    }

    /**
     * At the end of the input, readRawVarint64 throws in this stub; protobuf's reader returns tag
     * 0 there instead.
     */
    public int readTag() throws IOException {
        int tag = (int) readRawVarint64();
        if ((tag >>> 3) == 0) {
            throw new IOException("Protocol message contained an invalid tag (zero).");
        }
        return tag;
    }

    public long readRawVarint64() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos >= limit) {
                throw new IOException("Truncated message: varint runs past the end.");
            }
            byte b = buffer[pos++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IOException("Malformed varint.");
    }

    public int readUInt32() throws IOException {
        return (int) readRawVarint64();
    }

    public byte[] readBytes() throws IOException {
        long size = readRawVarint64();
        if (size < 0 || size > limit - pos) {
            throw new IOException("Truncated message: length " + size + " past the end.");
        }
        byte[] bytes = Arrays.copyOfRange(buffer, pos, pos + (int) size);
        pos += (int) size;
        return bytes;
    }

    public String readString() throws IOException {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    /** Skips the value of a field that the message does not declare. */
    public void skipField(int tag) throws IOException {
        switch (tag & 7) {
            case 0:
                readRawVarint64();
                break;
            case 1:
                skip(8);
                break;
            case 2:
                readBytes();
                break;
            case 5:
                skip(4);
                break;
            // Group wire types 3 and 4 are rejected here; protobuf skips a start group up to its
            // matching end group and reports an end group back to the caller.
            default:
                throw new IOException("Protocol message tag had invalid wire type " + (tag & 7) + ".");
        }
    }

    private void skip(int n) throws IOException {
        if (n > limit - pos) {
            throw new IOException("Truncated message.");
        }
        pos += n;
    }
}
