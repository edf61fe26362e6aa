/*
 * A protobuf message with a string group, a uint32 version and repeated GroupContent contents. The
 * tags follow the key encoding of field number times eight plus wire type: 10 is field 1
 * length-delimited, 16 is field 2 varint and 26 is field 3 length-delimited.
 */
package dradanor;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBStringField;

import pb.micro.field.core.FieldFactory;
import pb.micro.field.core.RepeatMessageField;
import pb.micro.field.core.UInt32Field;

public final class GroupMessage extends MessageMicro<GroupMessage> {
    public static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[]{10, 16, 26}, new String[]{"group", "version", "contents"}, new Object[]{"", 0, null}, GroupMessage.class);
    public final PBStringField group = FieldFactory.initString("");
    public final UInt32Field version = FieldFactory.initUInt32(0);
    public final RepeatMessageField<GroupContent> contents = FieldFactory.initRepeatMessage(GroupContent.class);

}
