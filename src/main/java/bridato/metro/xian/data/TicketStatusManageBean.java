package bridato.metro.xian.data;

import h.w.c.Intrinsics;

public final class TicketStatusManageBean {

    private final String accountNo;
    private final String cardSubType;

    public TicketStatusManageBean(String cardSubType, String accountNo) {
        Intrinsics.f(cardSubType, "cardSubType");
        Intrinsics.f(accountNo, "accountNo");
        this.cardSubType = cardSubType;
        this.accountNo = accountNo;
    }

    public final String getAccountNo() {
        return this.accountNo;
    }

    public final String getCardSubType() {
        return this.cardSubType;
    }
}
