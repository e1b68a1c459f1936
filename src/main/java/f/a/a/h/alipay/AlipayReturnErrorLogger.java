/*
 * Stateless RxJava Consumer that logs each Throwable it receives through logInfo with a fixed
 * prefix; the static instance field holds the shared object.
 */
package f.a.a.h.alipay;

import app.util.LogUtilsKt;

import io.reactivex.functions.Consumer;

public final class AlipayReturnErrorLogger<T> implements Consumer<Throwable> {
    public static final AlipayReturnErrorLogger instance = new AlipayReturnErrorLogger<>();

    @Override
    public final void accept(Throwable error) {
        LogUtilsKt.logInfo("支付宝返回 错误 " + error);
    }
}
