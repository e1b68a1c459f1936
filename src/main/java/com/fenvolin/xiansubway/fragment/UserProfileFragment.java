/*
 * Shows the signed-in user's avatar and nickname from UserSession, and turns each profile row into
 * a tap that opens another screen. The fragment is its own click listener: initViews finds the
 * views and registers them, and onClick switches on the id of the tapped view. Most rows first
 * check UserSession.isLoggedIn and send a logged-out user to login through LoginNavigator instead.
 * The help page, the rules page and the about screen open without that check. The card pack is
 * started for a result, and onActivityResult then either sends the user to login and finishes the
 * host, or switches the host HomeActivity to another tab.
 */
package com.fenvolin.xiansubway.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.LoginStateManager;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.activity.AboutActivity;
import com.fenvolin.xiansubway.activity.AccountSecurityActivity;
import com.fenvolin.xiansubway.activity.MyBankCardActivity;
import com.fenvolin.xiansubway.activity.MyCardsPackActivity;
import com.fenvolin.xiansubway.activity.MyCouponPackActivity;
import com.fenvolin.xiansubway.activity.SettingsActivity;
import com.fenvolin.xiansubway.activity.XianWebActivity;
import com.fenvolin.xiansubway.util.AppContextHolder;
import com.fenvolin.xiansubway.util.ImageLoader;
import com.fenvolin.xiansubway.util.LoginNavigator;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The class implements View.OnClickListener itself, so one onClick method serves every registered
 * row.
 */
@Deprecated
public class UserProfileFragment extends BaseUMAnalyticsFragment implements View.OnClickListener {

    /**
     * The same code starts the card pack in onClick and is matched in onActivityResult. If one is
     * changed without the other, the result is no longer handled.
     */
    private static final int REQUEST_CODE_CARD_PACKET = 0;


