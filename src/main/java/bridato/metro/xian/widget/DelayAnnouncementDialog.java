/*
 * Shows an announcement with a title, content, company name and time, plus a single acknowledge
 * button. The constructor inflates the layout, binds every text view and applies the cancel flag,
 * so the text setters can be called in any order once it returns. setPositiveButton wires the
 * button to run the caller's action and then close the dialog.
 */
package bridato.metro.xian.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

public final class DelayAnnouncementDialog extends Dialog {
    private final View mContentView;
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvCompanyName;
    private final TextView tvTime;
    private final TextView mEnsure;
    /**
     * Fixed at construction and applied to both back-button and outside-touch cancellation.
     */
    private final boolean isCancelable;

    public final boolean isCancelable() {
        return this.isCancelable;
    }

    /**
     * Like the other setters, it rejects a null argument through the parameter check instead of
     * clearing the text.
     */
    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.tvTitle.setText((CharSequence) title);
    }

    public final void setCompanyName(String companyName) {
        Intrinsics.checkNotNullParameter(companyName, "companyName");
        this.tvCompanyName.setText((CharSequence) companyName);
    }

    /**
     * The content is indented by four leading spaces, so "Trains delayed" is shown as "    Trains
     * delayed". The other setters show their text unchanged.
     */
    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        TextView contentView = this.tvContent;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Object[] formatArgs = new Object[]{content};
        // Arrays.copyOf only copies the one-element argument array that String.format receives as
        // its varargs.
        String formatted = String.format("    %s", Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
        contentView.setText((CharSequence) formatted);
    }

    public final void setTime(String time) {
        Intrinsics.checkNotNullParameter(time, "time");
        this.tvTime.setText((CharSequence) time);
    }

    public DelayAnnouncementDialog(Context context, boolean isCancelable) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.isCancelable = isCancelable;
        // Null parent because this view becomes the dialog's root via setContentView.
        View inflated = LayoutInflater.from(context).inflate(R.layout.dialog_delay_announcement, null);
        Intrinsics.checkNotNullExpressionValue(inflated, "LayoutInflater.from(cont\u2026delay_announcement, null)");
        this.mContentView = inflated;
        // Every lookup is checked, so a layout missing any of these ids fails during construction.
        // tv_kown is the only button, and this dialog binds no separate cancel view.
        View found = this.mContentView.findViewById(R.id.tv_kown);
        Intrinsics.checkNotNullExpressionValue(found, "mContentView.findViewById(R.id.tv_kown)");
        this.mEnsure = (TextView) found;
        found = this.mContentView.findViewById(R.id.dialog_title);
        Intrinsics.checkNotNullExpressionValue(found, "mContentView.findViewById(R.id.dialog_title)");
        this.tvTitle = (TextView) found;
        found = this.mContentView.findViewById(R.id.dialog_content);
        Intrinsics.checkNotNullExpressionValue(found, "mContentView.findViewById(R.id.dialog_content)");
        this.tvContent = (TextView) found;
        found = this.mContentView.findViewById(R.id.dialog_company_name);
        Intrinsics.checkNotNullExpressionValue(found, "mContentView.findViewByI\u2026R.id.dialog_company_name)");
        this.tvCompanyName = (TextView) found;
        found = this.mContentView.findViewById(R.id.dialog_time);
        Intrinsics.checkNotNullExpressionValue(found, "mContentView.findViewById(R.id.dialog_time)");
        this.tvTime = (TextView) found;
        this.setContentView(this.mContentView);
        this.setCancelable(isCancelable);
        this.setCanceledOnTouchOutside(isCancelable);
    }

    // Default-argument overload: isCancelable falls back to true when bit 2 of the mask is set.
    public DelayAnnouncementDialog(Context context, boolean isCancelable, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? true : isCancelable);
    }

    /**
     * This class otherwise leaves the acknowledge button without a listener. Calling this again
     * replaces the previous listener.
     */
    public final DelayAnnouncementDialog setPositiveButton(final Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.mEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                listener.invoke();
                // Dismiss comes after the listener, so the caller's action runs while the dialog
                // is still showing.
                DelayAnnouncementDialog.this.dismiss();
            }
        });
        return this;
    }
}
