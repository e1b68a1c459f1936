/*
 * Binds the loading-dialog layout, exposing its LinearLayout root and the one text view inside it.
 * inflate creates the root and calls bind, which looks up that text view and either constructs the
 * binding or throws a NullPointerException naming the missing ID.
 */
package org.bridato.zyhmetrosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.bridato.zyhmetrosdk.R;

public final class ZyhDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single looked-up child; code showing the dialog can set its text through this field.
   */
  @NonNull
  public final TextView tvLoadingContent;

  private ZyhDialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLoadingContent) {
    this.rootView = rootView;
    this.tvLoadingContent = tvLoadingContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyhDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyhDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zyh_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyhDialogLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup the labeled block has a single exit; the throw below is reached only if
    // tv_loading_content is absent.
    missingId: {
      id = R.id.tv_loading_content;
      TextView tvLoadingContent = rootView.findViewById(id);
      if (tvLoadingContent == null) {
        break missingId;
      }

      // Cast to LinearLayout, which throws ClassCastException for another root type.
      return new ZyhDialogLoadingBinding((LinearLayout) rootView, tvLoadingContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
