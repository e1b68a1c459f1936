package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

/**
 * Binds fragment_qr_code.
 */
public final class QrCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final TextView btnQrcodeError;

  @NonNull
  public final Group groupQrcodeError;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivQrcodeError;

  @NonNull
  public final Group subCodeGroup;

  @NonNull
  public final TextView subCodeName;

  @NonNull
  public final LinearLayout ticketLayout;

  @NonNull
  public final TextView travelErrorHint;

  @NonNull
  public final TextView tvFamilyTicket;

  @NonNull
  public final TextView tvGoHandle;

  @NonNull
  public final TextView tvOneWayTicket;

  @NonNull
  public final TextView tvPromissoryNote;

  @NonNull
  public final TextView tvQrcodeChannel;

  @NonNull
  public final TextView tvQrcodeCity;

  @NonNull
  public final TextView tvQrcodeErrorContent;

  @NonNull
  public final TextView tvQrcodeErrorTitle;

  @NonNull
  public final TextView tvQrcodeMixTips;

  @NonNull
  public final TextView tvQrcodeRecord;

  @NonNull
  public final TextView tvQrcodeRefresh;

  @NonNull
  public final TextView tvQrcodeTicket;

  @NonNull
  public final View viewQrcodeErrorBg;

  @NonNull
  public final View viewSubCodeBg;

  public QrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgTop,
      @NonNull TextView btnQrcodeError,
      @NonNull Group groupQrcodeError,
      @NonNull ImageView ivQrcode,
      @NonNull ImageView ivQrcodeError,
      @NonNull Group subCodeGroup,
      @NonNull TextView subCodeName,
      @NonNull LinearLayout ticketLayout,
      @NonNull TextView travelErrorHint,
      @NonNull TextView tvFamilyTicket,
      @NonNull TextView tvGoHandle,
      @NonNull TextView tvOneWayTicket,
      @NonNull TextView tvPromissoryNote,
      @NonNull TextView tvQrcodeChannel,
      @NonNull TextView tvQrcodeCity,
      @NonNull TextView tvQrcodeErrorContent,
      @NonNull TextView tvQrcodeErrorTitle,
      @NonNull TextView tvQrcodeMixTips,
      @NonNull TextView tvQrcodeRecord,
      @NonNull TextView tvQrcodeRefresh,
      @NonNull TextView tvQrcodeTicket,
      @NonNull View viewQrcodeErrorBg,
      @NonNull View viewSubCodeBg) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.btnQrcodeError = btnQrcodeError;
    this.groupQrcodeError = groupQrcodeError;
    this.ivQrcode = ivQrcode;
    this.ivQrcodeError = ivQrcodeError;
    this.subCodeGroup = subCodeGroup;
    this.subCodeName = subCodeName;
    this.ticketLayout = ticketLayout;
    this.travelErrorHint = travelErrorHint;
    this.tvFamilyTicket = tvFamilyTicket;
    this.tvGoHandle = tvGoHandle;
    this.tvOneWayTicket = tvOneWayTicket;
    this.tvPromissoryNote = tvPromissoryNote;
    this.tvQrcodeChannel = tvQrcodeChannel;
    this.tvQrcodeCity = tvQrcodeCity;
    this.tvQrcodeErrorContent = tvQrcodeErrorContent;
    this.tvQrcodeErrorTitle = tvQrcodeErrorTitle;
    this.tvQrcodeMixTips = tvQrcodeMixTips;
    this.tvQrcodeRecord = tvQrcodeRecord;
    this.tvQrcodeRefresh = tvQrcodeRefresh;
    this.tvQrcodeTicket = tvQrcodeTicket;
    this.viewQrcodeErrorBg = viewQrcodeErrorBg;
    this.viewSubCodeBg = viewSubCodeBg;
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
  public static QrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_top;
      ImageView bgTop = rootView.findViewById(id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.btn_qrcode_error;
      TextView btnQrcodeError = rootView.findViewById(id);
      if (btnQrcodeError == null) {
        break missingId;
      }

      id = R.id.group_qrcode_error;
      Group groupQrcodeError = rootView.findViewById(id);
      if (groupQrcodeError == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_error;
      ImageView ivQrcodeError = rootView.findViewById(id);
      if (ivQrcodeError == null) {
        break missingId;
      }

      id = R.id.sub_code_group;
      Group subCodeGroup = rootView.findViewById(id);
      if (subCodeGroup == null) {
        break missingId;
      }

      id = R.id.sub_code_name;
      TextView subCodeName = rootView.findViewById(id);
      if (subCodeName == null) {
        break missingId;
      }

      id = R.id.ticket_layout;
      LinearLayout ticketLayout = rootView.findViewById(id);
      if (ticketLayout == null) {
        break missingId;
      }

      id = R.id.travel_error_hint;
      TextView travelErrorHint = rootView.findViewById(id);
      if (travelErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_family_ticket;
      TextView tvFamilyTicket = rootView.findViewById(id);
      if (tvFamilyTicket == null) {
        break missingId;
      }

      id = R.id.tv_go_handle;
      TextView tvGoHandle = rootView.findViewById(id);
      if (tvGoHandle == null) {
        break missingId;
      }

      id = R.id.tv_one_way_ticket;
      TextView tvOneWayTicket = rootView.findViewById(id);
      if (tvOneWayTicket == null) {
        break missingId;
      }

      id = R.id.tv_promissory_note;
      TextView tvPromissoryNote = rootView.findViewById(id);
      if (tvPromissoryNote == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_channel;
      TextView tvQrcodeChannel = rootView.findViewById(id);
      if (tvQrcodeChannel == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_city;
      TextView tvQrcodeCity = rootView.findViewById(id);
      if (tvQrcodeCity == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_error_content;
      TextView tvQrcodeErrorContent = rootView.findViewById(id);
      if (tvQrcodeErrorContent == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_error_title;
      TextView tvQrcodeErrorTitle = rootView.findViewById(id);
      if (tvQrcodeErrorTitle == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_mix_tips;
      TextView tvQrcodeMixTips = rootView.findViewById(id);
      if (tvQrcodeMixTips == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_record;
      TextView tvQrcodeRecord = rootView.findViewById(id);
      if (tvQrcodeRecord == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_refresh;
      TextView tvQrcodeRefresh = rootView.findViewById(id);
      if (tvQrcodeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_ticket;
      TextView tvQrcodeTicket = rootView.findViewById(id);
      if (tvQrcodeTicket == null) {
        break missingId;
      }

      id = R.id.view_qrcode_error_bg;
      View viewQrcodeErrorBg = rootView.findViewById(id);
      if (viewQrcodeErrorBg == null) {
        break missingId;
      }

      id = R.id.view_sub_code_bg;
      View viewSubCodeBg = rootView.findViewById(id);
      if (viewSubCodeBg == null) {
        break missingId;
      }

      return new QrCodeBinding((ConstraintLayout) rootView, bgTop, btnQrcodeError, groupQrcodeError, ivQrcode, ivQrcodeError, subCodeGroup, subCodeName, ticketLayout, travelErrorHint, tvFamilyTicket, tvGoHandle, tvOneWayTicket, tvPromissoryNote, tvQrcodeChannel, tvQrcodeCity, tvQrcodeErrorContent, tvQrcodeErrorTitle, tvQrcodeMixTips, tvQrcodeRecord, tvQrcodeRefresh, tvQrcodeTicket, viewQrcodeErrorBg, viewSubCodeBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
