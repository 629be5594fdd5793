/*
 * Handles an item picked in the image long-press dialog. The hit-test extra string and the picked
 * index go to ImageSaver.saveBitmap with the ImageLongClickListener's activity, and the dialog is
 * then cancelled.
 */
package app.util;

import android.content.DialogInterface;

import com.tencent.smtt.sdk.WebView;

class SaveImageClickListener implements DialogInterface.OnClickListener{
    final ImageLongClickListener imageLongClickListener;
    final WebView.HitTestResult hitTestResult;
    SaveImageClickListener(ImageLongClickListener imageLongClickListener,WebView.HitTestResult hitTestResult){
        this.imageLongClickListener = imageLongClickListener;
        this.hitTestResult = hitTestResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String imageData = hitTestResult.getExtra();
        // Any which below 3 reaches saveBitmap, including the negative constants that dialog
        // buttons report; other values only close the dialog.
        if(which<3) {
            ImageSaver.saveBitmap(imageLongClickListener.activity, imageData,which);
        }
        dialog.cancel();
    }

}
