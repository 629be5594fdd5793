/*
 * saveBitmap does the work on the shared thread pool; save returns the written file's path or
 * throws, and every error becomes a toast of its message.
 */
package app.util;

import android.app.Activity;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.browser.R;
import app.image.response.Base64Util;

// Saves the long-pressed image: a data: URL is decoded, any other address fetched; a toast says where.
public class ImageSaver {
    public static void saveBitmap(final Activity activity, final String imageUrl, int which) {
        ThreadPoolManager.getThreadProxyPool().execute(new Runnable() {
            public void run() {
                try {
                    String path = save(activity, imageUrl);
                    // If the format text has no place for the path, it is appended, e.g. "Saved"
                    // becomes "Saved /dir/cat.jpg".
                    String saved = String.format(activity.getString(R.string.fgbjgfebeij), path);
                    AppHelper.showToast(activity, saved.contains(path) ? saved : saved + " " + path);
                } catch (Exception e) {
                    // String.valueOf turns a null message into "null" rather than failing.
                    AppHelper.showToast(activity, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    static String save(Activity activity, String imageUrl) throws Exception {
        File dir = activity.getExternalFilesDir(null);
        if (imageUrl.startsWith("data:")) {
            // E.g. "data:image/png;base64,..." gives "image/png"; with no ';' this throws and ends
            // in the toast.
            String mimeType = imageUrl.substring(5, imageUrl.indexOf(";"));
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            // Named by current millis; an unknown MIME type falls back to png.
            File file = new File(dir, System.currentTimeMillis() + "." + (extension == null ? "png" : extension));
            Base64Util.decodeFile(imageUrl.substring(imageUrl.indexOf(",") + 1), file.getPath());
            return file.getPath();
        }
        String name = Uri.parse(imageUrl).getLastPathSegment();
        // E.g. ".../img/cat.jpg" keeps "cat.jpg", replacing a file of that name; a name with no
        // dot becomes millis.jpg.
        File file = new File(dir, name == null || !name.contains(".") ? System.currentTimeMillis() + ".jpg" : name);
        try (InputStream in = new URL(imageUrl).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return file.getPath();
    }
}
