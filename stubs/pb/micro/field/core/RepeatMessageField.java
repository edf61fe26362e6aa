// Stand-in of the QQ mini-game SDK's protobuf runtime (repeated message field, pb.micro.field.core): each element a length-delimited message.
package pb.micro.field.core;

import com.tencent.mobileqq.pb.CodedInputStreamMicro;
import com.tencent.mobileqq.pb.CodedOutputStreamMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RepeatMessageField<T extends MessageMicro<T>> extends PBField<List<T>> {
    private final Class<T> type;
    private final List<T> values = new ArrayList<>();

    public RepeatMessageField(Class<T> type) {
        this.type = type;
    }

    public void add(T value) {
        values.add(value);
    }

    public T get(int index) {
        return values.get(index);
    }

    public int size() {
        return values.size();
    }

    @Override
    public void writeTo(CodedOutputStreamMicro out, int fieldNumber) {
        for (T value : values) {
            out.writeMessage(fieldNumber, value);
        }
    }

    @Override
    public void readFrom(CodedInputStreamMicro in) throws IOException {
        T value;
        try {
            value = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IOException("cannot create " + type.getName(), e);
        }
        add(value.mergeFrom(in.readBytes()));
    }
}
