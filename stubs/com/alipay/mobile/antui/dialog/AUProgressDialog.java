// Stand-in for the mPaaS AntUI loading dialog (not served): a plain progress dialog.
package com.alipay.mobile.antui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class AUProgressDialog extends ProgressDialog {
    public AUProgressDialog(Context context) {
        super(context);
        setCancelable(false);
    }
}
