package app.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.widget.TextView;

import app.main.base.LoggingDialog;

public class MessageDialog extends LoggingDialog {
    private int dialogWidth = 0;
    private int dialogHeight = 300;
    private CharSequence titleText = null;
    private String messageText = null;
    private CharSequence positiveText = null;
    private CharSequence negativeText = null;
    protected Context context;
    DialogInterface.OnClickListener positiveListener = null;
    DialogInterface.OnClickListener negativeListener = null;
    protected Resources resources;
    private Object tag = null;

    public MessageDialog(Context context2) {
        super(context2, R.style.iicegabaeaa);
        try {
            this.context = context2;
            this.resources = context2.getResources();
            Window window = getWindow();
            this.dialogWidth = context2.getResources().getDimensionPixelSize(R.dimen.ecbfjjibecb);
            this.dialogHeight = -2;
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = this.dialogWidth;
            attributes.height = this.dialogHeight;
            window.setAttributes(attributes);
            setCanceledOnTouchOutside(false); // 设置窗口是否可以使用点击Outside区域关闭
            setCancelable(false);
        } catch (Exception e) {
            showCommonMessage(context2, e.getLocalizedMessage());
        }
    }

    public MessageDialog(Context context2, boolean cancelable) {
        super(context2, R.style.iicegabaeaa);
        try {
            this.context = context2;
            this.resources = context2.getResources();
            Window window = getWindow();
            this.dialogWidth = context2.getResources().getDimensionPixelSize(R.dimen.ecbfjjibecb);
            this.dialogHeight = -2;
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = this.dialogWidth;
            attributes.height = this.dialogHeight;
            window.setAttributes(attributes);
            setCanceledOnTouchOutside(cancelable); // 设置窗口是否可以使用点击Outside区域关闭
            setCancelable(cancelable);
        } catch (Exception e) {
            showCommonMessage(context2, e.getLocalizedMessage());
        }
    }

    public static void showCommonMessage(Context context2, String str) {
        if (context2 == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context2);

        AlertDialog alert = builder.setTitle(context2.getString(R.string.hfabfcaaebn)).setMessage(str).setIcon(R.drawable.badcgfjbecc).setPositiveButton(context2.getString(R.string.fejgebedefd), new DialogCancelListener()).create();

        Window window = alert.getWindow();
        if (!(context2 instanceof Activity)) window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        alert.setCanceledOnTouchOutside(true);
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        addContentView(initContentView(context), new ViewGroup.LayoutParams(dialogWidth, dialogHeight));
    }

    @Override
    public void show() {
        Activity activity = (Activity) this.context;
        if (activity != null) {
            if (activity.isFinishing()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
                return;
            }
        }
        super.show();
    }

    private void closeJsPrompt() {
        if (this.tag != null && (this.tag instanceof JsResult)) {
            ((JsResult) this.tag).cancel();
        }
    }

    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    private View initContentView(Context context2) {
        this.mContext = context2;
        View contentView = View.inflate(context2, R.layout.jfhhdabdecc, null);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.cancel);
        TextView tvTips = (TextView) contentView.findViewById(R.id.tv_tips);
        TextView tvSure = (TextView) contentView.findViewById(R.id.sure);
        ((TextView) contentView.findViewById(R.id.content_text)).setText(Html.fromHtml(this.messageText));
        tvTips.setText(this.titleText);
        tvCancel.setOnClickListener(new DialogCancelClickListener(this));
        tvSure.setOnClickListener(new ConfirmClickListener(this));
        tvCancel.setText(this.negativeText);
        tvSure.setText(this.positiveText);

        return contentView;
    }

    public MessageDialog setMessageEx(String str) {
        this.messageText = str;
        return this;
    }

    public MessageDialog setMessageEx(int i) {
        this.messageText = this.resources.getString(i);
        return this;
    }


    public MessageDialog setPositiveButton(String string, DialogInterface.OnClickListener onClickListener) {
        this.positiveText = string;
        this.positiveListener = onClickListener;
        return this;
    }


    public MessageDialog setNegativeButton(String string, DialogInterface.OnClickListener onClickListener) {
        this.negativeText = string;
        this.negativeListener = onClickListener;
        return this;
    }


    public MessageDialog setTitleEx(CharSequence charSequence) {
        this.titleText = charSequence;
        return this;
    }

    public MessageDialog setTitleEx(int i) {
        this.titleText = this.resources.getString(i);
        return this;
    }

    public MessageDialog setTitleIcon(int i) {
        return this;
    }

    public MessageDialog setTag(Object obj) {
        this.tag = obj;
        return this;
    }

    public MessageDialog setHeight(int i) {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = this.dialogWidth;
        attributes.height = i;
        window.setAttributes(attributes);
        return this;
    }

    public MessageDialog setSize(int width, int height) {
        this.dialogHeight = height;
        this.dialogWidth = width;
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = width;
        attributes.height = height;
        window.setAttributes(attributes);
        return this;
    }
}
