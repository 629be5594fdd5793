/*
 * Pairs a status code with the response stream; FileUploader uses -1 and null for failure.
 */
package app.image.response;

import java.io.InputStream;

public class HttpResult {
	public int statusCode;
	public InputStream inputStream;

	public HttpResult(int statusCode, InputStream inputStream) {
		this.statusCode = statusCode;
		this.inputStream = inputStream;
	}
}
