/*
 * Gets FileDownloader's callbacks for the download DownloadAddClickListener started and writes
 * them into the host's panel through that listener's activity reference.
 */
package app.browser;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

// Shows a panel download's progress in its label and hides the panel when the file is done.
class DownloadTask extends FileDownloadListener {
    final DownloadAddClickListener addClickListener;

    DownloadTask(DownloadAddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    /**
     * Before the transfer begins, shows the counts the same way progress does.
     */
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        progress(task, soFarBytes, totalBytes);
    }

    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Shows bytes so far over total, e.g. 2048 of 10240 gives "2048/10240".
        addClickListener.mainActivity.downloadInfoLabel.setText(soFarBytes + "/" + totalBytes);
    }

    protected void completed(BaseDownloadTask task) {
        addClickListener.mainActivity.downloadInfoLabel.setText(task.getTargetFilePath());
        // The path stays shown until HideViewRunnable runs from the main handler queue.
        addClickListener.mainActivity.mainHandler.post(new HideViewRunnable(this));
    }

    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        progress(task, soFarBytes, totalBytes);
    }

    protected void error(BaseDownloadTask task, Throwable e) {
        addClickListener.mainActivity.downloadInfoLabel.setText(e.getMessage());
        // Re-enables Add and disables Pause so the user can start again.
        addClickListener.mainActivity.addButton.setEnabled(true);
        addClickListener.mainActivity.pauseButton.setEnabled(false);
    }

    protected void warn(BaseDownloadTask task) {
    }
}
