/*
 * Builds a confirm/cancel dialog from an inflated layout. The constructor binds the confirm,
 * cancel and tips views, installs the layout and makes cancel dismiss the dialog. The
 * builder-style methods attach the confirm action or hide cancel, and each returns the same dialog
 * so calls can be chained. The single isCancelable flag, fixed at construction, decides both
 * back-button and outside-touch dismissal.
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

public final class CareUpdateDialog extends Dialog {
    private final boolean isCancelable;

    private final TextView mEnsure;
    private final TextView mCancel;
    private final TextView tvContent;
    private final View mContentView;

    public final boolean isCancelable() {
        return isCancelable;
    }

    public CareUpdateDialog(Context context, boolean isCancelable) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.isCancelable = isCancelable;
        // Inflated with a null parent because the view becomes the dialog's root through
        // setContentView, not a child of an existing group.
        View inflated = LayoutInflater.from(context).inflate(R.layout.dialog_care_update, null);
        Intrinsics.checkNotNullExpressionValue(inflated, "LayoutInflater.from(cont\u2026dialog_care_update, null)");
        mContentView = inflated;

        View sureView = mContentView.findViewById(R.id.tv_sure);
        // Each lookup fails fast if the layout lacks the id, so renaming an id in the layout
        // breaks construction rather than a later click.
        Intrinsics.checkNotNullExpressionValue(sureView, "mContentView.findViewById(R.id.tv_sure)");
        mEnsure = (TextView) sureView;
        View cancelView = mContentView.findViewById(R.id.tv_cancel);
        Intrinsics.checkNotNullExpressionValue(cancelView, "mContentView.findViewById(R.id.tv_cancel)");
        mCancel = (TextView) cancelView;
        View tipsContentView = mContentView.findViewById(R.id.tv_tips_content);
        Intrinsics.checkNotNullExpressionValue(tipsContentView, "mContentView.findViewById(R.id.tv_tips_content)");
        tvContent = (TextView) tipsContentView;

        setContentView(mContentView);
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isCancelable);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CareUpdateDialog.this.dismiss();
            }
        });
    }

    // Default-argument overload: isCancelable falls back to false when bit 2 of the mask is set.
    public CareUpdateDialog(Context context, boolean isCancelable, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? false : isCancelable);
    }

    /**
     * Replaces any earlier confirm listener. Unlike the cancel button it does not dismiss, so the
     * listener must call dismiss itself if the dialog should close.
     */
    public final CareUpdateDialog setPositiveButton(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        mEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.invoke();
            }
        });
        return this;
    }

    public final CareUpdateDialog hideCancel() {
        // GONE rather than INVISIBLE, so the cancel button also gives up its space in the layout.
        mCancel.setVisibility(View.GONE);
        return this;
    }

}
