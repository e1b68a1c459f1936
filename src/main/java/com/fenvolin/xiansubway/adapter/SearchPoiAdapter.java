/*
 * Lists map search results (PoiItem) in a single row layout and forwards a tapped item to a
 * PoiClickListener. The stored keyword decides each row's leading icon: with no keyword the rows
 * are marked as search history, otherwise as location results.
 */
package com.fenvolin.xiansubway.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.adapter.base.BaseRecycleViewAdapter;
import com.fenvolin.xiansubway.helper.PoiClickListener;
import com.fenvolin.xiansubway.widget.CommonViewHolder;

public class SearchPoiAdapter extends BaseRecycleViewAdapter<PoiItem> {
    private String  mKeyWord;
    private PoiClickListener mListener;

    public SearchPoiAdapter(Activity context,PoiClickListener mListener) {
        super(context);
        this.mListener = mListener;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.rv_item_search_poi;
    }

    @Override
    protected void bindViewData(CommonViewHolder commonViewHolder, final PoiItem poiItem) {
        TextView tv_poi_name = (TextView) commonViewHolder.findViewById(R.id.tv_poi_name);
        // Both branches set the same title and differ only in the left drawable; a null or ""
        // keyword picks the history icon.
        if (TextUtils.isEmpty(mKeyWord)) {
            tv_poi_name.setText(poiItem.getTitle());
            tv_poi_name.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_search_poi_history, 0, 0, 0);
        } else {
            tv_poi_name.setText(poiItem.getTitle());
            tv_poi_name.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_location, 0, 0, 0);
        }
        commonViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps do nothing.
                if(mListener != null)
                    mListener.onPoiClick(poiItem);
            }
        });
    }

    /**
     * Does not trigger a rebind, so the new icon choice shows only on rows bound after the call.
     */
    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }
}
