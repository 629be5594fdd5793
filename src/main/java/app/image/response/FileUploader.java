/*
 * Builds the request by hand on HttpURLConnection and returns the status with the unread response
 * stream, leaving parsing and closing to the caller. Any IOException, from connecting, writing or
 * reading the status, becomes status -1 with no stream.
 */
package app.image.response;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Sends a file as a multipart POST: the params and the save folder and name as form fields, the file and the
 * file params (field name to file) as file parts, the headers and the cookies as request headers.
 */
public class FileUploader {
	/**
	 * Made once per class load from the clock, so every request in the process shares this
	 * boundary.
	 */
	private static final String BOUNDARY = "----FileUploaderBoundary" + System.currentTimeMillis();
	private static final String LINE_END = "\r\n";

	public HttpResult uploadFile(String url, File file, List<Map.Entry<String, String>> params, Map<String, String> headers,
								 String saveFolderName, String saveFileName, Map<String, File> fileParams,
								 Map<String, String> cookies, ResponseCallback callback) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			// Set before the caller's headers, so a Content-Type among them replaces this one.
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					conn.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			if (cookies != null && !cookies.isEmpty()) {
				StringBuilder cookie = new StringBuilder();
				for (Map.Entry<String, String> c : cookies.entrySet()) {
					if (cookie.length() > 0) cookie.append("; ");
					// Cookies join as one header, e.g. {a=1, b=2} becomes "a=1; b=2".
					cookie.append(c.getKey()).append('=').append(c.getValue());
				}
				conn.setRequestProperty("Cookie", cookie.toString());
			}
			try (OutputStream out = conn.getOutputStream()) {
				// Parts go out in this order: params, save folder, save name, file, file params.
				if (params != null) {
					for (Map.Entry<String, String> param : params) {
						writeField(out, param.getKey(), param.getValue());
					}
				}
				if (saveFolderName != null) writeField(out, "saveFolderName", saveFolderName);
				if (saveFileName != null) writeField(out, "saveFileName", saveFileName);
				if (file != null) writeFile(out, "file", file);
				if (fileParams != null) {
					for (Map.Entry<String, File> fileParam : fileParams.entrySet()) {
						writeFile(out, fileParam.getKey(), fileParam.getValue());
					}
				}
				// Per multipart, the trailing -- closes the body after the last part.
				text(out, "--" + BOUNDARY + "--" + LINE_END);
			}
			// The output stream is closed by now; reading the status waits for the reply.
			int code = conn.getResponseCode();
			// From 400 up the body comes from the error stream, which may be null.
			InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			return new HttpResult(code, in);
		} catch (IOException e) {
			return new HttpResult(-1, null);
		}
	}

	// Names, file names and values go out as UTF-8.
	private static void text(OutputStream out, String text) throws IOException {
		out.write(text.getBytes(StandardCharsets.UTF_8));
	}

	private void writeField(OutputStream out, String name, String value) throws IOException {
		text(out, "--" + BOUNDARY + LINE_END + "Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END + LINE_END
				+ value + LINE_END);
	}

	private void writeFile(OutputStream out, String name, File file) throws IOException {
		text(out, "--" + BOUNDARY + LINE_END + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\""
				+ file.getName() + "\"" + LINE_END + "Content-Type: application/octet-stream" + LINE_END + LINE_END);
		try (FileInputStream in = new FileInputStream(file)) {
			// Copied in 8 KB chunks, so a large file is never held whole in memory.
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		}
		// The CRLF ends the file's bytes before the next boundary line.
		text(out, LINE_END);
	}
}
