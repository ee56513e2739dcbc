package com.ui.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the in-house views (not in this project, served by no registry): an AlertDialog
 * with a message and one or two buttons; a button without a listener just closes it.
 */
public class DialogUtil {

    public static void showDialog(Context context, String title, String message, String okText,
            DialogInterface.OnClickListener okListener, String cancelText,
            DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
                .setMessage(message).setPositiveButton(okText, okListener);
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, cancelListener);
        }
        builder.show();
    }

    public static void showDialog(Context context, String title, String message, String okText,
            DialogInterface.OnClickListener okListener) {
        showDialog(context, title, message, okText, okListener, null, null);
    }
}
