/*
 * Keeps app settings and cached account data in one SharedPreferences file, which is opened lazily
 * on first use, and offers a getter, a saver and sometimes a clearer for each key. Most string
 * getters pass a default and add a null fallback. Objects are stored as JSON text through
 * JsonHelper and read back as null when the text is empty. Every write goes through an editor and
 * apply. The day ticket, sub code and ticket type savers and clearers also update SelectedTicket,
 * so those in-memory values follow what is stored.
 */
package app.util2;

import android.content.SharedPreferences;

import bridato.metro.xian.data.AccountTicket;
import bridato.metro.xian.data.RealNameData;
import bridato.metro.xian.data.UserInfoResData;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class AppPrefs {
    /**
     * The three static fields refer to the same object, so callers using any of them share the
     * same preferences.
     */
    public static final AppPrefs instance = new AppPrefs();
    public static final AppPrefs Companion = instance;
    public static final AppPrefs INSTANCE = instance;
    /**
     * PreferencesProvider opens the file on the first getValue, so the application instance must
     * exist before any read or write here.
     */
    public static final Lazy prefsLazy = LazyKt.lazy(PreferencesProvider.INSTANCE);

    public final SharedPreferences getPreferences() {
        return (SharedPreferences) prefsLazy.getValue();
    }

    public final String getDayAgreementContent() {
        String string = getPreferences().getString("day_agreement_content", "");
        // The fallback keeps this getter from returning null, even if getString does.
        return string != null ? string : "";
    }

    public final AccountTicket getDayTicket() {
        SharedPreferences prefs = getPreferences();
        String string = prefs.getString("day_ticket_data", "");
        String json = string != null ? string : "";
        // Missing or removed data reads as "", and that yields null instead of a parse attempt.
        if (json.length() == 0) {
            return null;
        }
        return JsonHelper.instance.fromJson(json, AccountTicket.class);
    }

    public final String getDownloadApkUrl() {
        String string = getPreferences().getString("download_apk_success", "");
        return string != null ? string : "";
    }

    public final String getFamilyAgreementContent() {
        // Returns a built-in HTML agreement text until saveFamilyAgreementContent stores another.
        String string = getPreferences().getString("family_agreement_content", "<p style=\"text-align: center;\">《亲情票使用协议》</p><p style=\"text-indent: 2em;\">1.一个账号支持一个主码绑定 5 个副码。初次使用时，需进行“亲情票”每个副码激活操作，激活操作主要为默认绑定主码用户、支付信息（勾选《亲情票使用协议》）。</p><p style=\"text-indent: 2em;\">2.主码、副码均可单独使用，即不扫“主码”，可生成“副码”。出站时主码及副码均通过主码账户进行扣款，副码不扣款。</p><p style=\"text-indent: 2em;\">3.在“行程中”，主副码不能关闭，且无法切换支付方式。</p><p style=\"text-indent: 2em;\">4.进入乘车页，在电子票刷码乘车后，如有同行人员，点选为“亲情票”。</p><p style=\"text-indent: 2em;\">5.选择使用的“副码 ”，将手机传递给下一位进站乘客使用，完成刷码乘车，依次传递。</p><p style=\"text-indent: 2em;\">6.行程结束时，同样在主码刷码出闸后，将手机传递给下一位出闸乘客，完成刷码出闸。</p><p style=\"text-indent: 2em;\">7.乘客因手机故障或二维码无效等原因，无法进站时，请乘客选择其他方式进站。手机丢失、故障、二维码无效等情况无法出站时，可至客服中心查询进站记录，若查询到当日进站记录，则按照相应进站人数补登，并发售免费出站票出站，无法补登的可次日在示例出行APP补登；若未查询到当日进站记录，则发售本次乘车费用的付费出站票出站。</p><p style=\"text-indent: 2em;\">8.使用亲情票扫码后未进站，可在 20 分钟之内通过车站客服中心办理免费更新后再次扫码进站（主副码更新不影响已正常进站的主副码）。超过20分钟，可在 BOM 补登扣费，重新生成主码/副码，且不影响已正常进站的主副码。</p><p style=\"text-indent: 2em;\">9.当日无上次出站信息无法进站时可至车站客服中心补登，次日需在示例出行 APP“行程记录”补登处理。5 日内补登，超过 5 日强制补登。</p><p style=\"text-indent: 2em;\">10.同电子票二维码一致，副码行程也可在180天内申请开具电子发票。</p>");
        return string != null ? string : "<p style=\"text-align: center;\">《亲情票使用协议》</p><p style=\"text-indent: 2em;\">1.一个账号支持一个主码绑定 5 个副码。初次使用时，需进行“亲情票”每个副码激活操作，激活操作主要为默认绑定主码用户、支付信息（勾选《亲情票使用协议》）。</p><p style=\"text-indent: 2em;\">2.主码、副码均可单独使用，即不扫“主码”，可生成“副码”。出站时主码及副码均通过主码账户进行扣款，副码不扣款。</p><p style=\"text-indent: 2em;\">3.在“行程中”，主副码不能关闭，且无法切换支付方式。</p><p style=\"text-indent: 2em;\">4.进入乘车页，在电子票刷码乘车后，如有同行人员，点选为“亲情票”。</p><p style=\"text-indent: 2em;\">5.选择使用的“副码 ”，将手机传递给下一位进站乘客使用，完成刷码乘车，依次传递。</p><p style=\"text-indent: 2em;\">6.行程结束时，同样在主码刷码出闸后，将手机传递给下一位出闸乘客，完成刷码出闸。</p><p style=\"text-indent: 2em;\">7.乘客因手机故障或二维码无效等原因，无法进站时，请乘客选择其他方式进站。手机丢失、故障、二维码无效等情况无法出站时，可至客服中心查询进站记录，若查询到当日进站记录，则按照相应进站人数补登，并发售免费出站票出站，无法补登的可次日在示例出行APP补登；若未查询到当日进站记录，则发售本次乘车费用的付费出站票出站。</p><p style=\"text-indent: 2em;\">8.使用亲情票扫码后未进站，可在 20 分钟之内通过车站客服中心办理免费更新后再次扫码进站（主副码更新不影响已正常进站的主副码）。超过20分钟，可在 BOM 补登扣费，重新生成主码/副码，且不影响已正常进站的主副码。</p><p style=\"text-indent: 2em;\">9.当日无上次出站信息无法进站时可至车站客服中心补登，次日需在示例出行 APP“行程记录”补登处理。5 日内补登，超过 5 日强制补登。</p><p style=\"text-indent: 2em;\">10.同电子票二维码一致，副码行程也可在180天内申请开具电子发票。</p>";
    }

    public final boolean isJumpToCare() {
        return getPreferences().getBoolean("jump_to_care", false);
    }

    public final String getMessageId() {
        String string = getPreferences().getString("message_id", "");
        return string != null ? string : "";
    }

    /**
     * The permission name itself is the key, so it shares the file's key space with the fixed
     * keys, and a name never marked reads as false.
     */
    public final boolean isPermissionGranted(String permission) {
        return getPreferences().getBoolean(permission, false);
    }

    public final String getQrCodeContent() {
        // Returns a built-in notice text until saveQrCodeContent stores another.
        String string = getPreferences().getString("qr_code_content", "请使用同一方式进出站，以免重复扣费");
        return string != null ? string : "请使用同一方式进出站，以免重复扣费";
    }

    public final RealNameData getRealNameData() {
        String string = getPreferences().getString("real_name_data", "");
        // Both null and empty count as nothing stored and return null before JsonHelper is called.
        if (string == null || string.length() == 0) {
            return null;
        }
        return JsonHelper.instance.fromJson(string, RealNameData.class);
    }

    public final String getShareList() {
        // Unlike the other string getters, this passes on getString's result with no null
        // fallback.
        return getPreferences().getString("share_list", "");
    }

    public final AccountTicket getSubCodeData() {
        SharedPreferences prefs = getPreferences();
        String string = prefs.getString("sub_code_data", "");
        String json = string != null ? string : "";
        if (json.length() == 0) {
            return null;
        }
        return JsonHelper.instance.fromJson(json, AccountTicket.class);
    }

    public final String getThemeName() {
        String string = getPreferences().getString("theme_name", "");
        return string != null ? string : "";
    }

    public final String getTicketType() {
        // Falls back to "100000", the same code clearTicketType puts into SelectedTicket, so both
        // agree when nothing is stored.
        String string = getPreferences().getString("ticket_type", "100000");
        return string != null ? string : "100000";
    }

    public final UserInfoResData getUserInfo() {
        String string = getPreferences().getString("user_res_info", "");
        if (string == null || string.length() == 0) {
            return null;
        }
        return JsonHelper.instance.fromJson(string, UserInfoResData.class);
    }

    public final boolean isCancelUpdateChanged(int i) {
        // With nothing stored the value read is 0. For example, after saveCancelUpdate(3), a call
        // with 3 gives false and a call with 4 gives true. With nothing stored, a call with 0
        // gives false.
        return getPreferences().getInt("cancel_update", 0) != i;
    }

    public final boolean isDelayAnnouncementChanged(String newCode) {
        // Intrinsics.areEqual compares null-safely. If nothing is stored, "" is compared, so a
        // newCode of "" reads as unchanged and any other id reads as changed.
        return !Intrinsics.areEqual(getPreferences().getString("delay_announcement_id", ""), newCode);
    }

    public final boolean isNoticeIdChanged(String newCode) {
        // Works like isDelayAnnouncementChanged, but on the notice key.
        return !Intrinsics.areEqual(getPreferences().getString("notice_id", ""), newCode);
    }

    public final boolean isPrivacyAccepted() {
        return getPreferences().getBoolean("privacy", false);
    }

    public final void markPermissionDenied(String permission) {
        // Writes false rather than removing the key; isPermissionGranted reads false either way.
        getPreferences().edit().putBoolean(permission, false).apply();
    }

    public final void markPermissionGranted(String permission) {
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(permission, true);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this sees the new value.
        editor.apply();
    }

    public final void markPrivacyAccepted() {
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("privacy", true);
        editor.apply();
    }

    public final void saveCancelUpdate(int i) {
        // Zero is skipped, so 0 keeps meaning nothing stored, and a saved value stays until
        // another nonzero value replaces it.
        if (i == 0) {
            return;
        }
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("cancel_update", i);
        editor.apply();
    }

    public final void saveDayAgreementContent(String content) {
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("day_agreement_content", content);
        editor.apply();
    }

    public final void saveDayTicket(AccountTicket dayTicketData) {
        // The SelectedTicket values are set from the ticket before it is saved. clearDayTicket
        // resets the same two setters to "", so change both places together. dayTicketData must be
        // non-null.
        SelectedTicket.setDayTicketAccountNo(dayTicketData.getAccountNo());
        SelectedTicket.setDayTicketAccountName(dayTicketData.getAccountName());
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        // Stored as JSON text so that getDayTicket can parse it back into an AccountTicket.
        editor.putString("day_ticket_data", JsonHelper.instance.toJson(dayTicketData));
        editor.apply();
    }

    public final void saveDelayAnnouncementId(String id) {
        // An empty id is ignored so it cannot overwrite the last seen id, which
        // isDelayAnnouncementChanged keeps comparing against.
        if (id.length() == 0) {
            return;
        }
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("delay_announcement_id", id);
        editor.apply();
    }

    public final void saveDownloadApkUrl(String downloadUrl) {
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("download_apk_success", downloadUrl);
        editor.apply();
    }

    public final void saveFamilyAgreementContent(String content) {
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("family_agreement_content", content);
        editor.apply();
    }

    public final void saveJumpToCare(boolean jumpToCare) {
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("jump_to_care", jumpToCare);
        editor.apply();
    }

    public final void saveMessageId(String messageId) {
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("message_id", messageId);
        editor.apply();
    }

    public final void saveNoticeId(String id) {
        // As with the delay announcement, an empty id leaves the stored notice id in place.
        if (id.length() == 0) {
            return;
        }
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("notice_id", id);
        editor.apply();
    }

    public final void saveQrCodeContent(String content) {
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("qr_code_content", content);
        editor.apply();
    }

    public final void saveRealNameData(RealNameData realNameData) {
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        // Serialized to JSON; getRealNameData parses it back and gives null once the key is
        // cleared.
        editor.putString("real_name_data", JsonHelper.instance.toJson(realNameData));
        editor.apply();
    }

    public final void saveShareList(String content) {
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("share_list", content);
        editor.apply();
    }

    public final void saveSubCodeData(AccountTicket subCodeData) {
        // The SelectedTicket values are set before the write. clearSubCodeData resets the same two
        // setters to "", so keep them paired. subCodeData must be non-null.
        SelectedTicket.setFamilyTicketAccountNo(subCodeData.getAccountNo());
        SelectedTicket.setFamilyTicketAccountName(subCodeData.getAccountName());
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        // Stored as JSON text so that getSubCodeData can parse it back into an AccountTicket.
        editor.putString("sub_code_data", JsonHelper.instance.toJson(subCodeData));
        editor.apply();
    }

    public final void saveThemeName(String themeName) {
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("theme_name", themeName);
        editor.apply();
    }

    public final void saveTicketType(String ticketTypeId) {
        // SelectedTicket is updated before the stored value so the in-memory code matches what the
        // next getTicketType returns.
        SelectedTicket.setTicketTypeId(ticketTypeId);
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("ticket_type", ticketTypeId);
        editor.apply();
    }

    public final void saveUserInfo(UserInfoResData user) {
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        // Serialized to JSON; getUserInfo parses it back and gives null once clearUserInfo removes
        // it.
        editor.putString("user_res_info", JsonHelper.instance.toJson(user));
        editor.apply();
    }

    public final void clearDayTicket() {
        // Blanks the two values saveDayTicket set, then removes the key so getDayTicket returns
        // null.
        SelectedTicket.setDayTicketAccountNo("");
        SelectedTicket.setDayTicketAccountName("");
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("day_ticket_data");
        editor.apply();
    }

    public final void clearRealNameData() {
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        // With the key gone, getRealNameData sees "" and returns null.
        editor.remove("real_name_data");
        editor.apply();
    }

    public final void clearSubCodeData() {
        // Blanks the two values saveSubCodeData set, then removes the key so getSubCodeData
        // returns null.
        SelectedTicket.setFamilyTicketAccountNo("");
        SelectedTicket.setFamilyTicketAccountName("");
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("sub_code_data");
        editor.apply();
    }

    public final void clearThemeName() {
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        // After removal, getThemeName returns "".
        editor.remove("theme_name");
        editor.apply();
    }

    public final void clearTicketType() {
        // Resets SelectedTicket to the same default getTicketType returns once the key is gone.
        SelectedTicket.setTicketTypeId("100000");
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("ticket_type");
        editor.apply();
    }

    public final void clearUserInfo() {
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("user_res_info");
        editor.apply();
    }
}
