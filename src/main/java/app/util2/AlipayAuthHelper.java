/*
 * Runs an Alipay authorization request through AuthTask and exposes the outcome as an Observable
 * that emits the out_trade_no found in the response, or fails with an error. Nothing happens until
 * subscription, and each subscription starts a new AuthTask on the stored activity. The stream
 * passes through AppExtensionsKt.transformThread before it is returned.
 */
package app.util2;

import android.app.Activity;

import com.alipay.sdk.app.AuthTask;

import app.util.LogUtilsKt;
import app.util.AppExtensionsKt;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝授权工具类
 */

public final class AlipayAuthHelper {
    public final Activity activity;

    /**
     * The resultStatus value that counts as success; any other status, including a missing one,
     * goes to the error branch.
     */
    public final String successCode;

    public AlipayAuthHelper(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.successCode = "9000";
    }

    public final Observable<String> authAlipay(final String info) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(info, "info");
        Observable<String> observable = Observable.create((ObservableOnSubscribe<String>) new ObservableOnSubscribe<String>() {
            @Override
            public final void subscribe(ObservableEmitter<String> emitter) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "emitter");
                AuthTask authTask = new AuthTask(activity);
                String authInfo = info;
                // authV2 returns only when the SDK call has finished, so it runs inside subscribe
                // rather than when authAlipay is called.
                Map result = authTask.authV2(authInfo, true);
                LogUtilsKt.logInfo("支付宝返回:" + result);
                if (kotlin.jvm.internal.Intrinsics.areEqual((String) result.get("resultStatus"), successCode)) {
                    // The result field is JSON, parsed into a generic map, and the trade number is
                    // read two levels down; a missing response object is treated like an empty
                    // trade number.
                    Object parse = (new com.google.gson.Gson()).fromJson((String) result.get("result"), ((new HashMap()).getClass()));
                    Map tradeAppPayResponse = (Map) ((Map) parse).get("alipay_trade_app_pay_response");
                    String tradeNo = tradeAppPayResponse != null ? (String) tradeAppPayResponse.get("out_trade_no") : null;
                    if (tradeNo == null || tradeNo.length() == 0) {
                        emitter.onError(new Throwable("the tradeNo is empty"));
                    } else {
                        emitter.onNext(tradeNo);
                        emitter.onComplete();
                    }
                } else {
                    // The memo text becomes the error message and may be null.
                    Throwable error = new Throwable((String) result.get("memo"));
                    emitter.onError(error);
                }
            }
        });
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "Observable.create(Observ…sult[\"memo\"]))\n        })");
        return AppExtensionsKt.transformThread(observable);
    }
}
