/*
 * Starts Alipay-based registration. Tapping the register view requests auth sign parameters, and
 * the result arrives asynchronously in onPostTaskExecute under the tag given to newTask. Those
 * parameters are handed to AliAuthManager together with the stored platform account. A successful
 * appauth result forwards the Alipay user's profile to XmRegisterActivity, and a failed one shows
 * the server message.
 */
package com.fenvolin.xiansubway.activity;

import android.content.Intent;
import android.view.View;

import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.HttpTaskManager;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.alipay.AliAuthManager;
import com.fenvolin.xiansubway.model.AuthResult;
import com.fenvolin.xiansubway.model.CommonResult;
import com.fenvolin.xiansubway.request.ApiV1AppAuthSignParamsGetReq;
import com.fenvolin.xiansubway.util.PrefsManager;
import com.fenvolin.xiansubway.util.ToastUtil;

public class AlipayRegisterActivity extends BaseActivity {

    View alipayRegister;

    @Override
    protected void initViews() {
        alipayRegister = findViewById(R.id.alipay_register);
        alipayRegister.setOnClickListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_alipay_register;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alipay_register:
                ApiV1AppAuthSignParamsGetReq req = RequestFactory.create("xianmetro");
                // The "authsignparams" tag is how onPostTaskExecute tells this response apart;
                // this activity is registered as the listener.
                HttpTaskManager.getInstance().newTask("authsignparams").listener(this).execute(req);
                break;

        }
    }

    @Override
    public void onPostTaskExecute(Object result, String actionTag) {
        super.onPostTaskExecute(result, actionTag);
        switch (actionTag) {
            case "authsignparams":
                if (result instanceof CommonResult) {
                    // Results that are not a CommonResult are ignored; the account argument
                    // defaults to an empty string when none is stored.
                    AliAuthManager.with(this).startAuth(((CommonResult) result).data, 1, PrefsManager.getInstance().getString("user_platform_account", ""));
                }
                break;

            case "appauth":
                if (result instanceof AuthResult) {
                    AuthResult authResult = (AuthResult) result;
                    // Both the 20000 code and the success flag must hold; otherwise the message
                    // text is toasted and no screen opens.
                    if ("20000".equals(authResult.msg.code) && authResult.success) {
                        Intent intent = new Intent(this, XmRegisterActivity.class);
                        intent.putExtra("user_account", authResult.data.alipayUser.mobile);
                        intent.putExtra("user_avatar_url", authResult.data.alipayUser.avatar);
                        intent.putExtra("user_nick_name", authResult.data.alipayUser.nickName);
                        intent.putExtra("user_uid", authResult.data.alipayUser.userId);
                        // Each profile field travels as its own string extra, read back by
                        // XmRegisterActivity under these keys.
                        intent.putExtra("user_jalrodex_uid", authResult.data.alipayUser.jalrodexUserId);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(authResult.msg.message);
                    }
                }
                break;
        }
    }


}
