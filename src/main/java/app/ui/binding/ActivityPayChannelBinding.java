/*
 * Binds the activity_pay_channel layout, whose root is a SmartRefreshLayout, to a constraint
 * Group, six text views and eight plain views. The plain views form four pairs of a view and its
 * _bg counterpart. Every field except refreshLayout comes from an id lookup; bind fills
 * refreshLayout by casting the root, so in a binding from bind it and rootView are the same
 * object. The inflate methods build the tree and hand its root to bind. bind checks the ids in the
 * order written and throws a NullPointerException naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPayChannelBinding implements ViewBinding {
  /**
   * Typed as SmartRefreshLayout, and getRoot returns it with that type, so callers need no cast to
   * reach the refresh layout.
   */
  @NonNull
  public final SmartRefreshLayout rootView;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, and
   * those references are set in the layout, not here.
   */
  @NonNull
  public final Group groupPayDefault;

  /**
   * A caller of the constructor other than bind may pass any SmartRefreshLayout here; bind passes
   * the root itself.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tvCmbStatus;

  @NonNull
  public final AppCompatTextView tvPayAliStatus;

  @NonNull
  public final AppCompatTextView tvPayDefault;

  @NonNull
  public final TextView tvPayDefaultIndex;

  @NonNull
  public final AppCompatTextView tvPayWxStatus;

  @NonNull
  public final AppCompatTextView tvRmbPayStatus;

  @NonNull
  public final View viewCmb;

  @NonNull
  public final View viewCmbBg;

  @NonNull
  public final View viewPayAli;

  @NonNull
  public final View viewPayAliBg;

  @NonNull
  public final View viewPayWx;

  @NonNull
  public final View viewPayWxBg;

  @NonNull
  public final View viewRmbPay;

  @NonNull
  public final View viewRmbPayBg;

  public ActivityPayChannelBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull Group groupPayDefault, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull AppCompatTextView tvCmbStatus, @NonNull AppCompatTextView tvPayAliStatus,
      @NonNull AppCompatTextView tvPayDefault, @NonNull TextView tvPayDefaultIndex,
      @NonNull AppCompatTextView tvPayWxStatus, @NonNull AppCompatTextView tvRmbPayStatus,
      @NonNull View viewCmb, @NonNull View viewCmbBg, @NonNull View viewPayAli,
      @NonNull View viewPayAliBg, @NonNull View viewPayWx, @NonNull View viewPayWxBg,
      @NonNull View viewRmbPay, @NonNull View viewRmbPayBg) {
    this.rootView = rootView;
    this.groupPayDefault = groupPayDefault;
    this.refreshLayout = refreshLayout;
    this.tvCmbStatus = tvCmbStatus;
    this.tvPayAliStatus = tvPayAliStatus;
    this.tvPayDefault = tvPayDefault;
    this.tvPayDefaultIndex = tvPayDefaultIndex;
    this.tvPayWxStatus = tvPayWxStatus;
    this.tvRmbPayStatus = tvRmbPayStatus;
    this.viewCmb = viewCmb;
    this.viewCmbBg = viewCmbBg;
    this.viewPayAli = viewPayAli;
    this.viewPayAliBg = viewPayAliBg;
    this.viewPayWx = viewPayWx;
    this.viewPayWxBg = viewPayWxBg;
    this.viewRmbPay = viewRmbPay;
    this.viewRmbPayBg = viewRmbPayBg;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the inflated root; attaching
    // happens below and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_pay_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The group is the only lookup before the root is cast for refreshLayout. A root that is not
      // a SmartRefreshLayout therefore fails with ClassCastException right after this check.
      id = R.id.group_pay_default;
      Group groupPayDefault = rootView.findViewById(id);
      if (groupPayDefault == null) {
        break missingId;
      }

      // The root view is itself the refresh layout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_cmb_status;
      AppCompatTextView tvCmbStatus = rootView.findViewById(id);
      if (tvCmbStatus == null) {
        break missingId;
      }

      id = R.id.tv_pay_ali_status;
      AppCompatTextView tvPayAliStatus = rootView.findViewById(id);
      if (tvPayAliStatus == null) {
        break missingId;
      }

      id = R.id.tv_pay_default;
      AppCompatTextView tvPayDefault = rootView.findViewById(id);
      if (tvPayDefault == null) {
        break missingId;
      }

      id = R.id.tv_pay_default_index;
      TextView tvPayDefaultIndex = rootView.findViewById(id);
      if (tvPayDefaultIndex == null) {
        break missingId;
      }

      id = R.id.tv_pay_wx_status;
      AppCompatTextView tvPayWxStatus = rootView.findViewById(id);
      if (tvPayWxStatus == null) {
        break missingId;
      }

      id = R.id.tv_rmb_pay_status;
      AppCompatTextView tvRmbPayStatus = rootView.findViewById(id);
      if (tvRmbPayStatus == null) {
        break missingId;
      }

      id = R.id.view_cmb;
      View viewCmb = rootView.findViewById(id);
      if (viewCmb == null) {
        break missingId;
      }

      id = R.id.view_cmb_bg;
      View viewCmbBg = rootView.findViewById(id);
      if (viewCmbBg == null) {
        break missingId;
      }

      id = R.id.view_pay_ali;
      View viewPayAli = rootView.findViewById(id);
      if (viewPayAli == null) {
        break missingId;
      }

      id = R.id.view_pay_ali_bg;
      View viewPayAliBg = rootView.findViewById(id);
      if (viewPayAliBg == null) {
        break missingId;
      }

      id = R.id.view_pay_wx;
      View viewPayWx = rootView.findViewById(id);
      if (viewPayWx == null) {
        break missingId;
      }

      id = R.id.view_pay_wx_bg;
      View viewPayWxBg = rootView.findViewById(id);
      if (viewPayWxBg == null) {
        break missingId;
      }

      id = R.id.view_rmb_pay;
      View viewRmbPay = rootView.findViewById(id);
      if (viewRmbPay == null) {
        break missingId;
      }

      id = R.id.view_rmb_pay_bg;
      View viewRmbPayBg = rootView.findViewById(id);
      if (viewRmbPayBg == null) {
        break missingId;
      }

      // Reached after fifteen successful lookups; the same root is passed twice, once as rootView
      // and once as refreshLayout.
      return new ActivityPayChannelBinding((SmartRefreshLayout) rootView, groupPayDefault,
          refreshLayout, tvCmbStatus, tvPayAliStatus, tvPayDefault, tvPayDefaultIndex,
          tvPayWxStatus, tvRmbPayStatus, viewCmb, viewCmbBg, viewPayAli, viewPayAliBg, viewPayWx,
          viewPayWxBg, viewRmbPay, viewRmbPayBg);
    }
    // Example: if only view_rmb_pay_bg is absent, the fourteen lookups before it pass, the walk
    // breaks at the last check, and the message names view_rmb_pay_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
