/*
 * Two-button confirmation dialog: the cancel button always dismisses it, while the sure button
 * runs only the caller's listener, which must dismiss the dialog itself if it should close.
 */
package app.journey.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.bridato.gzmetrosdk.R;

public final class UnbindDialog extends Dialog {
  public TextView cancelButton;
  public TextView sureButton;
  public View contentView;

  public View.OnClickListener clickListener;

  public UnbindDialog(@NonNull Context context, View.OnClickListener clickListener) {
    super(context, R.style.Theme_Light_NoTitle_Dialog);

    this.clickListener = clickListener;

    contentView = LayoutInflater.from(context).inflate(R.layout.gz_dialog_unbind_pay_method, null);
    setContentView(contentView);

    cancelButton = contentView.findViewById(R.id.tv_cancel);
    sureButton = contentView.findViewById(R.id.tv_sure);

    setCancelable(false);
    // Touching outside the dialog also cancels it.
    setCanceledOnTouchOutside(true);

    // Cancel is wired before the null check, so it works even when no confirm listener is given.
    cancelButton.setOnClickListener((view) -> dismissOnCancel(view));

    if (this.clickListener != null) {
      sureButton.setOnClickListener(this.clickListener);
    }
  }

  private void dismissOnCancel(View view) {
    dismiss();
  }

}
