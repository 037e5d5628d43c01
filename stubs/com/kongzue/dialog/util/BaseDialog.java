// Stand-in for the kongzue dialog library: base of its dialogs, building on android.app.AlertDialog.
package com.kongzue.dialog.util;

import android.app.Activity;
import android.app.AlertDialog;

public abstract class BaseDialog {
    protected static AlertDialog.Builder builder(Activity activity, DialogSettings.THEME theme) {
        return new AlertDialog.Builder(activity, theme == DialogSettings.THEME.DARK
                ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
    }
}
