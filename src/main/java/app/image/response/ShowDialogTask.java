package app.image.response;

import android.app.Activity;
import android.app.AlertDialog;

import app.browser.R;

class ShowDialogTask implements Runnable {

	final Activity activity;
	final String desc;
	final boolean isSwf;

	ShowDialogTask(Activity a, String s, boolean b) {
		this.activity = a;
		this.desc = s;
		this.isSwf = b;
	}

	public void run() {
		AlertDialog dialog = new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(R.string.fcjjbjbbegf)).setMessage(this.desc).setCancelable(false).setPositiveButton(this.activity.getString(R.string.fejgebedefd), new DialogPositiveListener(this)).create();
		dialog.setCancelable(false);
		dialog.setInverseBackgroundForced(false);
		dialog.show();
	}
}
