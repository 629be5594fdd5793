/*
 * When run, ends the pull-to-refresh state by calling refreshComplete on the handler's refresh
 * layout.
 */
package app.browser;

class RefreshCompleteRunnable implements Runnable {
        final PullRefreshHandler refreshHandler;

        RefreshCompleteRunnable(PullRefreshHandler refreshHandler) {
            this.refreshHandler = refreshHandler;
        }

        @Override
        public void run() {
            refreshHandler.refreshLayout.refreshComplete();
        }
    }
