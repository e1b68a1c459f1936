/*
 * Reads and writes the card fields as strings and ints in PrefsManager under fixed keys, with an
 * empty string and 0 meaning unset. Card-type strings are compared against the three constants to
 * give either a records channel or a card-pack mode. The two numberings differ: Alipay is channel
 * 1 but mode 2, and the self card is channel 3 but mode 1. The card configs live only in memory,
 * in static lists. clear wipes the stored card, after which getCardMode falls back to the self
 * card.
 */
package com.fenvolin.xiansubway;

import com.fenvolin.xiansubway.model.CardConfigDto;
import com.fenvolin.xiansubway.util.PrefsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The ride card of the signed-in account (number, type, id, pay channel, preferred card) kept in
 * the settings store, and the style configs of each card kind.
 * Card types: SELF_CARD_001 (self card, mode 1), S0610100 (Alipay metro card, mode 2),
 * WX6101001 (WeChat metro card, mode 3).
 */
public final class CardStore {

    /**
     * Compared with equals against the stored card_type, so a type in any other spelling or case
     * matches none of them.
     */
    public static final String SELF_CARD = "SELF_CARD_001";
    public static final String ALIPAY_CARD = "S0610100";
    public static final String WECHAT_CARD = "WX6101001";

    /**
     * Callers fill and read these lists directly through the getters; the lists are not saved, not
     * copied and not emptied by clear.
     */
    private static final List<CardConfigDto> selfCardConfigs = new ArrayList<>();
    private static final List<CardConfigDto> subwayCardConfigs = new ArrayList<>();
    private static final List<CardConfigDto> wechatCardConfigs = new ArrayList<>();

    private CardStore() {
    }

    private static PrefsManager prefs() {
        return PrefsManager.getInstance();
    }

    public static String getCardNo() {
        // Returns an empty string rather than null when nothing is saved, so callers can compare
        // without a null check.
        return prefs().getString("card_no", "");
    }

    public static void saveCardNo(String cardNo) {
        prefs().putString("card_no", cardNo);
    }

    public static void setCardNo(String cardNo) {
        saveCardNo(cardNo);
    }

    public static String getCardType() {
        return prefs().getString("card_type", "");
    }

    public static void setCardType(String cardType) {
        prefs().putString("card_type", cardType);
    }

    public static String getCardId() {
        return prefs().getString("card_id", "");
    }

    public static void setCardId(String cardId) {
        prefs().putString("card_id", cardId);
    }

    public static String getCcmOpenId() {
        return prefs().getString("card_ccm_open_id", "");
    }

    public static boolean isSelfCard(String cardType) {
        return SELF_CARD.equals(cardType);
    }

    public static boolean isAlipayCard(String cardType) {
        return ALIPAY_CARD.equals(cardType);
    }

    public static boolean isWechatCard(String cardType) {
        return WECHAT_CARD.equals(cardType);
    }

    /** The records channel of a card type: 1 Alipay, 2 WeChat, 3 self card, 0 unknown. */
    public static int getChannel(String cardType) {
        if (isAlipayCard(cardType)) {
            return 1;
        } else if (isWechatCard(cardType)) {
            return 2;
        } else if (isSelfCard(cardType)) {
            return 3;
        }
        return 0;
    }

    public static int getChannel() {
        return getChannel(getCardType());
    }

    /** The pay channel the self card rides on: "1" Alipay, "2" WeChat, "" none chosen. */
    public static String getPayChannel() {
        return prefs().getString("card_pay_channel", "");
    }

    public static void setPayChannel(String channel) {
        prefs().putString("card_pay_channel", channel);
    }

    public static boolean isAliPay(String payChannel) {
        return "1".equals(payChannel);
    }

    public static boolean isWechatPay(String payChannel) {
        return "2".equals(payChannel);
    }

    /** The face of a card type: 0 plain, 1 Tang style. */
    public static int getCardStyle(String cardType) {
        // There is one key per card type, for example card_style_S0610100, so each kind keeps its
        // own face; an unset type reads 0.
        return prefs().getInt("card_style_" + cardType, 0);
    }

    public static void setCardStyle(String cardType, int style) {
        prefs().putInt("card_style_" + cardType, style);
    }

    /** The card shown first in the card pack: 1 self, 2 Alipay, 3 WeChat. */
    public static int getCardMode() {
        // 0 is the unset value that clear writes. With card_type S0610100 and no saved mode, this
        // returns 2.
        int mode = prefs().getInt("card_mode", 0);
        return mode == 0 ? getPreferredCardMode() : mode;
    }

    public static void saveCardMode(int mode) {
        prefs().putInt("card_mode", mode);
    }

    /** The mode of the card the account holds, self card when it holds none. */
    public static int getPreferredCardMode() {
        // Unlike getChannel, an unknown or empty type still gives 1 here.
        String type = getCardType();
        if (isAlipayCard(type)) {
            return 2;
        } else if (isWechatCard(type)) {
            return 3;
        }
        return 1;
    }

    public static boolean isModeOneCard(String cardType) {
        return isSelfCard(cardType);
    }

    public static boolean isModeTwoCard(String cardType) {
        return isAlipayCard(cardType);
    }

    public static boolean isModeThreeCard(String cardType) {
        return isWechatCard(cardType);
    }

    public static List<CardConfigDto> getSelfCardConfigs() {
        return selfCardConfigs;
    }

    public static List<CardConfigDto> getSubwayCardConfigs() {
        return subwayCardConfigs;
    }

    public static List<CardConfigDto> getWechatCardConfigs() {
        return wechatCardConfigs;
    }

    /** Forgets the account's card (signed out or token refused). */
    public static void clear() {
        // Blanks the string keys instead of removing them, since the readers treat an empty string
        // as unset. Card styles are kept.
        for (String key : new String[]{"card_no", "card_type", "card_id", "card_ccm_open_id", "card_pay_channel"}) {
            prefs().putString(key, "");
        }
        // Resetting to 0 lets getCardMode recompute the mode from the now empty type, which gives
        // 1.
        prefs().putInt("card_mode", 0);
    }

    public static void clearCards() {
        clear();
    }
}
