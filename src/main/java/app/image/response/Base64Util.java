/*
 * Decodes the whole string in memory and writes it to path, replacing any file there.
 */
package app.image.response;

import android.util.Base64;

import java.io.FileOutputStream;
import java.io.IOException;

public class Base64Util {

	public static void decodeFile(String base64, String path) throws IOException {
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(Base64.decode(base64, Base64.DEFAULT));
		}
	}
}
