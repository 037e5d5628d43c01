// Stand-in for the kongzue dialog library: one wait dialog with a spinner, closed by reset() or a tip.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ProgressBar;

import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

public class WaitDialog extends BaseDialog {
    private static AlertDialog current;

    public static void show(Activity activity, CharSequence text) {
        reset();
        if (activity.isFinishing()) return;
        current = builder(activity, DialogSettings.tipTheme).setMessage(text)
                .setView(new ProgressBar(activity)).show();
    }

    public static void reset() {
        if (current != null) current.dismiss();
        current = null;
    }
}
