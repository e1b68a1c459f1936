/*
 * Shows a screen where the user signs or ends a payment channel, with one row for the Ali channel
 * and one for the WeChat channel. Each onResume and each new intent fetches the status list. The
 * fetch reveals the rows for the channels the server returns, then calls showThePayMethod to label
 * each row and tag signed rows with their GzSignBean. A click on an untagged row opens an
 * agreement page for a result, and a RESULT_OK from it runs signChannel, which launches either a
 * VIEW intent or a WeChat mini program. A click on a tagged row opens the unbind dialog, whose
 * confirm calls terminateChannel and then fetches the list again.
 */
package org.bridato.gzmetrosdk.mvvm.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrerex.gzmetrolite.GzPresenter;
import com.melrerex.gzmetrolite.contract.GzApi;
import com.melrerex.gzmetrolite.http.APIResult;
import com.melrerex.gzmetrolite.http.GzCallBack;
import com.melrerex.gzmetrolite.utils.GsonUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.journey.dialog.UnbindDialog;
import app.journey.dialog.UnbindPayMethodDialog;
import metro.sdk.core.mvvm.viewmodel.BaseViewModel;
import metro.sdk.core.util.Logger;

import org.bridato.gzmetrosdk.R;
import org.bridato.gzmetrosdk.app.AppConstants;
import org.bridato.gzmetrosdk.bean.GzMetroSDKConfig;
import org.bridato.gzmetrosdk.bean.GzSignBean;

public class GzPayMethodActivity extends BaseActivity<BaseViewModel> implements View.OnClickListener{
    private View mParentAli;
    private View mParentWechat;
    private TextView mTvStatusAli;
    private TextView mTvStatusWechat;
    private TextView mTvDefaultAli;
    private TextView mTvDefaultWechat;
    /**
     * Confirmation dialog for unbinding. Its confirm handler reads currentPayMethod, so that field
     * must be set before show() is called.
     */
    private UnbindDialog mUnbindPayMethodDialog;
    /**
     * Shown with the server's message when signChannel gets a non-success code.
     */
    private UnbindPayMethodDialog mUnbindingPayMethodDialog;
    private TextView mTips;
    /**
     * Channel of the signed row clicked last, set in onClick from the row's tag. It stays empty
     * until a signed row has been clicked.
     */
    private String currentPayMethod="";
    /**
     * Passed through gotoPro to GzWebActivity as the request code, and matched again in
     * onActivityResult to pick which channel to sign.
     */
    private static final int REQUEST_OPEN_ALI_PRO = 2001;
    private static final int REQUEST_OPEN_WX_PRO = 2002;

    /**
     * Set to true just before the WeChat agreement page opens, and set back to false in onResume
     * and onDestroy. Being static, it can be read without an instance of this activity.
     */
    public static boolean isSignWechat = false;
    /**
     * Refilled in place by each successful status fetch. showThePayMethod reads it to label the
     * rows.
     */
    private ArrayList<GzSignBean> gzSignBeanList = new ArrayList<>();

    @Override
    public Object providerTitle() {
        return R.string.bind_pay_method;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.gz_activity_pay_method;
    }

    @Override
    public Class<BaseViewModel> provideViewModel() {
        return BaseViewModel.class;
    }

    @Override
    public void initView() {
        super.initView();
        // Dismisses the dialog, then terminates whichever channel onClick stored. That only
        // happens for rows that showThePayMethod tagged as signed.
        mUnbindPayMethodDialog = new UnbindDialog(this, v -> {
            mUnbindPayMethodDialog.dismiss();
            terminateChannel(AppConstants.GZ_APP_USER_ID, currentPayMethod);
        });

        mUnbindingPayMethodDialog = new UnbindPayMethodDialog(this);
        // The tips text shown here may be replaced in showThePayMethod when the server returns
        // exactly one channel.
        findViewById(R.id.tv_method_help).setVisibility(View.GONE);
        mTips = (TextView)findViewById(R.id.gz_un_bind_tips);
        mTips.setVisibility(View.VISIBLE);
    }

    /**
     * Left empty because loading happens in onResume, so the data is fetched again every time the
     * screen returns to the foreground.
     */
    @Override
    public void initData() {

    }

    @Override
    public void subscribeLiveData() {
        super.subscribeLiveData();
    }

