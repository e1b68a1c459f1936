/*
 * Shows home-screen function entries as fixed-width tiles in one of two layouts, fixed for the
 * adapter's lifetime by useTopLayout. createViewHolder inflates the chosen layout and forces its
 * width to itemWidth. bindViewHolder then fills the icon and title and routes taps to the
 * callback. An entry's icon comes from its small picture URL. When that URL is empty, the icon is
 * a bundled drawable that getIconResId picks from the entry's title.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.xiansubway.R;

import app.map.search.adapter.base.BaseAdapter2;
import app.ui.binding.ItemHomeSelectMiddleBinding;
import app.ui.binding.HomeSelectTopBinding;
import app.util2.ImageLoader;

import bridato.metro.xian.data.HomeResDataStructure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomeFunctionAdapter extends BaseAdapter2<HomeResDataStructure> {

    public final Activity activity;
    /**
     * Width applied to each tile's layout params, so the parent lays out every tile at the same
     * width.
     */
    public final int itemWidth;
    public final boolean useTopLayout;

    /**
     * Receives the bound entry each time a tile is tapped.
     */
    public final Function1<HomeResDataStructure, Unit> onItemClickListener;

    public static final class TopHolder extends RecyclerView.ViewHolder{

        public final HomeSelectTopBinding binding;

        public TopHolder(HomeSelectTopBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final HomeSelectTopBinding getBinding() {
            return binding;
        }
    }

    public static final class MiddleHolder extends RecyclerView.ViewHolder{

        public final ItemHomeSelectMiddleBinding binding;

        public MiddleHolder(ItemHomeSelectMiddleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemHomeSelectMiddleBinding getBinding() {
            return binding;
        }
    }

    public HomeFunctionAdapter(Activity activity, int itemWidth, boolean useTopLayout, Function1<? super HomeResDataStructure, Unit> onItemClickListener) {
        super();
        this.activity = activity;
        this.itemWidth = itemWidth;
        this.useTopLayout = useTopLayout;
        // The same unchecked widening as in the other adapters: a function of a supertype accepts
        // every entry passed to it.
        this.onItemClickListener = (Function1<HomeResDataStructure, Unit>) onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        // useTopLayout is final, so every holder made here matches the unchecked cast in
        // bindViewHolder.
        if(useTopLayout) {
            HomeSelectTopBinding binding = HomeSelectTopBinding.inflate(getInflater(), parent, false);
            LinearLayout root = binding.getRoot();
            // Inflating with the parent and attachToRoot false gives the root layout params from
            // the parent. That is why getLayoutParams returns a value here and the width can be
            // set before the holder is returned.
            root.getLayoutParams().width = itemWidth;
            return new TopHolder(binding);
        }

        ItemHomeSelectMiddleBinding binding = ItemHomeSelectMiddleBinding.inflate(getInflater(), parent, false);
        LinearLayout root = binding.getRoot();
        root.getLayoutParams().width = itemWidth;
        return new MiddleHolder(binding);
    }

    /**
     * Maps an entry's title to a bundled icon by exact string match against ten fixed titles. Any
     * other title gets the app launcher icon. bindViewHolder calls this only when the entry has no
     * small picture URL.
     */
    public final int getIconResId(HomeResDataStructure data){
        String title = data.getTitle();
        switch (title){
            case "乘车码":
                return R.drawable.home_ride_code;
            case "行程管理":
                return R.drawable.home_trip_management;
            case "电子发票":
                return R.drawable.home_electronic_invoice;
            case "延误公告":
                return R.drawable.svg_home_delay_announcement;
            case "首末班车":
                return R.drawable.svg_home_run_time;
            case "关怀模式":
                return R.drawable.svg_home_care_mode;
            case "乘客须知":
                return R.drawable.svg_home_take_guide;
            case "票价查询":
                return R.drawable.svg_home_price_query;
            case "出行服务":
                return R.drawable.svg_home_travel_service;
            case "站点信息":
                return R.drawable.svg_home_site_info;
            default:
                break;
        }
        return R.drawable.ic_launcher;
    }

    @Override
    public boolean matches(int viewType, @NonNull HomeResDataStructure t) {
        // Both layouts share one view type. The layout choice comes from useTopLayout, not from
        // the item.
        return true;
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull HomeResDataStructure data) {
        if(useTopLayout){
            TopHolder topHolder = (TopHolder) holder;
            // An empty URL selects the local icon. A non-empty URL is loaded remotely into the
            // same image view, which replaces whatever a recycled tile showed before.
            if(data.getSmallPicUrl().length() == 0){
                topHolder.getBinding().functionIcon.setImageResource(getIconResId(data));
            }else {
                // placeholder argument 0 with mask 8: the loader's default placeholder is used
                ImageLoader.loadWithPlaceholderDefault(
                        ImageLoader.instance,
                        activity,
                        data.getSmallPicUrl(),
                        topHolder.getBinding().functionIcon,
                        0,
                        8,
                        null
                );
            }

            TextView title = topHolder.getBinding().functionTitle;
            title.setText(data.getTitle());

            topHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.invoke(data);
                }
            });
        }else{
            // This cast is unchecked for the same reason as the one in the top branch.
            MiddleHolder middleHolder = (MiddleHolder) holder;
            if(data.getSmallPicUrl().length() == 0){
                middleHolder.getBinding().ivHomeFunction.setImageResource(getIconResId(data));
            }else {
                // Makes the same remote load as the top branch, but targets the middle tile's icon
                // view.
                ImageLoader.loadWithPlaceholderDefault(
                        ImageLoader.instance,
                        activity,
                        data.getSmallPicUrl(),
                        middleHolder.getBinding().ivHomeFunction,
                        0,
                        8,
                        null
                );
            }

            TextView title = middleHolder.getBinding().tvHomeFunctionTitle;
            title.setText(data.getTitle());

            // Rebound on each bind so the listener captures this position's entry.
            middleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.invoke(data);
                }
            });
        }
    }
}
