package com.fenvolin.xiansubway.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog showing one layout with no title; callers find its views through getView().
 */
public class CustomDialog extends Dialog {

    private final View view;

    public CustomDialog(Context context, int layoutResId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = LayoutInflater.from(context).inflate(layoutResId, null);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The root of the dialog's layout. */
    public View getView() {
        return view;
    }

    public View getRootView() {
        return view;
    }
}
