/*
 * Works on image files: reads the EXIF orientation as degrees, decodes a file downscaled by a
 * power of two and writes it as a JPEG, rotates bitmaps and saves them. The steps are independent.
 * The degree has to be read from the original file, because Bitmap.compress writes no orientation
 * tag.
 */
package com.selberix.xdel.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理：读取拍摄角度、旋转、压缩和保存
 */
public class BitmapUtils {

    /**
     * 压缩后图片的最大边长（像素）
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 读取图片exif信息中的旋转角度
     *
     * @return 0、90、180或270
     */
    public static int readPictureDegree(String path) {
        try {
            // A missing or unreadable file throws IOException and gives 0. Flipped or transposed
            // orientations also fall through to 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * 按最大边长缩小图片，压缩后存到outPath并返回；不是图片时返回null
     */
    public static Bitmap compressMaxImager(String filePath, String outPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // After the bounds-only decode, a file that is not a decodable image leaves the width or
        // height non-positive, so null is returned before any pixels are read.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // For a 4000x3000 image, 4000/1 and 4000/2 are both above 1280, but 4000/4 = 1000 is not.
        // So sampleSize is 4 and the result is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // The second decode reads the pixels. If it fails, null is returned and nothing is saved.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap != null) {
            saveImage(bitmap, outPath);
        }
        return bitmap;
    }

    /**
     * 按角度旋转图片，角度为0时原样返回
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // A new rotated bitmap is created, and the input bitmap is left as it was.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 以jpg格式保存图片到path，目录不存在时先创建
     */
    public static boolean saveImage(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Saves at quality 90. Try-with-resources closes the stream whether or not compress
            // succeeds.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
