package com.fenvolin.xiansubway.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a message and one confirm button.
 */
public class MessageDialog extends Dialog {
    private final TextView mTvMessage;

    private MessageDialog(Builder builder) {
        super(builder.context);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * builder.context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        mTvMessage = new TextView(builder.context);
        mTvMessage.setText(builder.message);
        root.addView(mTvMessage);
        Button positive = new Button(builder.context);
        positive.setText("确定");
        positive.setOnClickListener(builder.positiveListener != null ? builder.positiveListener : v -> dismiss());
        root.addView(positive);
        setContentView(root);
    }

    public void setMessage(String message) {
        mTvMessage.setText(message);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private View.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(View.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public MessageDialog build() {
            return new MessageDialog(this);
        }
    }
}
