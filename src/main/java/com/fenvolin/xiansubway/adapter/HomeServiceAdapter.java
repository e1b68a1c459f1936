/*
 * Shows home service entries as icon-and-title rows from a list given at construction, and reports
 * taps through the click listener held by BaseRvAdapter. The adapter only reads the list and never
 * copies or changes it.
 */
package com.fenvolin.xiansubway.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.adapter.base.BaseRvAdapter;
import com.fenvolin.xiansubway.util.AppContextHolder;
import com.fenvolin.xiansubway.util.ImageLoader;
import com.fenvolin.xiansubway.model.ProgramDto;

import java.util.List;

public class HomeServiceAdapter extends BaseRvAdapter {

    private List<ProgramDto> homeServiceList;

    public HomeServiceAdapter(Context context, List<ProgramDto> homeServiceList) {
        super(context);
        // Kept by reference, so the caller's later edits show after a notify; the list must not be
        // null, because getItemCount reads its size directly.
        this.homeServiceList = homeServiceList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_service, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ServiceViewHolder serviceViewHolder = (ServiceViewHolder) holder;
        serviceViewHolder.tvService.setText(homeServiceList.get(position).title);
        // Icons load with the app-wide context from AppContextHolder rather than the adapter's own
        // context.
        ImageLoader.load(AppContextHolder.getContext(), serviceViewHolder.ivService, homeServiceList.get(position).iconUrl);
        serviceViewHolder.llHomeService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time and the id of the clicked row
                // container; mOnItemClickListener comes from BaseRvAdapter and must be set before
                // the first tap.
                mOnItemClickListener.onClick(position, v.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return homeServiceList.size();
    }

    class ServiceViewHolder  extends RecyclerView.ViewHolder{
        View llHomeService;
        ImageView ivService;
        TextView tvService;
        public ServiceViewHolder(View itemView) {
            super(itemView);
            llHomeService = itemView.findViewById(R.id.ll_home_service);
            ivService = itemView.findViewById(R.id.iv_service);
            tvService = itemView.findViewById(R.id.tv_service);
        }
    }
}
