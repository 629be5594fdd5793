package app.image.response;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Turns a response into a result off the main thread, then hands the result to onResponse on the main thread.
 */
public abstract class ResponseCallback<T> {

	public abstract T onParseResponse(HttpResult response);

	public abstract void onResponse(T result);

	public abstract void onError(HttpResult response);

	public void onSuccess(HttpResult response) {
		T result = onParseResponse(response);
		new Handler(Looper.getMainLooper()).post(new ResponseDeliverer(this, result));
	}

	public byte[] input2byte(InputStream inputStream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		while ((len = inputStream.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		return out.toByteArray();
	}
}
