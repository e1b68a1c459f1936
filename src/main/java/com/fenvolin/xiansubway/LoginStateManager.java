/*
 * One in-memory instance holds plain flags that screens set and read. Nothing is saved, so every
 * flag starts false in a new process. Setting loggedIn, withholding or wechatPending to true also
 * raises needRefresh, which only setNeedRefresh(false) lowers again. getProgramType searches the
 * program list that AdManager cached, and the two string getters read app resources through
 * AppContextHolder.
 */
package com.fenvolin.xiansubway;

import com.fenvolin.xiansubway.model.ProgramListResult;
import com.fenvolin.xiansubway.model.ProgramTypeDto;
import com.fenvolin.xiansubway.util.AdManager;
import com.fenvolin.xiansubway.util.AppContextHolder;

/**
 * State shared by the old generation's screens while the app runs: signed in, whether the ride
 * code must be fetched again, pending pay-channel changes, changed ride records; and the program
 * types of the cached home program list.
 */
public final class LoginStateManager {

    private static final LoginStateManager INSTANCE = new LoginStateManager();

    private boolean loggedIn;
    /**
     * Stays true after any of the three raising setters until a caller passes false here; passing
     * false to those setters leaves it unchanged.
     */
    private boolean needRefresh;
    private boolean withholding;
    private boolean wechatPending;
    private boolean recordChanged;

    private LoginStateManager() {
    }

    public static LoginStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /** A new sign-in also means the ride code must be fetched again. */
    public void setLoggedIn(boolean loggedIn) {
        // Signing out leaves needRefresh as it was.
        this.loggedIn = loggedIn;
        if (loggedIn) {
            needRefresh = true;
        }
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /** An Alipay password-free withholding was opened: the ride code follows it. */
    public void setWithholding(boolean withholding) {
        this.withholding = withholding;
        if (withholding) {
            needRefresh = true;
        }
    }

    public void setWithholdFlag(boolean withholding) {
        setWithholding(withholding);
    }

    public boolean isWithholding() {
        return withholding;
    }

    /** A WeChat withholding contract is waiting for WeChat's answer. */
    public void setWechatPending(boolean pending) {
        this.wechatPending = pending;
        if (pending) {
            needRefresh = true;
        }
    }

    public void setWechatFlag(boolean pending) {
        setWechatPending(pending);
    }

    public boolean isWechatPending() {
        return wechatPending;
    }

    public void setRecordChanged(boolean changed) {
        this.recordChanged = changed;
    }

    public boolean isRecordChanged() {
        return recordChanged;
    }

    /** The program type shown at a display position, from the cached home program list. */
    public ProgramTypeDto getProgramType(int displayPosition) {
        Object cache = AdManager.readCache(AdManager.PROGRAM_CACHE);
        // Returns null when the cache is missing, holds another type, or has no data list.
        if (cache instanceof ProgramListResult && ((ProgramListResult) cache).data != null) {
            for (ProgramTypeDto dto : ((ProgramListResult) cache).data) {
                // displayPosition is an Integer: null entries are skipped before unboxing, the
                // first entry equal to the position wins, and no match gives null.
                if (dto.displayPosition != null && dto.displayPosition == displayPosition) {
                    return dto;
                }
            }
        }
        return null;
    }

    public String getServicePhone() {
        // Read from resources each time, so it follows the app's current locale.
        return AppContextHolder.getContext().getString(R.string.old_service_phone);
    }

    /** Added after the trade description of a ride charged for distance and overtime. */
    public String getDescriptionSuffix() {
        return AppContextHolder.getContext().getString(R.string.old_trade_description_suffix);
    }
}
