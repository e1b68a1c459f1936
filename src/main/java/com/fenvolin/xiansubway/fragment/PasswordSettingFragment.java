/*
 * Collects and checks a password, then registers the user with the phone number, safe code,
 * channel type and user id that arrive in the fragment arguments. The register request runs
 * through HttpTaskManager with this fragment as listener, so its answer comes back in
 * onPostTaskExecute under the task name "userRegisterV2". On the code "20000" it saves the session
 * and starts a background self-card request. It also posts a login event, records the account with
 * the logging SDKs, clears AppDataHelper, marks the user logged in and opens HomeActivity. The
 * checkbox switches the password field between masked and plain text.
 */
package com.fenvolin.xiansubway.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.fenvolin.xiansubway.CardStore;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.LoginStateManager;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.HttpTaskManager;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.event.EventMessage;
import com.fenvolin.xiansubway.model.ApiV2AppUserSelfopencardPostReq;
import com.fenvolin.xiansubway.model.LoginAndRegisterResDtoResult;
import com.fenvolin.xiansubway.model.OpenCardResDtoResult;
import com.fenvolin.xiansubway.request.ApiV2AppUserRegisterPostReq;
import com.fenvolin.xiansubway.util.AppDataHelper;
import com.fenvolin.xiansubway.util.FormValidator;
import com.fenvolin.xiansubway.util.LogUtil;
import com.fenvolin.xiansubway.util.PrefsManager;
import com.fenvolin.xiansubway.util.StringUtil;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.mpaas.mas.adapter.api.MPLogger;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

/**
 * 密码设置
 */

public class PasswordSettingFragment extends BaseUMAnalyticsFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public static final String TAG = PasswordSettingFragment.class.getSimpleName();
    /**
     * Argument keys shared with RegisterFragment, which puts the phone number and safe code under
     * these names before it asks the activity to show this fragment.
     */
    public static final String Phone = "phone";
    public static final String SafeCode = "safeCode";
    private EditText etPassword;
    private Button btnConfirm;
    private CheckBox cbPasswordVisable;
    private String phoneNum;
    private String safeCode;
    /**
     * Read from the "extra_channeltype" and "extra_userid" arguments and passed unchanged into the
     * register request.
     */
    private int channelType;
    private String userId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.log(TAG, "onCreate");
        // The fragment must be created with an arguments bundle, because every read below
        // dereferences it.
        Bundle args = getArguments();
        phoneNum = args.getString(Phone);
        safeCode = args.getString(SafeCode);
        // getInt yields 0 when the key is absent.
        channelType = args.getInt("extra_channeltype");
        userId = args.getString("extra_userid");
        LogUtil.log(TAG, "phoneNum:" + phoneNum + " channelType:" + channelType);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.log(TAG, "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.log(TAG, "onActivityCreated");
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.old_fragment_password_setting;
    }


    @Override
    protected void initViews() {
        etPassword = (EditText) rootView.findViewById(R.id.et_password);
        btnConfirm = (Button) rootView.findViewById(R.id.btn_confirm);
        cbPasswordVisable = (CheckBox) rootView.findViewById(R.id.rb_password_visable);
        // Both listeners are this fragment, so confirm clicks reach onClick and checkbox changes
        // reach onCheckedChanged.
        btnConfirm.setOnClickListener(this);
        cbPasswordVisable.setOnCheckedChangeListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // An invalid password only shows a toast, and no request is sent; the text is read
                // again below to build the request.
                if (FormValidator.isPasswordValid(etPassword.getText().toString())) {
                    LogUtil.log("loginregister", "userId:" + userId);
                    // The stored push token falls back to "" when none has been saved, so the
                    // request is still built on a first run without a token.
                    ApiV2AppUserRegisterPostReq req = RequestFactory.buildRegisterReq("your_app_id", channelType, 1, phoneNum, etPassword.getText().toString(), "", PrefsManager.getInstance().getString("user_push_token", ""), safeCode, userId);
                    // The task name must match the case label in onPostTaskExecute, or the result
                    // is dropped by the default branch.
                    HttpTaskManager.getInstance().setTaskName("userRegisterV2").setListener(this).execute(req);
                } else {
                    ToastUtil.show(R.string.password_reg_unmatch);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Each mode keeps TYPE_CLASS_TEXT and swaps only the variation flag, so the field
            // stays a text field and only its masking changes.
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
    }

    @Override
    public void onPostTaskExecute(Object result, String taskName) {
        super.onPostTaskExecute(result, taskName);
        switch (taskName) {
            case "userRegisterV2":
                if (result instanceof LoginAndRegisterResDtoResult) {
                    LoginAndRegisterResDtoResult msg = (LoginAndRegisterResDtoResult) result;
                    // TextUtils.equals accepts a null code, which then falls to the else branch
                    // and shows the server message.
                    if (TextUtils.equals("20000", msg.msg.code)) {
                        // The session must be saved before silentReceiveSelfCard, because that
                        // call reads the token, user id and channel type back from UserSession on
                        // the io thread.
                        UserSession.save(msg.data);
                        silentReceiveSelfCard();
                        EventBus.getDefault().post(new EventMessage("log_in_event", null));
                        //记录userid到日志
                        MPLogger.setUserId(msg.data.loginAccount.loginAccountId);
                        LoggerFactory.getLogContext().notifyClientEvent("userLogin", msg.data.loginAccount.loginName);
                        AppDataHelper.clear();
                        LoginStateManager.getInstance().setLoggedIn(true);
                        // HomeActivity is started on top; nothing here finishes the hosting
                        // activity.
                        startActivity(new Intent(getActivity(), HomeActivity.class));
                    } else {
                        ToastUtil.show(msg.msg.message);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.log(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.log(TAG, "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.log(TAG, "onDetach");
    }

    public void silentReceiveSelfCard() {
        // The callable runs on the io scheduler and its result is delivered on the main thread, so
        // handleCardResult may touch UI-bound stores. The subscription is not stored, so it is not
        // cancelled with the fragment.
        Single
                .fromCallable(new Callable<OpenCardResDtoResult>() {
                    @Override
                    public OpenCardResDtoResult call() throws Exception {
                        String token = UserSession.getToken();
                        String userId = UserSession.getUserId();
                        ApiV2AppUserSelfopencardPostReq mReq = null;
                        // If building the request throws, the trace is printed and mReq stays
                        // null, and it is still passed to selfOpenCard.
                        try {
                            mReq = RequestFactory.buildSelfOpenCardReq("your_app_id",
                                    StringUtil.encode(token), userId, 1, UserSession.getChannelType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Any exception from this call reaches onError, which only logs it, so the
                        // user never sees a failed card fetch.
                        return ApiClient.getInstance().selfOpenCard(mReq);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<OpenCardResDtoResult>() {
                    @Override
                    public void onSuccess(OpenCardResDtoResult o) {
                        handleCardResult(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "silentReceiveSelfCard fail" + e);
                    }
                });
    }

    /**
     * Stores the card number only when the code is "20000" and data is present; any other outcome
     * is ignored without feedback.
     */
    void handleCardResult(OpenCardResDtoResult result) {
        if ("20000".equals(result.msg.code)) {
            if (result.data == null) {
                return;
            }
            Log.d(TAG, "silentReceiveSelfCard suc");
            CardStore.saveCardNo(result.data.cardNo);
        }
    }
}
