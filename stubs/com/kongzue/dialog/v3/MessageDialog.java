// Stand-in for the kongzue dialog library: message dialog on android.app.AlertDialog, built on the
// main looper after the caller's chained setters.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;

public class MessageDialog extends BaseDialog {
    public interface OnBindView {
        void onBind(MessageDialog dialog, View v);
    }

    private final Activity activity;
    private CharSequence title, message, okText, cancelText;
    private int layoutId;
    private OnBindView onBindView;
    private OnDialogButtonClickListener okListener, cancelListener;
    private boolean cancelable = true;
    private TextInfo messageTextInfo;

    private MessageDialog(Activity activity) {
        this.activity = activity;
    }

    public static MessageDialog show(Activity activity, CharSequence title, CharSequence message, CharSequence okText) {
        MessageDialog d = new MessageDialog(activity);
        d.title = title;
        d.message = message;
        d.okText = okText;
        // Setters called after this posted build has run change nothing here, while the kongzue
        // library refreshes a dialog already shown.
        new Handler(Looper.getMainLooper()).post(d::build);
        return d;
    }

    public MessageDialog setCustomView(int layoutId, OnBindView onBindView) {
        this.layoutId = layoutId;
        this.onBindView = onBindView;
        return this;
    }

    public MessageDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public MessageDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public MessageDialog setOkButton(CharSequence text, OnDialogButtonClickListener listener) {
        okText = text;
        okListener = listener;
        return this;
    }

    public MessageDialog setCancelButton(CharSequence text) {
        cancelText = text;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public MessageDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public MessageDialog setMessageTextInfo(TextInfo textInfo) {
        messageTextInfo = textInfo;
        return this;
    }

    private void build() {
        if (activity.isFinishing()) return;
        AlertDialog.Builder b = builder(activity, DialogSettings.theme).setTitle(title).setCancelable(cancelable);
        if (!TextUtils.isEmpty(message)) b.setMessage(message);
        if (layoutId != 0) {
            View v = LayoutInflater.from(activity).inflate(layoutId, null);
            if (onBindView != null) onBindView.onBind(this, v);
            b.setView(v);
        }
        if (!TextUtils.isEmpty(okText)) b.setPositiveButton(okText, null);
        if (!TextUtils.isEmpty(cancelText)) b.setNegativeButton(cancelText, null);
        AlertDialog d = b.show();
        onButton(d, AlertDialog.BUTTON_POSITIVE, okListener);
        onButton(d, AlertDialog.BUTTON_NEGATIVE, cancelListener);
        TextView m = d.findViewById(android.R.id.message);
        if (m != null && messageTextInfo != null) {
            if (messageTextInfo.getFontSize() > 0) m.setTextSize(messageTextInfo.getFontSize());
            if (messageTextInfo.getGravity() != -1) m.setGravity(messageTextInfo.getGravity());
        }
    }

    // The button's own click replaces AlertDialog's auto-dismiss, so a listener returning true keeps it open.
    private void onButton(AlertDialog d, int which, OnDialogButtonClickListener l) {
        View button = d.getButton(which);
        if (button != null) button.setOnClickListener(v -> {
            if (l == null || !l.onClick(this, v)) d.dismiss();
        });
    }
}
