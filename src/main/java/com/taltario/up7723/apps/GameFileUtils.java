package com.taltario.up7723.apps;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.http.download.DownloadTaskHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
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

    /**
     * 下载地址的文件扩展名（带点，如 ".apk"），取不到时为 ".apk"
     */
    public static String getFileExtension(String url) {
        if (TextUtils.isEmpty(url)) {
            return ".apk";
        }
        String path = Uri.parse(url).getPath();
        if (path == null) {
            path = url;
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot <= slash || dot == path.length() - 1) {
            return ".apk";
        }
        return path.substring(dot).toLowerCase();
    }

    /**
     * 安装下载好的包：文件在时交给系统安装，返回是否已发起安装
     */
    public static boolean tryInstall(Context context, GameDownloadModel model, DownloadTaskHandler<GameDownloadModel> taskHandler) {
        if (context == null || model == null || TextUtils.isEmpty(model.getAbsolutePath())) {
            return false;
        }
        File file = new File(model.getAbsolutePath());
        if (!file.isFile()) {
            return false;
        }
        AppUtils.installApk(context, file);
        return true;
    }

    public boolean copyFile(File source, File target) {
        try (InputStream in = new FileInputStream(source)) {
            return copy(in, target);
        } catch (Exception e) {
            LogUtil.logException(e);
            return false;
        }
    }

    public boolean copyUri(ContentResolver resolver, Uri uri, File target) {
        try (InputStream in = resolver.openInputStream(uri)) {
            return in != null && copy(in, target);
        } catch (Exception e) {
            LogUtil.logException(e);
            return false;
        }
    }

    private boolean copy(InputStream in, File target) throws java.io.IOException {
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return true;
    }
}
