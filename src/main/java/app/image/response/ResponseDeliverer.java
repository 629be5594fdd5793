/*
 * Packs a callback with its result so that the call to onResponse can be queued and run later as a
 * Runnable.
 */
package app.image.response;

class ResponseDeliverer implements Runnable {

	final ResponseCallback responseCallback;
	final Object result;

	ResponseDeliverer(ResponseCallback responseCallback,Object result) {
		this.responseCallback = responseCallback;
		this.result = result;
	}

	public void run() {
		this.responseCallback.onResponse(this.result);
	}
}
