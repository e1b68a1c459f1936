/*
 * Lists special cards in a RecyclerView as the view side of SpecialCardsContract, with
 * SpecialCardsPresenter doing the loading. Every onResume asks the presenter for page 1, so the
 * list reloads each time the screen becomes visible. loadDataSuccess wraps each
 * CouponListRspThreeDto in a BaseCardPackItem of TYPE_SPECIAL_CARD and replaces the adapter's
 * data, and load errors are shown as a toast. The presenter is detached and the loading dialog
 * dismissed in onDestroy.
 */
package com.fenvolin.xiansubway.activity;

import android.app.ProgressDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.adapter.CardsPackAdapter;
import com.fenvolin.xiansubway.contract.SpecialCardsContract;
import com.fenvolin.xiansubway.presenter.SpecialCardsPresenter;
import com.fenvolin.xiansubway.model.CouponListRspSecondDto;
import com.fenvolin.xiansubway.model.CouponListRspThreeDto;
import com.fenvolin.xiansubway.entity.mycardspack.BaseCardPackItem;
import com.fenvolin.xiansubway.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 特殊权益列表
 */
@Deprecated
public class SpecialCardsListActivity extends BaseActivity implements SpecialCardsContract.SpecialCardsContractView {
    private CardsPackAdapter mAdapter;
    private ProgressDialog progressDialog;
    private SpecialCardsContract.SpecialCardsContractPresenter mPresenter;

    @Override
    protected void initViews() {
        // Created in initViews, before onResume first calls loadCards on it.
        mPresenter = new SpecialCardsPresenter(this);
        initToolBar();
        RecyclerView recyclerView = findViewById(R.id.rv_special_cards);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CardsPackAdapter(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first display and on every return to the screen; each successful load
        // replaces the whole list rather than appending.
        mPresenter.loadCards(1,true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_special_cards_list;
    }

    @Override
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.data_loading));
        }
        progressDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void loadDataSuccess(CouponListRspSecondDto secondDto) {
        List<BaseCardPackItem> items = new ArrayList<>();
        // Null records are treated as an empty list, so the adapter is cleared instead of a
        // NullPointerException being thrown.
        for (CouponListRspThreeDto card : secondDto.records == null ? new ArrayList<CouponListRspThreeDto>() : secondDto.records) {
            BaseCardPackItem item = new BaseCardPackItem();
            item.setType(BaseCardPackItem.TYPE_SPECIAL_CARD);
            item.setCouponCard(card);
            items.add(item);
        }
        // The new list replaces the adapter's data, then notifyDataSetChanged redraws every row.
        mAdapter.setData(items);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataError(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the presenter detached before super.onDestroy, so no dialog
        // window outlives the activity and the presenter stops calling this view.
        dismissLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        TextView titleTv = findViewById(R.id.title);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toolbar back finishes the activity directly rather than going through
                // onBackPressed.
                finish();
            }
        });
        titleTv.setText(R.string.special_card);
    }


}
