/*
 * Inflates or wraps fragment_mine and returns three ImageViews and nine TextViews in one object
 * rooted at a LinearLayout. inflate builds the view tree from the layout resource and passes it to
 * bind. bind resolves every child by id in declaration order, and only if all twelve resolve does
 * the private constructor run, so every public field is non-null for the life of the binding. The
 * binding keeps view references only and holds no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/** Typed view references for fragment_mine. */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Held privately and reached through getRoot. The cast in bind requires the layout's top element
   * to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final TextView tvTravelRecord;

  @NonNull
  public final TextView tvMyOrder;

  @NonNull
  public final TextView tvDeductionChannel;

  @NonNull
  public final TextView tvCommonProblem;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvSmartCustomerService;

  @NonNull
  public final TextView tvCheckUpdate;

  @NonNull
  public final TextView tvAboutUs;

  /**
   * Private, so bind is the only way to build an instance. The null checks in bind are what back
   * the NonNull annotations on these fields.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTopBg, @NonNull ImageView ivUserIcon, @NonNull TextView tvNickName, @NonNull ImageView ivSet, @NonNull TextView tvTravelRecord, @NonNull TextView tvMyOrder, @NonNull TextView tvDeductionChannel, @NonNull TextView tvCommonProblem, @NonNull TextView tvCustomerService, @NonNull TextView tvSmartCustomerService, @NonNull TextView tvCheckUpdate, @NonNull TextView tvAboutUs) {
    this.rootView = rootView;
    this.ivTopBg = ivTopBg;
    this.ivUserIcon = ivUserIcon;
    this.tvNickName = tvNickName;
    this.ivSet = ivSet;
    this.tvTravelRecord = tvTravelRecord;
    this.tvMyOrder = tvMyOrder;
    this.tvDeductionChannel = tvDeductionChannel;
    this.tvCommonProblem = tvCommonProblem;
    this.tvCustomerService = tvCustomerService;
    this.tvSmartCustomerService = tvSmartCustomerService;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvAboutUs = tvAboutUs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params for that
    // parent without adding it. addView then attaches it only when asked, and needs a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run top to bottom, and the first one that returns null breaks out here with id
    // left at that view. With twelve lookups, a layout lacking only tv_check_update fails at the
    // eleventh and reports that id, and tv_about_us is never searched.
    missingId: {
      id = R.id.iv_top_bg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      ImageView ivUserIcon = rootView.findViewById(id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.iv_set;
      ImageView ivSet = rootView.findViewById(id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.tv_travel_record;
      TextView tvTravelRecord = rootView.findViewById(id);
      if (tvTravelRecord == null) {
        break missingId;
      }

      id = R.id.tv_my_order;
      TextView tvMyOrder = rootView.findViewById(id);
      if (tvMyOrder == null) {
        break missingId;
      }

      id = R.id.tv_deduction_channel;
      TextView tvDeductionChannel = rootView.findViewById(id);
      if (tvDeductionChannel == null) {
        break missingId;
      }

      id = R.id.tv_common_problem;
      TextView tvCommonProblem = rootView.findViewById(id);
      if (tvCommonProblem == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      TextView tvCustomerService = rootView.findViewById(id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_smart_customer_service;
      TextView tvSmartCustomerService = rootView.findViewById(id);
      if (tvSmartCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_check_update;
      TextView tvCheckUpdate = rootView.findViewById(id);
      if (tvCheckUpdate == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      TextView tvAboutUs = rootView.findViewById(id);
      if (tvAboutUs == null) {
        break missingId;
      }

      // All twelve views were found. If the root is some other ViewGroup, the cast throws
      // ClassCastException rather than the NullPointerException below.
      return new FragmentMineBinding((LinearLayout) rootView, ivTopBg, ivUserIcon, tvNickName, ivSet, tvTravelRecord, tvMyOrder, tvDeductionChannel, tvCommonProblem, tvCustomerService, tvSmartCustomerService, tvCheckUpdate, tvAboutUs);
    }
    // getResourceName gives the package-qualified name of the id, so the message identifies the
    // missing view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
