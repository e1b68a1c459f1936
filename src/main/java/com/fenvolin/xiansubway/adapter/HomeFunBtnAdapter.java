/*
 * Shows service buttons, each an icon and a title from a ProgramDto, that open the entry's target
 * through LoginNavigator when tapped. The host activity is held weakly and looked up at bind and
 * click time.
 */
package com.fenvolin.xiansubway.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.util.LoginNavigator;
import com.fenvolin.xiansubway.util.ImageLoader;
import com.fenvolin.xiansubway.model.ProgramDto;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomeFunBtnAdapter extends RecyclerView.Adapter<HomeFunBtnAdapter.BtnViewHolder> {


    /**
     * Weak, so the adapter does not keep the activity alive; get() can return null once the
     * activity is collected.
     */
    private WeakReference<Activity> mActivity;
    /**
     * Never null: it is created here, and setData only clears and refills it.
     */
    private List<ProgramDto> mData = new ArrayList<>();

    public HomeFunBtnAdapter(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    @Override
    public BtnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_service, parent, false);
        return new BtnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BtnViewHolder holder, int position) {
        holder.bindData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach it; a null argument just empties it. It raises no change event.
     */
    public void setData(List<ProgramDto> data) {
        mData.clear();
        if (data != null){
            mData.addAll(data);
        }
    }

    protected class BtnViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivService;
        private TextView tvService;

        private BtnViewHolder(View itemView) {
            super(itemView);
            ivService = itemView.findViewById(R.id.iv_service);
            tvService = itemView.findViewById(R.id.tv_service);
        }

        private void bindData(ProgramDto dto) {
            ImageLoader.load(mActivity.get(), ivService, dto.iconUrl);
            tvService.setText(dto.title);

            // Replaced on each bind so that it navigates with the entry this row now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginNavigator.navigate(mActivity.get(), dto, false);
                }
            });
        }
    }
}
