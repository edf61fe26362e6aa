/*
 * Extracts the top-level files of a game archive into the folder outPath/packageName. On API 24
 * and above, unzipGameZip streams the archive through ZipInputStream; below that it hands off to
 * unzipLegacyZip, which reads it with the commons-compress ZipFile. Each path first calls its
 * matching entry-size helper, opens the archive with GBK only when the charset argument equals
 * "GBK", and on any exception retries once with the empty charset, which selects the library
 * default. The listener's onSuccess is called only when at least one byte was written.
 */
package com.taltario.up7723.game.emulator;

import android.os.Build;

import com.blankj.utilcode.util.FileUtils;
import com.taltario.up7723.apps.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;

/**
 * Unzip helpers that write every top-level file entry of an archive into the folder
 * outPath/packageName, on API 24+ through the JDK and below it through commons-compress.
 */
public class EmulatorZipUtils {
    public static final String TAG = "EmulatorUnZipUtils";
    /**
     * Compared with equals, so the match is case-sensitive; any other value, including the empty
     * string used for retries, opens the archive with the library default charset.
     */
    public static final String GBK_CHARSET = "GBK";
    /**
     * Callback for a finished extraction, run on the thread that called the unzip method; it is
     * not called on early returns, on failures, or when nothing was written.
     */
    public interface UnzipListener {
        /**
         * 成功
         */
        void onSuccess();

    }

    /**
     * Opens the archive with java.util.zip.ZipFile and adds up getSize of every entry, for example
     * 100 + 250 = 350. The GBK constructor is used only on API 24+, since that is where the
     * ZipFile(String, Charset) constructor exists. If opening or reading fails with GBK, it
     * retries once with the default charset; if it fails with any other charset it returns 0.
     */
    private static long sumEntrySizeJdk(String zipFile, String charset) {
        long entrySize = 0L;
        ZipFile zipFileJdk = null;
        try {
            if (Build.VERSION.SDK_INT >= 24 && charset.equals(GBK_CHARSET)) {
                zipFileJdk = new ZipFile(zipFile, Charset.forName(GBK_CHARSET));
            } else {
                zipFileJdk = new ZipFile(zipFile);
            }

            Enumeration<? extends ZipEntry> zipEntries = zipFileJdk.entries();
            long sum = 0L;
            while (zipEntries.hasMoreElements()) {
                ZipEntry zipEntry = zipEntries.nextElement();
                sum += zipEntry.getSize();
            }
            entrySize = sum;

        } catch (Exception e) {
            // retry with the default charset
            if (charset.equals(GBK_CHARSET)) {
                // The retry's total replaces the value, and the finally block still closes the
                // handle from this attempt if one was opened.
                entrySize = sumEntrySizeJdk(zipFile, "");
            }

        } finally {
            try {
                if (zipFileJdk != null) {
                    zipFileJdk.close();
                }
            } catch (IOException e) {
                LogUtil.logException(e);
            }
        }
        return entrySize;
    }

    /**
     * Same summing as sumEntrySizeJdk, but through the commons-compress ZipFile, whose
     * encoding-name constructor works on every API level. It returns 0 when a non-GBK attempt
     * fails.
     */
    private static long sumEntrySizeCommons(String apkPath, String charset) {
        long entrySize = 0L;
        org.apache.commons.compress.archivers.zip.ZipFile zipFileCommons = null;
        try {
            if (charset.equals(GBK_CHARSET)) {
                zipFileCommons = new org.apache.commons.compress.archivers.zip.ZipFile(apkPath, GBK_CHARSET);
            } else {
                zipFileCommons = new org.apache.commons.compress.archivers.zip.ZipFile(apkPath);
            }

            Enumeration<ZipArchiveEntry> entries = zipFileCommons.getEntries();
            long sum = 0L;
            while (entries.hasMoreElements()) {
                ZipArchiveEntry zipEntry = entries.nextElement();
                sum += zipEntry.getSize();
            }
            entrySize = sum;
        } catch (Exception e) {
            // retry with the default charset
            if (charset.equals(GBK_CHARSET)) {
                entrySize = sumEntrySizeCommons(apkPath, "");
            }

        } finally {
            try {
                if (zipFileCommons != null) {
                    zipFileCommons.close();
                }
            } catch (IOException e) {
                LogUtil.logException(e);
            }
        }
        return entrySize;
    }

