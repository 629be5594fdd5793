/*
 * The dialog's OK button only dismisses the dialog it belongs to.
 */
package app.image.response;

import android.content.DialogInterface;

class DialogPositiveListener implements DialogInterface.OnClickListener {

	final ShowDialogTask task;

	DialogPositiveListener(ShowDialogTask task) {
		this.task = task;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
