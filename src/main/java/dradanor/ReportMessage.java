/*
 * A protobuf message with a string type, a uint32 dcid and two repeated ReportEntry lists. Tags
 * 10, 16, 26 and 34 encode fields 1 to 4. Field 2 is a varint, and the other three are
 * length-delimited.
 */
package dradanor;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBStringField;

import pb.micro.field.core.FieldFactory;
import pb.micro.field.core.RepeatMessageField;
import pb.micro.field.core.UInt32Field;

public final class ReportMessage extends MessageMicro<ReportMessage> {
    public static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[]{10, 16, 26, 34}, new String[]{"type", "dcid", "report_data", "extinfo"}, new Object[]{"", 0, null, null}, ReportMessage.class);
    public final PBStringField type = FieldFactory.initString("");
    public final UInt32Field dcid = FieldFactory.initUInt32(0);
    public final RepeatMessageField<ReportEntry> report_data = FieldFactory.initRepeatMessage(ReportEntry.class);
    public final RepeatMessageField<ReportEntry> extinfo = FieldFactory.initRepeatMessage(ReportEntry.class);
}
