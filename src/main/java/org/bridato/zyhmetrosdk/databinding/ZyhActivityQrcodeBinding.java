/*
 * Wraps the QR-code screen layout so callers reach its views through typed fields instead of
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated root to bind directly. bind looks up
 * twenty-one child views by ID in a fixed order, builds a nested toolbar binding from one of them,
 * and hands everything to the private constructor, which only stores the references. The first ID
 * not found stops the lookup and raises a NullPointerException naming that resource, so a returned
 * binding has every field set.
 */
package org.bridato.zyhmetrosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import org.bridato.zyhmetrosdk.R;

public final class ZyhActivityQrcodeBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; bind also stores the same object in rootQrCode.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierQrContentBottom;

  @NonNull
  public final TextView btnErrorQrMetro;

  @NonNull
  public final TextView clickRefreshQrCode;

  @NonNull
  public final Group groupQrError;

  @NonNull
  public final Group groupQrSuccess;

  @NonNull
  public final Guideline guideLineH1;

  @NonNull
  public final ImageView ivErrorQrMetro;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * Typed as plain View, so code that needs widget-specific methods must cast it itself.
   */
  @NonNull
  public final View ivTipsSinglePay;

  @NonNull
  public final TextView journeyQrMetro;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView payMethodQrMetro;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so it is the same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout rootQrCode;

  @NonNull
  public final TextView tipsSinglePayQrCode;

  /**
   * A nested binding built from the included toolbar view, giving access to that layout's own
   * children.
   */
  @NonNull
  public final ZyhLayoutToolbarBinding toolBar;

  @NonNull
  public final TextView tvCommonProblem;

  @NonNull
  public final TextView tvErrorQrMetro;

  @NonNull
  public final TextView tvQrTitle;

  @NonNull
  public final TextView tvQrTopTitle;

  @NonNull
  public final View viewMetro;

  @NonNull
  public final View viewQrBg;

  @NonNull
  public final ImageView zyhXaQrTree;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it just
   * stores the references.
   */
  private ZyhActivityQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierQrContentBottom, @NonNull TextView btnErrorQrMetro,
      @NonNull TextView clickRefreshQrCode, @NonNull Group groupQrError,
      @NonNull Group groupQrSuccess, @NonNull Guideline guideLineH1,
      @NonNull ImageView ivErrorQrMetro, @NonNull ImageView ivQrCode,
      @NonNull View ivTipsSinglePay, @NonNull TextView journeyQrMetro,
      @NonNull LinearLayout loadingLayout, @NonNull TextView payMethodQrMetro,
      @NonNull ConstraintLayout rootQrCode, @NonNull TextView tipsSinglePayQrCode,
      @NonNull ZyhLayoutToolbarBinding toolBar, @NonNull TextView tvCommonProblem,
      @NonNull TextView tvErrorQrMetro, @NonNull TextView tvQrTitle, @NonNull TextView tvQrTopTitle,
      @NonNull View viewMetro, @NonNull View viewQrBg, @NonNull ImageView zyhXaQrTree) {
    this.rootView = rootView;
    this.barrierQrContentBottom = barrierQrContentBottom;
    this.btnErrorQrMetro = btnErrorQrMetro;
    this.clickRefreshQrCode = clickRefreshQrCode;
    this.groupQrError = groupQrError;
    this.groupQrSuccess = groupQrSuccess;
    this.guideLineH1 = guideLineH1;
    this.ivErrorQrMetro = ivErrorQrMetro;
    this.ivQrCode = ivQrCode;
    this.ivTipsSinglePay = ivTipsSinglePay;
    this.journeyQrMetro = journeyQrMetro;
    this.loadingLayout = loadingLayout;
    this.payMethodQrMetro = payMethodQrMetro;
    this.rootQrCode = rootQrCode;
    this.tipsSinglePayQrCode = tipsSinglePayQrCode;
    this.toolBar = toolBar;
    this.tvCommonProblem = tvCommonProblem;
    this.tvErrorQrMetro = tvErrorQrMetro;
    this.tvQrTitle = tvQrTitle;
    this.tvQrTopTitle = tvQrTopTitle;
    this.viewMetro = viewMetro;
    this.viewQrBg = viewQrBg;
    this.zyhXaQrTree = zyhXaQrTree;
  }

  /**
   * Returns the same root view that was passed to bind, typed as a ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static ZyhActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyhActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout parameters suited to it; attaching is
    // left to the next step, so bind runs on the same root either way.
    View root = inflater.inflate(R.layout.zyh_activity_qrcode, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyhActivityQrcodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, skipping the
    // constructor call; the id variable then still holds the ID that failed.
    missingId: {
      // id is assigned before each lookup so that, on failure, it names the missing view; because
      // lookups run in this order, only the first missing view is reported.
      id = R.id.barrier_qr_content_bottom;
      Barrier barrierQrContentBottom = rootView.findViewById(id);
      if (barrierQrContentBottom == null) {
        break missingId;
      }

      id = R.id.btn_error_qr_metro;
      TextView btnErrorQrMetro = rootView.findViewById(id);
      if (btnErrorQrMetro == null) {
        break missingId;
      }

      id = R.id.click_refresh_qr_code;
      TextView clickRefreshQrCode = rootView.findViewById(id);
      if (clickRefreshQrCode == null) {
        break missingId;
      }

      id = R.id.group_qr_error;
      Group groupQrError = rootView.findViewById(id);
      if (groupQrError == null) {
        break missingId;
      }

      id = R.id.group_qr_success;
      Group groupQrSuccess = rootView.findViewById(id);
      if (groupQrSuccess == null) {
        break missingId;
      }

      id = R.id.guide_line_h1;
      Guideline guideLineH1 = rootView.findViewById(id);
      if (guideLineH1 == null) {
        break missingId;
      }

      id = R.id.iv_error_qr_metro;
      ImageView ivErrorQrMetro = rootView.findViewById(id);
      if (ivErrorQrMetro == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_tips_single_pay;
      View ivTipsSinglePay = rootView.findViewById(id);
      if (ivTipsSinglePay == null) {
        break missingId;
      }

      id = R.id.journey_qr_metro;
      TextView journeyQrMetro = rootView.findViewById(id);
      if (journeyQrMetro == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.pay_method_qr_metro;
      TextView payMethodQrMetro = rootView.findViewById(id);
      if (payMethodQrMetro == null) {
        break missingId;
      }

      // The root itself fills rootQrCode, so it needs no lookup or null check; a root that is not
      // a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout rootQrCode = (ConstraintLayout) rootView;

      id = R.id.tips_single_pay_qr_code;
      TextView tipsSinglePayQrCode = rootView.findViewById(id);
      if (tipsSinglePayQrCode == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View, then wrapped in its own binding type before being
      // stored.
      ZyhLayoutToolbarBinding binding_toolBar = ZyhLayoutToolbarBinding.bind(toolBar);

      id = R.id.tv_common_problem;
      TextView tvCommonProblem = rootView.findViewById(id);
      if (tvCommonProblem == null) {
        break missingId;
      }

      id = R.id.tv_error_qr_metro;
      TextView tvErrorQrMetro = rootView.findViewById(id);
      if (tvErrorQrMetro == null) {
        break missingId;
      }

      id = R.id.tv_qr_title;
      TextView tvQrTitle = rootView.findViewById(id);
      if (tvQrTitle == null) {
        break missingId;
      }

      id = R.id.tv_qr_top_title;
      TextView tvQrTopTitle = rootView.findViewById(id);
      if (tvQrTopTitle == null) {
        break missingId;
      }

      id = R.id.view_metro;
      View viewMetro = rootView.findViewById(id);
      if (viewMetro == null) {
        break missingId;
      }

      id = R.id.view_qr_bg;
      View viewQrBg = rootView.findViewById(id);
      if (viewQrBg == null) {
        break missingId;
      }

      id = R.id.zyh_xa_qr_tree;
      ImageView zyhXaQrTree = rootView.findViewById(id);
      if (zyhXaQrTree == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; rootView is cast again for the rootView
      // field and rootQrCode carries the same object.
      return new ZyhActivityQrcodeBinding((ConstraintLayout) rootView, barrierQrContentBottom,
          btnErrorQrMetro, clickRefreshQrCode, groupQrError, groupQrSuccess, guideLineH1,
          ivErrorQrMetro, ivQrCode, ivTipsSinglePay, journeyQrMetro, loadingLayout,
          payMethodQrMetro, rootQrCode, tipsSinglePayQrCode, binding_toolBar, tvCommonProblem,
          tvErrorQrMetro, tvQrTitle, tvQrTopTitle, viewMetro, viewQrBg, zyhXaQrTree);
    }
    // getResourceName turns the numeric ID into a package:type/entry name, so a missing
    // tv_qr_title, for example, yields a message ending in :id/tv_qr_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
