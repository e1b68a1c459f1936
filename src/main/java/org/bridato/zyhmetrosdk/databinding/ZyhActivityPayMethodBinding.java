/*
 * Connects the views of the zyh_activity_pay_method layout, whose root is a LinearLayout, to typed
 * fields. These are the toolbar include, two ConstraintLayouts, seven TextViews and two plain
 * Views. Both inflate overloads inflate the layout without letting the inflater attach it and pass
 * the root to bind. bind checks the twelve required ids in a fixed order, binding the toolbar
 * include through its own binding class. Any missing id ends bind with a NullPointerException
 * naming it; otherwise getRoot returns the LinearLayout root.
 */
package org.bridato.zyhmetrosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.bridato.zyhmetrosdk.R;

public final class ZyhActivityPayMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aliPayConfidential;

  /**
   * Typed as ConstraintLayout, so bind casts the found view; a different class under cl_method_ali
   * or cl_method_wx throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clMethodAli;

  @NonNull
  public final ConstraintLayout clMethodWx;

  /**
   * Holds the toolbar include's child binding; its children are reached through that binding's
   * fields.
   */
  @NonNull
  public final ZyhLayoutToolbarBinding toolBar;

  @NonNull
  public final TextView tvMethodAliDefault;

  @NonNull
  public final TextView tvMethodAliStatus;

  @NonNull
  public final TextView tvMethodHelp;

  @NonNull
  public final TextView tvMethodWechatDefault;

  @NonNull
  public final TextView tvMethodWechatStatus;

  /**
   * Plain View fields, so only the presence of the two anchor ids is checked, with no cast.
   */
  @NonNull
  public final View viewMethodAnchorAli;

  @NonNull
  public final View viewMethodAnchorWx;

  @NonNull
  public final TextView weChatPayConfidential;

  /**
   * Private, so instances come only from bind after all twelve views were found non-null.
   */
  private ZyhActivityPayMethodBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aliPayConfidential, @NonNull ConstraintLayout clMethodAli,
      @NonNull ConstraintLayout clMethodWx, @NonNull ZyhLayoutToolbarBinding toolBar,
      @NonNull TextView tvMethodAliDefault, @NonNull TextView tvMethodAliStatus,
      @NonNull TextView tvMethodHelp, @NonNull TextView tvMethodWechatDefault,
      @NonNull TextView tvMethodWechatStatus, @NonNull View viewMethodAnchorAli,
      @NonNull View viewMethodAnchorWx, @NonNull TextView weChatPayConfidential) {
    this.rootView = rootView;
    this.aliPayConfidential = aliPayConfidential;
    this.clMethodAli = clMethodAli;
    this.clMethodWx = clMethodWx;
    this.toolBar = toolBar;
    this.tvMethodAliDefault = tvMethodAliDefault;
    this.tvMethodAliStatus = tvMethodAliStatus;
    this.tvMethodHelp = tvMethodHelp;
    this.tvMethodWechatDefault = tvMethodWechatDefault;
    this.tvMethodWechatStatus = tvMethodWechatStatus;
    this.viewMethodAnchorAli = viewMethodAnchorAli;
    this.viewMethodAnchorWx = viewMethodAnchorWx;
    this.weChatPayConfidential = weChatPayConfidential;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZyhActivityPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyhActivityPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, and the parent only shapes layout params. Attachment
    // is a separate addView, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.zyh_activity_pay_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyhActivityPayMethodBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported.
    int id = R.id.ali_pay_confidential;
    // Only the toolbar uses a nested if here, and the three lookups before it break early. So a
    // missing ali_pay_confidential is reported even when the toolbar is also absent.
    missingId: {
      TextView aliPayConfidential = (TextView) rootView.findViewById(id);
      if (aliPayConfidential == null) {
        break missingId;
      }

      id = R.id.cl_method_ali;
      ConstraintLayout clMethodAli = (ConstraintLayout) rootView.findViewById(id);
      if (clMethodAli == null) {
        break missingId;
      }

      id = R.id.cl_method_wx;
      ConstraintLayout clMethodWx = (ConstraintLayout) rootView.findViewById(id);
      if (clMethodWx == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar;
      if ((toolBar = rootView.findViewById(id)) != null) {
        // The toolbar include is bound before the remaining TextViews are looked up, so anything
        // this call throws comes ahead of their missing-view errors.
        ZyhLayoutToolbarBinding binding_toolBar = ZyhLayoutToolbarBinding.bind(toolBar);
        id = R.id.tv_method_ali_default;
        // Each TextView is cast before its null check, so a view of another class under the id
        // throws ClassCastException instead of the missing-view error.
        TextView tvMethodAliDefault = (TextView) rootView.findViewById(id);
        if (tvMethodAliDefault == null) {
          break missingId;
        }

        id = R.id.tv_method_ali_status;
        TextView tvMethodAliStatus = (TextView) rootView.findViewById(id);
        if (tvMethodAliStatus == null) {
          break missingId;
        }

        id = R.id.tv_method_help;
        TextView tvMethodHelp = (TextView) rootView.findViewById(id);
        if (tvMethodHelp == null) {
          break missingId;
        }

        id = R.id.tv_method_wechat_default;
        TextView tvMethodWechatDefault = (TextView) rootView.findViewById(id);
        if (tvMethodWechatDefault == null) {
          break missingId;
        }

        id = R.id.tv_method_wechat_status;
        TextView tvMethodWechatStatus = (TextView) rootView.findViewById(id);
        if (tvMethodWechatStatus == null) {
          break missingId;
        }

        id = R.id.view_method_anchor_ali;
        View viewMethodAnchorAli = rootView.findViewById(id);
        if (viewMethodAnchorAli == null) {
          break missingId;
        }

        id = R.id.view_method_anchor_wx;
        View viewMethodAnchorWx = rootView.findViewById(id);
        if (viewMethodAnchorWx == null) {
          break missingId;
        }

        id = R.id.we_chat_pay_confidential;
        TextView weChatPayConfidential = (TextView) rootView.findViewById(id);
        if (weChatPayConfidential == null) {
          break missingId;
        }

        // All twelve lookups succeeded by this point; a root of any class other than LinearLayout
        // throws ClassCastException at this cast.
        return new ZyhActivityPayMethodBinding((LinearLayout) rootView, aliPayConfidential,
            clMethodAli, clMethodWx, binding_toolBar, tvMethodAliDefault, tvMethodAliStatus,
            tvMethodHelp, tvMethodWechatDefault, tvMethodWechatStatus, viewMethodAnchorAli,
            viewMethodAnchorWx, weChatPayConfidential);
      }
    }
    // For example, with cl_method_wx missing, only ali_pay_confidential and cl_method_ali were
    // found and id equals R.id.cl_method_wx. The message then ends with id/cl_method_wx. The label
    // and this local share a name only because labels use a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
