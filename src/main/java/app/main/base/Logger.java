/*
 * Logging contract with plain and error levels, each taking a message, a throwable or both.
 */
package app.main.base;

public interface Logger {
	
	void log(String msg);
	
	void log(String msg, Throwable tr);

	void logError(String msg);

	void logError(String msg, Throwable tr);
	
	void logError(Throwable tr);
}
