/*
 * Immutable set of nine payment strings: a pay method, an order number, a prepay string and six
 * wx-prefixed values. Every field is non-null, and any field left out through the mask constructor
 * becomes an empty string.
 */
package bridato.metro.xian.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentOrderBean {

    private final String orderNo;
    private final String payMethod;
    private final String prepayStr;
    private final String wxAppid;
    private final String wxNonceStr;
    private final String wxPackageVal;
    private final String wxPartnerId;
    private final String wxSign;
    private final String wxTimestamp;

    /**
     * Passes mask 511, which has all nine low bits set, so every field becomes an empty string.
     */
    public PaymentOrderBean() {
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }

    /**
     * All nine arguments are null-checked, so a caller that wants a blank field must pass an empty
     * string or use the mask constructor.
     */
    public PaymentOrderBean(String payMethod, String orderNo, String prepayStr, String wxAppid, String wxPartnerId, String wxPackageVal, String wxNonceStr, String wxTimestamp, String wxSign) {
        Intrinsics.checkNotNullParameter(payMethod, "payMethod");
        Intrinsics.checkNotNullParameter(orderNo, "orderNo");
        Intrinsics.checkNotNullParameter(prepayStr, "prepayStr");
        Intrinsics.checkNotNullParameter(wxAppid, "wxAppid");
        Intrinsics.checkNotNullParameter(wxPartnerId, "wxPartnerId");
        Intrinsics.checkNotNullParameter(wxPackageVal, "wxPackageVal");
        Intrinsics.checkNotNullParameter(wxNonceStr, "wxNonceStr");
        Intrinsics.checkNotNullParameter(wxTimestamp, "wxTimestamp");
        Intrinsics.checkNotNullParameter(wxSign, "wxSign");
        this.payMethod = payMethod;
        this.orderNo = orderNo;
        this.prepayStr = prepayStr;
        this.wxAppid = wxAppid;
        this.wxPartnerId = wxPartnerId;
        this.wxPackageVal = wxPackageVal;
        this.wxNonceStr = wxNonceStr;
        this.wxTimestamp = wxTimestamp;
        this.wxSign = wxSign;
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final String getPayMethod() {
        return this.payMethod;
    }

    public final String getPrepayStr() {
        return this.prepayStr;
    }

    public final String getWxAppid() {
        return this.wxAppid;
    }

    public final String getWxNonceStr() {
        return this.wxNonceStr;
    }

    public final String getWxPackageVal() {
        return this.wxPackageVal;
    }

    public final String getWxPartnerId() {
        return this.wxPartnerId;
    }

    public final String getWxSign() {
        return this.wxSign;
    }

    public final String getWxTimestamp() {
        return this.wxTimestamp;
    }

    /**
     * Bit n of mask (1, 2, 4 … 256) replaces the n-th argument, in parameter order, with an empty
     * string. For example, mask 5 = 1 + 4 blanks payMethod and prepayStr and keeps the other seven
     * as passed. The marker argument is never read.
     */
    public PaymentOrderBean(String payMethod, String orderNo, String prepayStr, String wxAppid, String wxPartnerId, String wxPackageVal, String wxNonceStr, String wxTimestamp, String wxSign, int mask, DefaultConstructorMarker constructorMarker) {
        this((mask & 1) != 0 ? "" : payMethod, (mask & 2) != 0 ? "" : orderNo, (mask & 4) != 0 ? "" : prepayStr, (mask & 8) != 0 ? "" : wxAppid, (mask & 16) != 0 ? "" : wxPartnerId, (mask & 32) != 0 ? "" : wxPackageVal, (mask & 64) != 0 ? "" : wxNonceStr, (mask & 128) != 0 ? "" : wxTimestamp, (mask & 256) != 0 ? "" : wxSign);
    }
}
