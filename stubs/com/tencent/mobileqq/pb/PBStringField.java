// Stand-in of the QQ mini-game SDK's protobuf runtime (com.tencent.mobileqq.pb.PBStringField): a length-delimited UTF-8 string field.
package com.tencent.mobileqq.pb;

import java.io.IOException;

public final class PBStringField extends PBField<String> {
    private String value;

    public PBStringField(String defaultValue) {
        this.value = defaultValue;
    }

    public String get() {
        return value;
    }

    public void set(String value) {
        this.value = value;
        this.hasFlag = true;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro out, int fieldNumber) {
        if (hasFlag) {
            out.writeString(fieldNumber, value);
        }
    }

    @Override
    public void readFrom(CodedInputStreamMicro in) throws IOException {
        set(in.readString());
    }
}
