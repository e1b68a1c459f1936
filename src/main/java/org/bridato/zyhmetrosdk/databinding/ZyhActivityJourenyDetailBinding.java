/*
 * Gives typed access to the views of the zyh_activity_joureny_detail layout: 27 text views, four
 * views held only as View, and an included toolbar wrapped in its own binding. inflate creates the
 * view tree and passes its root to bind. bind looks each view up by id in alphabetical order of
 * id, stops at the first one missing and throws with its resource name. Only when all lookups
 * succeed does bind call the private constructor, so every field of a built binding is non-null
 * and final.
 */
package org.bridato.zyhmetrosdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.bridato.zyhmetrosdk.R;

public final class ZyhActivityJourenyDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Held as plain View, not ImageView, so callers get only View methods unless they cast;
     * ivStart, vmBottom and vmTop are typed the same way, matching the View lookups in bind.
     */
    @NonNull
    public final View ivEnd;
    @NonNull
    public final View ivStart;
    /**
     * The included toolbar, wrapped in ZyhLayoutToolbarBinding so its inner views are reached
     * through this object.
     */
    @NonNull
    public final ZyhLayoutToolbarBinding toolBar;
    @NonNull
    public final TextView tvAmountReceivable;
    @NonNull
    public final TextView tvAskQuestions;
    @NonNull
    public final TextView tvCopy;
    @NonNull
    public final TextView tvEndArea;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvFillEnd;
    @NonNull
    public final TextView tvFillStart;
    @NonNull
    public final TextView tvMoneyOrStatus;
    @NonNull
    public final TextView tvMoneyReceived;
    @NonNull
    public final TextView tvOrderNumber;
    @NonNull
    public final TextView tvOrderStatus;
    @NonNull
    public final TextView tvOverTime;
    @NonNull
    public final TextView tvOvertimeFee;
    @NonNull
    public final TextView tvPayMethod;
    @NonNull
    public final TextView tvStartArea;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTimeOutStatus;
    /**
     * Each tvTitle field has a value view with the same suffix, e.g. tvTitleOvertimeFee with
     * tvOvertimeFee and tvTitleTravelCosts with tvTravelCosts; title and value are separate views.
     */
    @NonNull
    public final TextView tvTitleAmountReceivable;
    @NonNull
    public final TextView tvTitleMoneyReceived;
    @NonNull
    public final TextView tvTitleOrderNumber;
    @NonNull
    public final TextView tvTitleOrderStatus;
    @NonNull
    public final TextView tvTitleOverTime;
    @NonNull
    public final TextView tvTitleOvertimeFee;
    @NonNull
    public final TextView tvTitlePayMethod;
    @NonNull
    public final TextView tvTitleTravelCosts;
    @NonNull
    public final TextView tvTravelCosts;
    @NonNull
    public final View vmBottom;
    @NonNull
    public final View vmTop;

    /**
     * Parameters follow the same alphabetical order as the lookups in bind. Most share the type
     * TextView, so swapping two arguments in that call would still compile but would put views in
     * the wrong fields.
     */
    private ZyhActivityJourenyDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View ivEnd,
                                            @NonNull View ivStart, @NonNull ZyhLayoutToolbarBinding toolBar, @NonNull TextView tvAmountReceivable, @NonNull TextView tvAskQuestions, @NonNull TextView tvCopy, @NonNull TextView tvEndArea, @NonNull TextView tvEndTime, @NonNull TextView tvFillEnd, @NonNull TextView tvFillStart, @NonNull TextView tvMoneyOrStatus, @NonNull TextView tvMoneyReceived, @NonNull TextView tvOrderNumber, @NonNull TextView tvOrderStatus, @NonNull TextView tvOverTime, @NonNull TextView tvOvertimeFee, @NonNull TextView tvPayMethod, @NonNull TextView tvStartArea, @NonNull TextView tvStartTime, @NonNull TextView tvStatus, @NonNull TextView tvTimeOutStatus, @NonNull TextView tvTitleAmountReceivable, @NonNull TextView tvTitleMoneyReceived, @NonNull TextView tvTitleOrderNumber, @NonNull TextView tvTitleOrderStatus, @NonNull TextView tvTitleOverTime, @NonNull TextView tvTitleOvertimeFee, @NonNull TextView tvTitlePayMethod, @NonNull TextView tvTitleTravelCosts, @NonNull TextView tvTravelCosts, @NonNull View vmBottom, @NonNull View vmTop) {
        this.rootView = rootView;
        this.ivEnd = ivEnd;
        this.ivStart = ivStart;
        this.toolBar = toolBar;
        this.tvAmountReceivable = tvAmountReceivable;
        this.tvAskQuestions = tvAskQuestions;
        this.tvCopy = tvCopy;
        this.tvEndArea = tvEndArea;
        this.tvEndTime = tvEndTime;
        this.tvFillEnd = tvFillEnd;
        this.tvFillStart = tvFillStart;
        this.tvMoneyOrStatus = tvMoneyOrStatus;
        this.tvMoneyReceived = tvMoneyReceived;
        this.tvOrderNumber = tvOrderNumber;
        this.tvOrderStatus = tvOrderStatus;
        this.tvOverTime = tvOverTime;
        this.tvOvertimeFee = tvOvertimeFee;
        this.tvPayMethod = tvPayMethod;
        this.tvStartArea = tvStartArea;
        this.tvStartTime = tvStartTime;
        this.tvStatus = tvStatus;
        this.tvTimeOutStatus = tvTimeOutStatus;
        this.tvTitleAmountReceivable = tvTitleAmountReceivable;
        this.tvTitleMoneyReceived = tvTitleMoneyReceived;
        this.tvTitleOrderNumber = tvTitleOrderNumber;
        this.tvTitleOrderStatus = tvTitleOrderStatus;
        this.tvTitleOverTime = tvTitleOverTime;
        this.tvTitleOvertimeFee = tvTitleOvertimeFee;
        this.tvTitlePayMethod = tvTitlePayMethod;
        this.tvTitleTravelCosts = tvTitleTravelCosts;
        this.tvTravelCosts = tvTravelCosts;
        this.vmBottom = vmBottom;
        this.vmTop = vmTop;
    }

    /**
     * Returns the root that bind cast and stored, which is the inflated layout root and never the
     * parent passed to inflate.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZyhActivityJourenyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is created detached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZyhActivityJourenyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded. Passing false keeps the returned view as the layout
        // root so bind can cast it, and the root is attached by hand below when requested.
        View root = inflater.inflate(R.layout.zyh_activity_joureny_detail, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        // A freshly inflated tree goes through the same lookups and checks as a view passed
        // straight to bind.
        return bind(root);
    }

    @NonNull
    public static ZyhActivityJourenyDetailBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error message.
        int id;
        // When several views are missing, only the first in this order is reported, e.g. a layout
        // lacking both tv_copy and vm_top fails naming tv_copy.
        missingId:
        {
            // The View-typed fields are looked up as View, so any widget under these ids is
            // accepted. A widget of another type under a TextView id fails with ClassCastException
            // at its assignment rather than with the missing-view message.
            id = R.id.iv_end;
            View ivEnd = rootView.findViewById(id);
            if (ivEnd == null) {
                break missingId;
            }

            id = R.id.iv_start;
            View ivStart = rootView.findViewById(id);
            if (ivStart == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            View toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }
            // Built right after its view is found; an exception from ZyhLayoutToolbarBinding.bind
            // propagates from here, and the text-view lookups after it do not run.
            ZyhLayoutToolbarBinding binding_toolBar = ZyhLayoutToolbarBinding.bind(toolBar);

            id = R.id.tv_amount_receivable;
            TextView tvAmountReceivable = rootView.findViewById(id);
            if (tvAmountReceivable == null) {
                break missingId;
            }

            id = R.id.tv_ask_questions;
            TextView tvAskQuestions = rootView.findViewById(id);
            if (tvAskQuestions == null) {
                break missingId;
            }

            id = R.id.tv_copy;
            TextView tvCopy = rootView.findViewById(id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tv_end_area;
            TextView tvEndArea = rootView.findViewById(id);
            if (tvEndArea == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            TextView tvEndTime = rootView.findViewById(id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_fill_end;
            TextView tvFillEnd = rootView.findViewById(id);
            if (tvFillEnd == null) {
                break missingId;
            }

            id = R.id.tv_fill_start;
            TextView tvFillStart = rootView.findViewById(id);
            if (tvFillStart == null) {
                break missingId;
            }

            id = R.id.tv_money_or_status;
            TextView tvMoneyOrStatus = rootView.findViewById(id);
            if (tvMoneyOrStatus == null) {
                break missingId;
            }

            id = R.id.tv_money_received;
            TextView tvMoneyReceived = rootView.findViewById(id);
            if (tvMoneyReceived == null) {
                break missingId;
            }

            id = R.id.tv_order_number;
            TextView tvOrderNumber = rootView.findViewById(id);
            if (tvOrderNumber == null) {
                break missingId;
            }

            id = R.id.tv_order_status;
            TextView tvOrderStatus = rootView.findViewById(id);
            if (tvOrderStatus == null) {
                break missingId;
            }

            id = R.id.tv_over_time;
            TextView tvOverTime = rootView.findViewById(id);
            if (tvOverTime == null) {
                break missingId;
            }

            id = R.id.tv_overtime_fee;
            TextView tvOvertimeFee = rootView.findViewById(id);
            if (tvOvertimeFee == null) {
                break missingId;
            }

            id = R.id.tv_pay_method;
            TextView tvPayMethod = rootView.findViewById(id);
            if (tvPayMethod == null) {
                break missingId;
            }

            id = R.id.tv_start_area;
            TextView tvStartArea = rootView.findViewById(id);
            if (tvStartArea == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView tvStartTime = rootView.findViewById(id);
            if (tvStartTime == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_time_out_status;
            TextView tvTimeOutStatus = rootView.findViewById(id);
            if (tvTimeOutStatus == null) {
                break missingId;
            }

            id = R.id.tv_title_amount_receivable;
            TextView tvTitleAmountReceivable = rootView.findViewById(id);
            if (tvTitleAmountReceivable == null) {
                break missingId;
            }

            id = R.id.tv_title_money_received;
            TextView tvTitleMoneyReceived = rootView.findViewById(id);
            if (tvTitleMoneyReceived == null) {
                break missingId;
            }

            id = R.id.tv_title_order_number;
            TextView tvTitleOrderNumber = rootView.findViewById(id);
            if (tvTitleOrderNumber == null) {
                break missingId;
            }

            id = R.id.tv_title_order_status;
            TextView tvTitleOrderStatus = rootView.findViewById(id);
            if (tvTitleOrderStatus == null) {
                break missingId;
            }

            id = R.id.tv_title_over_time;
            TextView tvTitleOverTime = rootView.findViewById(id);
            if (tvTitleOverTime == null) {
                break missingId;
            }

            id = R.id.tv_title_overtime_fee;
            TextView tvTitleOvertimeFee = rootView.findViewById(id);
            if (tvTitleOvertimeFee == null) {
                break missingId;
            }

            id = R.id.tv_title_pay_method;
            TextView tvTitlePayMethod = rootView.findViewById(id);
            if (tvTitlePayMethod == null) {
                break missingId;
            }

            id = R.id.tv_title_travel_costs;
            TextView tvTitleTravelCosts = rootView.findViewById(id);
            if (tvTitleTravelCosts == null) {
                break missingId;
            }

            id = R.id.tv_travel_costs;
            TextView tvTravelCosts = rootView.findViewById(id);
            if (tvTravelCosts == null) {
                break missingId;
            }

            id = R.id.vm_bottom;
            View vmBottom = rootView.findViewById(id);
            if (vmBottom == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means all 32 required views were
            // found.
            id = R.id.vm_top;
            View vmTop = rootView.findViewById(id);
            if (vmTop == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; another root type throws
            // ClassCastException even though every child was found.
            return new ZyhActivityJourenyDetailBinding((ConstraintLayout) rootView, ivEnd, ivStart,
                    binding_toolBar, tvAmountReceivable, tvAskQuestions, tvCopy, tvEndArea, tvEndTime,
                    tvFillEnd, tvFillStart, tvMoneyOrStatus, tvMoneyReceived, tvOrderNumber,
                    tvOrderStatus, tvOverTime, tvOvertimeFee, tvPayMethod, tvStartArea, tvStartTime,
                    tvStatus, tvTimeOutStatus, tvTitleAmountReceivable, tvTitleMoneyReceived,
                    tvTitleOrderNumber, tvTitleOrderStatus, tvTitleOverTime, tvTitleOvertimeFee,
                    tvTitlePayMethod, tvTitleTravelCosts, tvTravelCosts, vmBottom, vmTop);
        }
        // Reached only through a break, with id still holding the failed lookup, so
        // getResourceName yields its full name, e.g. package:id/vm_bottom when that view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
