package com.taltario.up7723.apps;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class GameFileUtils {
    private static final GameFileUtils instance = new GameFileUtils();

    public static GameFileUtils getInstance() {
        return instance;
    }

    /**
     * 文件的 MD5（32 位小写），读取失败返回空串
     */
    public static String getFileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            LogUtil.logException(e);
            return "";
        }
    }

    public boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * 删除文件夹及其中所有内容
     */
    public void deleteDir(String path) {
        deleteRecursively(new File(path));
    }

    private void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * 把 from 中的内容移到 to 中，同名的保留 to 中已有的
     */
    public void moveContents(File from, File to) {
        File[] children = from.listFiles();
        if (children == null) {
            return;
        }
        to.mkdirs();
        for (File child : children) {
            File target = new File(to, child.getName());
            if (!target.exists() && !child.renameTo(target) && child.isDirectory()) {
                moveContents(child, target);
            }
        }
    }
}
