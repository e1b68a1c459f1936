/*
 * The presenter loads the code and reports it through showSelfQrCode or showError. View2 also
 * covers a second code provider (fetchCCMQrCode, registerCCM), coupon status, the real-name info
 * with a position, and the tab's banners.
 */
package com.fenvolin.xiansubway.contract;

import com.fenvolin.xiansubway.model.ProgramDto;
import com.fenvolin.xiansubway.model.RealUserInfoDto;

import java.util.List;

/**
 * The ride-code tab: the code, its error states and the card behind it.
 */
public interface QrCodeContract {
    interface View2 {
        void showLoading();

        void dismissLoading();

        void updateOtherCodeState();

        void showSelfQrCode(String code);

        void showError(String errorMsg);

        void fetchCCMQrCode();

        void registerCCM(String yktId, String yktUnionId, String sign, String phoneNo);

        void checkCouponFinish(boolean finished);

        void setRealUserInfo(RealUserInfoDto dto, int position);

        void setCodeBannerData(List<ProgramDto> bannerDataList);
    }

    interface Presenter {
        void loadQrCode();

        void receiveCard();

        void setPayChannel(String channel);

        void fetchCardNo(CardNoCallback callback);
    }

    /**
     * Receives fetchCardNo's answer: onSuccess with the card number, or onError with a message.
     */
    interface CardNoCallback {
        void onSuccess(String cardNo);

        void onError(String msg);
    }
}
