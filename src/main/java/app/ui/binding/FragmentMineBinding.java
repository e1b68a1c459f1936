package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/**
 * Binds fragment_mine.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvCheckUpdate;

  @NonNull
  public final TextView tvCommonProblem;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvDeductionChannel;

  @NonNull
  public final TextView tvMyOrder;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSmartCustomerService;

  @NonNull
  public final TextView tvTravelRecord;

  public FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSet,
      @NonNull ImageView ivTopBg,
      @NonNull ImageView ivUserIcon,
      @NonNull TextView tvAboutUs,
      @NonNull TextView tvCheckUpdate,
      @NonNull TextView tvCommonProblem,
      @NonNull TextView tvCustomerService,
      @NonNull TextView tvDeductionChannel,
      @NonNull TextView tvMyOrder,
      @NonNull TextView tvNickName,
      @NonNull TextView tvSmartCustomerService,
      @NonNull TextView tvTravelRecord) {
    this.rootView = rootView;
    this.ivSet = ivSet;
    this.ivTopBg = ivTopBg;
    this.ivUserIcon = ivUserIcon;
    this.tvAboutUs = tvAboutUs;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvCommonProblem = tvCommonProblem;
    this.tvCustomerService = tvCustomerService;
    this.tvDeductionChannel = tvDeductionChannel;
    this.tvMyOrder = tvMyOrder;
    this.tvNickName = tvNickName;
    this.tvSmartCustomerService = tvSmartCustomerService;
    this.tvTravelRecord = tvTravelRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_set;
      ImageView ivSet = rootView.findViewById(id);
      if (ivSet == null) {
        break missingId;
      }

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

      id = R.id.tv_about_us;
      TextView tvAboutUs = rootView.findViewById(id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_check_update;
      TextView tvCheckUpdate = rootView.findViewById(id);
      if (tvCheckUpdate == null) {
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

      id = R.id.tv_deduction_channel;
      TextView tvDeductionChannel = rootView.findViewById(id);
      if (tvDeductionChannel == null) {
        break missingId;
      }

      id = R.id.tv_my_order;
      TextView tvMyOrder = rootView.findViewById(id);
      if (tvMyOrder == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_smart_customer_service;
      TextView tvSmartCustomerService = rootView.findViewById(id);
      if (tvSmartCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_travel_record;
      TextView tvTravelRecord = rootView.findViewById(id);
      if (tvTravelRecord == null) {
        break missingId;
      }

      return new FragmentMineBinding((ConstraintLayout) rootView, ivSet, ivTopBg, ivUserIcon, tvAboutUs, tvCheckUpdate, tvCommonProblem, tvCustomerService, tvDeductionChannel, tvMyOrder, tvNickName, tvSmartCustomerService, tvTravelRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
