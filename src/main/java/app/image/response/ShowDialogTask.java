/*
 * Runnable that shows a titled message dialog on the given activity, so it can be posted to the UI
 * thread.
 */
package app.image.response;

import android.app.Activity;
import android.app.AlertDialog;

import app.browser.R;

class ShowDialogTask implements Runnable {

	final Activity activity;
	final String desc;
	final boolean isSwf;

	ShowDialogTask(Activity activity, String desc, boolean isSwf) {
		this.activity = activity;
		this.desc = desc;
		this.isSwf = isSwf;
	}

	public void run() {
		// With cancel turned off, back presses and taps outside do nothing, so the dialog closes
		// only through the positive button that DialogPositiveListener handles.
		AlertDialog dialog = new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(R.string.fcjjbjbbegf)).setMessage(this.desc).setCancelable(false).setPositiveButton(this.activity.getString(R.string.fejgebedefd), new DialogPositiveListener(this)).create();
		dialog.setCancelable(false);
		dialog.setInverseBackgroundForced(false);
		dialog.show();
	}
}
