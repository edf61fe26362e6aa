/*
 * Maps an account and a key to a folder under the app's files dir, and can trim that folder by
 * deleting its oldest files. limitStorage walks the folder tree and sums the file sizes, then
 * deletes files in lastModified order until the total fits.
 */
package dradanor;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 小游戏按账号分开的存储：files/mini/uin/<账号>/<key>
 */
public class UinStorageUtils {

    public static File getStorageDir(Context context, String account, String key) {
        return new File(context.getFilesDir(), "mini" + File.separator + "uin" + File.separator + account + File.separator + key);
    }

    /**
     * 超过 maxSize 字节时从最早修改的文件删起，直到不超过 maxSize
     */
    public static void limitStorage(Context context, String account, String key, int maxSize) {
        List<File> files = new ArrayList<>();
        collect(getStorageDir(context, account, key), files);
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        Collections.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        // E.g. oldest-first sizes of 40, 30 and 50 bytes with maxSize 100: the total is 120,
        // deleting the 40 brings it to 80, and the loop stops. A failed delete leaves total
        // unchanged and moves on to the next file; directories are never removed.
        for (File file : files) {
            if (total <= maxSize) {
                break;
            }
            long size = file.length();
            if (file.delete()) {
                total -= size;
            }
        }
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        // listFiles returns null for a missing folder or a plain file, so a folder that was never
        // created counts as empty and nothing is deleted.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else {
                out.add(child);
            }
        }
    }
}
