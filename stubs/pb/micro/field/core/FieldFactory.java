// Stand-in of the QQ mini-game SDK's protobuf runtime (the field factory of pb.micro.field.core).
package pb.micro.field.core;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBStringField;

public final class FieldFactory {

    public static PBStringField initString(String defaultValue) {
        return new PBStringField(defaultValue);
    }

    public static UInt32Field initUInt32(int defaultValue) {
        return new UInt32Field(defaultValue);
    }

    public static <T extends MessageMicro<T>> RepeatMessageField<T> initRepeatMessage(Class<T> type) {
        return new RepeatMessageField<>(type);
    }
}
