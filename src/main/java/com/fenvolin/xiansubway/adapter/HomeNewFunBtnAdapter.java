/*
 * Shows home function buttons from ProgramDto entries, with a fixed "more" entry drawn from a
 * bundled icon. Taps are throttled through RxBinding and routed by target URL prefix: "XABANK"
 * entries go to the host's OnActivityClickListener, and all others go to LoginNavigator with the
 * weakly held activity.
 */
package com.fenvolin.xiansubway.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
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
import java.util.concurrent.TimeUnit;

public class HomeNewFunBtnAdapter extends RecyclerView.Adapter<HomeNewFunBtnAdapter.BtnViewHolder> {


    private long mLastClickTime = -1;
    private List<ProgramDto> mData = new ArrayList<>();
    /**
     * Weak, so the adapter does not keep the activity alive; get() yields null after the activity
     * is collected.
     */
    private WeakReference<Activity> mActivity;
    private OnActivityClickListener mOnActivityClickListener;

    /**
     * Can be set at any time, because the click handler reads this field when a tap arrives, not
     * when the row is bound.
     */
    public void setOnActivityItemClickListener(OnActivityClickListener onActivityClickListener) {
        mOnActivityClickListener = onActivityClickListener;
    }

    public HomeNewFunBtnAdapter(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    @Override
    public BtnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_fun_adapter, parent, false);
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
     * Copies the entries into the adapter's own list, and a null argument clears it; no change
     * event is raised, so the caller must notify the adapter.
     */
    public void setData(List<ProgramDto> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    protected class BtnViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivFunBtn;
        private TextView tvFunBtn;

        private BtnViewHolder(View itemView) {
            super(itemView);
            ivFunBtn = itemView.findViewById(R.id.iv_fun_btn);
            tvFunBtn = itemView.findViewById(R.id.tv_fun_btn);
        }

        private void bindData(ProgramDto dto) {


            // Exact, case-sensitive match on the target URL, which also accepts a null targetUrl;
            // only this entry skips the network icon.
            if (TextUtils.equals("XMPAGE://HomeMoreFunc", dto.targetUrl)) {
                ivFunBtn.setImageResource(R.drawable.ic_more_func);
            } else {
                ImageLoader.load(mActivity.get(), ivFunBtn, dto.iconUrl);
            }
            tvFunBtn.setText(dto.title);

            // click stream of the item view, throttled to one click per two seconds
            com.jakewharton.rxbinding2.view.RxView.clicks(itemView)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(aVoid ->
                    {
                        // targetUrl must be non-null here. An "XABANK" item does nothing where no
                        // OnActivityClickListener is set.
                        if (dto.targetUrl.startsWith("XABANK")) {
                            if (mOnActivityClickListener != null) mOnActivityClickListener.onActivityClick(dto);
                        } else {
                            // Every other target, the "more" entry included, goes to
                            // LoginNavigator with the activity as it stands at tap time.
                            LoginNavigator.navigate(mActivity.get(), dto, false);
                        }
                    });
        }
    }

    /**
     * Lets the host handle "XABANK" entries itself; it receives the tapped entry.
     */
    public interface OnActivityClickListener {
        void onActivityClick(ProgramDto dto);
    }
}
