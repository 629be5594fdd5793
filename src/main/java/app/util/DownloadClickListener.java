/*
 * Dialog button handler that hands the stored url to the owning UpdateChecker's activity through
 * isDownloadUrl.
 */
package app.util;

import android.content.DialogInterface;

import app.browser.BrowserActivity;

class DownloadClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker owner;
    final String url;

    DownloadClickListener(UpdateChecker owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    /**
     * The cast requires owner.activity to be a BrowserActivity; otherwise a ClassCastException is
     * thrown.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((BrowserActivity) owner.activity).isDownloadUrl(owner.activity, url);
    }

}
