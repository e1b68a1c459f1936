/*
 * Static helpers around the signed-in account and the ride code. Mini programs start through
 * MPNebula via navigate, which every other launch name calls. refresh only raises
 * LoginStateManager's need-refresh flag, and clear and logout build on it after wiping
 * pay-channel, session and card state. checkRealName runs the real-name request off the main
 * thread and keeps the busy flag raised until it ends.
 */
package com.fenvolin.xiansubway.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.CardStore;
import com.fenvolin.xiansubway.LoginStateManager;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.activity.MyCardsPackActivity;
import com.fenvolin.xiansubway.event.EventMessage;
import com.fenvolin.xiansubway.model.UserLoginDto;
import com.fenvolin.xiansubway.model.checkRealAndAreaFirstRspDto;
import com.fenvolin.xiansubway.request.ApiV3AppUserCheckrealandareafirstPostReq;
import com.mpaas.nebula.adapter.api.MPNebula;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The account around the ride code: mini programs started for it, the cached code state (cleared
 * or refreshed after pay-channel changes and logins), signing out, the real-name check.
 */
public final class AccountCodeUtils {

    /** Keys of the page a mini program opens on. */
    public static final String KEY_PATH = "path";
    /**
     * All three path keys equal KEY_PATH's "path", so any of them writes the same Bundle entry;
     * KEY_PAGE is the only distinct key.
     */
    public static final String KEY_PAGE_PATH = "path";
    public static final String KEY_PAGE = "page";
    public static final String EXTRA_PATH = "path";

    /**
     * Volatile because doFinally clears it on an io thread while isBusy may read it from any
     * thread.
     */
    private static volatile boolean busy;

    private AccountCodeUtils() {
    }

    public static void navigate(String appId, Bundle params) {
        // A null Bundle becomes an empty one, so the launcher always receives parameters.
        MPNebula.startApp(appId, params == null ? new Bundle() : params);
    }

    public static void navigate(int appId, Bundle params) {
        // The id is passed as its decimal text, so 2021 becomes "2021".
        navigate(String.valueOf(appId), params);
    }

    public static void openMiniProgram(String appId, Bundle params) {
        navigate(appId, params);
    }

    public static void startMiniProgram(String appId, Bundle params) {
        navigate(appId, params);
    }

    public static void launchMiniProgram(String appId, Bundle params) {
        navigate(appId, params);
    }

    /** "13800138000" as "138****8000". */
    public static String maskPhone(String phone) {
        // Null and strings under 7 characters come back unchanged.
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        // Four stars always replace the middle, so any input of 7 or more characters yields 11;
        // for example, "12345678" becomes "123****5678".
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** The ride code is fetched again the next time it shows. */
    public static void refresh() {
        LoginStateManager.getInstance().setNeedRefresh(true);
    }

    public static void refresh(Object reason) {
        // Same as refresh(); the argument does not change what happens.
        refresh();
    }

    /** Forgets the pay channel of the code (it changed) and fetches the code again. */
    public static void clear() {
        // The channel is emptied before the refresh flag is raised, so the next fetch starts
        // without it.
        CardStore.setPayChannel("");
        refresh();
    }

    public static void clearCache() {
        clear();
    }

    /** Signs the account out: session, card and code state are forgotten. */
    public static void logout() {
        UserSession.clearSession();
        CardStore.clearCards();
        LoginStateManager.getInstance().setLoggedIn(false);
        refresh();
        // The event is posted last so its subscribers already see the cleared session, cards and
        // login state.
        EventBus.getDefault().post(new EventMessage("log_out_event", null));
    }

    public static void clearAccount() {
        logout();
    }

    /** A mini program signed the account out. */
    public static void logoutMiniApp(Activity activity, String appId) {
        // The activity and appId do not change what happens; this is a plain logout.
        logout();
    }

    public static void logoutAllMiniApps(Activity activity) {
        logout();
    }

    /** Mini programs are not kept running here, so there is nothing to close. */
    public static void exitMiniApp(String appId) {
    }

    public static void goCardPacket(Activity activity) {
        activity.startActivity(new Intent(activity, MyCardsPackActivity.class));
    }

    /** Whether the real-name check is still waiting for its answer. */
    public static boolean isBusy() {
        return busy;
    }

    /** Asks whether the account passed real-name verification; the answer arrives on the main thread. */
    public static void checkRealName(DisposableSingleObserver<checkRealAndAreaFirstRspDto> observer) {
        // Raised before the request is scheduled, so isBusy is true as soon as this returns.
        busy = true;
        Single.fromCallable(() -> {
            UserLoginDto dto = new UserLoginDto();
            dto.appId = "xianmetro";
            dto.loginToken = UserSession.getLoginToken();
            dto.loginAccountId = UserSession.getUserId();
            dto.loginName = UserSession.getLoginName();
            ApiV3AppUserCheckrealandareafirstPostReq req = new ApiV3AppUserCheckrealandareafirstPostReq();
            req._requestBody = dto;
            // A null answer from execute makes fromCallable fail, so the observer gets onError.
            return ApiClient.getInstance().<checkRealAndAreaFirstRspDto>execute(req);
        }).doFinally(() -> busy = false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
