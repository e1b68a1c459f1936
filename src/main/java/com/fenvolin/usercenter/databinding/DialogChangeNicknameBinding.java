/*
 * Binds the dialog_change_nickname layout: a LinearLayout root holding an EditText and two
 * LinearLayout controls. inflate builds the view tree detached, adds it to a parent if asked, and
 * passes it to bind. bind resolves the three ids in order and throws with the name of the first
 * one not found, so a binding exists only when all three are present.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.usercenter.R;

public final class DialogChangeNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etChangeNickname;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llConfirm;

  private DialogChangeNicknameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etChangeNickname, @NonNull LinearLayout llCancel,
      @NonNull LinearLayout llConfirm) {
    this.rootView = rootView;
    this.etChangeNickname = etChangeNickname;
    this.llCancel = llCancel;
    this.llConfirm = llConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_change_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeNicknameBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // The edit field is resolved first, so a layout missing both it and ll_cancel reports
      // et_change_nickname.
      id = R.id.et_change_nickname;
      EditText etChangeNickname = rootView.findViewById(id);
      if (etChangeNickname == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = rootView.findViewById(id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayout llConfirm = rootView.findViewById(id);
      if (llConfirm == null) {
        break missingId;
      }

      // The root is expected to be a LinearLayout; otherwise the cast fails with
      // ClassCastException.
      return new DialogChangeNicknameBinding((LinearLayout) rootView, etChangeNickname, llCancel,
          llConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
