/*
 * Shows value-added service programs as rows with title, description and rounded thumbnail,
 * handing taps on a row to the base adapter's item click listener. The adapter reads the list
 * passed to its constructor directly and has no method to change it. Changes the caller makes to
 * that list reach the screen only once the adapter is notified of them.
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
import com.fenvolin.xiansubway.model.ProgramDto;
import com.fenvolin.xiansubway.util.AppContextHolder;
import com.fenvolin.xiansubway.util.ImageLoader;

import java.util.List;

public class ValuedAddedAdapter extends BaseRvAdapter {
    private List<ProgramDto> mProgramDtoList;

    public ValuedAddedAdapter(Context context, List<ProgramDto> programList) {
        super(context);
        this.mProgramDtoList = programList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View valuedAddedService = LayoutInflater.from(context).inflate(R.layout.item_value_added, parent, false);
        ValuedAddedViewHolder holder = new ValuedAddedViewHolder(valuedAddedService);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ValuedAddedViewHolder valuedAddedViewHolder = (ValuedAddedViewHolder) holder;
        valuedAddedViewHolder.title.setText(mProgramDtoList.get(position).title);
        valuedAddedViewHolder.description.setText(mProgramDtoList.get(position).programDescription);
        // Thumbnails load with the application context and a corner radius of 5.
        ImageLoader.loadRoundImage(AppContextHolder.getContext(), valuedAddedViewHolder.thumbnail, mProgramDtoList.get(position).iconUrl, 5);

        valuedAddedViewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set.
                if (mOnItemClickListener != null) {
                    // Passes the position fixed at bind time and the id of the whole row view.
                    mOnItemClickListener.onClick(position, v.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mProgramDtoList.size();
    }


    /**
     * Caches the row's views so each bind only sets text, image and click handling.
     */
    class ValuedAddedViewHolder extends RecyclerView.ViewHolder {
        View item;
        TextView title;
        TextView description;
        ImageView thumbnail;

        public ValuedAddedViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item_value_added_service);
            title = (TextView) itemView.findViewById(R.id.service_title);
            description = (TextView) itemView.findViewById(R.id.service_des);
            thumbnail = (ImageView) itemView.findViewById(R.id.service_thumbnail);
        }
    }
}
