package dradanor;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBStringField;

import pb.micro.field.core.FieldFactory;

/**
 * A key and value of {@link ReportMessage#report_data} or {@link ReportMessage#extinfo}: strings in
 * fields 1 and 2 (tags 10 and 18).
 */
public final class ReportEntry extends MessageMicro<ReportEntry> {
    public static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[]{10, 18}, new String[]{"key", "value"}, new Object[]{"", ""}, ReportEntry.class);
    public final PBStringField key = FieldFactory.initString("");
    public final PBStringField value = FieldFactory.initString("");
}
