/*
 * Drives XianBankStorePlugin directly with an XA_BANK_SDK_PAY H5Event aimed at a
 * XianBankStoreWebActivity built for a store URL. The plugin must start an activity for result
 * with the event's url as loadUrl. When that result comes back with URL set to success, the
 * callback given to handleEvent must be called exactly once with status success.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Event;
import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.plugins.XianBankStorePlugin;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The bank store's pay call opens the bank's pay page; its answer goes back to the page that asked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class XianBankStoreWebActivityTest {

    @Test
    public void payAnswerReachesThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XianBankStoreWebActivity.class)
                .putExtra(XianBankStoreWebActivity.KEY_STORE_URL, "https://store.example/index.html");
        XianBankStoreWebActivity activity = Robolectric.buildActivity(XianBankStoreWebActivity.class, intent).setup().get();
        JSONObject param = new JSONObject();
        param.put("url", "https://pay.example/order/1");
        // Collects every callback result, so the test can tell both whether an answer came and
        // whether it came only once.
        List<JSONObject> answers = new ArrayList<>();
        // The H5Event is built around the activity, so the plugin starts the pay page from that
        // activity and gets the result back through it.
        new XianBankStorePlugin().handleEvent(new H5Event(XianBankStorePlugin.XA_BANK_SDK_PAY, param, activity, null),
                result -> answers.add(result));

        ShadowActivity.IntentForResult payPage = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("https://pay.example/order/1", payPage.intent.getStringExtra("loadUrl"));
        // receiveResult hands the result to the activity's onActivityResult, which must pass the
        // URL extra on to the waiting callback as its status.
        shadowOf(activity).receiveResult(payPage.intent, Activity.RESULT_OK, new Intent().putExtra("URL", "success"));
        assertEquals(1, answers.size());
        assertEquals("success", answers.get(0).getString("status"));
    }
}
