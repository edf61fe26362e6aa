/*
 * Round-trips GroupMessage and ReportMessage through their protobuf wire form. The small group
 * message is checked byte by byte, and the report is checked field by field after mergeFrom,
 * including its repeated entries. It is a plain JUnit test with no Android runtime.
 */
package dradanor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ReportMessagesTest {

    /**
     * Builds a key/value ReportEntry for the report's repeated fields.
     */
    private static ReportEntry entry(String key, String value) {
        ReportEntry entry = new ReportEntry();
        entry.key.set(key);
        entry.value.set(value);
        return entry;
    }

    @Test
    public void messagesEncodeAsProtobufAndDecodeBack() throws Exception {
        GroupMessage group = new GroupMessage();
        group.group.set("g");
        group.version.set(300);
        group.contents.add(new GroupContent());
        group.contents.add(new GroupContent());
        byte[] bytes = group.toByteArray();
        // field 1 "g", field 2 varint 300, two empty messages in field 3
        assertArrayEquals(new byte[]{10, 1, 'g', 16, (byte) 0xAC, 2, 26, 0, 26, 0}, bytes);
        GroupMessage groupBack = new GroupMessage().mergeFrom(bytes);
        assertEquals("g", groupBack.group.get());
        assertEquals(300, groupBack.version.get());
        assertEquals(2, groupBack.contents.size());

        ReportMessage report = new ReportMessage();
        report.type.set("小游戏");
        // A negative dcid checks that negative numbers survive the round trip.
        report.dcid.set(-1);
        report.report_data.add(entry("appid", "1101"));
        report.report_data.add(entry("scene", "2001"));
        report.extinfo.add(entry("via", "list"));
        ReportMessage back = new ReportMessage().mergeFrom(report.toByteArray());
        assertEquals("小游戏", back.type.get());
        assertEquals(-1, back.dcid.get());
        assertEquals(2, back.report_data.size());
        assertEquals("scene", back.report_data.get(1).key.get());
        assertEquals("2001", back.report_data.get(1).value.get());
        assertEquals("list", back.extinfo.get(0).value.get());
    }
}
