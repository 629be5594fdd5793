/*
 * Maps the chosen item index of an options dialog to BrowserActivity. Index 0 starts taking a
 * photo, index 1 opens file choosing, and any other index does nothing.
 */
package app.browser;

import android.content.DialogInterface;

// 选项对话框的选择监听器
    class ChooseDialogListener implements DialogInterface.OnClickListener {
      final BrowserActivity mainActivity;

        ChooseDialogListener(BrowserActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case 0:
                    mainActivity.takePhoto();
                    break;
                case 1:
                    mainActivity.openFileChooseProcess();
                    break;
            }
        }
    }
