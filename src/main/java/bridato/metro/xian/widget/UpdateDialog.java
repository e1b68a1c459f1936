/*
 * Update prompt that can switch from a confirm/cancel message to a download progress view. The
 * constructor applies isCancelable to both the back key and outside touches, and wires the cancel
 * button to dismiss. A caller sets the confirm action with setPositiveButton. It then calls
 * startDownload to hide the prompt and lock the dialog, feeds setProgress, and ends with
 * downloadError or downloadSuccess, which restore the cancelability passed in at construction.
 */
package bridato.metro.xian.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpdateDialog extends Dialog {
    private final View mContentView;
    private final TextView mEnsure;
    private final TextView mCancel;
    private final TextView tvContent;
    private final ProgressBar updateProgressBar;
    private final TextView tvProgress;
    private final boolean isCancelable;

    // 默认参数构造：mask 第 2 位置位时 isCancelable 取 false
    public UpdateDialog(Context context, boolean isCancelable, int mask, DefaultConstructorMarker marker) {
        // Only the bit with value 2 in mask is checked; the other bits and the marker are ignored.
        this(context, (mask & 2) != 0 ? false : isCancelable);
    }

    public UpdateDialog(Context context, boolean isCancelable) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);

        this.isCancelable = isCancelable;

        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        mEnsure = mContentView.findViewById(R.id.tv_sure);
        mCancel = mContentView.findViewById(R.id.tv_cancel);
        tvContent = mContentView.findViewById(R.id.tv_tips_content);
        updateProgressBar = mContentView.findViewById(R.id.updateProgressBar);
        tvProgress = mContentView.findViewById(R.id.tvProgress);

        setContentView(mContentView);
        // Both the back key and outside touches follow the constructor flag until startDownload
        // changes it.
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isCancelable);
        mCancel.setOnClickListener(v -> dismiss());
    }

    public final boolean isCancelable() {
        return isCancelable;
    }

    public final UpdateDialog setPositiveButton(Function0<Unit> listener) {
        // The listener stays attached for the dialog's lifetime, so the retry button shown after
        // an error runs this same action again.
        mEnsure.setOnClickListener(v -> listener.invoke());
        return this;
    }

    public final void startDownload() {
        // Making the dialog non-cancelable also blocks outside-touch dismissal, because Dialog
        // checks its cancelable flag before honouring outside touches.
        setCancelable(false);
        tvContent.setVisibility(View.GONE);
        mCancel.setVisibility(View.GONE);
        mEnsure.setVisibility(View.GONE);
        tvProgress.setVisibility(View.VISIBLE);
        updateProgressBar.setVisibility(View.VISIBLE);
    }

    public final void setProgress(int process) {
        updateProgressBar.setProgress(process);
        // For example, a value of 42 moves the bar to 42 and shows "42%".
        tvProgress.setText(process + "%");
    }

    public final void downloadError() {
        // Cancelability is restored only when it was allowed originally; otherwise it stays false
        // from startDownload.
        if (isCancelable) {
            setCancelable(true);
        }
        tvProgress.setText(getContext().getString(R.string.download_error));
        // The progress bar and percentage text stay visible; only the confirm button comes back,
        // relabelled as retry.
        mEnsure.setVisibility(View.VISIBLE);
        mEnsure.setText(getContext().getString(R.string.download_retry));
    }

    public final void downloadSuccess() {
        // Only cancelability is restored here; the views stay in their download layout.
        setCancelable(isCancelable);
    }

    public final UpdateDialog hideCancel() {
        mCancel.setVisibility(View.GONE);
        return this;
    }
}