    /**
     * 判断是否包含中文字符串
     */
    private static boolean containsChinese(String context) {
        // Matches any single character from U+4E00 to U+9FA5 anywhere in the name, so "a中.bin"
        // returns true and "rom.bin" returns false.
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher m = p.matcher(context);
        if (m.find())
            return true;
        else return false;
    }

    /**
     * charset must be non-null because it is compared with equals before and inside the try. If
     * filePath does not exist, the method returns quietly without calling the listener.
     */
    public static void unzipGameZip(String filePath, String outPath, String packageName, String charset, UnzipListener unzipListener) {
        LogUtil.d(TAG, "unLemuroidGameZip filePath " + filePath + " outPath " + outPath + " packageName " + packageName);
        if (!FileUtils.isFileExists(filePath)) {
            LogUtil.d(TAG, "unLemuroidGameZip zip不存在 " + filePath);
            return;
        }
        if (Build.VERSION.SDK_INT < 24) {
            unzipLegacyZip(filePath, outPath, packageName, charset, unzipListener);
            return;
        }
        sumEntrySizeJdk(filePath, charset);
        ZipInputStream inZip = null;
        try {
            long current = 0L;
            if (charset.equals(GBK_CHARSET)) {
                inZip = new ZipInputStream(new FileInputStream(filePath), Charset.forName(GBK_CHARSET));
            } else {
                inZip = new ZipInputStream(new FileInputStream(filePath));
            }
            // Returns early without calling the listener when the stream reports nothing
            // available. The finally block still closes the stream.
            if (inZip.available() == 0) {
                LogUtil.d(TAG, "unLemuroidGameZip zip错误 ");
                return;
            }
            ZipEntry zipEntry = null;
            // szName is used only by the final log line. It is reset to packageName after each
            // written file.
            String szName = packageName;
            while ((zipEntry = inZip.getNextEntry()) != null) {
                // A name containing characters from that range is kept only if the manager's
                // isAllowedFile accepts its lowercased form. Names without such characters always
                // pass this check.
                if (containsChinese(zipEntry.getName()) && !EmulatorManager.instance.getManager().isAllowedFile(zipEntry.getName().toLowerCase())) {
                    continue;
                }
                // Any name with a slash is skipped, so only files at the archive root are
                // extracted: "a.bin" is written, and "roms/a.bin" is not.
                if (zipEntry.getName().contains("/")) {
                    continue;
                }
                if (zipEntry.isDirectory()) {
                    //获取部件的文件夹名
                    szName = packageName.substring(0, packageName.length() - 1);
                    String folder = outPath + File.separator + szName;
                    File directory = new File(folder);
                    directory.mkdirs();
                    continue;
                }
                // Every kept file goes to outPath/packageName/<entry name>. FileOutputStream
                // truncates an existing file, so a repeated extraction overwrites earlier output.
                File file = new File(outPath + "/" + packageName, zipEntry.getName());
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                FileOutputStream out = new FileOutputStream(file);
                try {
                    int len = -1;
                    byte[] buffer = new byte[2048];
                    // read returns -1 at the end of the current entry. current adds up the bytes
                    // across all entries and decides success below.
                    while ((len = inZip.read(buffer)) != -1) {
                        current += len;
                        out.write(buffer, 0, len);
                        out.flush();
                    }
                } finally {
                    out.close();
                }
                szName = packageName;
            }
            // Success means at least one byte was written. An archive whose entries were all
            // skipped or empty only logs and does not call the listener.
            if (current == 0) {
                LogUtil.d(TAG, "unLemuroidGameZip 解压异常, 错误码:10086 ");
            } else {
                LogUtil.d(TAG, "unLemuroidGameZip zip onDone szName:" + szName);
                if (unzipListener != null) {
                    unzipListener.onSuccess();
                }
            }
        } catch (Exception e) {
            // retry with the default charset
            if (charset.equals(GBK_CHARSET)) {
                // The retry runs inside this catch, before the finally block closes the GBK
                // stream, and it may call onSuccess itself. A failure with a non-GBK charset is
                // only logged.
                unzipGameZip(filePath, outPath, packageName, "", unzipListener);
            }
            LogUtil.logException(e);
        } finally {
            try {
                if (inZip != null) {
                    inZip.close();
                }
            } catch (IOException e) {
                LogUtil.logException(e);
            }

        }
    }

