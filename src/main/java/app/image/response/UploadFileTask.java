/*
 * Runnable that performs one blocking file upload with FileUploader and then reports the result to
 * the callback. It passes the URL, file, params, headers, save names, file params, cookies and
 * callback straight through.
 */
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

	UploadFileTask(FileUploadManager fileUploadManager,String url,File file,List params,Map headers,String saveFolderName,String saveFileName,Map fileParams,Map cookies,ResponseCallback callback) {
		this.fileUploadManager = fileUploadManager;
		this.url = url;
		this.file = file;
		this.params = params;
		this.headers = headers;
		this.saveFolderName = saveFolderName;
		this.saveFileName = saveFileName;
		this.fileParams = fileParams;
		this.cookies = cookies;
		this.callback = callback;
	}

	public void run() {
		HttpResult response = new FileUploader().uploadFile(this.url, this.file, this.params, this.headers, this.saveFolderName, this.saveFileName, this.fileParams, this.cookies, this.callback);
		// Only status 200 counts as success; any other code, including other 2xx codes such as 201
		// or 204, goes to onError.
		if (response.statusCode == 200) {
			this.callback.onSuccess(response);
		} else {
			this.callback.onError(response);
		}
	}
}
