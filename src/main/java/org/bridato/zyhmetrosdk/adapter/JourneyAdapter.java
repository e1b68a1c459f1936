/*
 * Shows a journey list in a RecyclerView with two row kinds, section headings and journey rows,
 * both read from one list. updateData swaps in the caller's list and redraws every row.
 * getItemViewType picks the row kind from each item's title type, and onBindViewHolder fills a
 * journey row from its trade time, stations, pay status and amount status. Tapping a journey row
 * opens a repair or detail screen with startActivityForResult on the host activity, so the result
 * comes back to that activity with request code 0.
 */
package org.bridato.zyhmetrosdk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.bridato.zyhmetrosdk.R;
import org.bridato.zyhmetrosdk.bean.JourneyList;
import org.bridato.zyhmetrosdk.databinding.ZyhItemJourneyCompletedBinding;
import org.bridato.zyhmetrosdk.databinding.ZyhItemJourneyTitleBinding;
import org.bridato.zyhmetrosdk.mvvm.view.JourneyDetailActivity;
import org.bridato.zyhmetrosdk.mvvm.view.JourneyRepairActivity;

/**
 * 行程列表Adapter
 */
public final class JourneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Host activity, used for strings, colors and launching screens.
     */
    private final Activity activity;
    private final LayoutInflater mInflater;
    /**
     * After updateData this is the caller's own list instance, not a copy.
     */
    private ArrayList<JourneyList> mData = new ArrayList<>();

    /**
     * Used only from onBindViewHolder, to format trade times given in milliseconds.
     */
    private final SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public JourneyAdapter(Activity activity) {
        this.activity = activity;
        mInflater = LayoutInflater.from(activity);
    }

    /**
     * The root of the title layout is itself the text view, so setText is called on getRoot.
     */
    public static final class TitleViewHolder extends RecyclerView.ViewHolder {
        public final ZyhItemJourneyTitleBinding binding;

        public TitleViewHolder(ZyhItemJourneyTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ZyhItemJourneyTitleBinding getBinding() {
            return binding;
        }
    }

    public static final class CompletedViewHolder extends RecyclerView.ViewHolder {
        public final ZyhItemJourneyCompletedBinding binding;

        public CompletedViewHolder(ZyhItemJourneyCompletedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ZyhItemJourneyCompletedBinding getBinding() {
            return binding;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any title type other than -1 marks a heading (view type 0); -1 marks a journey row (view
        // type 1). These numbers must match the branches in onCreateViewHolder.
        return mData.get(position).getTitleType() != -1 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            ZyhItemJourneyTitleBinding binding = ZyhItemJourneyTitleBinding.inflate(mInflater, parent, false);
            return new TitleViewHolder(binding);
        } else {
            ZyhItemJourneyCompletedBinding binding = ZyhItemJourneyCompletedBinding.inflate(mInflater, parent, false);
            return new CompletedViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final JourneyList journey = mData.get(position);
        if (holder.getItemViewType() == 0) {
            // If the holder is not of the expected class, the row is left unbound.
            TitleViewHolder vh = holder instanceof TitleViewHolder ? (TitleViewHolder) holder : null;
            if (vh != null) {
                // Title type 0 shows the underway heading; any other value except -1 shows the
                // completed heading.
                vh.getBinding().getRoot().setText(journey.getTitleType() == 0 ? R.string.journey_underway : R.string.journey_completed);
            }
        } else {
            CompletedViewHolder vh = holder instanceof CompletedViewHolder ? (CompletedViewHolder) holder : null;
            if (vh != null) {
                // Trade time is in seconds; multiplying by the long 1000L gives milliseconds in
                // long arithmetic, so 1700000000 becomes 1700000000000.
                vh.getBinding().tvTime.setText(mSdf.format(journey.getTradeTime() * 1000L));

                // A null or empty station name shows the placeholder text.
                vh.getBinding().tvStartStation.setText(journey.getInStationName() == null || journey.getInStationName().isEmpty() ? activity.getString(R.string.placeholder_text) : journey.getInStationName());
                vh.getBinding().tvEndStation.setText(journey.getOutStationName() == null || journey.getOutStationName().isEmpty() ? activity.getString(R.string.placeholder_text) : journey.getOutStationName());

                boolean payFlag = journey.getPayStatus() == 3;
                String error = "";
                if (payFlag) {
                    // This applies only when pay status is 3. A nonzero trip status with amount
                    // status 0 shows the fill label. Otherwise amount status 1 shows the out_time
                    // label. Any other case shows no error.
                    if (journey.getTripStatus() != 0 && journey.getAmountStatus() == 0) {
                        error = activity.getString(R.string.fill);
                    } else if (journey.getAmountStatus() == 1) {
                        error = activity.getString(R.string.out_time);
                    }
                }

                // Visibility is set in both branches because holders are reused; otherwise a
                // previous row's error label would stay visible.
                if (error.isEmpty()) {
                    vh.getBinding().tvErrorStatus.setVisibility(View.GONE);
                } else {
                    vh.getBinding().tvErrorStatus.setVisibility(View.VISIBLE);
                    vh.getBinding().tvErrorStatus.setText(error);
                }

                vh.getBinding().tvMoneyOrStatus.setText(getPayStatus(journey.getPayStatus()));
                // Status 99 or 3 is drawn in the dark color, and every other status in red.
                vh.getBinding().tvMoneyOrStatus.setTextColor(activity.getColor(journey.getPayStatus() == 99 || payFlag ? R.color.color333333 : R.color.colorFD4141));
                // The amount is shown only for status 4 or 3. payAmount is divided by 100 as a
                // float, so 1250 becomes 12.5 for money_format.
                if (journey.getPayStatus() != 4 && !payFlag) {
                    vh.getBinding().tvMoney.setVisibility(View.GONE);
                    vh.getBinding().tvMoneyY.setVisibility(View.GONE);
                } else {
                    vh.getBinding().tvMoney.setVisibility(View.VISIBLE);
                    vh.getBinding().tvMoneyY.setVisibility(View.VISIBLE);
                    vh.getBinding().tvMoney.setText(activity.getString(R.string.money_format, (float) journey.getPayAmount() / 100));
                }
                // The listener is replaced on every bind and captures this row's journey.
                vh.getBinding().getRoot().setOnClickListener(v -> {
                    // Status 99 rows ignore taps. Status 0 opens the repair screen and every other
                    // status opens the detail screen.
                    if (journey.getPayStatus() != 99) {
                        Intent intent = new Intent(activity, journey.getPayStatus() == 0 ? JourneyRepairActivity.class : JourneyDetailActivity.class);
                        intent.putExtra("journey", journey);
                        activity.startActivityForResult(intent, 0);
                    }
                });
            }
        }
    }

    /**
     * Maps status 0 to to_fill, 1 to to_pay, 2 to to_paying, 3 to completed, 4 to pay_fail and 99
     * to underway. A null or unlisted status gives an empty string.
     */
    private String getPayStatus(Integer status) {
        String s;
        if (status == null || status != 0) {
            if (status == null || status != 1) {
                if (status == null || status != 2) {
                    if (status == null || status != 3) {
                        if (status == null || status != 4) {
                            if (status == null || status != 99) {
                                s = "";
                            } else {
                                s = activity.getString(R.string.journey_underway);
                            }
                        } else {
                            s = activity.getString(R.string.journey_pay_fail);
                        }
                    } else {
                        s = activity.getString(R.string.journey_completed);
                    }
                } else {
                    s = activity.getString(R.string.journey_to_paying);
                }
            } else {
                s = activity.getString(R.string.journey_to_pay);
            }
        } else {
            s = activity.getString(R.string.journey_to_fill);
        }
        return s;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void updateData(ArrayList<JourneyList> data) {
        mData = data;
        notifyDataSetChanged();
    }
}
