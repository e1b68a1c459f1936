/*
 * Plain string constants. GzPresenter compares the two trip names with equals and sends any other
 * string as a path, so this is not an exhaustive list.
 */
package com.melrerex.gzmetrolite.contract;

/**
 * Calls of {@code GzPresenter}: server paths under {@link APIConfig#getBaseUrl()}, except
 * MAKEUP_TRIP and FINISH_TRIP, which open the station chooser of the make-up / self-service exit.
 */
public interface GzApi {
    String GET_HYPER_LINK = "link/get";
    String GET_PAYMENT_STATUS_LIST = "pay/status";
    String GET_SIGN_PARAM = "pay/sign-param";
    String TERMINATE_CHANNEL = "pay/terminate";
    String GET_SUP_LIST = "trip/sup-list";
    String GET_TRIP_LIST = "trip/list";
    String LOGOUT = "user/logout";
    /**
     * GZQRCode uses this path both for the code refresh and for the status sync.
     */
    String GET_QR_CODE = "qrcode/get";
    String LINE_STATIONS = "base/linestations_cr";
    String MAKEUP_TRIP = "makeupTrip";
    String FINISH_TRIP = "finishTrip";
}
