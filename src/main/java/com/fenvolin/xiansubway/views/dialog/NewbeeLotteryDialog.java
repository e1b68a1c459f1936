package com.fenvolin.xiansubway.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.fenvolin.xiansubway.R;

/**
 * The new user's lottery invitation: tapping its picture (iv_newbee_lottery) opens the lottery.
 */
public class NewbeeLotteryDialog extends Dialog {

    public NewbeeLotteryDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_newbee_lottery);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    public NewbeeLotteryDialog setClickListener(View.OnClickListener listener) {
        findViewById(R.id.iv_newbee_lottery).setOnClickListener(listener);
        return this;
    }
}
