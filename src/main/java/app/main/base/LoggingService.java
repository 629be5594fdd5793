/*
 * Base service that forwards every Logger call to LogHelper, tagged with the concrete subclass
 * name. It also stores the application context for subclasses when the service is created.
 */
package app.main.base;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.util.LogHelper;

public abstract class LoggingService extends Service implements Logger {

	protected Context mContext ;
	
	private String tag = this.getClass().getName();
	
    @Override
    public void onCreate()
    {
        super.onCreate();
        // mContext stays null until onCreate, so subclasses must not use it earlier.
        mContext = getApplicationContext();
    }

    @Override
    public IBinder onBind( Intent args ) { return null; }

	@Override
	public void log(String msg) 
	{	
		LogHelper.log(tag, msg);
	}

	@Override
	public void log(String msg, Throwable tr) 
	{
		LogHelper.log(tag, msg, tr);
	}

	@Override
	public void logError(String msg) 
	{
		LogHelper.errorLog(tag, msg);
	}

	@Override
	public void logError(String msg, Throwable tr)
	{
		LogHelper.errorLog(tag, msg, tr);
	}

	@Override
	public void logError(Throwable tr)
	{
		LogHelper.errorLog(tag, tr);
	}
}
