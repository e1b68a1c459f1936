/*
 * Binds fragment_user_center, whose LinearLayout root holds twenty-two required children: image
 * views, LinearLayout and RelativeLayout rows, text views and one plain View. inflate builds the
 * tree, and bind resolves every child in a fixed order, failing on the first one that is missing.
 * Only when all are found does the constructor store them in public final fields beside the
 * private root.
 */
package com.fenvolin.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.views.roundcornerlayout.RCImageView;
import com.fenvolin.usercenter.R;

public final class FragmentUserCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Typed as RCImageView, so the view with ID iv_avatar must be that class or a subclass, or the
   * assignment in bind fails.
   */
  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final ImageView ivMyScore;

  /**
   * Bound as a TextView despite its iv prefix; bind assigns iv_score_count to a TextView variable.
   */
  @NonNull
  public final TextView ivScoreCount;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llHelp;

  /**
   * A RelativeLayout, not a LinearLayout, although its name starts with ll.
   */
  @NonNull
  public final RelativeLayout llMyScore;

  @NonNull
  public final LinearLayout llServiceOnline;

  @NonNull
  public final LinearLayout llServiceTel;

  @NonNull
  public final LinearLayout llUseExplain;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final TextView tvMyCardPackage;

  @NonNull
  public final TextView tvMyInvoice;

  @NonNull
  public final TextView tvMyScore;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvServiceOnline;

  @NonNull
  public final TextView tvServiceTel;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerified;

  /**
   * Typed as a plain View, so any view class is accepted for v_status_bar_palcehoder.
   */
  @NonNull
  public final View vStatusBarPalcehoder;

  /**
   * The parameter order must match the argument list in bind's return statement. Many neighbouring
   * parameters share a type, so a swap would still compile but wire the wrong view to a field.
   */
  private FragmentUserCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull RCImageView ivAvatar, @NonNull ImageView ivMyScore, @NonNull TextView ivScoreCount,
      @NonNull LinearLayout llAboutUs, @NonNull LinearLayout llFeedback,
      @NonNull LinearLayout llHelp, @NonNull RelativeLayout llMyScore,
      @NonNull LinearLayout llServiceOnline, @NonNull LinearLayout llServiceTel,
      @NonNull LinearLayout llUseExplain, @NonNull RelativeLayout rlUserInfo,
      @NonNull TextView tvMyCardPackage, @NonNull TextView tvMyInvoice, @NonNull TextView tvMyScore,
      @NonNull TextView tvNickName, @NonNull TextView tvServiceOnline,
      @NonNull TextView tvServiceTel, @NonNull TextView tvSettings, @NonNull TextView tvTitle,
      @NonNull TextView tvVerified, @NonNull View vStatusBarPalcehoder) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivMyScore = ivMyScore;
    this.ivScoreCount = ivScoreCount;
    this.llAboutUs = llAboutUs;
    this.llFeedback = llFeedback;
    this.llHelp = llHelp;
    this.llMyScore = llMyScore;
    this.llServiceOnline = llServiceOnline;
    this.llServiceTel = llServiceTel;
    this.llUseExplain = llUseExplain;
    this.rlUserInfo = rlUserInfo;
    this.tvMyCardPackage = tvMyCardPackage;
    this.tvMyInvoice = tvMyInvoice;
    this.tvMyScore = tvMyScore;
    this.tvNickName = tvNickName;
    this.tvServiceOnline = tvServiceOnline;
    this.tvServiceTel = tvServiceTel;
    this.tvSettings = tvSettings;
    this.tvTitle = tvTitle;
    this.tvVerified = tvVerified;
    this.vStatusBarPalcehoder = vStatusBarPalcehoder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, so no container layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so that root is always the layout root handed to bind.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCenterBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the twenty-two lookups. The first null breaks out with id
    // still holding that ID, and the return at the end of the block is reached only when every
    // lookup succeeds.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // findViewById searches the root and its descendants, and the result is cast to the declared
      // variable type here. A type mismatch therefore surfaces as a ClassCastException before the
      // null check is reached.
      RCImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_my_score;
      ImageView ivMyScore = rootView.findViewById(id);
      if (ivMyScore == null) {
        break missingId;
      }

      id = R.id.iv_score_count;
      TextView ivScoreCount = rootView.findViewById(id);
      if (ivScoreCount == null) {
        break missingId;
      }

      id = R.id.ll_about_us;
      LinearLayout llAboutUs = rootView.findViewById(id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = rootView.findViewById(id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_help;
      LinearLayout llHelp = rootView.findViewById(id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.ll_my_score;
      // ll_my_score is read into a RelativeLayout variable. If the layout changes this view's
      // type, this line and the field must change with it.
      RelativeLayout llMyScore = rootView.findViewById(id);
      if (llMyScore == null) {
        break missingId;
      }

      id = R.id.ll_service_online;
      LinearLayout llServiceOnline = rootView.findViewById(id);
      if (llServiceOnline == null) {
        break missingId;
      }

      id = R.id.ll_service_tel;
      LinearLayout llServiceTel = rootView.findViewById(id);
      if (llServiceTel == null) {
        break missingId;
      }

      id = R.id.ll_use_explain;
      LinearLayout llUseExplain = rootView.findViewById(id);
      if (llUseExplain == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = rootView.findViewById(id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_my_card_package;
      TextView tvMyCardPackage = rootView.findViewById(id);
      if (tvMyCardPackage == null) {
        break missingId;
      }

      id = R.id.tv_my_invoice;
      TextView tvMyInvoice = rootView.findViewById(id);
      if (tvMyInvoice == null) {
        break missingId;
      }

      id = R.id.tv_my_score;
      TextView tvMyScore = rootView.findViewById(id);
      if (tvMyScore == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_service_online;
      TextView tvServiceOnline = rootView.findViewById(id);
      if (tvServiceOnline == null) {
        break missingId;
      }

      id = R.id.tv_service_tel;
      TextView tvServiceTel = rootView.findViewById(id);
      if (tvServiceTel == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = rootView.findViewById(id);
      if (tvSettings == null) {
        break missingId;
      }

      // tv_title is also looked up in FragmentRegisterBinding. Each binding searches only under
      // its own root, so the two do not interfere.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_verified;
      TextView tvVerified = rootView.findViewById(id);
      if (tvVerified == null) {
        break missingId;
      }

      // Last lookup. Example: if only v_status_bar_palcehoder is missing, all twenty-one earlier
      // lookups run and succeed before the break, and the exception names this ID.
      id = R.id.v_status_bar_palcehoder;
      View vStatusBarPalcehoder = rootView.findViewById(id);
      if (vStatusBarPalcehoder == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and the cast requires the root to
      // be a LinearLayout.
      return new FragmentUserCenterBinding((LinearLayout) rootView, ivArrow, ivAvatar, ivMyScore,
          ivScoreCount, llAboutUs, llFeedback, llHelp, llMyScore, llServiceOnline, llServiceTel,
          llUseExplain, rlUserInfo, tvMyCardPackage, tvMyInvoice, tvMyScore, tvNickName,
          tvServiceOnline, tvServiceTel, tvSettings, tvTitle, tvVerified, vStatusBarPalcehoder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // As in the other bindings, a missing view is reported as a NullPointerException whose message
    // ends with the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
