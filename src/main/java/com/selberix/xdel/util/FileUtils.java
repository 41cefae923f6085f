/*
 * File helpers for the app's storage: choosing the app files root, sizing and formatting directory
 * trees, appending log text, measuring and emptying the two cache locations, deleting files,
 * turning a file or content Uri into a path and reading a whole file into bytes. Sizing and
 * deleting both walk directories recursively, and cache cleanup removes what is inside each cache
 * directory but keeps the directory. IO errors while writing or reading are printed and swallowed,
 * and the methods return an empty result instead of throwing.
 */
package com.selberix.xdel.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.Constant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

/**
 * 文件工具。应用文件都在getPath2()之下
 */
public class FileUtils {

    /**
     * 应用文件根目录(不以/结尾)：有外部存储时为应用的外部文件目录，否则为内部文件目录
     */
    public static String getPath2() {
        Context context = BaseApplication.getGlobalContext();
        File dir = null;
        // The external files dir is asked for only when storage is mounted; it can still come back
        // null, which falls through to the internal files dir.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // An absolute path from File has no trailing separator, so callers add '/' themselves.
        return dir.getAbsolutePath();
    }

    /** 目录不存在时创建 */
    public static void createPath(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent directories.
            dir.mkdirs();
        }
    }

    public static long getFileSize(File file) {
        // A null or missing file counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when a directory cannot be read; that directory then adds nothing
        // to the sum.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Recurses into subdirectories, so the result is the total of all files below.
                size += getFileSize(child);
            }
        }
        return size;
    }

    /** 字节数转为 B/KB/MB/GB 文本 */
    public static String FormetFileSize(long size) {
        // Steps of 1024 with two decimals, e.g. 512 -> 512B, 1536 -> 1.50KB, 5 * 1024 * 1024 ->
        // 5.00MB.
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** 追加写入日志文件(Constant.PATH_LOG下) */
    public static void saveLogFile(String fileName, String content) {
        createPath(Constant.PATH_LOG);
        FileOutputStream fos = null;
        try {
            // true opens in append mode, so each call adds to the end of the same file instead of
            // truncating it.
            fos = new FileOutputStream(new File(Constant.PATH_LOG, fileName), true);
            // UTF-8 bytes are written as given, with no separator added between calls.
            fos.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the stream is released even when write throws.
            close(fos);
        }
    }

    /** 缓存：应用缓存目录和Constant.PATH_CACHE */
    private static File[] getCacheDirs() {
        // Both are sized and cleaned together; if the second path does not exist, getFileSize
        // counts it as 0 and cleanup skips it because listFiles returns null.
        return new File[]{BaseApplication.getGlobalContext().getCacheDir(), new File(Constant.PATH_CACHE)};
    }

    public static String getCacheFilesSize() {
        long size = 0;
        for (File dir : getCacheDirs()) {
            size += getFileSize(dir);
        }
        return FormetFileSize(size);
    }

    /** 清除缓存目录下的所有文件，目录保留 */
    public static void cleanupCache() {
        for (File dir : getCacheDirs()) {
            // Deletes the children, not dir itself, so the cache directories stay in place.
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
    }

    /**
     * 删除缓存文件
     *
     * @param path     文件或目录
     * @param fileName 目录下的文件名，为空时删除path本身
     */
    public static void deleteCacheFile(String path, String fileName) {
        // An empty path does nothing; an empty fileName deletes path itself, file or whole
        // directory.
        if (StringUtils.isEmpty(path)) {
            return;
        }
        delete(StringUtils.isEmpty(fileName) ? new File(path) : new File(path, fileName));
    }

    private static void delete(File file) {
        // Children go first because File.delete fails on a non-empty directory.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        file.delete();
    }

    /** Uri转为文件路径，不能解析时返回null */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated like a file Uri and its path returned as is.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Asks the provider for the media DATA column; a provider without it leaves no usable
            // row, so the result stays null.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        // Any other scheme, e.g. http, returns null.
        return path;
    }

    /** 读取文件全部字节，失败时返回空数组 */
    public static byte[] File2byte(File file) {
        InputStream in = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            // Reads 8KB chunks until read returns -1 at end of file.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A partly read file is dropped, so the caller gets either the whole file or an empty
            // array.
            out.reset();
        } finally {
            close(in);
        }
        return out.toByteArray();
    }

    /**
     * Package-private so other helpers in this package can close streams too; close errors are
     * ignored.
     */
    static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
