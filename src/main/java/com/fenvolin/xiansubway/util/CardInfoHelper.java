/*
 * Keeps the account's card number and type in CardStore by fetching the card list on a new thread,
 * and reads back the background image configured for that type. load skips the fetch once a card
 * number is stored. refresh always fetches while someone is signed in. reset clears the store, so
 * the next load fetches again.
 */
package com.fenvolin.xiansubway.util;

import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.CardStore;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.model.CardConfigDto;
import com.fenvolin.xiansubway.model.CardInfoResDto;
import com.fenvolin.xiansubway.model.CardInfoResDtoResult;
import com.fenvolin.xiansubway.model.CommonCardDataDto;

import java.util.List;

/**
 * The signed-in account's ride card, fetched from the card list into {@link CardStore}: the self
 * card first, else the Alipay card, else the WeChat card.
 */
public final class CardInfoHelper {

    private CardInfoHelper() {
    }

    /** Fetches the card list in the background. */
    public static void refresh() {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        // Each call starts its own thread, so calls made close together can run at the same time,
        // and the last one to finish writes the store.
        new Thread(CardInfoHelper::fetch, "card-info").start();
    }

    /** Fetches only when no card is known yet. */
    public static void load() {
        if (CardStore.getCardNo().isEmpty()) {
            refresh();
        }
    }

    /** Forgets the card (another account signed in). */
    public static void reset() {
        CardStore.clearCards();
    }

    static void fetch() {
        try {
            CardInfoResDtoResult result = ApiClient.getInstance().execute(RequestFactory.createCardListRequest(
                    "xianmetro", UserSession.getChannelType(), UserSession.getLoginName(),
                    UserSession.getLoginToken(), 1, UserSession.getPushToken()));
            // A null, failed or empty reply leaves whatever card was stored before.
            if (result == null || result.msg == null || !result.msg.isSuccess() || result.data == null) {
                return;
            }
            CardInfoResDto data = result.data;
            // The groups are tried in turn, and a null or empty group falls through to the next.
            // When no group has a card, nothing is saved.
            CommonCardDataDto card = first(data.selfCards == null ? null : data.selfCards.cardList);
            if (card == null) {
                card = first(data.alipayCards == null ? null : data.alipayCards.cardList);
            }
            if (card == null) {
                card = first(data.wechatCards == null ? null : data.wechatCards.cardList);
            }
            if (card != null) {
                CardStore.saveCardNo(card.cardNo);
                CardStore.setCardType(card.cardType);
            }
        } catch (RuntimeException e) {
            LogUtil.log("CardInfoHelper", "card list not loaded: " + e);
        }
    }

    private static CommonCardDataDto first(List<CommonCardDataDto> cards) {
        return cards == null || cards.isEmpty() ? null : cards.get(0);
    }

    /** The special face of the account's card kind, or null. */
    public static String getSpecialCardBgUrl() {
        String type = CardStore.getCardType();
        // The stored type picks the config list: self-card configs, WeChat configs, or otherwise
        // the subway configs. The first config whose cardType equals the type gives the image URL.
        List<CardConfigDto> configs = CardStore.isSelfCard(type) ? CardStore.getSelfCardConfigs()
                : CardStore.isWechatCard(type) ? CardStore.getWechatCardConfigs() : CardStore.getSubwayCardConfigs();
        for (CardConfigDto config : configs) {
            if (type.equals(config.cardType)) {
                return config.backgroundImg;
            }
        }
        return null;
    }
}
