/*
 * Shows the profile tab: avatar, nickname, real-name badge and points count, plus rows that open
 * settings, profile, card package, invoices, help, a service-line dial dialog, feedback and about
 * pages. onResume refreshes the header from UserSession every time the page is shown. When logged
 * in, it starts the points request and, if no real-name status is cached, the real-name check.
 * Both network results go into one CompositeDisposable, which is created in onViewCreated and
 * cleared in onDestroyView. Settings, profile and card package need a login and fall back to the
 * login screen.
 */
package com.fenvolin.xiansubway.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.activity.AboutActivity;
import com.fenvolin.xiansubway.activity.MyCardsPackActivity;
import com.fenvolin.xiansubway.activity.ProfileEditActivity;
import com.fenvolin.xiansubway.activity.SettingsActivity;
import com.fenvolin.xiansubway.activity.UserInstructActivity;
import com.fenvolin.xiansubway.activity.XianWebActivity;
import com.fenvolin.xiansubway.model.CouponReceiveReqDto;
import com.fenvolin.xiansubway.model.ProgramDto;
import com.fenvolin.xiansubway.model.ScoreCountRspDto;
import com.fenvolin.xiansubway.model.checkRealAndAreaFirstRspDto;
import com.fenvolin.xiansubway.request.CouponCouponreceivePostReq;
import com.fenvolin.xiansubway.util.AccountCodeUtils;
import com.fenvolin.xiansubway.util.AppContextHolder;
import com.fenvolin.xiansubway.util.ImageLoader;
import com.fenvolin.xiansubway.util.LoginNavigator;
import com.fenvolin.xiansubway.util.StringUtil;
import com.fenvolin.xiansubway.util.permission.PermissionCallback;
import com.fenvolin.xiansubway.util.permission.request.PermissionRequester;
import com.fenvolin.xiansubway.widget.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

