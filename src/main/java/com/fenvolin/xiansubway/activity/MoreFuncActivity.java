/*
 * Lists every home-screen function in a four-column grid, using the list that HomeNewFragment
 * exposes statically. If that list is null, the adapter gets no data and the grid stays empty. The
 * toolbar arrow goes back through onBackPressed.
 */
package com.fenvolin.xiansubway.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.adapter.HomeNewFunBtnAdapter;
import com.fenvolin.xiansubway.fragment.HomeNewFragment;
import com.fenvolin.xiansubway.model.ProgramDto;

import java.util.List;

/**
 * Description:更多功能
 */
public class MoreFuncActivity extends BaseActivity {
    @Override
    protected void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        TextView title = (TextView) findViewById(R.id.title);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        title.setText(R.string.more_func);
        RecyclerView mRvHomeNewFunc = (RecyclerView) findViewById(R.id.rv_more_func);
        // Four items per row. For example, ten functions fill two full rows and leave two items in
        // a third.
        GridLayoutManager funLayoutManager = new GridLayoutManager(this, 4);
        mRvHomeNewFunc.setLayoutManager(funLayoutManager);
        HomeNewFunBtnAdapter mNewFunAdapter = new HomeNewFunBtnAdapter(this);
        mRvHomeNewFunc.setAdapter(mNewFunAdapter);
        // The list is read once, when the views are set up, so later changes to the home list are
        // not shown until the activity is opened again.
        List<ProgramDto> homeAllFuncList = HomeNewFragment.getHomeAllFunc();
        if (homeAllFuncList != null) {
            mNewFunAdapter.setData(homeAllFuncList);
            mNewFunAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_more_func;
    }
}