    /**
     * This is the simple class name. getPageSpmId also returns it as the page id.
     */
    public static final String TAG = UserProfileFragment.class.getSimpleName();
    /**
     * Both view fields are assigned in initViews and read in onCreateView, so initViews must run
     * first.
     */
    private ImageView ivUserAvatar;
    private TextView tvUserName;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_user_profile;
    }

    /**
     * This reads rootView and both view fields right after the super call returns. The base call
     * must therefore inflate rootView and run initViews, or these lines hit null references. The
     * avatar and nickname are read from UserSession again each time the view is created.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ImageLoader.loadImage(AppContextHolder.getContext(), ivUserAvatar, UserSession.getAvatar());
        tvUserName.setText(UserSession.getNickName());
        return rootView;
    }

    @Override
    protected void initViews() {
        ivUserAvatar = rootView.findViewById(R.id.iv_user_avatar);
        tvUserName = rootView.findViewById(R.id.tv_user_name);
        ivUserAvatar.setOnClickListener(this);
        rootView.findViewById(R.id.ll_micro_interact).setOnClickListener(this);
        rootView.findViewById(R.id.ll_bank_card_manager).setOnClickListener(this);
        rootView.findViewById(R.id.ll_my_youzan_orders).setOnClickListener(this);
        rootView.findViewById(R.id.ll_cardpack).setOnClickListener(this);
        rootView.findViewById(R.id.ll_couponpack).setOnClickListener(this);
        rootView.findViewById(R.id.ll_journey).setOnClickListener(this);
        rootView.findViewById(R.id.ll_questions).setOnClickListener(this);
        rootView.findViewById(R.id.ll_ticket_rules).setOnClickListener(this);
        rootView.findViewById(R.id.ll_settings).setOnClickListener(this);
        rootView.findViewById(R.id.ll_about_us).setOnClickListener(this);
        initYunqingAd();
    }


    private void initYunqingAd() {

    }

    @Override
    public String getPageSpmId() {
        return TAG;
    }

    @Override
    public boolean isTrackPage() {
        return true;
    }

    /**
     * Dispatches on the view id. When a logged-out user taps a guarded row,
     * navigateToLogin(activity, false) runs instead of opening the target screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_about_us:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.iv_user_avatar:
                // The analytics event is sent before the login check, so it fires on every avatar
                // tap, logged in or not.
                MobclickAgent.onEvent(getActivity(), "ME_HEAD_IMG");
                if (UserSession.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), AccountSecurityActivity.class));
                } else {
                    LoginNavigator.navigateToLogin(getActivity(), false);
                }
                break;
            case R.id.ll_micro_interact:
                if (UserSession.isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), XianWebActivity.class);
                    String nickname = "";
                    String openid = "";
                    // The nickname and open id are URL-encoded as UTF-8 so that spaces, ampersands
                    // or non-ASCII text cannot break the query string. For example, "A B" becomes
                    // "A+B". If encoding throws, both keep their initial values and the page still
                    // opens.
                    try {
                        nickname = URLEncoder.encode(UserSession.getNickName(), "UTF-8");
                        openid = URLEncoder.encode(UserSession.getOpenId(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The query appends nickname, openid and headurl, in that order, to a fixed
                    // base address, and the result is passed to XianWebActivity as the "url"
                    // extra.
                    StringBuilder url = new StringBuilder();
                    url.append("http://203.0.113.10/static")
                            .append("?nickname=")
                            .append(nickname)
                            .append("&openid=")
                            .append(openid)
                            .append("&headurl=")
                            .append(UserSession.getHeadUrl());
                    intent.putExtra("url", url.toString());
                    intent.putExtra("title", "微互动");
                    startActivity(intent);

                } else {
                    LoginNavigator.navigateToLogin(getActivity(), false);
                }
                break;
            case R.id.ll_bank_card_manager:
                if (UserSession.isLoggedIn()) {
                    startActivity(new Intent(getContext(), MyBankCardActivity.class));
                } else {
                    LoginNavigator.navigateToLogin(getActivity(), false);
                }
                break;

            case R.id.ll_cardpack:
                if (UserSession.isLoggedIn()) {
                    // Started for a result so that onActivityResult can react when the card pack
                    // closes.
                    startActivityForResult(new Intent(getActivity(), MyCardsPackActivity.class), REQUEST_CODE_CARD_PACKET);
                } else {
                    LoginNavigator.navigateToLogin(getActivity(), false);
                }
                break;

            case R.id.ll_couponpack:
                if (UserSession.isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), MyCouponPackActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    LoginNavigator.navigateToLogin(getActivity(), false);
                }
                break;
            case R.id.ll_journey:
                if (UserSession.isLoggedIn()) {
                    Intent intent1 = new Intent(getActivity(), XianWebActivity.class);
                    intent1.putExtra("url", getString(R.string.journey_records_url));
                    intent1.putExtra("title", "乘车记录");
                    startActivity(intent1);
                } else {
                    LoginNavigator.navigateToLogin(getActivity(), false);
                }
                break;
            case R.id.ll_questions:
                // Like the ticket-rules page below, this page opens without a login check.
                Intent intent2 = new Intent(getActivity(), XianWebActivity.class);
                intent2.putExtra("url", getString(R.string.common_questions_url));
                intent2.putExtra("title", "常见问题");
                startActivity(intent2);
                break;
            case R.id.ll_ticket_rules:
                Intent intent3 = new Intent(getActivity(), XianWebActivity.class);
                intent3.putExtra("url", getString(R.string.ticket_rules_url));
                intent3.putExtra("title", "票务规则");
                startActivity(intent3);
                break;
            case R.id.ll_settings:
                if (UserSession.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), SettingsActivity.class));
                } else {
                    LoginNavigator.navigateToLogin(getActivity(), false);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of 1 (Activity.RESULT_FIRST_USER) sends the user to login and finishes the
        // host. Every other result for this request takes the tab branch, including RESULT_OK (-1)
        // and RESULT_CANCELED (0).
        if (requestCode == REQUEST_CODE_CARD_PACKET && resultCode == 1) {
            LoginNavigator.navigateToLogin(getActivity(),false);
            getActivity().finish();
        } else if (requestCode == REQUEST_CODE_CARD_PACKET) {//切换tab
            // The refresh flag is set before tab index 1 is selected. The cast requires the
            // hosting activity to be a HomeActivity.
            LoginStateManager.getInstance().setNeedRefresh(true);
            ((HomeActivity) getActivity()).selectTab(1);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
