/*
 * Bytes become a String with the platform default charset before AppHelper.md5.
 */
package app.util;

public class DigestUtil {
    public static String getMessageDigest(byte[] bytes) {
        return AppHelper.md5(new String(bytes));
    }
}