    /**
     * Legacy path below API 24. It applies the same filtering, target folder and success rule as
     * unzipGameZip.
     */
    private static void unzipLegacyZip(String filePath, String outPath, String packageName, String charset,
                                       UnzipListener unzipListener) {
        LogUtil.d(TAG, "unzipGbkBelowN filePath " + filePath + " outPath " + outPath + " packageName " + packageName);
        // Below API 24 the commons-compress reader is used for both summing and extraction,
        // because the JDK ZipFile and ZipInputStream cannot take a charset there.
        sumEntrySizeCommons(filePath, charset);
        org.apache.commons.compress.archivers.zip.ZipFile zipFile = null;
        try {
            // Counts bytes over all entries. Like current in unzipGameZip, it decides whether the
            // listener is called.
            long count = 0;//总计数
            // 读入流
            if (charset.equals(GBK_CHARSET)) {
                zipFile = new org.apache.commons.compress.archivers.zip.ZipFile(new File(filePath), GBK_CHARSET);
            } else {
                zipFile = new org.apache.commons.compress.archivers.zip.ZipFile(new File(filePath));
            }
            Enumeration<ZipArchiveEntry> zs = zipFile.getEntries();
            if (zs == null) {
                LogUtil.d(TAG, "unzipGbkBelowN zip错误 ");
                return;
            }
            // Walks the entries in central-directory order and applies the same skip rules as
            // unzipGameZip: the character filter, then the slash filter.
            while (zs.hasMoreElements()) {
                ZipArchiveEntry e = zs.nextElement();
                if (containsChinese(e.getName()) && !EmulatorManager.instance.getManager().isAllowedFile(e.getName().toLowerCase())) {
                    continue;
                }
                if (e.getName().contains("/")) {
                    continue;
                }
                //判断是否为部件目录
                if (!e.isDirectory()) {
                    File file = new File(outPath + "/" + packageName, e.getName());
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    FileOutputStream outputStream = new FileOutputStream(file);
                    try {
                        // Each entry gets its own input stream, which is closed before the output
                        // stream by the nested finally blocks.
                        InputStream is = zipFile.getInputStream(e);
                        try {
                            int len;
                            byte[] buf = new byte[2048];
                            // The loop stops on a read result of 0 or -1.
                            while ((len = is.read(buf)) > 0) {
                                count += len;
                                outputStream.write(buf, 0, len);
                                outputStream.flush();
                            }
                        } finally {
                            is.close();
                        }
                    } finally {
                        outputStream.close();
                    }
                } else {
                    //获取部件的文件夹名
                    String tempFile = packageName.substring(0, packageName.length() - 1);
                    String mFilePath = outPath + File.separator + tempFile;
                    File file = new File(mFilePath);
                    file.mkdirs();
                }
            }
            if (count == 0) {
                LogUtil.d(TAG, "unzipGbkBelowN 解压异常, 错误码:10086 ");
            } else {
                LogUtil.d(TAG, "unzipGbkBelowN zip onDone");
                if (unzipListener != null) {
                    unzipListener.onSuccess();
                }
            }

        } catch (Exception e) {
            // retry with the default charset
            if (charset.equals(GBK_CHARSET)) {
                // A single retry with the default charset. Because the retry passes "", a second
                // failure only logs instead of recursing again.
                unzipLegacyZip(filePath, outPath, packageName, "", unzipListener);
            }

            LogUtil.logException(e);
        } finally {
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException e) {
                LogUtil.logException(e);
            }
        }
    }
}