public class MeFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = MeFragment.class.getSimpleName();
    private static final int REQUEST_CODE_CARD_PACKET = 200;
    private ImageView mIvAvatar;
    private TextView mTvNickName;
    private TextView mTvVerified;
    /**
     * Text badge with the points count, despite its name; it is hidden when logged out or when the
     * points request fails.
     */
    private TextView ivScoreCount;
    /**
     * Service-line dialog, built once in initDialog and shown from the ll_service_tel row.
     */
    private CustomDialog mReceiveSucDialog;
    /**
     * Holds the points and real-name subscriptions so they can be cancelled together when the view
     * goes away.
     */
    private CompositeDisposable mCompositeDisposable;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        handleFullScreenStatusBar(true);
        // getScore and getUserRealState both add to this container, so it must exist before
        // onResume runs them.
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onDestroyView() {
        // Disposes any pending points or real-name request so their callbacks do not touch views
        // of a destroyed layout.
        mCompositeDisposable.clear();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state is checked again on every resume, so coming back from the login or profile
        // screens refreshes the header.
        if (UserSession.isLogin()) {
            //获取积分
            getScore();
            String realNameStatus = UserSession.getRealNameStatus();
            // An empty cached status means no check has succeeded yet. getUserRealState fetches it
            // and caches "1" or "2", so later resumes take the else branch without a network call.
            if (TextUtils.isEmpty(realNameStatus)) {
                getUserRealState();
            } else {
                // Example: a cached "1" shows the verified text with its colour and background,
                // and "2" shows the unverified style. Any other value leaves the badge as it was.
                if (TextUtils.equals("1", realNameStatus)) {
                    mTvNickName.setVisibility(View.VISIBLE);
                    mTvVerified.setText(R.string.real_name_verified);
                    mTvVerified.setTextColor(Color.parseColor("#00AAFF"));
                    mTvVerified.setBackground(getResources().getDrawable(R.drawable.bg_un_verified_tv));
                } else if (TextUtils.equals("2", realNameStatus)) {
                    mTvNickName.setVisibility(View.VISIBLE);
                    mTvVerified.setText(R.string.real_name_no_verified);
                    mTvVerified.setTextColor(Color.parseColor("#FF5353"));
                    mTvVerified.setBackground(getResources().getDrawable(R.drawable.bg_verified_tv));
                }
            }

            // The same default head image used for the logged-out state is passed to ImageLoader
            // along with the session's avatar URL.
            ImageLoader.display(AppContextHolder.getContext(), mIvAvatar, UserSession.getAvatarUrl(), R.mipmap.ic_default_head_img);
            mTvNickName.setText(UserSession.getNickName());
        } else {
            // The logged-out state resets the header to defaults and hides the badge and the
            // points count, since no request is made.
            mIvAvatar.setImageResource(R.mipmap.ic_default_head_img);
            mTvNickName.setText(R.string.un_login);
            mTvVerified.setVisibility(View.INVISIBLE);
            ivScoreCount.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the points count off the main thread. The callable builds the request body from
     * UserSession and calls the API synchronously on the io scheduler. The result is then
     * delivered on the main thread to update ivScoreCount.
     */
    private void getScore() {
        Disposable disposable = Single.fromCallable(new Callable<ScoreCountRspDto>() {
            @Override
            public ScoreCountRspDto call() throws Exception {
                return requestScoreCount();
            }

            public ScoreCountRspDto requestScoreCount() {
                CouponReceiveReqDto couponReceiveReq = new CouponReceiveReqDto();
                couponReceiveReq.appId = "YOUR_APP_ID";
                couponReceiveReq.loginAccountId = UserSession.getAccountId();
                // If encoding the login name throws, the error is printed and loginName stays
                // unset, but the request is still sent.
                try {
                    couponReceiveReq.loginName = StringUtil.encode(UserSession.getLoginName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                couponReceiveReq.loginToken = UserSession.getToken();
                CouponCouponreceivePostReq couponReceiveReq1 = new CouponCouponreceivePostReq();
                // The body DTO is wrapped as _requestBody of the POST request object that
                // fetchScoreCount takes.
                couponReceiveReq1._requestBody = couponReceiveReq;
                return ApiClient.getApi().fetchScoreCount(couponReceiveReq1);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ScoreCountRspDto>() {
                    @Override
                    public void onSuccess(ScoreCountRspDto result) {
                        showScoreCount(result);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Any failure, including an exception thrown inside the callable, hides
                        // the count.
                        ivScoreCount.setVisibility(View.GONE);
                    }

                    public void showScoreCount(ScoreCountRspDto countRspDto) {
                        // Only a positive count is shown, for example 5 shows "5". For null or 0
                        // the view's current visibility is left unchanged.
                        if (countRspDto.data != null && countRspDto.data > 0) {
                            ivScoreCount.setVisibility(View.VISIBLE);
                            ivScoreCount.setText(countRspDto.data + "");
                        }
                    }
                });

        // Tracked so onDestroyView can cancel a request still in flight.
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mIvAvatar = rootView.findViewById(R.id.iv_head_img);
        mTvNickName = rootView.findViewById(R.id.tv_nick_name);
        mTvVerified = rootView.findViewById(R.id.tv_verified);
        ivScoreCount = rootView.findViewById(R.id.iv_score_count);

        // Every row below routes to this fragment's onClick, which dispatches on the view id.
        rootView.findViewById(R.id.rl_user_info).setOnClickListener(this);
        rootView.findViewById(R.id.tv_settings).setOnClickListener(this);
        rootView.findViewById(R.id.ll_my_score).setOnClickListener(this);
        rootView.findViewById(R.id.tv_my_card_package).setOnClickListener(this);
        rootView.findViewById(R.id.tv_my_invoice).setOnClickListener(this);
        rootView.findViewById(R.id.ll_use_explain).setOnClickListener(this);
        rootView.findViewById(R.id.ll_help).setOnClickListener(this);
        //服务专线
        rootView.findViewById(R.id.ll_service_tel).setOnClickListener(this);
        //意见反馈
        rootView.findViewById(R.id.ll_feedback).setOnClickListener(this);
        //关于我们
        rootView.findViewById(R.id.ll_about_us).setOnClickListener(this);

        initDialog();


    }

    /**
     * Builds the service-line dialog once. The text view shows the number, and tv_ok starts
     * ACTION_DIAL with the same number as a tel: URI, which opens the dialer prefilled and needs
     * no call permission. tv_cancel only dismisses the dialog.
     */
    private void initDialog() {
        mReceiveSucDialog = new CustomDialog(getActivity(), R.layout.common_dialogsingle_title_with_two_btns);
        TextView tv_phone_num = mReceiveSucDialog.getView().findViewById(R.id.tv_phone_num);
        tv_phone_num.setText("4000000000");
        mReceiveSucDialog.getView().findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mReceiveSucDialog.dismiss();
            }
        });
        mReceiveSucDialog.getView().findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "4000000000");
                intent.setData(data);
                startActivity(intent);
                mReceiveSucDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The use guide, help, service line and about rows open with no login check, and the score
        // and invoice rows hand the decision to LoginNavigator.
        switch (v.getId()) {
            case R.id.tv_settings:
                if (UserSession.isLogin()) {
                    startActivity(new Intent(getActivity(), SettingsActivity.class));
                } else {
                    LoginNavigator.openLogin(getActivity(), false);
                }
                break;
            case R.id.rl_user_info:
                // The analytics event is recorded on every tap, before the login check.
                MobclickAgent.onEvent(getActivity(), "ME_HEAD_IMG");
                if (UserSession.isLogin()) {
                    Intent intent = new Intent(getActivity(), ProfileEditActivity.class);
                    startActivity(intent);
                } else {
                    LoginNavigator.openLogin(getActivity(), false);
                }
                break;
            case R.id.ll_my_score:
                LoginNavigator.openScore(getActivity());
                break;
            case R.id.tv_my_card_package:
                if (UserSession.isLogin()) {
                    startActivity(new Intent(getActivity(), MyCardsPackActivity.class));
                } else {
                    LoginNavigator.openLogin(getActivity(), false);
                }
                break;
            case R.id.tv_my_invoice:
                LoginNavigator.openInvoice(getActivity());
                break;
            case R.id.ll_use_explain:
                startActivity(new Intent(getActivity(), UserInstructActivity.class));
                break;
            case R.id.ll_help:
                // Opens the common questions page from the common_questions_url string in the
                // in-app web activity, with a fixed title.
                Intent intent = new Intent(getActivity(), XianWebActivity.class);
                intent.putExtra("url", getString(R.string.common_questions_url));
                intent.putExtra("title", "常见问题");
                startActivity(intent);
                break;
            case R.id.ll_service_tel:
                mReceiveSucDialog.show();
                break;
            case R.id.ll_feedback:
                // Feedback first goes through PermissionRequester with the
                // privacy_storage_photo_feedback explanation. The login check runs only inside
                // onPermissionGranted, so a logged-out user reaches the login screen after that
                // callback.
                PermissionRequester.with(getActivity())
                        .request(getString(R.string.privacy_storage_photo_feedback),
                                2,
                                new PermissionCallback() {
                                    @Override
                                    public void onPermissionGranted(List<String> permission, boolean isAllGranted) {
                                        super.onPermissionGranted(permission, isAllGranted);
                                        if (UserSession.isLogin()) {
                                            ProgramDto dto = new ProgramDto();
                                            // The mini-program route travels in
                                            // ProgramDto.targetUrl for LoginNavigator to open.
                                            dto.targetUrl = "XMPAGE://XMMiniApp?appId=YOUR_MINI_APP_ID&page=pages/feedback/feedback";
                                            LoginNavigator.openMiniProgram(getActivity(), dto, false);
                                        } else {
                                            LoginNavigator.openLogin(getActivity(), false);
                                        }

                                    }
                                });
                break;

            case R.id.ll_about_us:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;

        }
    }

    @Override
    public boolean isTrackPage() {
        // Opts this page into page tracking, reported under the id from getPageSpmId.
        return true;
    }

    @Override
    public String getPageSpmId() {
        return TAG;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment again does not rerun onViewCreated, so the full-screen status
        // bar is applied again here.
        if (!hidden) {
            handleFullScreenStatusBar(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks AccountCodeUtils for the real-name status and updates the badge. A successful answer is
     * cached in UserSession as "1" for verified or "2" for not verified, which onResume reads on
     * later visits.
     */
    public void getUserRealState() {
        DisposableSingleObserver<checkRealAndAreaFirstRspDto> singleObserver
                = new DisposableSingleObserver<checkRealAndAreaFirstRspDto>() {

            @Override
            public void onSuccess(checkRealAndAreaFirstRspDto rsp) {
                handleRealNameResult(rsp);
            }

            @Override
            public void onError(Throwable e) {
                mTvVerified.setVisibility(View.INVISIBLE);
            }

            public void handleRealNameResult(checkRealAndAreaFirstRspDto responseDto) {
                // There are three outcomes. Success updates and shows the badge, a token failure
                // opens the login screen with true as the flag, and any other failure hides the
                // badge.
                if (responseDto.msg.isSuccess()) {
                    if (responseDto.data.isRealName) {
                        UserSession.setRealNameStatus("1");
                        mTvVerified.setText(R.string.real_name_verified);
                        mTvVerified.setTextColor(Color.parseColor("#00AAFF"));
                        mTvVerified.setBackground(getResources().getDrawable(R.drawable.bg_un_verified_tv));
                    } else {
                        UserSession.setRealNameStatus("2");
                        mTvVerified.setText(R.string.real_name_no_verified);
                        mTvVerified.setTextColor(Color.parseColor("#FF5353"));
                        mTvVerified.setBackground(getResources().getDrawable(R.drawable.bg_verified_tv));
                    }
                    mTvVerified.setVisibility(View.VISIBLE);
                } else {
                    if (responseDto.msg.isTokenFail()) {
                        LoginNavigator.openLogin(getActivity(), true);
                    } else {
                        mTvVerified.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };
        // Added to the container before being handed to checkRealName, so onDestroyView can
        // dispose it.
        mCompositeDisposable.add(singleObserver);
        AccountCodeUtils.checkRealName(singleObserver);
    }


}
