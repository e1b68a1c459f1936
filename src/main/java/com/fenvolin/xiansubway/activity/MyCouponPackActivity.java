/*
 * Lists the user's prize coupons and opens a tapped one in a web page. When the user is logged in,
 * onCreate sends a "getcardlist" request through HttpTaskManager with this activity as listener.
 * onPostTaskExecute then appends the returned ticketList to the list the adapter was built with,
 * refreshes it and switches between the content area and the empty page. Tapping an item looks up
 * program type 9 and opens XianWebActivity for each program whose title equals the prize id.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.LoginStateManager;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.HttpTaskManager;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.adapter.CouponAdapter;
import com.fenvolin.xiansubway.adapter.base.BaseRvAdapter;
import com.fenvolin.xiansubway.util.LogUtil;
import com.fenvolin.xiansubway.util.PrefsManager;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.model.CardInfoResDto;
import com.fenvolin.xiansubway.model.CardInfoResDtoResult;
import com.fenvolin.xiansubway.model.PrizeRecord;
import com.fenvolin.xiansubway.model.ProgramDto;
import com.fenvolin.xiansubway.model.ProgramTypeDto;
import com.fenvolin.xiansubway.request.ApiV2AppCardListPostReq;

import java.util.ArrayList;
import java.util.List;

public class MyCouponPackActivity extends BaseActivity implements BaseRvAdapter.OnItemClickListener{
    private static final String TAG=MyCouponPackActivity.class.getSimpleName();

    Toolbar toolbar;
    TextView title;
    private View llContent;
    private View emptyPage;
    /**
     * Given to CouponAdapter in initViews; results are appended here before the adapter is
     * notified, and item taps index into it by position.
     */
    private List<PrizeRecord> cardTicketsInfoDtos=new ArrayList<>();
    private RecyclerView rvCardTicket;
    private CouponAdapter commonAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.debug(TAG,"onCreate");
        // Without a login only a toast is shown and no request is sent, so no list data is ever
        // loaded.
        if (UserSession.isLogin()){
            // The last argument is the stored push token, or an empty string if none has been
            // saved.
            ApiV2AppCardListPostReq cardListRequest = RequestFactory.createCardListRequest("xianmetro", 0, UserSession.getPhoneNumber(), UserSession.getToken(), 1, PrefsManager.getInstance().getString("user_push_token", ""));
            HttpTaskManager.getInstance().create("getcardlist").setListener(this).execute(cardListRequest);
        }else {
            ToastUtil.show("未登录，请先登录");
        }


    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        handleStatusBarTranslucentFullScreen();
    }

    @Override
    protected void initViews() {
        toolbar=(Toolbar)findViewById(R.id.tool_bar);
        title=(TextView)findViewById(R.id.title);
        llContent = findViewById(R.id.ll_content);
        emptyPage = findViewById(R.id.empty_page_container);
        rvCardTicket = (RecyclerView) findViewById(R.id.rv_card_ticket);
        initToolBar();
        rvCardTicket.setLayoutManager(new LinearLayoutManager(MyCouponPackActivity.this, LinearLayoutManager.VERTICAL, false));
        commonAdapter = new CouponAdapter(this,cardTicketsInfoDtos);
        commonAdapter.setOnItemClickListener(this);
        rvCardTicket.setAdapter(commonAdapter);
    }

    private void initToolBar() {
        toolbar.setNavigationIcon(R.mipmap.back_black);
        // Navigation clicks go to onClick(View), whose only branch finishes the activity.
        toolbar.setNavigationOnClickListener(MyCouponPackActivity.this);
        title.setText(R.string.my_coupon);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_cards_pack;
    }


    @Override
    public void onClick(View view) {
        // Every view id falls to default, so any view routed here closes the screen.
        switch (view.getId()){
            default:
                finish();
                break;
        }
    }

    @Override
    public void onClick(int position, int viewType) {
        switch (viewType){
            case R.id.ll_card_ticket:
                // Only taps on the ll_card_ticket view are handled; other view types do nothing.
                PrizeRecord data = cardTicketsInfoDtos.get(position);
                ProgramTypeDto programTypeDto=LoginStateManager.getInstance().getProgramType(9);
                // Returns without feedback when program type 9 or its program list is missing or
                // empty.
                if (programTypeDto==null){
                    return;
                }
                if (programTypeDto.programList==null||programTypeDto.programList.size()==0){
                    return;
                }
                for (ProgramDto dto:programTypeDto.programList){
                    // The loop has no break, so every program whose title matches the prize id
                    // starts its own web page.
                    if (dto.title.equals(data.prizeId)){
                        // For example, prizeId "P1", lotteryCode "L", orderNo "O" and checkStatus
                        // "0" give targetUrl + "?id=P1&lotteryCode=L&orderNo=O&checkStatus=0".
                        String targeturl = dto.targetUrl+"?id="+data.prizeId+"&lotteryCode="+data.lotteryCode+"&orderNo="+data.orderNo+"&checkStatus="+data.checkStatus;
                        Intent intent = new Intent(this, XianWebActivity.class);
                        intent.putExtra("url",targeturl);
                        intent.putExtra("title",dto.programDescription);
                        startActivity(intent);
                    }
                }

                break;
        }
    }

    @Override
    public void onPreTaskExecute() {
        super.onPreTaskExecute();
    }

    @Override
    public void onPostTaskExecute(Object result, String taskName) {
        super.onPostTaskExecute(result, taskName);
        switch (taskName){
            case "getcardlist":
                // Results of any other type skip this branch and change nothing on screen.
                if (result instanceof CardInfoResDtoResult) {
                    CardInfoResDtoResult cardInfo = (CardInfoResDtoResult) result;
                    // Code "20000" is the success path; any other code hides the content, shows
                    // the empty page and toasts the server message.
                    if (TextUtils.equals(cardInfo.msg.code, "20000")) {
                        CardInfoResDto cardInfoResDto = cardInfo.data;
                        // Null data on a success code leaves the views as they are and shows no
                        // message.
                        if (cardInfoResDto!=null){
                            List<PrizeRecord> ticketList = cardInfoResDto.ticketList;
                            if (ticketList!=null){
                                // Tickets are appended to whatever the list already holds; a null
                                // ticketList still reveals the content area.
                                cardTicketsInfoDtos.addAll(ticketList);
                            }
                            commonAdapter.notifyDataSetChanged();
                            llContent.setVisibility(View.VISIBLE);
                            emptyPage.setVisibility(View.GONE);
                        }
                        return;
                    }
                    llContent.setVisibility(View.GONE);
                    emptyPage.setVisibility(View.VISIBLE);
                    ToastUtil.show(cardInfo.msg.message);
                    return;
                }
                break;
            default:
                break;
        }
    }
}
