/*
 * Computes the CRC-32 of a file by streaming it in 16 KB chunks, and can report progress to a
 * monitor that may cancel the work. calculateCrc delegates to the monitored version with a null
 * monitor. Every failure, including a failed close, comes back as a ZipException.
 */
package dradanor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

import net.lingala.zip4j.exception.ZipException;

public class FileCrcUtil {
	
	private static final int BUFFER_SIZE = 16384;
	
	public static long calculateCrc(String path) throws ZipException {
		return calculateCrcWithMonitor(path, null);
	}
	
	public static long calculateCrcWithMonitor(String path, ProgressMonitor monitor) throws ZipException {
		if (!FileUtils.isNotNullOrEmpty(path)) {
			throw new ZipException("input file is null or empty, cannot calculate CRC for the file");
		}
		
		InputStream inputStream = null;
		try {
			FileUtils.checkFileReadable(path);
			inputStream = new FileInputStream(new File(path));
			
			byte[] buffer = new byte[BUFFER_SIZE];
			int readLen = -1;
			CRC32 crc32 = new CRC32();
			// Only the readLen bytes actually read are fed to the checksum, because the last chunk
			// usually fills the buffer only partly.
			while ((readLen = inputStream.read(buffer)) != -1) {
				crc32.update(buffer, 0, readLen);
				if (monitor != null) {
					monitor.addWorkCompleted(readLen);
					if (monitor.isCancelRequested()) {
						// result 3 and state 0 mark the task as cancelled
						monitor.setResult(3);
						monitor.setState(0);
						// A cancelled run returns 0, so callers must read the monitor's result to
						// tell it apart from a real checksum.
						return 0;
					}
				}
			}
			
			return crc32.getValue();
			
		} catch (IOException e) {
			throw new ZipException(e);
		} catch (Exception e) {
			throw new ZipException(e);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					// An exception thrown here replaces any result or exception from the try
					// block.
					throw new ZipException("error while closing the file after calculating crc");
				}
			}
		}
	}

	
}
