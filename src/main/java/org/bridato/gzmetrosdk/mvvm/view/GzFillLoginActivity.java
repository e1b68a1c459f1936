/*
 * Screen for completing a journey that has only one end recorded. It reads a GzJourneyList from
 * the "journey" extra and shows the known station and time, with a red prompt for the missing one.
 * A tap on the top view asks GzPresenter to run MAKEUP_TRIP with the journey's identifiers. A
 * result code of 1002 sends RESULT_OK with needFresh back to the caller and closes the screen.
 */
package org.bridato.gzmetrosdk.mvvm.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrerex.gzmetrolite.GzPresenter;
import com.melrerex.gzmetrolite.contract.GzApi;

import java.util.HashMap;
import java.util.Map;

import metro.sdk.core.mvvm.viewmodel.BaseViewModel;

import org.bridato.gzmetrosdk.R;
import org.bridato.gzmetrosdk.bean.GzJourneyList;

public class GzFillLoginActivity extends BaseActivity<BaseViewModel> {

  public ClipboardManager clipboard;

  @Override
  public int provideLayoutId() {
    return R.layout.gz_activity_fill;
  }

  @Override
  public Class<BaseViewModel> provideViewModel() {
    return BaseViewModel.class;
  }

  @Override
  public Object providerTitle() {
    return R.string.fill;
  }


  /**
   * The ResourceType suppression covers passing a color resource ID to getString, which returns
   * the color as a hex string that Color.parseColor then reads.
   */
  @SuppressLint("ResourceType")
  @Override
  public void initView() {
    GzJourneyList bean = (GzJourneyList) this.getIntent().getSerializableExtra("journey");

    //获取剪切板管理器
    clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);

    ImageView ivStartNext = findViewById(R.id.iv_start_next);
    ImageView ivEndNext = findViewById(R.id.iv_end_next);
    TextView tvStartStation = findViewById(R.id.tv_start_station);
    TextView tvStartTime = findViewById(R.id.tv_start_time);
    TextView tvEndStation = findViewById(R.id.tv_end_station);
    TextView tvEndTime = findViewById(R.id.tv_end_time);

    View vmTop = findViewById(R.id.vm_top);

    // "02" means the start is known, so its station and time are shown and the end station becomes
    // the red prompt with its arrow visible.
    if (bean.getOrderType().equals("02")) {
      ivStartNext.setVisibility(View.GONE);
      ivEndNext.setVisibility(View.VISIBLE);
      tvStartStation.setText(bean.getBegin_station());
      tvStartTime.setText(bean.getBegin_time());
      tvEndStation.setTextColor(Color.parseColor(getString(R.color.colorFD4141)));
      tvEndStation.setText(getString(R.string.choice_end_station));
    } else if (bean.getOrderType().equals("01")) {
      ivStartNext.setVisibility(View.VISIBLE);
      ivEndNext.setVisibility(View.GONE);
      tvEndStation.setText(bean.getEnd_station());
      tvEndTime.setText(bean.getEnd_time());
      tvStartStation.setText(getString(R.string.choice_start_station));
      tvStartStation.setTextColor(Color.parseColor(getString(R.color.colorFD4141)));
    }

    vmTop.setOnClickListener(view -> {
      makeUpTrip(bean, view);
    });

  }

  private void makeUpTrip(GzJourneyList bean, View view) {
    // orderType, waterNo and trade_no come from the journey, colorStr is always "#ffffff", and no
    // callback is passed.
    Map<String,Object> parms = new HashMap<>();
    parms.put("orderType",bean.getOrderType());
    parms.put("colorStr","#ffffff");
    parms.put("waterNo",bean.getWaterNo());
    parms.put("trade_no",bean.getTrade_no());
    GzPresenter.with(this).call(GzApi.MAKEUP_TRIP, parms, null);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other result code is ignored and the screen stays open.
    if (resultCode == 1002) {
      Intent intent = new Intent();
      intent.putExtra("needFresh", true);
      setResult(Activity.RESULT_OK, intent);
      finish();
    }
  }
}
