/*
 * Shows a list of ProgramDto entries as rows, each with a rounded icon, a title and a fixed
 * details text, and reports row taps through the base adapter's item click listener. The adapter
 * keeps the very list it was constructed with. addData and refresh therefore change the caller's
 * list in place, then ask the RecyclerView to rebind every row.
 */
package com.fenvolin.xiansubway.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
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

public class RightsResultAdapter extends BaseRvAdapter {
    /**
     * Shared with the constructor's caller; every method here reads and writes this same list.
     */
    private List<ProgramDto> typeAllRightsDto;

    public RightsResultAdapter(Context context, List<ProgramDto> typeAllRightsDto) {
        super(context);
        this.typeAllRightsDto = typeAllRightsDto;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rightsView = LayoutInflater.from(context).inflate(R.layout.rv_item_rights, parent, false);
        RightsViewHolder holder = new RightsViewHolder(rightsView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        RightsViewHolder rightsViewHolder = (RightsViewHolder) holder;
        // The icon is loaded with the application context and a corner radius of 4, so the load
        // does not depend on the adapter's own context.
        ImageLoader.loadRoundIconImage(AppContextHolder.getContext(), rightsViewHolder.thumb, typeAllRightsDto.get(position).iconUrl, 4);

        // A null title becomes an empty string, which also clears text left from the row this
        // holder showed before.
        rightsViewHolder.title.setText(typeAllRightsDto.get(position).title != null ? typeAllRightsDto.get(position).title : "");
        rightsViewHolder.more.setText("点击查看详情>>");
        // position is captured at bind time; both data methods call notifyDataSetChanged, so
        // visible rows are rebound and get fresh positions.
        rightsViewHolder.rightsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position, v.getId());
            }
        });
    }

    public void addData(List<ProgramDto> data) {
        // Null or empty input returns early and skips a needless full rebind.
        if (data == null || data.size() == 0) {
            return;
        }
        typeAllRightsDto.addAll(data);
        notifyDataSetChanged();
    }

    public void refresh(List<ProgramDto> data) {
        // Clearing before adding replaces the contents, so the list ends up holding exactly the
        // new items.
        typeAllRightsDto.clear();
        typeAllRightsDto.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return typeAllRightsDto.size();
    }

    class RightsViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView title;
        TextView more;
        ConstraintLayout rightsContainer;

        public RightsViewHolder(@NonNull View itemView) {
            super(itemView);
            thumb = (ImageView) itemView.findViewById(R.id.iv_thumb);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            more = (TextView) itemView.findViewById(R.id.tv_more);
            rightsContainer = (ConstraintLayout) itemView.findViewById(R.id.cl_rights_result);
        }
    }
}
