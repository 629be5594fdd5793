/*
 * Static file helpers that choose a cache directory based on external storage state, add up the
 * sizes of files under a folder, and scale a byte count for display.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

import app.codec.StringCodec;

public class FileUtil {

  public static String createRootPath(Context context) {
    String cacheRootPath = "";
    // The external cache is chosen only when isSdCardAvailable reports a match. Otherwise the
    // app's internal cache path is used.
    if (isSdCardAvailable() ) {
      cacheRootPath = context.getExternalCacheDir().getPath() ;
    } else {
      cacheRootPath = context.getCacheDir().getPath();
    }
    return cacheRootPath;
  }

  public static String formatFileSize(long length) {
    String result = "";
    String pattern=StringCodec.decodeBase64Part("");
    DecimalFormat df=new DecimalFormat(pattern);
    // Zero gives an empty string. The result carries no unit, so callers must work out the unit
    // from the same thresholds; for example, 1536 is divided by 1024 to 1.5 before formatting.
    if (length == 0) {
      return "";
    } else if (length < 1024) {
      result = df.format((double) length) + "";
    } else if (length < 1048576) {
      result = df.format((double) length / 1024) + "";
    } else if (length < 1024 * 1024 * 1024) {
      result = df.format((double) length / (1024 * 1024)) + "";
    } else {
      result = df.format((double) length / (1024 * 1024 * 1024)) + "";
    }
    return result;
  }

  public static boolean isSdCardAvailable() {
    String sdcardstate = Environment.getExternalStorageState();
    String state = StringCodec.decodeBase64Part("");
    if (state.equals(sdcardstate)) {
      return true;
    }
    return false;
  }

  public static long getFolderSize(String path) throws Exception {
    long size = 0;
    File file = new File(path);
    try {
      File[] files = file.listFiles();
      // If listFiles returns null for a missing path or a non-directory, the exception that
      // follows is caught and 0 is returned for that folder.
      for (int i = 0; i < files.length; i++) {
        if (files[i].isDirectory()) {
          size += getFolderSize(files[i].getAbsolutePath());
        } else {
          size = size + files[i].length();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return size;
  }
}
