/*
 * RxJava error consumer that logs the throwable's string form after a fixed prefix and does not
 * rethrow it; the shared INSTANCE serves every subscription.
 */
package f.a.a.h.alipay;

import app.util.LogUtilsKt;

import io.reactivex.functions.Consumer;

public final class AlipayReturnErrorHandler<T> implements Consumer<Throwable> {
    public static final AlipayReturnErrorHandler INSTANCE = new AlipayReturnErrorHandler<>();

    @Override
    public final void accept(Throwable error) {
        LogUtilsKt.logInfo("支付宝返回 错误 " + error);
    }
}
