/*
 * Immutable pair of a card sub-type and an account number, both strings the constructor rejects
 * when null; with no setters, the values stay as built.
 */
package bridato.metro.xian.data;

import kotlin.jvm.internal.Intrinsics;

public final class TicketStatusManageBean {

    private final String accountNo;
    private final String cardSubType;

    public TicketStatusManageBean(String cardSubType, String accountNo) {
        Intrinsics.checkNotNullParameter(cardSubType, "cardSubType");
        Intrinsics.checkNotNullParameter(accountNo, "accountNo");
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
