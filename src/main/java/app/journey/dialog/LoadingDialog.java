/*
 * Wraps the loading layout in a title-less themed dialog and exposes its message view so callers
 * can change the text; cancel behaviour is left at the Dialog defaults.
 */
package app.journey.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.bridato.gzmetrosdk.R;

public final class LoadingDialog extends Dialog {
  public TextView contentText;

  public LoadingDialog(@NonNull Context context) {
    super(context, R.style.Theme_Light_NoTitle_Dialog);

    View view = LayoutInflater.from(context).inflate(R.layout.gz_dialog_loading, null);
    setContentView(view);

    contentText = view.findViewById(R.id.tv_loading_content);
  }

}
