/*
 * Waiting screen shown after an ID upload, driven by sticky EventBus events. "real_name_update"
 * closes the screen after 2000 ms. "real_name_suc" carrying true swaps the waiting layout for the
 * success layout, and carrying false opens IdentityInfoActivity instead. The button's label and
 * action depend on IdCardFlowState.flowType: 1 means the button only closes the screen, and any
 * other value also opens the Flutter "issureInvoices" route.
 */
package com.fenvolin.xiansubway.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.config.IdCardFlowState;
import com.fenvolin.xiansubway.event.EventMessage;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RealNameLoadingActivity extends BaseActivity {


    private Toolbar mToolbar;
    private TextView mTvTitle;
    private Button btnGoInvoices;
    private View llWait;
    private View llSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the subscriber is sticky, registering here also delivers an upload event that
        // was posted before this screen opened.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops a destroyed instance from receiving further events.
        EventBus.getDefault().unregister(this);
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, RealNameLoadingActivity.class));
    }

    @Override
    protected void initViews() {
        initToolBar();
        btnGoInvoices = findViewById(R.id.btn_go_invoices);
        // Only the value 1 gives the plain finish label; 0 or any other value gives the invoice
        // label.
        if (IdCardFlowState.flowType == 1) {
            btnGoInvoices.setText("完成");
        } else {
            btnGoInvoices.setText("去开发票");
        }
        llSuccess = findViewById(R.id.ll_success);
        llWait = findViewById(R.id.ll_wait);
        btnGoInvoices.setOnClickListener(view -> {
            RealNameLoadingActivity.this.finish();
            // flowType is read again at tap time, so a change made after initViews decides what
            // the button does.
            if (IdCardFlowState.flowType != 1) {
                startActivity(AppFlutterActivity.createIntentBuilder(AppFlutterActivity.class)
                        .initialRoute("issureInvoices")
                        .build(RealNameLoadingActivity.this));
            }
        });

    }

    /**
     * 上传成功
     */
    private boolean toInvoices;

    /**
     * For "real_name_suc" the event data must be a Boolean, because it is cast and unboxed
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void uploadStatus(EventMessage eventMessage) {
        if (eventMessage.getAction().equals("real_name_update")) {
            // A Handler created with no Looper argument uses the current thread's Looper, which is
            // the main thread here because of ThreadMode.MAIN.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
        } else if (eventMessage.getAction().equals("real_name_suc")) {
            toInvoices = (Boolean) eventMessage.getData();
            if (toInvoices) {
                llSuccess.setVisibility(View.VISIBLE);
                llWait.setVisibility(View.GONE);
            } else {
                finish();
                startActivity(new Intent(RealNameLoadingActivity.this, IdentityInfoActivity.class));
            }
        }
        // Removing the sticky event, even one with an unrecognised action, stops it from being
        // delivered again the next time this screen registers.
        EventBus.getDefault().removeStickyEvent(eventMessage);
    }

    private void initToolBar() {
        mToolbar = findViewById(R.id.tool_bar);
        mTvTitle = findViewById(R.id.title);
        mToolbar.setNavigationIcon(R.mipmap.back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("添加实名信息");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_real_name_loading;
    }
}
