/*
 * Static helpers that report the state and capacity of internal and external storage through
 * StatFs, and format byte counts into scaled decimal strings. Each capacity method multiplies a
 * block size by a block count. The external variants return -1 on any exception, while the
 * internal ones let exceptions propagate. formatSize picks a divisor from the largest unit the
 * size exceeds and passes the scaled value to format.
 */
package app.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.DecimalFormat;

import app.codec.StringCodec;

public class StorageUtil {

    final static int CACHE_MODE_DEFAULT = -1;

    /**
     * 判断外部存储器是否可用
     */
    public static boolean externalMemoryAvailable() {
        return Environment.getExternalStorageState().equals(StringCodec.decodeBase64Part(""));
    }

    /**
     * 获取可用内部存储器容量
     */
    public static long getAvailableInternalMemorySize() {
        File file = Environment.getDataDirectory();
        StatFs stat = new StatFs(file.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Both factors are long, so the product uses 64-bit arithmetic; e.g. 4096-byte blocks
        // times 1,000,000 available blocks gives 4,096,000,000 bytes without int overflow.
        return availableBlocks * blockSize;
    }

    /**
     * 获取内部存储器容量
     */
    public static long getTotalInternalMemorySize() {
        File file = Environment.getDataDirectory();
        StatFs stat = new StatFs(file.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * 获取可用外部存储器容量
     */
    public static long getAvailableExternalMemorySize() {
        try {
            File file = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(file.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } catch (Exception e) {
            // -1 signals that external storage could not be queried, for example when StatFs
            // rejects the path, so callers must tell it apart from a real size.
            return -1;
        }
    }

    /**
     * 获取外部存储器容量
     */
    public static long getTotalExternalMemorySize() {
        try {
            File file = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(file.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } catch (Exception e) {
            return -1;
        }
    }
    
    /**
     * 把Byte转成KB, MB, GB
     */
    public static String formatSize(long size, int digits) {
        try {
            String suffix = "";
            double fileSizeLong;
            // The thresholds are strict, so exactly 1024 bytes falls through to the raw branch and
            // prints "1024". The suffix is empty in every branch, so no unit is ever appended.
            if (size > 1024 * 1024 * 1024) {
                // The 1024.0 literal forces floating-point division; e.g. 1,610,612,736 bytes
                // becomes 1.5 before formatting.
                fileSizeLong = size / (1024 * 1024 * 1024.0);
                return format(fileSizeLong, digits) + suffix;
            } else if (size > 1024 * 1024) {
                fileSizeLong = size / (1024 * 1024.0);
                return format(fileSizeLong, digits) + suffix;
            } else if (size > 1024) {
                fileSizeLong = size / 1024.0;
                return format(fileSizeLong, digits) + suffix;
            } else {
                // Sizes of 1024 or less, including zero and negative values, are returned unscaled
                // as the plain byte count.
                return size + suffix;
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * digits 为1时使用一种格式，否则使用另一种格式
     */
    public static String format(double size, int digits) {
        // A new DecimalFormat is built on each call from one of two decoded patterns. Any digits
        // value other than 1, including 0, selects the second pattern.
        return new DecimalFormat(digits == 1 ? StringCodec.decodeBase64Part("") : StringCodec.decodeBase64Part("")).format(size);
    }

    /**
     * 按一位小数的格式转换
     *
     * @param size 大小(字节)
     * @return 格式化后的字符串
     */
    public static String formatSize(long size) {
        return formatSize(size, 1);
    }
}
