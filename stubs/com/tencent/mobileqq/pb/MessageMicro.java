// Stand-in of the QQ mini-game SDK's protobuf runtime (com.tencent.mobileqq.pb.MessageMicro): encodes and decodes the declared fields in protobuf wire format.
package com.tencent.mobileqq.pb;

import java.io.IOException;
import java.lang.reflect.Field;

public abstract class MessageMicro<T extends MessageMicro<T>> {
    /** The tags (field number << 3 | wire type) of a message class and the public fields they fill. */
    public static final class FieldMap {
        final int[] tags;
        final Field[] fields;

        FieldMap(int[] tags, String[] names, Class<?> cls) {
            this.tags = tags;
            this.fields = new Field[names.length];
            for (int i = 0; i < names.length; i++) {
                try {
                    fields[i] = cls.getField(names[i]);
                } catch (NoSuchFieldException e) {
                    throw new IllegalArgumentException(cls.getName() + " has no field " + names[i], e);
                }
            }
        }

        PBField<?> field(MessageMicro<?> message, int index) {
            try {
                return (PBField<?>) fields[index].get(message);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        int indexOf(int tag) {
            for (int i = 0; i < tags.length; i++) {
                if (tags[i] == tag) {
                    return i;
                }
            }
            return -1;
        }
    }

    /** @param defaults the fields' default values; the fields themselves start with them */
    public static FieldMap initFieldMap(int[] tags, String[] names, Object[] defaults, Class<?> cls) {
        return new FieldMap(tags, names, cls);
    }

    private FieldMap fieldMap() {
        try {
            return (FieldMap) getClass().getField("__fieldMap__").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " has no __fieldMap__", e);
        }
    }

    public final byte[] toByteArray() {
        CodedOutputStreamMicro out = new CodedOutputStreamMicro();
        writeTo(out);
        return out.toByteArray();
    }

    void writeTo(CodedOutputStreamMicro out) {
        FieldMap map = fieldMap();
        for (int i = 0; i < map.tags.length; i++) {
            map.field(this, i).writeTo(out, map.tags[i] >>> 3);
        }
    }

    @SuppressWarnings("unchecked")
    public final T mergeFrom(byte[] data) throws IOException {
        CodedInputStreamMicro in = new CodedInputStreamMicro(data, 0, data.length);
        FieldMap map = fieldMap();
        while (!in.isAtEnd()) {
            int tag = in.readTag();
            int index = map.indexOf(tag);
            if (index < 0) {
                in.skipField(tag);
            } else {
                map.field(this, index).readFrom(in);
            }
        }
        return (T) this;
    }
}
