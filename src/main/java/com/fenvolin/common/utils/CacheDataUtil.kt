/*
 * Keeps app-wide settings and cached values in SpUtil under fixed string keys, each exposed as a
 * getter/setter pair or a Kotlin property whose accessors read and write that key. Simple values
 * are stored directly, and a default is returned when the key is absent. Model objects go through
 * saveData and getData, which turn them into JSON, Base64-encode it and decode it back. The
 * mini-app list is the only value also held in memory: it is written to both the field and
 * storage, and read from storage only when the field is empty. Device details come straight from
 * Settings.Secure and Build on each call.
 */
package com.fenvolin.common.utils

import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.fenvolin.common.base.BaseApp
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.extension.toJson
import com.fenvolin.common.extension.toModel
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.model.PushModel
import com.fenvolin.common.model.UniappInfo

object CacheDataUtil {

    private const val HOME_PAGE_MESSAGE_READ_TIME = "home_page_message_read_time"

    private const val HOME_PAGE_DIALOG_SHOW_DATE = "home_page_dialog_show_date"

    private const val MAIN_POPUP_TIME = "main_popup_time"

    private const val UNIAPP = "uniapp"

    private const val PUSH_MODEL = "push_model"

    private const val OPEN_AD_INFO = "open_ad_info"

    private const val VERSION_CODE = "version_code"

    private const val FIRST_INTO_MAIN = "is_first_into_main"

    private const val REAL_NAME_AGREEMENT = "real_name_agreement"

    const val USED_CARD_INFO = "used_card_info"

    private const val DEFAULT_MAIN_PAGE_TAB = "default_main_page"

