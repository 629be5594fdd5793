package app.browser;

import android.content.DialogInterface;

// 关闭当前页面的对话框点击监听器
    class FinishClickListener implements android.content.DialogInterface.OnClickListener {
        final BrowserActivity mainActivity;

        FinishClickListener(BrowserActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onClick(DialogInterface dialog, int i) {
            mainActivity.finish();
        }
    }
