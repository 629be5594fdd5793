package app.image.response;

class ResponseDeliverer implements Runnable {

	final ResponseCallback responseCallback;
	final Object t;

	ResponseDeliverer(ResponseCallback r,Object t1) {
		this.responseCallback = r;
		this.t = t1;
	}

	public void run() {
		this.responseCallback.onResponse(this.t);
	}
}
