/*
 * Base dialog that records its concrete class name as a tag and the creating context for
 * subclasses. Every Logger method is empty, so logging calls made through a dialog produce no
 * output.
 */
package app.main.base;

import android.app.Dialog;
import android.content.Context;

public abstract class LoggingDialog extends Dialog implements app.main.base.Logger {
	
	protected String tag;
	protected Context mContext;

	public LoggingDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}

	public LoggingDialog(Context context) {
		super(context);
		init(context);
	}
	
	/**
	 * getClass gives the runtime subclass, so each dialog type gets its own tag.
	 */
	private void init(Context context){
		tag = this.getClass().getName();
		mContext = context;
	}

	@Override
	public void log(String msg) {

	}

	@Override
	public void log(String msg, Throwable tr) {

	}

	@Override
	public void logError(String msg) {

	}

	@Override
	public void logError(String msg, Throwable tr) {

	}

	@Override
	public void logError(Throwable tr) {

	}

}
