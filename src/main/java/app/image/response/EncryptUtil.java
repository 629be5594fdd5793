/*
 * Builds request signatures and encrypts or decrypts strings. getEncryptSign joins a map's values
 * through generatePlainText, in the order set by EntryValueComparator, then digests that text in
 * md5Encrypt. aesEncrypt and aesDecrypt are inverses: encrypt yields Base64 text with no line
 * breaks, and decrypt turns that text back into a string. Every method catches its own exceptions
 * and returns null on failure instead of throwing.
 */
package app.image.response;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.codec.StringCodec;

public class EncryptUtil {

	private final static String DEFAULT_KEY = "REPLACE_WITH_KEY";
	private final static String TAB = "|";

	/**
	 * 生成sign
	 */
	public static String getEncryptSign(Map<String, String> params) {
		String plainText = generatePlainText(params);
		String sign = md5Encrypt(plainText);
		return sign;
	}

	/**
	 * aes加密
	 */
	public static String aesEncrypt(String content, String encryptKey) {
		String charSetName = StringCodec.decodeBase64Part("");
		if (content == null || encryptKey == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance(StringCodec.decodeBase64Part(""));
			// The bytes of the key string are the raw AES key, so they must come to 16, 24 or 32
			// bytes; any other length makes init throw, and the method returns null.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encryptKey.getBytes(charSetName), "AES"));
			byte[] b = cipher.doFinal(content.getBytes(charSetName));

			return new String(Base64.encode(b, Base64.NO_WRAP));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * aes解密
	 */
	public static String aesDecrypt(String content, String encryptKey) {
		String charSetName = StringCodec.decodeBase64Part("");
		if (content == null || encryptKey == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance(StringCodec.decodeBase64Part(""));
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(encryptKey.getBytes(charSetName), "AES"));
			byte[] b = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));

			return new String(b, charSetName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 参数排序并拼接
	 */
	public static String generatePlainText(Map<String, String> params) {
		String result = "";
		if (params != null && params.size() > 0) {
			List<Map.Entry<String, String>> entries = new ArrayList<Map.Entry<String, String>>(params.entrySet());
			Collections.sort(entries, new EntryValueComparator());
			for (Map.Entry<String, String> e : entries) {
				// Only values are joined, with no keys and no separator, so the same values in the
				// same order always give the same text.
				result += e.getValue();
			}
		}
		return result;
	}

	/**
	 * md5加密
	 */
	public static String md5Encrypt(String content) {
		try {
			MessageDigest md = MessageDigest.getInstance("");
			md.update(content.getBytes(""));
			byte[] bytes = md.digest();
			StringBuffer sb = new StringBuffer();
			for (byte b : bytes) {
				// Masking with 0xFF turns a signed byte such as -1 into 255 before it is
				// formatted.
				sb.append(String.format(StringCodec.decodeBase64Part(""), b & 0xFF));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
