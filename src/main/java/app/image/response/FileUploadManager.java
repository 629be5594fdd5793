package app.image.response;

import java.io.File;
import java.util.List;
import java.util.Map;

import app.util.ThreadPoolManager;

/**
 * Uploads a file off the main thread; the callback gets the parsed response on the main thread, or onError.
 */
public class FileUploadManager {

	public void uploadFile(String url, File file, List<Map.Entry<String, String>> params, Map<String, String> headers,
						   String saveFolderName, String saveFileName, Map<String, File> fileParams,
						   Map<String, String> cookies, ResponseCallback callback) {
		ThreadPoolManager.getThreadProxyPool().execute(new UploadFileTask(this, url, file, params, headers,
				saveFolderName, saveFileName, fileParams, cookies, callback));
	}
}
