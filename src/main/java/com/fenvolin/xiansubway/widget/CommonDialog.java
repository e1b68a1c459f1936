package com.fenvolin.xiansubway.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * A dialog of a given layout, size (dp) and style, made by its builder.
 */
public class CommonDialog extends Dialog {

    private final View view;

    private CommonDialog(CommonDialogBuilder builder) {
        super(builder.context, builder.style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = LayoutInflater.from(builder.context).inflate(builder.layoutResId, null);
        setContentView(view);
        setCancelable(builder.cancelable);
        Window window = getWindow();
        if (window != null) {
            float density = builder.context.getResources().getDisplayMetrics().density;
            window.setLayout((int) (builder.width * density), (int) (builder.height * density));
        }
    }

    public View getView() {
        return view;
    }

    public View getContentView() {
        return view;
    }

    public static class CommonDialogBuilder {
        private final Context context;
        private int layoutResId;
        private int width;
        private int height;
        private int style;
        private boolean cancelable = true;

        public CommonDialogBuilder(Context context) {
            this.context = context;
        }

        public CommonDialogBuilder setLayout(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public CommonDialogBuilder setContentView(int layoutResId) {
            return setLayout(layoutResId);
        }

        /** Width in dp. */
        public CommonDialogBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        /** Height in dp. */
        public CommonDialogBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public CommonDialogBuilder setStyle(int style) {
            this.style = style;
            return this;
        }

        public CommonDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CommonDialog build() {
            return new CommonDialog(this);
        }
    }
}
