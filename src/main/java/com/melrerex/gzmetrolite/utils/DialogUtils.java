/*
 * Builds and immediately shows two styled AlertDialogs from inflated layouts: a confirm dialog
 * with an optional cancel button, and a loading dialog with a message. DialogBuilder collects
 * confirm-dialog options, with defaults, and passes them to showConfirmDialog on build, so
 * building also shows the dialog. Both show methods return a dialog that is already on screen; the
 * loading dialog has no button, so it closes only through dismiss() or, when cancelable, through
 * the user.
 */
package com.melrerex.gzmetrolite.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrerex.gzmetrolite.R;

public class DialogUtils {

   /**
    * Shows a message with a confirm button, plus a cancel button when showCancel is true. Either
    * button first runs its listener, if one is given, and then dismisses the dialog.
    */
   public static AlertDialog showConfirmDialog(Context context, String content,
         final View.OnClickListener onConfirmListener,
         final View.OnClickListener onCancelListener,
         boolean showCancel,
         String confirmText,
         String cancelText,
         boolean cancelable) {

      final AlertDialog dialog = new AlertDialog.Builder(context,
            R.style.common_dialog).create();
      View view = View.inflate(context, R.layout.dialog_tips, null);
      dialog.setView(view);
      dialog.setCancelable(cancelable);

      TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
      View viewCut = view.findViewById(R.id.view_cut);
      TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
      TextView tvContent = (TextView) view.findViewById(R.id.tv_content);

      tvContent.setText(content);
      tvCancel.setText(cancelText);
      // Each button carries the dialog as its tag, so a listener can reach the dialog through
      // v.getTag().
      tvCancel.setTag(dialog);
      tvConfirm.setTag(dialog);
      tvConfirm.setText(confirmText);
      tvCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
      // The divider between the buttons follows the cancel button's visibility, so a lone confirm
      // button has no stray separator.
      viewCut.setVisibility(tvCancel.getVisibility());

      tvCancel.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (onCancelListener != null) {
               onCancelListener.onClick(v);
            }
            // Dismissal runs after the caller's listener, so the listener still sees the dialog
            // open.
            dialog.dismiss();
         }
      });

      tvConfirm.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (onConfirmListener != null) {
               onConfirmListener.onClick(v);
            }
            dialog.dismiss();
         }
      });

      WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      Display display = manager.getDefaultDisplay();

      Point outSize = new Point();
      display.getSize(outSize);

      Window window = dialog.getWindow();
      WindowManager.LayoutParams params = window.getAttributes();
      // Sizes the window to 80% of the screen in each direction, so a 1080x1920 display gives
      // 864x1536; the attributes are set before show().
      params.width = (int) (outSize.x * 0.8);
      params.height = (int) (outSize.y * 0.8);
      window.setAttributes(params);
      dialog.show();

      return dialog;
   }

   /**
    * Shows a loading dialog with the given text, or "请稍候..." when the text is null or empty.
    * cancelable governs both the back key and touches outside the window.
    */
   public static AlertDialog showLoadingDialog(Context context,
         String content,
         boolean cancelable) {

      AlertDialog dialog = new AlertDialog.Builder(context,
            R.style.common_dialog).create();
      View view = View.inflate(context, R.layout.dialog_loading_progress, null);
      dialog.setView(view);
      dialog.setCancelable(cancelable);
      dialog.setCanceledOnTouchOutside(cancelable);

      TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
      tvContent.setText(TextUtils.isEmpty(content) ? "请稍候..." : content);

      WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      Display display = manager.getDefaultDisplay();

      Point outSize = new Point();
      display.getSize(outSize);

      Window window = dialog.getWindow();
      WindowManager.LayoutParams params = window.getAttributes();
      params.width = (int) (outSize.x * 10 / 8);
      window.setAttributes(params);
      dialog.show();

      return dialog;
   }

   /**
    * Collects confirm-dialog options. Fields left unset keep the defaults: 确定 and 取消 as button
    * texts, cancel hidden, and the dialog cancelable. Each setter returns this for chaining.
    */
   public static class DialogBuilder {
      private Context context;
      private View.OnClickListener confirmListener;
      private View.OnClickListener cancelListener;
      private String message;
      private String confirmText = "确定";
      private String cancelText = "取消";
      private boolean showCancel = false;
      private boolean cancelable = true;

      public DialogBuilder(Context context) {
         this.context = context;
      }

      /**
       * Shows the dialog at once through showConfirmDialog and returns it; calling build again
       * shows another dialog with the same options.
       */
      public AlertDialog build() {
         return DialogUtils.showConfirmDialog(context,
               message, confirmListener, cancelListener, showCancel, confirmText, cancelText, cancelable);
      }

      public DialogBuilder setConfirmListener(View.OnClickListener confirmListener) {
         this.confirmListener = confirmListener;
         return this;
      }

      public DialogBuilder setMessage(String message) {
         this.message = message;
         return this;
      }

      public DialogBuilder setShowCancel(boolean showCancel) {
         this.showCancel = showCancel;
         return this;
      }

      public DialogBuilder setConfirmText(String confirmText) {
         this.confirmText = confirmText;
         return this;
      }
   }
}
