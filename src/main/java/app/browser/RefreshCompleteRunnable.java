package app.browser;

class RefreshCompleteRunnable implements Runnable {
        final RefreshHelper helper;

        RefreshCompleteRunnable(RefreshHelper helper) {
            this.helper = helper;
        }

        @Override
        public void run() {
            helper.refreshLayout.refreshComplete();
        }
    }
