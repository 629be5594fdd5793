/*
 * Runs submitted tasks on a single-thread executor that is created on first use.
 */
package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadProxyPool {

	private ExecutorService executor;

	public ThreadProxyPool(int corePoolSize, int maximumPoolSize, long keepAliveSeconds) {

	}

	public synchronized void execute(Runnable r) {

		if (r == null) {
			return;
		}

		// A null task is ignored. An executor that has been shut down is replaced, so tasks keep
		// running one at a time in submission order.
		if (executor == null || executor.isShutdown()) {
			executor = Executors.newSingleThreadExecutor();
		}
		executor.execute(r);
	}
}
