/*
 * Custom dialog built in two phases: constructors size the window and set cancel behaviour, fluent
 * setters store title, message, button labels and listeners in fields, and onCreate, run on first
 * show, inflates the layout and copies those fields into its views. Setters must therefore run
 * before the first show. showCommonMessage is a separate static helper that reports errors in a
 * stock AlertDialog.
 */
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
    /**
     * Width in pixels; the constructor sets it from a dimension resource, and onCreate and
     * setHeight reuse it.
     */
    private int dialogWidth = 0;
    /**
     * Starts at 300, but the constructors replace it with WRAP_CONTENT unless they throw first.
     */
    private int dialogHeight = 300;
    private CharSequence titleText = null;
    private String messageText = null;
    private CharSequence positiveText = null;
    private CharSequence negativeText = null;
    protected Context context;
    DialogInterface.OnClickListener positiveListener = null;
    DialogInterface.OnClickListener negativeListener = null;
    protected Resources resources;
    /**
     * Arbitrary object set through setTag; closeJsPrompt cancels it when it is a JsResult.
     */
    private Object tag = null;

    public MessageDialog(Context context) {
        super(context, R.style.iicegabaeaa);
        // A failure while sizing the window is reported through showCommonMessage instead of
        // propagating, so resources may be left null.
        try {
            this.context = context;
            this.resources = context.getResources();
            Window window = getWindow();
            this.dialogWidth = context.getResources().getDimensionPixelSize(R.dimen.ecbfjjibecb);
            this.dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = this.dialogWidth;
            attributes.height = this.dialogHeight;
            window.setAttributes(attributes);
            setCanceledOnTouchOutside(false); // 设置窗口是否可以使用点击Outside区域关闭
            setCancelable(false);
        } catch (Exception e) {
            showCommonMessage(context, e.getLocalizedMessage());
        }
    }

    /**
     * Same setup as the other constructor, except that one flag controls both outside-touch and
     * back-button cancelling.
     */
    public MessageDialog(Context context, boolean cancelable) {
        super(context, R.style.iicegabaeaa);
        try {
            this.context = context;
            this.resources = context.getResources();
            Window window = getWindow();
            this.dialogWidth = context.getResources().getDimensionPixelSize(R.dimen.ecbfjjibecb);
            this.dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = this.dialogWidth;
            attributes.height = this.dialogHeight;
            window.setAttributes(attributes);
            setCanceledOnTouchOutside(cancelable); // 设置窗口是否可以使用点击Outside区域关闭
            setCancelable(cancelable);
        } catch (Exception e) {
            showCommonMessage(context, e.getLocalizedMessage());
        }
    }

    /**
     * Shows a stock AlertDialog with a resource title and icon, the given message and one positive
     * button; a null context returns without showing anything.
     */
    public static void showCommonMessage(Context context, String message) {
        if (context == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        AlertDialog alert = builder.setTitle(context.getString(R.string.hfabfcaaebn)).setMessage(message).setIcon(R.drawable.badcgfjbecc).setPositiveButton(context.getString(R.string.fejgebedefd), new DialogCancelListener()).create();

        Window window = alert.getWindow();
        // A context that is not an Activity has no window token, so the alert is given the system
        // alert window type instead.
        if (!(context instanceof Activity)) window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        alert.setCanceledOnTouchOutside(true);
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Content is built only now, from whatever the setters stored, and attached at the current
        // width and height.
        addContentView(initContentView(context), new ViewGroup.LayoutParams(dialogWidth, dialogHeight));
    }

    @Override
    public void show() {
        // The cast throws if the context is not an Activity; a finishing or destroyed activity
        // cannot host a window, so show returns without displaying anything.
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

    /**
     * Cancelling a JsResult resolves the pending JavaScript dialog as dismissed; a tag of any
     * other type is ignored.
     */
    private void closeJsPrompt() {
        if (this.tag != null && (this.tag instanceof JsResult)) {
            ((JsResult) this.tag).cancel();
        }
    }

    /**
     * Any exception from the base dismiss is swallowed, so callers need no guard.
     */
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Inflates the layout and wires the cancel and sure views to their click listeners; the
     * message goes through Html.fromHtml, so its text is read as HTML markup.
     */
    private View initContentView(Context context) {
        this.mContext = context;
        View contentView = View.inflate(context, R.layout.jfhhdabdecc, null);
        TextView tvCancel = contentView.findViewById(R.id.cancel);
        TextView tvTips = contentView.findViewById(R.id.tv_tips);
        TextView tvSure = contentView.findViewById(R.id.sure);
        ((TextView) contentView.findViewById(R.id.content_text)).setText(Html.fromHtml(this.messageText));
        tvTips.setText(this.titleText);
        tvCancel.setOnClickListener(new DialogCancelClickListener(this));
        tvSure.setOnClickListener(new ConfirmClickListener(this));
        tvCancel.setText(this.negativeText);
        tvSure.setText(this.positiveText);

        return contentView;
    }

    public MessageDialog setMessageEx(String message) {
        this.messageText = message;
        return this;
    }

    /**
     * Resolves through resources, so this needs the constructor to have finished without an
     * exception.
     */
    public MessageDialog setMessageEx(int messageId) {
        this.messageText = this.resources.getString(messageId);
        return this;
    }


    public MessageDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }


    public MessageDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }


    public MessageDialog setTitleEx(CharSequence title) {
        this.titleText = title;
        return this;
    }

    public MessageDialog setTitleEx(int titleId) {
        this.titleText = this.resources.getString(titleId);
        return this;
    }

    public MessageDialog setTitleIcon(int iconId) {
        return this;
    }

    public MessageDialog setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Applies a new window height at once and reuses the stored width, but leaves dialogHeight
     * unchanged, so onCreate still lays out the content at the old height.
     */
    public MessageDialog setHeight(int height) {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = this.dialogWidth;
        attributes.height = height;
        window.setAttributes(attributes);
        return this;
    }

    /**
     * Unlike setHeight, this updates both stored fields as well as the window, so content laid out
     * later by onCreate matches the new size.
     */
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
