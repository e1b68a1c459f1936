/*
 * Single-button notice dialog whose button only dismisses it; contentText is exposed so the caller
 * can set the message after construction, since the constructor sets none.
 */
package app.journey.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.bridato.gzmetrosdk.R;

public final class UnbindPayMethodDialog extends Dialog {
  public TextView sureButton;
  public TextView contentText;
  public View contentView;

  public UnbindPayMethodDialog(@NonNull Context context) {
    super(context, R.style.Theme_Light_NoTitle_Dialog);

    // Inflating with a null root drops the layout root's layout_ attributes; the dialog theme
    // governs sizing.
    contentView = LayoutInflater.from(context).inflate(R.layout.gz_dialog_unbinding_pay_method, null);
    setContentView(contentView);
    sureButton = contentView.findViewById(R.id.tv_sure);
    contentText = contentView.findViewById(R.id.tv_content);

    setCancelable(false);
    // Touching outside dismisses the dialog as well as the button.
    setCanceledOnTouchOutside(true);

    sureButton.setOnClickListener((view) -> dismissOnSure(view));
  }

  private void dismissOnSure(View view) {
    dismiss();
  }

}
