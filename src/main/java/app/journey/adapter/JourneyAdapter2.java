/*
 * Drives a RecyclerView of journey rows that mixes section headings with two kinds of journey
 * cards, all kept in one list. getItemViewType chooses a row kind from each journey's title type
 * and isSupData flag, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts
 * the holder back by the same kind to fill it. Taps on cards go through openJourneyDetail, which
 * starts either the fill screen or the detail screen for a result delivered to the hosting
 * activity. updateJourneys replaces or extends the list and redraws every row.
 */
package app.journey.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.bridato.gzmetrosdk.R;
import org.bridato.gzmetrosdk.bean.GzJourneyList;
import org.bridato.gzmetrosdk.mvvm.view.GzFillLoginActivity;
import org.bridato.gzmetrosdk.mvvm.view.GzJourneyActivity;
import org.bridato.gzmetrosdk.mvvm.view.GzJourneyDetailActivity;
import org.bridato.gzmetrosdk.utils.ActivityUtils;

public final class JourneyAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Headings are ordinary entries here, so positions count them too, and rows appear in exactly
   * the order callers add them.
   */
  public final ArrayList<GzJourneyList> journeys = new ArrayList<>();
  public final Activity activity;
  /**
   * Row kinds returned by getItemViewType; onCreateViewHolder and onBindViewHolder compare against
   * the same values, so changing one side alone breaks the holder casts.
   */
  public final int titleType = 1;
  public final int underwayType = 2;
  public final int completedType = 3;

  public JourneyAdapter2(Activity activity) {
    this.activity = activity;
  }

  /**
   * Passes isSupData as the screen type, so a journey whose flag is "1" opens the fill screen.
   */
  private void onUnderwayItemClick(GzJourneyList journey, View view) {
    openJourneyDetail(journey, journey.getIsSupData());
  }

  private void onPaidItemClick(GzJourneyList journey, View view) {
    openJourneyDetail(journey, journey.getIsSupData());
  }

  /**
   * isRefresh is unboxed and must not be null. With true, 3 new items replace the list; with
   * false, they are appended, so 5 existing rows become 8.
   */
  public final void updateJourneys(ArrayList<GzJourneyList> journeys, Boolean isRefresh) {
    if (isRefresh) {
      this.journeys.clear();
    }
    this.journeys.addAll(journeys);
    notifyDataSetChanged();
  }

  /**
   * type may be null. "1" opens the fill screen and any other value, null included, opens the detail screen.
   * The result comes back to the activity under GzJourneyActivity.requestCode.
   */
  public final void openJourneyDetail(GzJourneyList journey, String type) {
    Intent intent = new Intent();
    intent.putExtra("journey", journey);
    if ("1".equals(type)) {
      intent.setClass(activity, GzFillLoginActivity.class);
    } else {
      intent.setClass(activity, GzJourneyDetailActivity.class);
    }
    ActivityUtils.gotoActivityForResult(activity, intent, GzJourneyActivity.requestCode);
  }

  @Override public final int getItemCount() {
    return journeys.size();
  }

  /**
   * Title type 0 or 1 yields a heading; otherwise isSupData "0" yields a completed card and any
   * other value, null included, an underway card. E.g. title type 2 with flag "1" gives
   * underwayType.
   */
  @Override public final int getItemViewType(int position) {
    GzJourneyList journey = journeys.get(position);
    if (journey.getTitleType() == 0 || journey.getTitleType() == 1) {
      return titleType;
    }
    return "0".equals(journey.getIsSupData()) ? completedType : underwayType;
  }

  @SuppressLint("ResourceType")
  @Override public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    GzJourneyList journey = journeys.get(position);

    if (holder.getItemViewType() == titleType) {
      TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
      String titleText;
      // Title type 0 labels the to-fill section; any other heading value, which here can only be
      // 1, labels the completed section.
      if (journey.getTitleType() == 0) {
        titleText = activity.getString(R.string.journey_to_fill);
      } else {
        titleText = activity.getString(R.string.journey_completed);
      }
      titleViewHolder.titleText.setText(titleText);
    } else if (holder.getItemViewType() == underwayType) {
      UnderwayViewHolder underwayHolder = (UnderwayViewHolder) holder;

      underwayHolder.timeText.setText(journey.getCreate_time());

      String start_station = journey.getBegin_station();
      if (start_station == null) {
        start_station = "";
      }
      underwayHolder.startStationText.setText(start_station);

      String end_station = journey.getEnd_station();
      if (end_station == null) {
        end_station = "";
      }
      underwayHolder.endStationText.setText(end_station);

      // Underway cards hide the currency mark and show the to-fill label in red.
      underwayHolder.moneyYText.setVisibility(View.GONE);
      // The colour resource is read as a string and parsed, which is why the ResourceType lint
      // check is suppressed; Color.parseColor throws IllegalArgumentException if the string is not
      // a form it accepts, such as #RRGGBB.
      underwayHolder.moneyOrStatusText.setTextColor(Color.parseColor(activity.getString(R.color.colorFD4141)));
      underwayHolder.moneyOrStatusText.setText(activity.getString(R.string.journey_to_fill));

      // The listener captures this position's journey at bind time and is replaced on each rebind,
      // so a recycled view never opens an older journey.
      underwayHolder.container.setOnClickListener((view) -> onUnderwayItemClick(journey, view));
    } else {
      PaidViewHolder paidViewHolder = (PaidViewHolder) holder;

      // Completed cards show the payment time and payment detail instead of the creation time.
      paidViewHolder.timeText.setText(journey.getPaytime());

      paidViewHolder.errorStatusText.setText(journey.getPaydetail());

      // Null or empty station names fall back to the placeholder string.
      String start_station = journey.getBegin_station();
      if (start_station == null || start_station.isEmpty()) {
        start_station = activity.getString(R.string.placeholder_text);
        paidViewHolder.startStationText.setText(start_station);
      } else {
        paidViewHolder.startStationText.setText(start_station);
      }

      String end_station = journey.getEnd_station();
      if (end_station == null || end_station.isEmpty()) {
        end_station = activity.getString(R.string.placeholder_text);
        paidViewHolder.endStationText.setText(end_station);
      } else {
        paidViewHolder.endStationText.setText(end_station);
      }

      paidViewHolder.moneyText.setText(journey.getDiscount_fee());

      paidViewHolder.container.setOnClickListener((view) -> onPaidItemClick(journey, view));
    }
  }

  @NonNull @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view;

    // Any viewType other than title or underway gets the completed layout.
    if (viewType == titleType) {
      // attachToRoot is false because RecyclerView attaches the view itself; passing parent still
      // lets the layout's root params be applied.
      view = LayoutInflater.from(activity).inflate(R.layout.gz_item_journey_title, parent, false);
      return new TitleViewHolder(view);
    } else if (viewType == underwayType) {
      view = LayoutInflater.from(activity).inflate(R.layout.gz_item_journey_underway, parent, false);
      return new UnderwayViewHolder(view);
    }

    view = LayoutInflater.from(activity).inflate(R.layout.gz_item_journey_completed, parent, false);
    return new PaidViewHolder(view);
  }

  /**
   * Holders look up their views once on creation, so binding does no findViewById calls.
   */
  public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;

    public TitleViewHolder(@NonNull View itemView) {
      super(itemView);

      titleText = itemView.findViewById(R.id.tv_journey_title);
    }
  }

  public final class UnderwayViewHolder extends RecyclerView.ViewHolder {
    public TextView timeText;
    public TextView moneyOrStatusText;
    public TextView startStationText;
    public TextView endStationText;
    public TextView moneyYText;
    public TextView moneyText;
    public ConstraintLayout container;

    public UnderwayViewHolder(@NonNull View itemView) {
      super(itemView);
      timeText = itemView.findViewById(R.id.tv_time);
      moneyOrStatusText = itemView.findViewById(R.id.tv_money_or_status);
      startStationText = itemView.findViewById(R.id.tv_start_station);
      endStationText = itemView.findViewById(R.id.tv_end_station);
      moneyYText = itemView.findViewById(R.id.tv_money_y);
      moneyText = itemView.findViewById(R.id.tv_money);
      container = itemView.findViewById(R.id.cl_parent);
    }
  }

  public final class PaidViewHolder extends RecyclerView.ViewHolder {
    public TextView timeText;
    public TextView errorStatusText;
    public TextView startStationText;
    public TextView moneyOrStatusText;
    public TextView endStationText;
    public TextView moneyText;
    public ConstraintLayout container;

    public PaidViewHolder(@NonNull View itemView) {
      super(itemView);
      timeText = itemView.findViewById(R.id.tv_time);
      container = itemView.findViewById(R.id.cl_parent);
      errorStatusText = itemView.findViewById(R.id.tv_error_status);
      startStationText = itemView.findViewById(R.id.tv_start_station);
      moneyOrStatusText = itemView.findViewById(R.id.tv_money_or_status);
      endStationText = itemView.findViewById(R.id.tv_end_station);
      moneyText = itemView.findViewById(R.id.tv_money);
    }
  }
}
