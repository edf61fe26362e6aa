/*
 * isNotNullOrEmpty treats null and whitespace-only text as empty. checkFileReadable reports a
 * missing or unreadable path as a zip4j ZipException, with its own message for each case.
 */
package dradanor;

import java.io.File;

import net.lingala.zip4j.exception.ZipException;

public class FileUtils {

    public static boolean isNotNullOrEmpty(String text) {
        return text != null && text.trim().length() > 0;
    }

    public static void checkFileReadable(String path) throws ZipException {
        File file = new File(path);
        if (!file.exists()) {
            throw new ZipException("file does not exist: " + path);
        }
        if (!file.canRead()) {
            throw new ZipException("cannot read file: " + path);
        }
    }
}
