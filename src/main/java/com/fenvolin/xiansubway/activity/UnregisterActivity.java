/*
 * Lets the user close their account after a chain of checks, where each step starts only when the
 * previous one passes. Confirming the hint dialog first fetches transactions through AccountCode;
 * if the list is empty, it queries subway orders over HTTP. If no order blocks, it fetches cards
 * from getUnionPostPayCards, and if there are none it sends the logout request. A blocking check
 * shows the failure dialog with a reason code and stops the chain. HTTP replies come back in
 * onPostTaskExecute, keyed by the tag set on HttpTaskManager, while AccountCode callbacks move to
 * the UI thread before touching views.
 */
package com.fenvolin.xiansubway.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.CardStore;
import com.fenvolin.xiansubway.util.AccountCodeUtils;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.entity.UnionBankCard;
import com.fenvolin.xiansubway.model.SubwayOrder;
import com.fenvolin.xiansubway.model.SubwayQueryResult;
import com.fenvolin.xiansubway.model.UserTokenRspDto;
import com.fenvolin.xiansubway.HttpTaskManager;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.request.ApiV2AppWebSubwayOrdersPostReq;
import com.fenvolin.xiansubway.request.ApiV3AppUserLogoutPostReq;
import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.body.PaymentOrderBody;

public class UnregisterActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView title;
    private TextView mTvContinue;
    private TextView mTvUnregister;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, UnregisterActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        toolbar = findViewById(R.id.tool_bar);
        title = findViewById(R.id.title);
        mTvContinue = findViewById(R.id.tv_continue);
        // Both text views and the toolbar navigation share this activity as their listener, and
        // onClick tells them apart by view id.
        mTvContinue.setOnClickListener(this);
        mTvUnregister = findViewById(R.id.tv_unregister);
        mTvUnregister.setOnClickListener(this);
        initTitle();
    }

    @Override
    public void onClick(View v) {
        // Only the unregister view opens the hint dialog; continue and toolbar navigation fall
        // through to default and close the screen.
        switch (v.getId()) {
            case R.id.tv_unregister:
                showHintDialog();
                break;
            default:
                finish();
        }

    }

    private void initTitle() {
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(this);
        title.setText(R.string.unregister);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_unregister;
    }

    public void showHintDialog() {
        View content = getLayoutInflater().inflate(R.layout.me_dialog_unregister_hint, null);
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.me_MyDialogStyle).create();
        // The window exists right after create(), so its background can be made transparent before
        // show, letting the layout's own shape show through.
        dialog.getWindow().setBackgroundDrawableResource(R.color.full_transparent);
        content.findViewById(R.id.tv_btn_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        content.findViewById(R.id.tv_btn_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismisses the dialog first, then starts the chain at the transaction check.
                queryFailOrder();
            }
        });

        dialog.setView(content);
        // Touching outside does not cancel, so only the two buttons close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void unregister() {
        ApiV3AppUserLogoutPostReq request = RequestFactory.createLogoutRequest();
        // The "unregister" tag routes the response to the matching branch of onPostTaskExecute.
        HttpTaskManager.getInstance().setTag("unregister").setCallback(this).execute(request);
    }

    private void queryWattingOrder() {
        // Sends the stored card number and type together with the session's user id, token and
        // phone. The reply reaches onPostTaskExecute under "subwayordersv2".
        ApiV2AppWebSubwayOrdersPostReq req = RequestFactory.createSubwayOrdersRequest(
                "xianmetro", CardStore.getCardNo(), 1,
                UserSession.getUserId(), UserSession.getToken(), UserSession.getPhone(), CardStore.getCardType());
        HttpTaskManager.getInstance().setTag("subwayordersv2").setCallback(this).execute(req);

    }

    private void queryCards() {
        AccountCode.getInstance(this).getUnionPostPayCards(UserSession.getAccountId(), new OnAccountCodeListener() {
            @Override
            public void onFail(String errorCode, String msg) {
                // Shows the listener's message, and the chain ends here.
                ToastUtil.showLong(msg);
            }

            @Override
            public void onSuccess(String resultCode, String msg, Object result) {
                // Only the first array element is inspected, parsed as a list of UnionBankCard. At
                // least one card shows REASON_HAS_BIND_CARD, no cards sends unregister, and an
                // empty outer array does nothing, which ends the chain silently.
                JSONArray data = JSONArray.parseArray((String) result);
                UnregisterActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!data.isEmpty()) {
                            if (JSONObject.parseArray(data.get(0).toString(), UnionBankCard.class).size() > 0) {
                                showFailedDialog(REASON_HAS_BIND_CARD);
                            } else {
                                unregister();
                            }
                        }
                    }
                });
            }
        });


    }

    private void queryFailOrder() {
        //获取流水
        AccountCode accountCode = AccountCode.getInstance(getApplicationContext());
        accountCode.getTransactionList(UserSession.getAccountId(),
                String.valueOf(1), String.valueOf(10), "3", "", "", new OnAccountCodeListener() {
                    @Override
                    public void onSuccess(String resultCode, String msg, Object result) {
                        UnregisterActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A result of any other type is ignored, which also ends the chain
                                // without feedback.
                                if (result instanceof PaymentOrderBody) {
                                    PaymentOrderBody body = (PaymentOrderBody) result;
                                    // Any entry in the transaction list blocks closing with
                                    // REASON_HAS_FAILED_ORDER; an empty list moves on to the order
                                    // check.
                                    if (body.getTranInfos().size() > 0) {
                                        showFailedDialog(REASON_HAS_FAILED_ORDER);
                                    } else {
                                        queryWattingOrder();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(String errorCode, String msg) {
                        UnregisterActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shows the failure message on the UI thread, and the chain stops
                                // here.
                                ToastUtil.showLong("获取乘车记录失败：" + msg);
                            }
                        });
                    }
                });
    }

    /**
     * showFailedDialog maps these codes to dialog strings. A code outside these three leaves the
     * layout's default text in place.
     */
    private static final int REASON_HAS_MONEY = 1;
    private static final int REASON_HAS_FAILED_ORDER = 2;
    private static final int REASON_HAS_BIND_CARD = 3;

    public void showFailedDialog(int reason) {
        View content = getLayoutInflater().inflate(R.layout.me_dialog_unregister_failed, null);
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.me_MyDialogStyle).create();
        dialog.getWindow().setBackgroundDrawableResource(R.color.full_transparent);
        content.findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView contentV = content.findViewById(R.id.tv_content);
        switch (reason) {
            case REASON_HAS_MONEY:
                contentV.setText(R.string.me_unregister_dialog_1);
                break;
            case REASON_HAS_FAILED_ORDER:
                contentV.setText(R.string.me_unregister_dialog_2);
                break;
            case REASON_HAS_BIND_CARD:
                contentV.setText(R.string.me_unregister_dialog_3);
                break;
        }
        dialog.setView(content);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onPostTaskExecute(Object result, String tag) {
        // Calls the base handling before this class dispatches on the tag.
        super.onPostTaskExecute(result, tag);
        switch (tag) {
            case "unregister":
                //注销
                if (result instanceof UserTokenRspDto) {
                    UserTokenRspDto dto = (UserTokenRspDto) result;
                    // Closing counts as done only when the success flag is set and the code is
                    // "20000". It then clears the stored account and opens home; otherwise the
                    // server's message is shown.
                    if (dto.success && "20000".equals(dto.msg.code)) {
                        AccountCodeUtils.clearAccount();
                        Intent intent = new Intent(this, HomeActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(dto.msg.message);
                    }
                }
                break;
            case "subwayordersv2":
                if (result instanceof SubwayQueryResult) {
                    SubwayQueryResult queryResult = (SubwayQueryResult) result;
                    // Any code other than "20000" ends the chain with no message.
                    if ("20000".equals(queryResult.msg.code)) {
                        for (SubwayOrder order : queryResult.data) {
                            // An order blocks closing if completeStatus is 2, checkFailedOrder is
                            // set, or orderType is 1; the literal 2 equals
                            // REASON_HAS_FAILED_ORDER. For example, orders [completeStatus 1,
                            // orderType 0] then [orderType 1] stop at the second one, and return
                            // skips queryCards.
                            if (order.completeStatus == 2 || order.checkFailedOrder || order.orderType == 1) {
                                showFailedDialog(2);
                                return;
                            }
                        }
                        //订单检查结束
                        queryCards();

                    }
                }
                break;
        }

    }
}
