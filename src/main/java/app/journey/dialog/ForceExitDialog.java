/*
 * Shows a caller-supplied message with a single confirm button in a title-less themed dialog. The
 * dialog does not dismiss itself on confirm, so the caller's listener decides whether it closes,
 * and with a null listener the button does nothing.
 */
package app.journey.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.bridato.gzmetrosdk.R;

public final class ForceExitDialog extends Dialog {
  public TextView contentText;
  public TextView sureButton;
  public View contentView;

  public String content;
  public View.OnClickListener onSureClickListener;

  public ForceExitDialog(@NonNull Context context, String content, View.OnClickListener onSureClickListener) {
    super(context, R.style.Theme_Light_NoTitle_Dialog);

    this.content = content;
    this.onSureClickListener = onSureClickListener;

    // A null root means layout_ attributes on the layout's root are ignored, so the dialog theme
    // governs sizing.
    contentView = LayoutInflater.from(context).inflate(R.layout.gz_dialog_force_exit, null);
    setContentView(contentView);

    contentText = contentView.findViewById(R.id.tv_content);
    sureButton = contentView.findViewById(R.id.tv_sure);

    setCancelable(false);
    setCanceledOnTouchOutside(true);

    contentText.setText(this.content);

    if (this.onSureClickListener != null) {
      sureButton.setOnClickListener(this.onSureClickListener);
    }
  }

}
