package app.codec;

import android.util.Base64;

public class StringCodec {
    // Decodes the Base64 text and returns the segment after the first delimiter; on any failure the input is returned unchanged.
    public static String decodeBase64Part(String text) {
        try {
            // Index 1 keeps only the text between the first and any second delimiter.
            return new String(Base64.decode(text, 0)).split("\u01dae\u010d")[1];
        } catch (Exception e) {
            // Also reached when the delimiter is absent, since index 1 then throws.
            return text;
        }
    }
}
