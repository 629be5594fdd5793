package app.browser;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

// Shows a panel download's progress in its label and hides the panel when the file is done.
class DownloadTask extends FileDownloadListener {
    final DownloadAddClickListener helper;

    DownloadTask(DownloadAddClickListener helper) {
        this.helper = helper;
    }

    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        progress(task, soFarBytes, totalBytes);
    }

    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        helper.mainActivity.downloadInfoLabel.setText(soFarBytes + "/" + totalBytes);
    }

    protected void completed(BaseDownloadTask task) {
        helper.mainActivity.downloadInfoLabel.setText(task.getTargetFilePath());
        helper.mainActivity.mainHandler.post(new HideViewRunnable(this));
    }

    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        progress(task, soFarBytes, totalBytes);
    }

    protected void error(BaseDownloadTask task, Throwable e) {
        helper.mainActivity.downloadInfoLabel.setText(e.getMessage());
        helper.mainActivity.addButton.setEnabled(true);
        helper.mainActivity.pauseButton.setEnabled(false);
    }

    protected void warn(BaseDownloadTask task) {
    }
}
