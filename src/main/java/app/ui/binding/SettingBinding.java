/*
 * Holds typed references to the views of the activity_setting layout: eleven AppCompatTextView
 * instances under a ConstraintLayout root. Either inflate overload builds the layout and hands the
 * root to bind. Bind looks up the eleven IDs in a fixed order and returns a populated, immutable
 * instance, or throws a NullPointerException naming the first ID it could not find. getRoot
 * returns that same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class SettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Although the ID starts with btn_, bind looks this view up as AppCompatTextView. The layout
   * element must therefore be that class or a subclass, or the assignment throws a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnExit;

  @NonNull
  public final AppCompatTextView btnUnregister;

  @NonNull
  public final AppCompatTextView tvChangeMobile;

  @NonNull
  public final AppCompatTextView tvChangePwd;

  @NonNull
  public final AppCompatTextView tvCleanCache;

  @NonNull
  public final AppCompatTextView tvCleanCacheSize;

  @NonNull
  public final AppCompatTextView tvMessagePush;

  @NonNull
  public final AppCompatTextView tvMessagePushStatus;

  @NonNull
  public final AppCompatTextView tvPrivacyList;

  @NonNull
  public final AppCompatTextView tvProtect;

  @NonNull
  public final AppCompatTextView tvShareList;

  /**
   * Every parameter after the root is an AppCompatTextView, so the compiler cannot catch two
   * swapped arguments. Bind must pass them in exactly this order.
   */
  public SettingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnExit,
      @NonNull AppCompatTextView btnUnregister, @NonNull AppCompatTextView tvChangeMobile,
      @NonNull AppCompatTextView tvChangePwd, @NonNull AppCompatTextView tvCleanCache,
      @NonNull AppCompatTextView tvCleanCacheSize, @NonNull AppCompatTextView tvMessagePush,
      @NonNull AppCompatTextView tvMessagePushStatus, @NonNull AppCompatTextView tvPrivacyList,
      @NonNull AppCompatTextView tvProtect, @NonNull AppCompatTextView tvShareList) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnUnregister = btnUnregister;
    this.tvChangeMobile = tvChangeMobile;
    this.tvChangePwd = tvChangePwd;
    this.tvCleanCache = tvCleanCache;
    this.tvCleanCacheSize = tvCleanCacheSize;
    this.tvMessagePush = tvMessagePush;
    this.tvMessagePushStatus = tvMessagePushStatus;
    this.tvPrivacyList = tvPrivacyList;
    this.tvProtect = tvProtect;
    this.tvShareList = tvShareList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params are not resolved
   * against any container.
   */
  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is forced to false so that inflate returns the layout's own root, not parent, and
    // bind searches the right view. Attaching happens on the next lines only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can name the view that was not found.
    int id;
    // Any null lookup breaks out of this labeled block and skips the constructor. For example, if
    // tv_protect is absent, the first nine lookups succeed, id is R.id.tv_protect, tv_share_list
    // is never searched, and the message names tv_protect.
    missingId: {
      id = R.id.btn_exit;
      AppCompatTextView btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_unregister;
      AppCompatTextView btnUnregister = rootView.findViewById(id);
      if (btnUnregister == null) {
        break missingId;
      }

      id = R.id.tv_change_mobile;
      AppCompatTextView tvChangeMobile = rootView.findViewById(id);
      if (tvChangeMobile == null) {
        break missingId;
      }

      id = R.id.tv_change_pwd;
      AppCompatTextView tvChangePwd = rootView.findViewById(id);
      if (tvChangePwd == null) {
        break missingId;
      }

      id = R.id.tv_clean_cache;
      AppCompatTextView tvCleanCache = rootView.findViewById(id);
      if (tvCleanCache == null) {
        break missingId;
      }

      id = R.id.tv_clean_cache_size;
      AppCompatTextView tvCleanCacheSize = rootView.findViewById(id);
      if (tvCleanCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_message_push;
      AppCompatTextView tvMessagePush = rootView.findViewById(id);
      if (tvMessagePush == null) {
        break missingId;
      }

      id = R.id.tv_message_push_status;
      AppCompatTextView tvMessagePushStatus = rootView.findViewById(id);
      if (tvMessagePushStatus == null) {
        break missingId;
      }

      id = R.id.tv_privacy_list;
      AppCompatTextView tvPrivacyList = rootView.findViewById(id);
      if (tvPrivacyList == null) {
        break missingId;
      }

      id = R.id.tv_protect;
      AppCompatTextView tvProtect = rootView.findViewById(id);
      if (tvProtect == null) {
        break missingId;
      }

      id = R.id.tv_share_list;
      AppCompatTextView tvShareList = rootView.findViewById(id);
      if (tvShareList == null) {
        break missingId;
      }

      // Runs only when all eleven views were found. The cast requires the layout root to be a
      // ConstraintLayout, otherwise it throws a ClassCastException here.
      return new SettingBinding((ConstraintLayout) rootView, btnExit, btnUnregister, tvChangeMobile,
          tvChangePwd, tvCleanCache, tvCleanCacheSize, tvMessagePush, tvMessagePushStatus,
          tvPrivacyList, tvProtect, tvShareList);
    }
    // Converts the failing ID into its package:id/name form for the exception text. The thrown
    // type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