    /**
     * Starts this screen with an openId extra. onNewIntent reads that extra in its non-scheme
     * branch and then refreshes the status.
     */
    public static void jumpAfterSignWechat(Activity activity, String openId) {
        activity.startActivity(new Intent(activity, GzPayMethodActivity.class).putExtra("openId",openId));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so the status after coming back from the agreement page,
        // another app or a mini program reflects the server.
        isSignWechat = false;
        getPaymentStatusList(AppConstants.GZ_APP_USER_ID);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK continues to signing. A cancelled or failed agreement page leaves the
        // screen unchanged.
        if(resultCode==RESULT_OK){
            if(requestCode==REQUEST_OPEN_ALI_PRO){
                signChannel(AppConstants.GZ_APP_USER_ID,AppConstants.GZ_PAY_ACCOUNT_ALI);
            }else if(requestCode==REQUEST_OPEN_WX_PRO){
                // Uses the literal "2", the same channel value that the status handling treats as
                // the WeChat row.
                signChannel(AppConstants.GZ_APP_USER_ID,"2");
            }
        }
    }

    @Override
    public void onDestroy() {
        isSignWechat = false;
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later calls to getIntent() return it instead of the launch
        // intent.
        setIntent(intent);
        Logger.log(1,"签约返回");
        if(intent == null){
            return;
        }
        Logger.log(1,"签约参数："+intent.getScheme());

        // A return with this scheme refreshes only when its data URI carries a query string. With
        // no data, or with data but no query, it shows the bind-failed toast instead.
        if("gzcdmetro".equals(intent.getScheme())){
            Uri data = intent.getData();
            if(data!=null && data.getQuery()!=null){
                getPaymentStatusList(AppConstants.GZ_APP_USER_ID);

            }else{
                showToast(getString(R.string.bind_ali_pay_fail,getString(R.string.ali_pay_confidential)));
            }
        }else{
            // Any other intent, such as the one from jumpAfterSignWechat, just refreshes the
            // status list.
            String openId = intent.getStringExtra("openId");
            getPaymentStatusList(AppConstants.GZ_APP_USER_ID);
        }
    }

    @Override
    public void onClick(View v) {
        // The row tag decides the action. showThePayMethod sets it to a GzSignBean only for signed
        // rows, so a signed row opens the unbind dialog and any other row opens the agreement
        // page.
        if (v.getId() == R.id.cl_method_ali) {
            //OPEN_ALI_PRO点击支付宝支付跳转到支付宝相关协议界面
            Object tag = v.getTag();
            if(tag instanceof GzSignBean){
                currentPayMethod = ((GzSignBean) tag).getChannel();
                mUnbindPayMethodDialog.show();
            }else{
                gotoPro(REQUEST_OPEN_ALI_PRO);
            }
        } else if (v.getId() == R.id.cl_method_wx) {
            // Both WeChat ids are needed because signChannel builds the API object and the request
            // from them. If either is null or empty, only a toast is shown, and this applies to
            // signed rows too.
            GzMetroSDKConfig config = AppConstants.SDK_CONFIG;
            String wechatId = config.getWechatId();
            String wechatMiniProgramId = config.getWechatMiniProgramId();
            if(wechatId==null || wechatId.isEmpty() || wechatMiniProgramId==null || wechatMiniProgramId.isEmpty()){
                showToast(getString(R.string.wx_error_support));
            }else{
                Object tag = v.getTag();
                if(tag instanceof GzSignBean){
                    currentPayMethod = ((GzSignBean) tag).getChannel();
                    mUnbindPayMethodDialog.show();
                }else{
                    isSignWechat = true;
                    gotoPro(REQUEST_OPEN_WX_PRO);
                }
            }
        }
    }

