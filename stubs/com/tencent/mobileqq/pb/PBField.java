// Stand-in of the QQ mini-game SDK's protobuf runtime (com.tencent.mobileqq.pb.PBField): one field of a message.
package com.tencent.mobileqq.pb;

public abstract class PBField<T> {
    protected boolean hasFlag;

    /** Writes the field under its number if it was set (each element for a repeated field). */
    public abstract void writeTo(CodedOutputStreamMicro out, int fieldNumber);

    /** Reads one value of the field, its tag already read. */
    public abstract void readFrom(CodedInputStreamMicro in) throws java.io.IOException;
}
