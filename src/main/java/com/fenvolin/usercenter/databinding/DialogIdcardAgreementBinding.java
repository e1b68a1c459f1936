/*
 * Binds the dialog_idcard_agreement layout: a LinearLayout root holding a TextView and two
 * Buttons. The inflate overloads create the tree detached, attach it when asked, and defer to
 * bind. bind resolves dialog_remind_text, tv_cancel and tv_ok in that order and throws, naming the
 * first id that is absent.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

public final class DialogIdcardAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogRemindText;

  /**
   * Both action fields are typed Button, so the views carrying these ids must be Buttons or
   * subclasses of Button.
   */
  @NonNull
  public final Button tvCancel;

  @NonNull
  public final Button tvOk;

  private DialogIdcardAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogRemindText, @NonNull Button tvCancel, @NonNull Button tvOk) {
    this.rootView = rootView;
    this.dialogRemindText = dialogRemindText;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIdcardAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIdcardAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through; the view is added below instead, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.dialog_idcard_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIdcardAgreementBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.dialog_remind_text;
      TextView dialogRemindText = rootView.findViewById(id);
      if (dialogRemindText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      Button tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      Button tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      return new DialogIdcardAgreementBinding((LinearLayout) rootView, dialogRemindText, tvCancel,
          tvOk);
    }
    // If dialog_remind_text is present but tv_cancel is not, the first check passes, id holds
    // R.id.tv_cancel at the break, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
