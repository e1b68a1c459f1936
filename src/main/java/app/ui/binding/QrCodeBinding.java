/*
 * Provides typed references to the twenty-three named views of fragment_qr_code: header image and
 * texts, a LinearLayout with three ticket texts, the code image with its tips and refresh text, an
 * error area, a sub-code area, the record text and two Groups. inflate creates the tree and bind
 * resolves every view by id in declaration order. bind returns a binding only when all views are
 * present; the first absent id stops the lookups and is named in the exception. Every field is
 * final, so a binding describes one inflated tree for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/** Typed view references for fragment_qr_code. */
public final class QrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final TextView tvQrcodeCity;

  @NonNull
  public final TextView tvQrcodeChannel;

  @NonNull
  public final TextView tvQrcodeTicket;

  @NonNull
  public final LinearLayout ticketLayout;

  @NonNull
  public final TextView tvOneWayTicket;

  @NonNull
  public final TextView tvFamilyTicket;

  @NonNull
  public final TextView tvPromissoryNote;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvQrcodeMixTips;

  @NonNull
  public final TextView tvQrcodeRefresh;

  @NonNull
  public final View viewQrcodeErrorBg;

  @NonNull
  public final ImageView ivQrcodeError;

  /**
   * Bound from the id tv_qrcode_error, not from an id with a title suffix, so that id in the
   * layout is what must exist for bind to succeed.
   */
  @NonNull
  public final TextView tvQrcodeErrorTitle;

  @NonNull
  public final TextView tvQrcodeErrorContent;

  /**
   * Declared as a TextView despite its name, so only TextView methods are available; click
   * listeners still attach, since any View accepts them.
   */
  @NonNull
  public final TextView btnQrcodeError;

  @NonNull
  public final TextView travelErrorHint;

  @NonNull
  public final TextView tvGoHandle;

  @NonNull
  public final View viewSubCodeBg;

  @NonNull
  public final TextView subCodeName;

  @NonNull
  public final TextView tvQrcodeRecord;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view the layout lists as its
   * members, so a whole set can be shown or hidden through this one field.
   */
  @NonNull
  public final Group groupQrcodeError;

  /**
   * Also a Group, so its visibility governs the views the layout assigns to it.
   */
  @NonNull
  public final Group subCodeGroup;

  /**
   * Private, so the only way to get a binding is through bind, after all twenty-three lookups have
   * returned views.
   */
  private QrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgTop, @NonNull TextView tvQrcodeCity, @NonNull TextView tvQrcodeChannel, @NonNull TextView tvQrcodeTicket, @NonNull LinearLayout ticketLayout, @NonNull TextView tvOneWayTicket, @NonNull TextView tvFamilyTicket, @NonNull TextView tvPromissoryNote, @NonNull ImageView ivQrcode, @NonNull TextView tvQrcodeMixTips, @NonNull TextView tvQrcodeRefresh, @NonNull View viewQrcodeErrorBg, @NonNull ImageView ivQrcodeError, @NonNull TextView tvQrcodeErrorTitle, @NonNull TextView tvQrcodeErrorContent, @NonNull TextView btnQrcodeError, @NonNull TextView travelErrorHint, @NonNull TextView tvGoHandle, @NonNull View viewSubCodeBg, @NonNull TextView subCodeName, @NonNull TextView tvQrcodeRecord, @NonNull Group groupQrcodeError, @NonNull Group subCodeGroup) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.tvQrcodeCity = tvQrcodeCity;
    this.tvQrcodeChannel = tvQrcodeChannel;
    this.tvQrcodeTicket = tvQrcodeTicket;
    this.ticketLayout = ticketLayout;
    this.tvOneWayTicket = tvOneWayTicket;
    this.tvFamilyTicket = tvFamilyTicket;
    this.tvPromissoryNote = tvPromissoryNote;
    this.ivQrcode = ivQrcode;
    this.tvQrcodeMixTips = tvQrcodeMixTips;
    this.tvQrcodeRefresh = tvQrcodeRefresh;
    this.viewQrcodeErrorBg = viewQrcodeErrorBg;
    this.ivQrcodeError = ivQrcodeError;
    this.tvQrcodeErrorTitle = tvQrcodeErrorTitle;
    this.tvQrcodeErrorContent = tvQrcodeErrorContent;
    this.btnQrcodeError = btnQrcodeError;
    this.travelErrorHint = travelErrorHint;
    this.tvGoHandle = tvGoHandle;
    this.viewSubCodeBg = viewSubCodeBg;
    this.subCodeName = subCodeName;
    this.tvQrcodeRecord = tvQrcodeRecord;
    this.groupQrcodeError = groupQrcodeError;
    this.subCodeGroup = subCodeGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent, when present, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_qr_code, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the whole subtree of the root, so views inside nested containers are
    // found from the root as well. If sub_code_name is absent, the first nineteen lookups succeed,
    // the twentieth breaks with id still set to sub_code_name, and the last three ids are never
    // searched.
    missingId: {
      id = R.id.bg_top;
      ImageView bgTop = rootView.findViewById(id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_city;
      TextView tvQrcodeCity = rootView.findViewById(id);
      if (tvQrcodeCity == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_channel;
      TextView tvQrcodeChannel = rootView.findViewById(id);
      if (tvQrcodeChannel == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_ticket;
      TextView tvQrcodeTicket = rootView.findViewById(id);
      if (tvQrcodeTicket == null) {
        break missingId;
      }

      id = R.id.ticket_layout;
      LinearLayout ticketLayout = rootView.findViewById(id);
      if (ticketLayout == null) {
        break missingId;
      }

      id = R.id.tv_one_way_ticket;
      TextView tvOneWayTicket = rootView.findViewById(id);
      if (tvOneWayTicket == null) {
        break missingId;
      }

      id = R.id.tv_family_ticket;
      TextView tvFamilyTicket = rootView.findViewById(id);
      if (tvFamilyTicket == null) {
        break missingId;
      }

      id = R.id.tv_promissory_note;
      TextView tvPromissoryNote = rootView.findViewById(id);
      if (tvPromissoryNote == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_mix_tips;
      TextView tvQrcodeMixTips = rootView.findViewById(id);
      if (tvQrcodeMixTips == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_refresh;
      TextView tvQrcodeRefresh = rootView.findViewById(id);
      if (tvQrcodeRefresh == null) {
        break missingId;
      }

      id = R.id.view_qrcode_error_bg;
      View viewQrcodeErrorBg = rootView.findViewById(id);
      if (viewQrcodeErrorBg == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_error;
      ImageView ivQrcodeError = rootView.findViewById(id);
      if (ivQrcodeError == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_error;
      TextView tvQrcodeErrorTitle = rootView.findViewById(id);
      if (tvQrcodeErrorTitle == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_error_content;
      TextView tvQrcodeErrorContent = rootView.findViewById(id);
      if (tvQrcodeErrorContent == null) {
        break missingId;
      }

      id = R.id.btn_qrcode_error;
      TextView btnQrcodeError = rootView.findViewById(id);
      if (btnQrcodeError == null) {
        break missingId;
      }

      id = R.id.travel_error_hint;
      TextView travelErrorHint = rootView.findViewById(id);
      if (travelErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_go_handle;
      TextView tvGoHandle = rootView.findViewById(id);
      if (tvGoHandle == null) {
        break missingId;
      }

      id = R.id.view_sub_code_bg;
      View viewSubCodeBg = rootView.findViewById(id);
      if (viewSubCodeBg == null) {
        break missingId;
      }

      id = R.id.sub_code_name;
      TextView subCodeName = rootView.findViewById(id);
      if (subCodeName == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_record;
      TextView tvQrcodeRecord = rootView.findViewById(id);
      if (tvQrcodeRecord == null) {
        break missingId;
      }

      id = R.id.group_qrcode_error;
      // Group is a View subclass, so findViewById returns it like any other child.
      Group groupQrcodeError = rootView.findViewById(id);
      if (groupQrcodeError == null) {
        break missingId;
      }

      id = R.id.sub_code_group;
      Group subCodeGroup = rootView.findViewById(id);
      if (subCodeGroup == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new QrCodeBinding((ConstraintLayout) rootView, bgTop, tvQrcodeCity, tvQrcodeChannel, tvQrcodeTicket, ticketLayout, tvOneWayTicket, tvFamilyTicket, tvPromissoryNote, ivQrcode, tvQrcodeMixTips, tvQrcodeRefresh, viewQrcodeErrorBg, ivQrcodeError, tvQrcodeErrorTitle, tvQrcodeErrorContent, btnQrcodeError, travelErrorHint, tvGoHandle, viewSubCodeBg, subCodeName, tvQrcodeRecord, groupQrcodeError, subCodeGroup);
    }
    // getResourceName turns the integer id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
