/*
 * Checks the CRC from FileCrcUtil against java.util.zip.CRC32 run over the same bytes. It also
 * checks the byte count a ProgressMonitor collects, what a cancel request does to the monitor, and
 * that bad paths throw ZipException.
 */
package dradanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import net.lingala.zip4j.exception.ZipException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.CRC32;

public class FileCrcUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void crcOfFileAndCancelThroughMonitor() throws Exception {
        byte[] data = new byte[40000];
        // i * 31 cast to a byte gives a varied pattern over 40000 bytes, well past the 16384
        // counted in the cancel case.
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 31);
        }
        File file = folder.newFile("a.bin");
        Files.write(file.toPath(), data);
        CRC32 crc = new CRC32();
        crc.update(data);
        assertEquals(crc.getValue(), FileCrcUtil.calculateCrc(file.getPath()));

        ProgressMonitor monitor = new ProgressMonitor();
        assertEquals(crc.getValue(), FileCrcUtil.calculateCrcWithMonitor(file.getPath(), monitor));
        // With no cancel, work completed equals the full file length.
        assertEquals(data.length, monitor.getWorkCompleted());

        ProgressMonitor cancelled = new ProgressMonitor();
        // The monitor starts in state 1 with a cancel pending. The call then returns 0 and leaves
        // result 3, state 0, and 16384 of the 40000 bytes counted.
        cancelled.setState(1);
        cancelled.setCancelRequested(true);
        assertEquals(0, FileCrcUtil.calculateCrcWithMonitor(file.getPath(), cancelled));
        assertEquals(3, cancelled.getResult());
        assertEquals(0, cancelled.getState());
        assertEquals(16384, cancelled.getWorkCompleted());
    }

    @Test
    public void emptyOrMissingPathThrows() {
        // An empty path and a path to a file that does not exist both throw ZipException.
        for (String path : new String[]{"", "/no/such/file"}) {
            try {
                FileCrcUtil.calculateCrc(path);
                fail(path);
            } catch (ZipException expected) {
            }
        }
    }
}