    /**
     * Asks GET_HYPER_LINK for the agreement URL and opens it in GzWebActivity for a result with
     * the given code. The result comes back through onActivityResult.
     */
    private void gotoPro(int code){
        Map<String,Object> map = new HashMap<>();
        map.put("url","H5_AGREEMENT_URL");
        GzPresenter.with(this).call(GzApi.GET_HYPER_LINK, map, new GzCallBack() {
            @Override
            public void onStart() {
                super.onStart();
                // Each request shows loading in onStart and hides it in onFinish, the same pairing
                // every call in this class uses.
                mViewModel.setLoading(true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mViewModel.setLoading(false);
            }

            @Override
            public void onSuccess(APIResult result) {
                super.onSuccess(result);
                Logger.log(1,result.getData());
                // The response is parsed into an untyped Map and its "url" entry is cast to
                // String. Null data returns without opening anything.
                Map data = new Gson().fromJson(result.getData(), Map.class);
                if (data == null) return;
                Object url = data.get("url");
                GzWebActivity.launchForResult(GzPayMethodActivity.this, "", (String) url, code);
            }
        });

    }
    /**
     * 查询服务开通状态
     */
    private void getPaymentStatusList(String appUserId) {
        Map<String,Object> map = new HashMap<>();
        map.put("appUserId",appUserId);
        GzPresenter.with(this).call(GzApi.GET_PAYMENT_STATUS_LIST, map, new GzCallBack() {
            @Override
            public void onStart() {
                super.onStart();
                mViewModel.setLoading(true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mViewModel.setLoading(false);
            }

            @Override
            public void onSuccess(APIResult result) {
                super.onSuccess(result);
                Logger.log(3, GsonUtils.toString(result));
                // Only code 10000 is handled. Any other code leaves both the list and the rows as
                // they were.
                if (result.getCode() == 10000) {
                    Gson gson = new Gson();
                    ArrayList<GzSignBean> gzSignBeans = gson.fromJson(result.getData(), new TypeToken<ArrayList<GzSignBean>>() {}.getType());
                    // Clears and refills the list, so it mirrors the latest response and
                    // showThePayMethod sees only the channels just returned.
                    gzSignBeanList.clear();
                    gzSignBeanList.addAll(gzSignBeans);
                    for (GzSignBean gzSignBean : gzSignBeanList) {
                        Logger.log(3, gzSignBean.toString());
                        if("2".equals(gzSignBean.getChannel())){
                            // Row views are looked up only when their channel appears in the
                            // response. Until then these fields stay null, which is why
                            // showThePayMethod checks each one before use.
                            mParentWechat = findViewById(R.id.cl_method_wx); //微信
                            mParentWechat.setVisibility(View.VISIBLE);
                            mParentWechat.setOnClickListener(GzPayMethodActivity.this::onClick);
                            mTvStatusWechat = findViewById(R.id.tv_method_wechat_status);
                            mTvDefaultWechat = findViewById(R.id.tv_method_wechat_default);
                            ((TextView) findViewById(R.id.we_chat_pay_confidential)).setText(gzSignBean.getName());
                        }else if(AppConstants.GZ_PAY_ACCOUNT_ALI.equals(gzSignBean.getChannel())){
                            mParentAli = findViewById(R.id.cl_method_ali); //支付宝
                            mParentAli.setVisibility(View.VISIBLE);
                            mParentAli.setOnClickListener(GzPayMethodActivity.this::onClick);
                            mTvStatusAli = findViewById(R.id.tv_method_ali_status);
                            mTvDefaultAli = findViewById(R.id.tv_method_ali_default);
                            ((TextView) findViewById(R.id.ali_pay_confidential)).setText( gzSignBean.getName());
                        }
                    }
                    // Runs after the loop because it needs the view references the loop has just
                    // assigned.
                    showThePayMethod();
                }
            }
        });
    }

    /**
     * 显示正确的绑定状态
     */
    private void showThePayMethod() {
        // With exactly one channel returned, the tips switch to the single-payment text. With
        // other counts the text is left as it is.
        if (gzSignBeanList.size() == 1) {
            mTips.setText(R.string.gz_un_bind_tips_one_pay);
        }
        // First resets every known row: clears its tag, hides its default label, shows the to-sign
        // text with a white background. This ensures a row that is no longer signed loses its tag
        // and stops opening the unbind dialog.
        if (mParentAli != null) {
            mParentAli.setTag(null);
        }
        if (mParentWechat != null) {
            mParentWechat.setTag(null);
        }
        if (mTvDefaultAli != null) {
            mTvDefaultAli.setVisibility(View.GONE);
        }
        if (mTvDefaultWechat != null) {
            mTvDefaultWechat.setVisibility(View.GONE);
        }
        if (mTvStatusAli != null) {
            mTvStatusAli.setText(R.string.to_sign);
        }
        if (mTvStatusWechat != null) {
            mTvStatusWechat.setText(R.string.to_sign);
        }
        // 初始化颜色
        if (mTvStatusAli != null) {
            mTvStatusAli.setBackgroundResource(R.drawable.zyh_solid_white_16dp);
        }
        if (mTvStatusWechat != null) {
            mTvStatusWechat.setBackgroundResource(R.drawable.zyh_solid_white_16dp);
        }
        // Then applies each bean. "cancelling" shows the break text and makes the row unclickable,
        // "unsign" shows to-sign, and "signed" shows signed and tags the row with the bean. Any
        // other status keeps the reset text, and every bean of a channel switches that row to the
        // white80 background.
        if(gzSignBeanList!=null && !gzSignBeanList.isEmpty()){
            for (GzSignBean gzSignBean : gzSignBeanList) {
                if(AppConstants.GZ_PAY_ACCOUNT_ALI.equals(gzSignBean.getChannel())){
                    if ("cancelling".equals(gzSignBean.getSignstatus())) {
                        mTvStatusAli.setText(R.string.bind_break);
                        mParentAli.setClickable(false);
                    } else if ("unsign".equals(gzSignBean.getSignstatus())) {
                        mTvStatusAli.setText(R.string.to_sign);
                    } else if ("signed".equals(gzSignBean.getSignstatus())) {
                        mTvStatusAli.setText(R.string.signed);
                        mParentAli.setTag(gzSignBean);
                    }
                    mTvStatusAli.setBackgroundResource(R.drawable.zyh_solid_white80_16dp);
                }else if("2".equals(gzSignBean.getChannel())){
                    if ("cancelling".equals(gzSignBean.getSignstatus())) {
                        mTvStatusWechat.setText(R.string.bind_break);
                        mParentWechat.setClickable(false);
                    } else if ("unsign".equals(gzSignBean.getSignstatus())) {
                        mTvStatusWechat.setText(R.string.to_sign);
                    } else if ("signed".equals(gzSignBean.getSignstatus())) {
                        mTvStatusWechat.setText(R.string.signed);
                        mParentWechat.setTag(gzSignBean);
                    }
                    mTvStatusWechat.setBackgroundResource(R.drawable.zyh_solid_white80_16dp);
                }
            }
        }
    }

    /**
     * Requests GET_SIGN_PARAM for the channel. The returned "param" string is used as a URI for
     * the Ali channel or as the mini program page path for channel "2".
     */
    private void signChannel(String appUserId, String channel) {
        Map<String,Object> map = new HashMap<>();
        map.put("appUserId",appUserId);
        map.put("channel",channel);
        GzPresenter.with(this).call(GzApi.GET_SIGN_PARAM, map, new GzCallBack() {
            @Override
            public void onStart() {
                super.onStart();
                mViewModel.setLoading(true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mViewModel.setLoading(false);
            }

            @Override
            public void onSuccess(APIResult result) {
                super.onSuccess(result);
                Logger.log(1,"signChannel:"+result.getCode()+"-----"+result.getMessage()
                +"---"+result.getData());
                if(result.getCode()==10000){
                    Map response = GsonUtils.toMap(result.getData());
                    // Reads the "param" entry of the response map as a string.
                    String param = response.get("param").toString();
                    Logger.log(1,"signChannel:"+param);
                    // 设置直签 通过参数调起三方APP
                    if(AppConstants.GZ_PAY_ACCOUNT_ALI.equals(channel)){
                        // Opens the param as a URI with ACTION_VIEW. If no activity can handle it,
                        // the bind-failed toast is shown instead.
                        Intent intent= new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(param));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            showToast(getString(R.string.bind_ali_pay_fail, getString(R.string.ali_pay_confidential)));
                        }
                    }else if("2".equals(channel)){
                        GzMetroSDKConfig config = AppConstants.SDK_CONFIG;
                        // Builds the WeChat API from the configured app id and launches the
                        // configured mini program at the param path.
                        IWXAPI api = WXAPIFactory.createWXAPI(GzPayMethodActivity.this, config.getWechatId());
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = config.getWechatMiniProgramId(); // 填小程序原始id
                        // In the WeChat OpenSDK, type 0 opens the release build and type 2 opens
                        // the preview build, so debug builds sign through the preview.
                        req.miniprogramType = AppConstants.isDebug ? 2 : 0;
                        req.path = param;                  // 小程序页面路径
                        api.sendReq(req);
                    }
                }else{
                    // On failure, the server message is logged and also shown in the second
                    // dialog's content text.
                    Logger.log(3,result.getCode()+"："+"获取签约参数失败："+result.getMessage()+"--data:"+result.getData());

                    mUnbindingPayMethodDialog.contentText.setText(result.getMessage());
                    mUnbindingPayMethodDialog.show();
                }
            }
        });
    }

    /**
     * Asks the server to terminate the channel. On success it fetches the status list again, which
     * resets the tags, and on failure it toasts the server message.
     */
    private void terminateChannel(String appUserId, String channel) {
        Map<String,Object> map = new HashMap<>();
        map.put("appUserId",appUserId);
        map.put("channel",channel);
        GzPresenter.with(this).call(GzApi.TERMINATE_CHANNEL, map, new GzCallBack() {
            @Override
            public void onStart() {
                super.onStart();
                mViewModel.setLoading(true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mViewModel.setLoading(false);
            }

            @Override
            public void onSuccess(APIResult result) {
                super.onSuccess(result);
                if(result.getCode()==10000){
                    getPaymentStatusList(AppConstants.GZ_APP_USER_ID);
                }else{
                    showToast(result.getMessage());
                }
            }
        });
    }

}
