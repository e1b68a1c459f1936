/*
 * Builds the ride QR text. A server-time reading, the caller's query string and the cached user
 * data are laid out as hex and placed behind the given header and industry data. That data is
 * encrypted and the whole result becomes a two-character prefix plus Base64. getServerTimeString
 * supplies the time and may start a background sync through ServerTimeTask. hexStringToBytes and
 * bytesToHex convert between the hex parts and bytes. Saved QR data lives in CacheUtils under one
 * key that the save, get and clear methods share.
 */
package com.melrerex.gzmetrolite.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.melrerex.gzmetrolite.GZQRLib;
import com.melrerex.gzmetrolite.crypto.AesCrypto;
import com.melrerex.gzmetrolite.crypto.CryptoHelper;
import com.melrerex.gzmetrolite.bean.QrCode;
import com.melrerex.gzmetrolite.utils.time.ServerTimeClock;
import com.melrerex.gzmetrolite.utils.time.ServerTimeTask;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class QrCodeUtils {

    /**
     * Hex layout: server seconds, "00", queryString, 16 zeros, flag, station code only when the
     * flag is not "00", user id length, user id bytes.
     */
    private static String buildQrPayload(Context context, String queryString, int offset) {
        // Dashes are removed before the id is hex-encoded with the platform default charset, so
        // "ab-12" is written as the bytes of "ab12".
        String userId = GZQRLib.getAppUserId(context).replaceAll("-", "");
        String userIdHex = bytesToHex(userId.getBytes());
        // Byte count in hex, padded to two digits: 4 bytes give "04", 20 give "14".
        String userIdLenHex = String.format(Locale.ENGLISH, "%02x", userIdHex.length() / 2);
        // The user counts as valid only when the offline cache holds a non-empty user id.
        boolean isValidUser = !MiscUtils.isEmpty(OfflineCache.load(context).getUserid());
        String stationCode = "";
        String vipFlag;
        if (isValidUser) {
            vipFlag = "02";
            stationCode = OfflineCache.load(context).getStationCode();
            if (stationCode == null) {
                // A missing station code is written as "0000".
                stationCode = "0000";
            }
        } else {
            vipFlag = "00";
        }
        StringBuilder builder = new StringBuilder();
        // Seconds as uppercase hex, e.g. 1700000000 gives "6553F100"; the value must fit in an
        // int.
        builder.append(Integer.toHexString(Integer.valueOf(
                QrCodeUtils.getServerTimeString(context,
                        offset)))
                .toUpperCase(Locale.ENGLISH));

        builder.append("00");

        // queryString and the station code are inserted as given, so they must be hex of even
        // length, or hexStringToBytes in generateQrCode returns null and concatBytes throws.
        builder.append(queryString);

        builder.append("0000000000000000");

        builder.append(vipFlag);
        if (!"00".equals(vipFlag)) {
            builder.append(stationCode);
        }
        builder.append(userIdLenHex);
        // A zero length is followed by no id bytes.
        if (Integer.valueOf(userIdLenHex, 16) != 0) {
            builder.append(userIdHex);
        }

        return builder.toString();
    }

    /**
     * Returns the displayed code text. fatagram must be hex of at least 12 characters or substring
     * throws, and userId is passed unchanged to the cipher.
     */
    public static String generateQrCode(Context context, String fatagram, String queryStr,
                                        String userId, int offsetValue) {

        // The first 12 hex characters are the header and the rest the industry data; each part
        // needs even length to decode.
        final String headerInfo = fatagram.substring(0, 12);
        final String industryCode = fatagram.substring(12);
        final String qrPayload = buildQrPayload(context, queryStr, offsetValue);
        // qrCode holds the split fatagram, and its getAlgorithm result picks the cipher below.
        QrCode qrCode = new QrCode();
        qrCode.setHeadInfo(fatagram.substring(0, 12));
        qrCode.setIndustryData(fatagram.substring(12));

        byte[] sourerHead = hexStringToBytes(headerInfo);
        byte[] faHead = hexStringToBytes(industryCode);
        byte[] userInfo = hexStringToBytes(qrPayload);
        // The cipher input is the header bytes, then the industry bytes, then the payload bytes.
        byte[] sourceCode = concatBytes(sourerHead, faHead, userInfo);

        // Encryption is tried up to three times; an empty result is kept if all of them fail.
        String encryptData = encryptByAlgorithm(qrCode.getAlgorithm(), sourceCode, userId);
        if (MiscUtils.isEmpty(encryptData)) {
            encryptData = encryptByAlgorithm(qrCode.getAlgorithm(), sourceCode, userId);
        }

        // The output hex is fatagram, then the plain payload, then the cipher text, so the payload
        // appears both in clear and inside the encryption.
        String merged = fatagram + qrPayload + (MiscUtils.isEmpty(encryptData) ?
                encryptByAlgorithm(qrCode.getAlgorithm(), sourceCode, userId) : encryptData);
        // The first 4 hex characters (2 bytes) become raw characters, e.g. "4142" gives "AB"; the
        // rest is Base64 with line breaks removed.
        String identifySegment = merged.substring(0, 4);
        String encryptSegment = merged.substring(4);
        String rawMiniCode = new String(hexStringToBytes(identifySegment)) +
                Base64.encodeToString(hexStringToBytes(encryptSegment), Base64.DEFAULT)
                        .replaceAll("\r|\n", "");

        return rawMiniCode;
    }

    /**
     * Returns the cipher output as uppercase hex through bytesToHex.
     */
    private static String encryptByAlgorithm(String algId, byte[] rawData, String userId) {
        String result = "";
        try {
            // "01" selects AesCrypto; any other id uses CryptoHelper.
            if ("01".equals(algId)) {
                byte[] cipheredData = AesCrypto.encrypt(rawData, userId);
                result = bytesToHex(cipheredData);
            } else {
                byte[] cipheredData = CryptoHelper.encrypt(rawData, userId);
                result = bytesToHex(cipheredData);
            }
        } catch (Exception e) {
            // Any error yields "", which generateQrCode treats as a failed attempt.
            MLog.exception(e);
        }
        return result;
    }

    public static void saveQrCodeData(Context context, String data) {
        // Null or empty data removes the stored value instead of storing it.
        if (TextUtils.isEmpty(data)) {
            clearQrCodeData(context);
            return;
        }
        CacheUtils.with(context).put("key_user_qrcode_data", data);
    }

    /**
     * Null or odd-length input gives null rather than throwing, while a non-hex pair still throws
     * from parseInt. For example, "7F80" gives {0x7F, (byte) 0x80}.
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length(); i += 2) {
            bytes[i / 2] = (byte) (Integer.parseInt(hexString.substring(i, i + 2), 16) & 0xFF);
        }
        return bytes;
    }

    /**
     * A null array throws, and an empty array gives "".
     */
    public static String bytesToHex(byte[] bytes) {

        StringBuilder builder = new StringBuilder(bytes.length * 2);
        String temp;

        for (byte rawByte : bytes) {
            int byteVal = rawByte & 0xFF;
            // Pads single digits so each byte gives two characters: {0x0A, (byte) 0xFF} gives
            // "0AFF".
            if (byteVal < 0x10) {
                builder.append("0");
            }
            temp = Long.toString(byteVal, 16);
            builder.append(temp);
        }
        return builder.toString().toUpperCase(Locale.ENGLISH);
    }

    private static byte[] concatBytes(byte[] addr, byte[]... addrs) {
        int addrLen = addr.length;
        for (int index = 0; index < addrs.length; index++) {
            addrLen += addrs[index].length;
        }
        // copyOf sizes the result to the total length; the other arrays follow in argument order.
        // A null array throws.
        byte[] fullMask = Arrays.copyOf(addr, addrLen);
        int offset = addr.length;
        for (int index = 0; index < addrs.length; index++) {
            System.arraycopy(addrs[index], 0, fullMask, offset, addrs[index].length);
            offset += addrs[index].length;
        }
        return fullMask;
    }

    /**
     * Returns epoch seconds, rounded, plus offset seconds as a decimal string, which
     * buildQrPayload turns into hex.
     */
    public static String getServerTimeString(Context context, int offset) {
        Date serverTime;

        // When unsynced, a sync starts in the background and this call uses the device clock.
        if (!ServerTimeClock.isTimeSynced()) {
            // Nothing here tracks a sync in progress, so each unsynced call starts another thread
            // until ServerTimeClock.sync sets the flag.
            ServerTimeTask task = new ServerTimeTask(context);
            task.execute();
            serverTime = new Date();
        } else {
            serverTime = ServerTimeClock.getServerTime();
        }

        // 四舍五入到秒
        int roundingMillis = 500;
        // Adding 500 ms rounds to the nearest second: 1499 ms gives 1, 1500 ms gives 2. The offset
        // is added in seconds.
        long serverSeconds =
                (serverTime.getTime() + roundingMillis) / 1000;

        // For example, 1700000000400 ms rounds to 1700000000 s, and with offset 30 the result is
        // "1700000030".
        return String.valueOf(serverSeconds + offset);
    }

    /**
     * Returns "" when nothing was saved, because CacheUtils.get defaults to the empty string.
     */
    public static String getQrCodeData(Context context) {
        return CacheUtils.with(context).get("key_user_qrcode_data");
    }

    public static void clearQrCodeData(Context context) {
        CacheUtils.with(context).remove("key_user_qrcode_data");
    }
}
