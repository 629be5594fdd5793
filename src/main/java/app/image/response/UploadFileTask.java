package app.image.response;

import java.io.File;
import java.util.List;
import java.util.Map;

class UploadFileTask implements Runnable {

	final FileUploadManager fileUploadManager;
	final Map cookies;
	final List params;
	final Map fileParams;
	final Map headers;
	final String url;
	final File file;
	final String saveFolderName;
	final String saveFileName;
	final ResponseCallback callback;

	UploadFileTask(FileUploadManager fu,String s,File f,List l,Map m,String s1,String s2,Map m2,Map m3,ResponseCallback r) {
		this.fileUploadManager = fu;
		this.url = s;
		this.file = f;
		this.params = l;
		this.headers = m;
		this.saveFolderName = s1;
		this.saveFileName = s2;
		this.fileParams = m2;
		this.cookies = m3;
		this.callback = r;
	}

	public void run() {
		HttpResult response = new FileUploader().uploadFile(this.url, this.file, this.params, this.headers, this.saveFolderName, this.saveFileName, this.fileParams, this.cookies, this.callback);
		if (response.statusCode == 200) {
			this.callback.onSuccess(response);
		} else {
			this.callback.onError(response);
		}
	}
}
