package dradanor;

import com.tencent.mobileqq.pb.MessageMicro;

/**
 * One item of {@link GroupMessage#contents}. It declares no field of its own; fields it does not
 * know are skipped when it is read.
 */
public final class GroupContent extends MessageMicro<GroupContent> {
    public static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[0], new String[0], new Object[0], GroupContent.class);
}
