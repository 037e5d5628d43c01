// Stand-in for the kongzue dialog library: short tip (replacing any wait dialog) that closes itself after 1.5 s.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

public class TipDialog extends BaseDialog {
    public enum TYPE { SUCCESS, ERROR }

    public static void show(Activity activity, CharSequence text, TYPE type) {
        WaitDialog.reset();
        if (activity.isFinishing()) return;
        AlertDialog d = builder(activity, DialogSettings.tipTheme).setTitle(text)
                .setIcon(type == TYPE.ERROR ? android.R.drawable.ic_dialog_alert : android.R.drawable.ic_dialog_info)
                .show();
        new Handler(Looper.getMainLooper()).postDelayed(d::dismiss, 1500);
    }
}