    /**
     * Reads ANDROID_ID from secure settings on each call; a null result becomes an empty string,
     * so despite the nullable return type this never returns null.
     */
    fun getDeviceID(): String? = Settings.Secure.getString(BaseApp.appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getPhoneVersion(): String = Build.VERSION.RELEASE ?: ""

    fun getPhoneModel(): String = Build.MODEL ?: ""

    fun getPhoneManufacturer(): String = Build.MANUFACTURER ?: ""

    private const val DEFAULT_VERSION_CODE = -1

    private const val UNIAPP_LOCAL_VERSION_CODE = "uniapp_local_version_code"

    private const val UNIAPP_VERSION_CODE = "uniapp_version_code"

    private const val PUSH_TOKEN = "push_token"

    private const val PUSH_TOKEN_BINDED_TO_DEVICE = "push_token_binded_to_device"

    private const val REQUEST_PERMISSIONS = "request_permissions"

    private const val CAMERA_STATE = "camera_state"

    private const val STORAGE_STATE = "storage_state"

    private const val LOCATION_STATE = "location_state"

    private const val DIGITAL_WALLET_STATE = "digital_wallet_state"

    /**
     * In-memory copy of the mini-app list, filled by setUniAppList or lazily by getUniappList;
     * while it is null or empty, the list has to be read from storage.
     */
    private var mUniAppInfos: List<UniappInfo>? = null

    private val spUtil = SpUtil

    private val sGson = Gson()

    /**
     * The literal key "usercenter_refresh" is shared with setRefreshFrequency, so both must change
     * together; AppConfig.USERCENTER_AUTO_SETTING_10 is returned until a value is stored.
     */
    fun getRefreshFrequency(): Int {
        return spUtil.getInt(
            "usercenter_refresh",
            AppConfig.USERCENTER_AUTO_SETTING_10
        )
    }

    /**
     * Returns 0 when no popup time has been stored yet.
     */
    fun getMainPopupTime(): Long {
        return spUtil.getLong(
            MAIN_POPUP_TIME, 0L
        )
    }

    fun setMainPopupTime(time: Long) {
        spUtil.put(MAIN_POPUP_TIME, time)
    }

    fun setRefreshFrequency(refreshFrequency: Int) {
        spUtil.put("usercenter_refresh", refreshFrequency)
    }

    /**
     * 个人中心设置－提醒提前时间
     */
    fun getRemindAhead(): Int {
        return spUtil.getInt(
            "usercenter_remind",
            AppConfig.USERCENTER_REMIND_AHEAD_0
        )
    }

    fun setRemindAhead(ahead: Int) {
        spUtil.put("usercenter_remind", ahead)
    }


    /**
     * Returns an empty string until a ring path has been saved under the literal key it shares
     * with setRemindRing.
     */
    fun getRemindRing(): String {
        return spUtil.getString("usercenter_remind_ring", "")
    }

    fun setRemindRing(path: String?) {
        spUtil.put("usercenter_remind_ring", path)
    }

    fun getHomePageDialogLastShowDate(): Long {
        return spUtil.getLong(HOME_PAGE_DIALOG_SHOW_DATE, 0L)
    }

    fun updateHomePageDialogLastShowDate(date: Long) {
        spUtil.put(HOME_PAGE_DIALOG_SHOW_DATE, date)
    }

    fun setHomePageMessageLastReadDate(date: Long) {
        spUtil.put(HOME_PAGE_MESSAGE_READ_TIME, date)
    }

    fun getHomePageMessageLastReadDate(): Long {
        return spUtil.getLong(HOME_PAGE_MESSAGE_READ_TIME, 0L)
    }

    fun setDefaultMainPageTab(defaultMainPageTab: Int) {
        spUtil.put(DEFAULT_MAIN_PAGE_TAB, defaultMainPageTab)
    }

    fun getDefaultMainPageTab(): Int {
        return spUtil.getInt(DEFAULT_MAIN_PAGE_TAB, AppConfig.DEFAULT_MAIN_PAGE_TAB_2)
    }

    /**
     * Null or empty input returns before touching the cache or storage, so an empty list can never
     * replace a stored one; otherwise the list replaces the memory copy and is saved as a Gson
     * JSON array under UNIAPP.
     */
    fun setUniAppList(uniAppInfoList: List<UniappInfo>?) {
        if (uniAppInfoList.isNullOrEmpty()) {
            return
        }
        mUniAppInfos = uniAppInfoList
        val list = sGson.toJson(uniAppInfoList)
        spUtil.put(UNIAPP, list)
    }

    /**
     * Serves the memory copy when it has entries; otherwise it parses the stored JSON with a
     * TypeToken so that Gson builds UniappInfo elements rather than generic maps. When nothing is
     * stored, the field is returned unchanged.
     */
    fun getUniappList(): List<UniappInfo>? {
        if (mUniAppInfos.isNullOrEmpty()) {
            val string = spUtil.getString(UNIAPP, "")
            if (!TextUtils.isEmpty(string)) {
                val type = object : TypeToken<List<UniappInfo>>() {}.type
                mUniAppInfos = sGson.fromJson(string, type)
            }
        }

        return mUniAppInfos
    }

    /**
     * Stored as Base64 JSON through saveData and getData; saveData ignores a null assignment, so
     * setting null does not clear the stored model.
     */
    var pushModel: PushModel?
        get() {
            return getData(PUSH_MODEL, PushModel::class.java)
        }
        set(model) {
            saveData(PUSH_MODEL, model)
        }

    /**
     * Uses the same encoding as pushModel; because a null assignment is skipped, clearOpenAdInfo
     * is the way to drop the stored block.
     */
    var openAdInfo: ConfigBlock?
        get() {
            return getData(OPEN_AD_INFO, ConfigBlock::class.java)
        }
        set(model) {
            saveData(OPEN_AD_INFO, model)
        }


    fun clearOpenAdInfo() {
        spUtil.removeValueForKey(OPEN_AD_INFO)
    }

    /**
     * DEFAULT_VERSION_CODE (-1) is returned when no version code has been stored.
     */
    var versionCode: Int
        get() {
            return spUtil.getInt(VERSION_CODE, DEFAULT_VERSION_CODE)
        }
        set(version) {
            spUtil.put(VERSION_CODE, version)
        }

    /**
     * Reads true until something is stored, so the first read on a fresh install reports a first
     * entry.
     */
    var isFirstIntoMain: Boolean?
        get() {
            return spUtil.getBoolean(FIRST_INTO_MAIN, true)
        }
        set(isFirst) {
            spUtil.put(FIRST_INTO_MAIN, isFirst)
        }

    fun getPushToken(): String {
        return SpUtil.getString(PUSH_TOKEN, "")
    }

    fun setPushToken(avatarUrl: String?) {
        SpUtil.put(PUSH_TOKEN, avatarUrl)
    }

    var isRealNameAgreement: Boolean
        get() {
            return spUtil.getBoolean(REAL_NAME_AGREEMENT, false)
        }
        set(isAgree) {
            spUtil.put(REAL_NAME_AGREEMENT, isAgree)
        }

    fun asPushTokenBindedToDevice(): Boolean {
        return spUtil.getBoolean(PUSH_TOKEN_BINDED_TO_DEVICE, false)
    }

    fun setPushTokenBindedToDevice(agree: Boolean) {
        spUtil.put(PUSH_TOKEN_BINDED_TO_DEVICE, agree)
    }

    fun asRequestPermissions(): Boolean {
        return spUtil.getBoolean(REQUEST_PERMISSIONS, false)
    }

    fun setRequestPermissions(agree: Boolean) {
        spUtil.put(REQUEST_PERMISSIONS, agree)
    }

    fun getCameraState(): Boolean {
        return spUtil.getBoolean(CAMERA_STATE, false)
    }

    fun setCameraState(state: Boolean) {
        spUtil.put(CAMERA_STATE, state)
    }

    fun getStorageState(): Boolean {
        return spUtil.getBoolean(STORAGE_STATE, false)
    }

    fun setStorageState(state: Boolean) {
        spUtil.put(STORAGE_STATE, state)
    }

    fun getLocationState(): Boolean {
        return spUtil.getBoolean(LOCATION_STATE, false)
    }

    fun setLocationState(state: Boolean) {
        spUtil.put(LOCATION_STATE, state)
    }

    /**
     * Unlike the other state flags, this one defaults to true when unset.
     */
    fun getDigitalWalletState(): Boolean? {
        return spUtil.getBoolean(DIGITAL_WALLET_STATE, true)
    }

    fun setDigitalWalletState(state: Boolean?) {
        spUtil.put(DIGITAL_WALLET_STATE, state)
    }

    /**
     * The key must be non-null; the !! throws NullPointerException for null.
     */
    fun removeDataForKey(key: String?) {
        SpUtil.removeValueForKey(key!!)
    }

    /**
     * Serialises d with toJson, converts the text to bytes (Kotlin's toByteArray uses UTF-8) and
     * Base64-encodes them with DEFAULT flags, which wrap long output and add a trailing newline; a
     * null value returns without writing anything.
     */
    fun <D> saveData(key: String?, d: D?) {
        if (d == null) {
            return
        }
        val dataJson = d.toJson()
        val data = dataJson.toByteArray()
        val base64Data = Base64.encode(data, Base64.DEFAULT)
        SpUtil.put(key!!, base64Data)
    }

    /**
     * 读取 Base64 编码的 JSON 数据并转换为模型，解码失败时返回 null
     */
    fun <D> getData(key: String?, clazz: Class<D>): D? {
        var d: D? = null
        // TextUtils.isEmpty treats null and "" alike, so a missing or empty entry skips decoding
        // and yields null.
        val base64Data = SpUtil.getString(key!!)
        if (!TextUtils.isEmpty(base64Data)) {
            try {
                // Base64.decode throws IllegalArgumentException on malformed input; that exception
                // is caught, so d stays null. Exceptions from toModel are not caught here.
                val data = Base64.decode(base64Data.toByteArray(), Base64.DEFAULT)
                d = String(data).toModel(clazz)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        return d
    }

}
