/*
 * Lazily creates one shared ThreadProxyPool under a lock, so concurrent first callers get the same
 * instance.
 */
package app.util;

public class ThreadPoolManager {
	private static ThreadProxyPool pool;
	private static Object lock = new Object();
	public static ThreadProxyPool getThreadProxyPool() {
		synchronized (lock) {
			if (pool == null) {
				pool = new ThreadProxyPool(5, 10, 3L);
			}
		}
		return pool;
	}
}
