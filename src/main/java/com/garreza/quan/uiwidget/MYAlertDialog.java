package com.garreza.quan.uiwidget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * An alert with a title, a message and one button; the button runs its listener and closes the
 * dialog.
 */
public class MYAlertDialog extends AlertDialog {

    public MYAlertDialog(Context context, String title) {
        super(context);
        setTitle(title);
    }

    public MYAlertDialog(Context context, int titleRes) {
        // The resource is resolved once, here, into a plain string title.
        this(context, context.getString(titleRes));
    }

    public void setSingleButton(String text, DialogInterface.OnClickListener listener) {
        // AlertDialog closes itself after the positive button's listener runs. A null listener
        // only closes it.
        setButton(BUTTON_POSITIVE, text, listener);
    }
}
