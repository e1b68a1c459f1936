/*
 * Shows the outcome of a trip completion request, taking an image and text from the integer under
 * EXTRA_STATUS. Back navigation leads to the riding records instead of the submission screen.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;
import androidx.appcompat.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;

public class SingleFailedHandleResultActivity extends BaseActivity {

    /**
     * SingleFailedHandleActivity fills this key with STATUS_SUC or STATUS_FAIL.
     */
    public static final String EXTRA_STATUS = "status";
    public static final int STATUS_SUC = 0;
    public static final int STATUS_FAIL = 1;
    private ImageView mIvStatus;
    private TextView mTvStatus;

    @Override
    protected void initViews() {
        initToolBar();
        mIvStatus = findViewById(R.id.iv_status);
        mTvStatus = findViewById(R.id.tv_status);
        // A missing extra defaults to STATUS_FAIL, so the success view appears only when
        // STATUS_SUC is passed explicitly.
        int status = getIntent().getIntExtra(EXTRA_STATUS, STATUS_FAIL);
        if (status == STATUS_SUC) {
            mIvStatus.setImageResource(R.mipmap.img_handle_success);
            mTvStatus.setText("补登成功！");
        } else {
            mIvStatus.setImageResource(R.mipmap.img_handle_failed);
            mTvStatus.setText("补登失败！");
        }
    }

    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        TextView titleTv = findViewById(R.id.title);
        titleTv.setText("行程补登");
    }

    /**
     * Both system back and toolbar back open RidingRecordsActivity instead of returning to the
     * submission screen, and finish this activity, so back from the records does not return here.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, RidingRecordsActivity.class));
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_single_failed_handle_result;
    }
}
