package com.fenvolin.xiansubway.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.fenvolin.xiansubway.R;

/**
 * Bottom sheet with the two WeChat share targets (friend, timeline); the listener gets the view
 * tapped, by whose id the target is told apart.
 */
public class ShareDialog extends Dialog {
    private View.OnClickListener mListener;

    public ShareDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        View.OnClickListener click = v -> {
            if (mListener != null) mListener.onClick(v);
        };
        findViewById(R.id.ll_share_wechat_friend).setOnClickListener(click);
        findViewById(R.id.ll_share_wechat_timeline).setOnClickListener(click);
    }

    public ShareDialog setOnShareClickListener(View.OnClickListener listener) {
        mListener = listener;
        return this;
    }
}
