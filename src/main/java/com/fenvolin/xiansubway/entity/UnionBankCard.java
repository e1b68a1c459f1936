/*
 * Holds one bank card's display data (bank name, icon and background URLs, account number, card
 * attribute code, sequence). It derives two labels from that data: a localized card-type string
 * chosen by the attribute code, and the trailing digits of the account number.
 */
package com.fenvolin.xiansubway.entity;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.fenvolin.xiansubway.R;

import java.io.Serializable;

public class UnionBankCard implements Serializable {

    private String bankName;

    private String iconUrl;

    private String backUrl;

    private String accNo;
    private String cardAttr;
    private int cardSeq;

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public String getCardAttr() {
        return cardAttr;
    }

    public void setCardAttr(String cardAttr) {
        this.cardAttr = cardAttr;
    }

    public int getCardSeq() {
        return cardSeq;
    }

    public void setCardSeq(int cardSeq) {
        this.cardSeq = cardSeq;
    }

    /**
     * Reads strings through the application context of the LauncherApplicationAgent singleton, so
     * no caller context is needed; "02" gives the credit label, "01" the debit label, and any
     * other value, null included, the generic bank-card label.
     */
    public String getCardTypeStr() {
        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
        String bankCard = context.getString(R.string.bank_card);
        if (TextUtils.equals(cardAttr, "02")) {
            bankCard=  context.getString(R.string.bank_card_type_credit);
        } else if (TextUtils.equals(cardAttr, "01")) {
            bankCard= context.getString(R.string.bank_card_type_debit);
        }
        return bankCard;
    }

    /**
     * accNo must not be null. A value longer than four characters, e.g. "6222001234", yields
     * "1234"; four or fewer characters come back unchanged.
     */
    public String getLastFourNum() {
        String accNoStr = accNo;
        if (accNo.length() > 4) {
            accNoStr = accNo.substring(accNo.length() - 4, accNo.length());
        }
        return accNoStr;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }
}
