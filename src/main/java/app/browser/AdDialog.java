/*
 * A non-cancelable, full-width dialog that hosts a native express ad between a confirm view and a
 * cancel view. The constructor sizes the window and inflates the content once. onCreate then
 * attaches that same view with the same width and height, so the window and its content share one
 * size. setAd swaps the ad view into the content area after construction, and show refuses to open
 * over a finishing or destroyed activity.
 */
package app.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.main.base.LoggingDialog;
import app.util.AppHelper;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class AdDialog extends LoggingDialog {
    protected Context context;
    protected Resources resources;

    private View contentView;
    private int dialogWidth = 0;
    private int dialogHeight = 300;

    private TextView confirmView;
    private TextView cancelView;
    private RelativeLayout contentLayout;

    DialogInterface.OnClickListener positiveListener = null;

    public AdDialog(Context context) {
        super(context, R.style.iicegabaeaa);
        try {
            this.context = context;
            resources = context.getResources();

            Window window = getWindow();
            dialogWidth = AppHelper.screenWidth;
            // The starting value of 300 for dialogHeight is overwritten here. Both the window and
            // the content added in onCreate therefore wrap their content in height while spanning
            // AppHelper.screenWidth.
            dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = dialogWidth;
            layoutParams.height = dialogHeight;
            window.setAttributes(layoutParams);
            // Neither an outside touch nor the back key closes the dialog once setup succeeds, so
            // the views in the inflated layout are the only way out.
            setCanceledOnTouchOutside(false);

            contentView = initContentView(context);
            setCancelable(false);

        } catch (Exception e) {
            // A setup failure is shown to the user through showCommonMessage and is not rethrown
            // from the constructor.
            showCommonMessage(context, e.getLocalizedMessage());
        }
    }

    public AdDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(dialogWidth, dialogHeight);
        addContentView(contentView, layoutParams);
    }

    @Override
    public void show() {
        Activity activity = (Activity) context;
        if (activity != null) {
            // 若activity已经结束，不再尝试弹出对话框
            if (activity.isFinishing()) {
                return ;
            }
            // Activity.isDestroyed exists only from API level 17, so older devices rely on the
            // isFinishing check alone.
            if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
                return ;
            }
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Exceptions from the framework's dismiss are discarded, so callers such as
        // DismissClickListener never see them.
        try {
            super.dismiss();
        } catch (Exception e) {
            //ignore
        }
    }

    public static void showCommonMessage(Context context, String message)
    {
        if( context == null )
        {
            return ;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog = builder.setTitle(context.getString( R.string.hfabfcaaebn))
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.fejgebedefd),new DialogCancelListener()).create();
        // The single button cancels the message through DialogCancelListener, and a touch outside
        // the message also closes it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private View initContentView(Context mContext) {
        this.mContext = mContext;
        View view = View.inflate(mContext, R.layout.ejdfdefdehd, null);
        contentLayout = view.findViewById(R.id.rl_content);
        confirmView = view.findViewById(R.id.tv_confirm);
        cancelView = view.findViewById(R.id.tv_cancel);

        // A click on the confirm view goes to AdConfirmClickListener, and the cancel view
        // dismisses this dialog through DismissClickListener.
        confirmView.setOnClickListener(new AdConfirmClickListener(this));
        cancelView.setOnClickListener(new DismissClickListener(this));

        return view;
    }

    public void setAd(TTNativeExpressAd ad)
    {
        // Nothing happens while contentLayout is unset. A non-null ad replaces whatever the
        // container held, and a null ad hides the container without clearing it.
        if(contentLayout!=null)
        {
            if(ad!=null)
            {
                contentLayout.setVisibility(View.VISIBLE);
                contentLayout.removeAllViews();
                contentLayout.addView(ad.getExpressAdView());
            }
            else
            {
                contentLayout.setVisibility(View.GONE);
            }
        }
    }
}
