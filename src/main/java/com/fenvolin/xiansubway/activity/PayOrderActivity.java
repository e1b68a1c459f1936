/*
 * Fetches the user's payment channels from the AccountCode library, keeps only the supported,
 * agent-enabled ones, and lists them so the user can reorder the deduction sequence; the order is
 * written back when the screen pauses. initViews wires the list, the adapter and an
 * ItemTouchHelper over the adapter, then starts the asynchronous fetch. The fetch callbacks post
 * to the UI thread and either fill the adapter or switch to the empty layout. onPause reads the
 * adapter's current list rather than mChannelInfos, so the order the adapter holds at that moment
 * is the one saved, and a successful save calls AccountCodeUtils.refresh().
 */
package com.fenvolin.xiansubway.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.adapter.PayOrderAdapter;
import com.fenvolin.xiansubway.util.AccountCodeUtils;
import com.fenvolin.xiansubway.helper.ItemTouchCallback;
import com.fenvolin.xiansubway.UserSession;
import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody;
import com.jalrodex.TQR.accountcodelib.model.vo.ChannelInfoVo;

import java.util.ArrayList;
import java.util.List;

public class PayOrderActivity extends BaseActivity {
    private static final String TAG = PayOrderActivity.class.getSimpleName();

    private RecyclerView mRvPayOrder;
    private LinearLayout mLlEmpty;

    /**
     * Backing list handed to the adapter when it is built; it starts empty and rows arrive later
     * through addData.
     */
    private List<ChannelInfoBody> mChannelInfos = new ArrayList<>();

    private PayOrderAdapter mAdapter;

    @Override
    protected void initViews() {
        initToolBar();
        mLlEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        mRvPayOrder = (RecyclerView) findViewById(R.id.rv_pay_order);

        mAdapter = new PayOrderAdapter(this, mChannelInfos);
        mRvPayOrder.setLayoutManager(new LinearLayoutManager(this));
        mRvPayOrder.setAdapter(mAdapter);

        // Row gestures are handled by ItemTouchCallback, which is given the adapter so the
        // helper's moves act on the adapter's data.
        ItemTouchCallback callback = new ItemTouchCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRvPayOrder);

        // Must run after mAdapter is created, because the success callback adds rows to it.
        getChannelInfo();
    }

    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass back handling directly, so the navigation arrow behaves
                // like the system back key.
                PayOrderActivity.super.onBackPressed();
            }
        });

        TextView toolbarTitle = (TextView) findViewById(R.id.title);
        toolbarTitle.setText("扣款顺序");
    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        handleStatusBarTranslucentFullScreen();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving here pushes the current order whenever the screen leaves the foreground, not only
        // when it is closed.
        setChannelOrder();
    }

    private void setChannelOrder() {
        List<ChannelInfoBody> channelInfos = mAdapter.getData();
        StringBuilder order = new StringBuilder();
        // With zero or one channel there is no order to express, so no request is made.
        if (channelInfos.size() > 1) {
            // Joins channel ids with colons and no trailing separator; rows with ids 2, 1, 4 give
            // "2:1:4".
            for (int i = 0; i < channelInfos.size(); i++) {
                order.append(channelInfos.get(i).getChannelId());
                if (i != channelInfos.size() - 1) {
                    order.append(":");
                }
            }

            AccountCode.getInstance(this).setChannelOrder(UserSession.getUserId(),
                    order.toString(), new OnAccountCodeListener() {
                @Override
                public void onFail(String resultCode, String resultMsg) {
                    Log.e(TAG, "setChannelOrder(): resultCode = " + resultCode + ", resultMsg = " + resultMsg);
                }

                @Override
                public void onSuccess(String resultCode, String resultMsg, Object obj) {
                    Log.d(TAG, "setChannelOrder(): resultCode = " + resultCode + ", resultMsg = " + resultMsg);
                    // Only a successful save refreshes the account code data; a failure is just
                    // logged, and the list on screen keeps the user's order.
                    AccountCodeUtils.refresh();
                }
            });
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pay_order;
    }

    private void getChannelInfo() {
        AccountCode.getInstance(this).getChannelInfo(
                UserSession.getUserId(), new OnAccountCodeListener() {
            @Override
            public void onFail(String resultCode, String resultMsg) {
                Log.e(TAG, "getChannelInfo(): resultCode = " + resultCode + ", resultMsg = " + resultMsg);
                // The listener callbacks are not assumed to run on the main thread, so view
                // changes are posted with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        showEmptyLayout(true);
                    }
                });
            }

            @Override
            public void onSuccess(String resultCode, String resultMsg, Object obj) {
                ChannelInfoVo channelInfoVo = (ChannelInfoVo) obj;
                final List<ChannelInfoBody> channelInfos = new ArrayList<>();
                // A channel is kept only when its id is one of the supported values and its agent
                // flag is the string "1"; all others are dropped before display.
                for (ChannelInfoBody channel : channelInfoVo.getBody()) {
                    if (asChannelSupported(channel.getChannelId())
                            && channel.getAgentFlg().equals("1")) {
                        channelInfos.add(channel);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        // If filtering removes every channel, the empty layout replaces the list,
                        // just as on a failed fetch.
                        if (channelInfos.isEmpty()) {
                            showEmptyLayout(true);
                        } else {
                            mAdapter.addData(channelInfos);
                        }
                    }
                });
            }
        });
    }

    /**
     * TextUtils.equals makes a null id return false instead of throwing.
     */
    private boolean asChannelSupported(String channelId) {
        return TextUtils.equals(channelId, "1")
                || TextUtils.equals(channelId, "2")
                || TextUtils.equals(channelId, "3")
                || TextUtils.equals(channelId, "4");
    }

    /**
     * Sets the list and the empty view to opposite visibility so exactly one of them shows.
     */
    private void showEmptyLayout(boolean showEmpty) {
        mRvPayOrder.setVisibility(showEmpty ? View.GONE : View.VISIBLE);
        mLlEmpty.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
    }
}
