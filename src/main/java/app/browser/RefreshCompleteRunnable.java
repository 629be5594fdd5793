package app.browser;

class RefreshCompleteRunnable implements Runnable {
        final PullRefreshHandler helper;

        RefreshCompleteRunnable(PullRefreshHandler helper) {
            this.helper = helper;
        }

        @Override
        public void run() {
            helper.refreshLayout.refreshComplete();
        }
    }
