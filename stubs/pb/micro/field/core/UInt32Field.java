// Stand-in of the QQ mini-game SDK's protobuf runtime (uint32 field, pb.micro.field.core): a varint field.
package pb.micro.field.core;

import com.tencent.mobileqq.pb.CodedInputStreamMicro;
import com.tencent.mobileqq.pb.CodedOutputStreamMicro;
import com.tencent.mobileqq.pb.PBField;

import java.io.IOException;

public final class UInt32Field extends PBField<Integer> {
    private int value;

    public UInt32Field(int defaultValue) {
        this.value = defaultValue;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        this.value = value;
        this.hasFlag = true;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro out, int fieldNumber) {
        if (hasFlag) {
            out.writeUInt32(fieldNumber, value);
        }
    }

    @Override
    public void readFrom(CodedInputStreamMicro in) throws IOException {
        set(in.readUInt32());
    }
}
