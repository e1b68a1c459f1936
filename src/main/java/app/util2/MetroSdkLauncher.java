/*
 * Starts a metro SDK flow for a city name: ChengDu and ZhengZhou both use MetroSDK with city codes
 * "1" and "2", while GuangZhou uses GzMetroSDK. Each init method builds a config from the current
 * UserSession, initialises the SDK with a false test flag, and opens that SDK's connectivity
 * activity from the application instance. Unrecognised names do nothing. The session should
 * already be populated, because missing user fields are sent as empty strings for MetroSDK and as
 * null for GzMetroSDK.
 */
package app.util2;

import android.content.Intent;

import bridato.metro.xian.app.MApplication;
import bridato.metro.xian.data.RealNameData;
import bridato.metro.xian.data.UserInfoResData;

import org.bridato.gzmetrosdk.app.GzMetroSDK;
import org.bridato.gzmetrosdk.bean.GzMetroSDKConfig;
import org.bridato.gzmetrosdk.mvvm.view.GzConnectivityActivity;
import org.bridato.zyhmetrosdk.app.MetroSDK;
import org.bridato.zyhmetrosdk.bean.MetroSDKConfig;
import org.bridato.zyhmetrosdk.mvvm.view.ConnectivityActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MetroSdkLauncher {
    public static final MetroSdkLauncher instance = new MetroSdkLauncher();

    public final void launchForCity(String city) {
        // string switch on the city name, compiled to hash codes
        int hashCode = city.hashCode();
        String cityCode;
        // Each hash match is confirmed with equals, so a different string with the same hash code
        // returns without launching. Matching is exact and case-sensitive.
        if (hashCode != -1887677270) {
            if (hashCode != -202790780) {
                if (hashCode == 1705756096 && city.equals("GuangZhou")) {
                    initGzMetroSdk();
                    return;
                }
                return;
            }
            if (!city.equals("ZhengZhou")) {
                return;
            }
            cityCode = "2";
        } else {
            if (!city.equals("ChengDu")) {
                return;
            }
            cityCode = "1";
        }
        // Reached only for ChengDu with "1" or ZhengZhou with "2"; GuangZhou has already returned
        // after its own init.
        initMetroSdk(cityCode);
    }

    public final void initMetroSdk(String cityCode) {
        MetroSDKConfig config = new MetroSDKConfig();
        // App id and key are chosen by whether cityCode is "2"; every other code, including "1",
        // gets the ChengDu values.
        config.setAppId(cityCode == "2" ? "YOUR_ZHENGZHOU_APP_ID" : "YOUR_CHENGDU_APP_ID");
        config.setAppKey(cityCode == "2" ? "80Ccg/77ucqF6lKM9NX3ZZubsPQ2Zy/fbmXJo8uoJDAsuAzVOTvEZzLum+Lc5PhbdMtbTJg2KarafJ+SVQNYEOE0WWF5AKTPmNghOm2Gpf8pEaO5unOc8Pecuztwg2wXo8zy2j4AOlrCZQMGIkw4ErFTEXvW7GPkUntS3YWoH3BXmsWxyyh2jQtAGceNMeiMXAadiDl/DxSgEUra+GnIzb6afH8gg0v+xGu+Zdln52r7/VaYAdDK8lNZAeK3OngLxrQxAzp5/foFhyx2YC2PVDzUVjyPJeOHJmvAx7ilH7vty7AAqfRwzl9/1PwEQ5hgSdJU6li2GgX1wlqpuN4a09piqUxjvZWf9uZVZaN4pzNV7VtI6mj7NJQXGffw20863EX+VLgb1a8ejHzI5YjMyj0s1HVE3z1Eo3zVqMASyMbHagFg55k23Kbpph5Ay0sXDSix1hQ+G8TudNnqDoI7KLBY/tsrOH/D0TW0DCLBTp1XQjeI4OuqR2CT87Qu4G2k2BK5ef9yIm0Yxj1b+VHg+31Djtg3XkFRogtCW5a0aY7UmIIVNxLClozIsuogiquFT6rivYaJIXUTgIfKlGo7U83UQwYNBBhD7yNK73rtlIHCL8H2iFYtCnpK2Dg5I3j60VD1RprhjA+t1xx/78O4gQ8L3xW5dlhKV5b969j0ObjsRcieSAiVj858+eCUwDQru1v4vZ+a0ztsGlwoKu2Hppp0hAHGmq6Vtxk6lS46+UfIT66EZSZBbpUCZcilt2Q+x4KyaEg6OMqR1eF6FtMdcj+OibEttr1mT5TtqbOF1cj/VrU2LMqWorMidrhjoj4wYU7rlJrej3X6NJ7hKzTH1mQXGEnepTh/kxTddI0UxwPfKl56cWveKOsf11V0vupJKUxs7oyyDoOFEkQgUw/zQwpsJx7UexNqbIWEjOWYo6Ofu4GgU3pCBMjEsZbjTmDKslQD0VEWzocKJVCiTdR5GOQrm1pAf1jm7bvIrLp8ic+JJFFuWA8pRtHlbHak4COerDTNztX96BlL09t6q9jsKzJJLJKI+kiTBQc6+g/1BCyhPcZ+faebZqf06MWqXIqOedFvQpkL+sRIlEcvVpBIUfl6rqRQKJYSLs+T09gRCLm8GRkicglJ0O+hb6UqcUCxAxzAtUh8Kl9fe6OF3rTDBEGZ/kmEK2Tc9jMEsbGK9n56iODxJYebvrzmbsVjx0LlVIR1fNcxHf1lmiN6I+CO+MWF/Fg7VwbT7BhQTM07HS1+/pES2ptaB0EB2TcVkVxGmHt1tvijHT3tA2/slN/g8A+ypioxK8UK1B4EAXaH2JPkLjj2nTTRgFrUh8eLhRY1bvWoK6tLCvz+Jp8Q5DHSbRsS8ZjTa1QzspUseztegMIJizXoephD4WlQWzv8psXqqKc00K1wAnhkmHmFRWfFY3B+CFVjVMYYduv/tpme/E3LWj9EUDLDJk8Qo6gGkLS7AJH4np6O0wDlLNdXWsanVyt8eA6Ytn6VSW3Sw5sVcZWNzUncUO3Laq12NCey295KTvDnyG2BmYsE7nc+mD9yk59DYFTF6BHJXx1WYBfILLk4x4zdNnPmnIFleo13sP8bgsiZzV+aanr8aySo6Qz9Cd8G91p35eiCUOgQEgBUfr9fj7t+suDg/aYNJeuXGchPUQCHgae3+WqQn1GRuG7TlDsxlVn33z0u2inh34edU3BhuSaGMZXCWoxkTTAQHWHuDIinsXLJvdS1hJamTZ8DhV80GAGVaPvvsZ8CKUfXqCwuUQ3venvSyVRHKnujGRQZAybfy7jIY5kMmnS+gjmqLTsItsJhMNNz0waCVSYwIXWjOU9i4M7h2JtcZi/jQmOkeyVqQz0qNcH+6PbrAxQfpUcPx98WL14mxRtcSQrJ/XOjW7pIewT7AaFbfdpavBx5pYh8sXDOmMIkp97G5CHSgk3eZLGZKYdMePQSTIGDkqpi1UL5tFnQquEpAvOTier3RQF7QK5t+u3Zyf5TsxHvoXsfXK+MZ9bjtZITelEUApgcPjFKRKEUzfGBxiwfPtQBFATrkKHjdfAys+BsBiJsSDnF5nBo8nnU1wPuzM2/61hZ0LKBerbRSxILs+IYBG2vZLtGwn8H6wvYGO9iEW93vFrvirc9Q3ruKqERMC0W7KSNRUzHFephaH0JT5psKyiQvCP1gvhUb5WoiTv+3bTb9NqcIF47clZQ6xoONA99xmU=" : "mj3Kz6xGE9Z4QK6ck4u9lEplwCeaXkkp9YYCxF8h9dghrOe1qAmePMbogVxwDhzDtibdwNEGlcgb//0jfSxACvh6DygafUx2E7yD/KW99RFhU7cfGhhX5/B2N964Vh8MFLAtKdbC2wjcVieaX0Yo4BbeTvkYXxrSyy+lTpYN5yu6MIfzJn7+RdFrHgUTrtR8nf0JJnn3hU4qLL6sKaXQczUQvErRzJu5MV9aea3KKMtnTbenQG1ordaWCZQ9w3vd+Riwsv53a12yEak/OBGseMrFcHiKAVXC2V/jNf94ZcxVZBUimHVG10IDCyaUlf9aplPN/je/AyQeS/8eV45klTlTe1IRudRhsEmjcSaf64cxaIVEVbehPodS6IGLJedY/F9wynTO+TB4rbHDhTkvPMpvV71rark8atqjhRxb5ljN1BAp4IX7a60OSZ76YzvUOvBgixk28t/J5mqD/eTHM5wd+Uf/7CDA1H+1aLF+0g29XfKjDsxcXprmmvXJEa0Avi61qOwtWEGwoYInkC2RmI2tiunMvsyQkB+PfHh0B8mSEsFTJ1kMN/6Ws8v/x4Rs8t/HVtVA7+CJyn55r2pxgVmeclt0U0SK57HVONI4EEMFim4ZmiAeaSPlL24VXjGt9RYz07iW4UEnJPlfoa0YCWuq4nVbBnue3cDLm4eqF6KcyMFCBgjK9s2EDn1N5igxP9K867+DAx7XmhlxyQwnpOD8YCC4SE9wheprkV/EEQYerQ/KAWhv0wOfH7ANs1+mBaSTG3kOgcDknrftZ8cfwpBmpRvcJu5eLFO2YI6/PpxojZD/XkHNuE2IlQuS/yopQmyMguxYbigCJjSUKxTzdPFp83KBoMqUnG4GPSMUigQIBFNBTTNUt9lzXha8My3lxHb/oC1dCGj5EHwUKpw3DA0SlJ1P8Ni4zyrsAaGeD7dy/4Ey5jZZRqVesqaQNX1cNm4LP/FI87tZ9RwxkjRDrkfy5Px0DLeNoKq/dO+80Kclg5hcvCgJ8v0EGKa19mwghKtCRIGcR+7D7s8+cToMCI/7ysBcvw0bSPFdkvSl5HTtnBVk0RHpEcO4NdkUt14S");
        config.setCityCode(cityCode);
        UserSession userSession = UserSession.instance;
        UserInfoResData userInfo = userSession.getUserInfo();
        String certName = "";
        String userId;
        // Each field is read again from UserSession and becomes an empty string when there is no
        // user or the field is null, so these setters always receive a non-null value.
        if (userInfo == null || (userId = userInfo.getUserId()) == null) {
            userId = "";
        }
        config.setChannelUserId(userId);
        UserInfoResData userInfo2 = userSession.getUserInfo();
        String mobileNo;
        if (userInfo2 == null || (mobileNo = userInfo2.getMobileNo()) == null) {
            mobileNo = "";
        }
        config.setMobile(mobileNo);
        // Certificate fields come from getValidRealName, which returns null unless a certificate
        // number is present. A stored record without one therefore sends empty type, number and
        // name.
        RealNameData validRealName = userSession.getValidRealName();
        String certType;
        if (validRealName == null || (certType = validRealName.getCertType()) == null) {
            certType = "";
        }
        config.setCertType(certType);
        RealNameData validRealName2 = userSession.getValidRealName();
        String certNo;
        if (validRealName2 == null || (certNo = validRealName2.getCertNo()) == null) {
            certNo = "";
        }
        config.setCertNo(certNo);
        RealNameData validRealName3 = userSession.getValidRealName();
        String realCertName;
        // certName already holds "" from the top of the method, so only a non-null name replaces
        // it.
        if (validRealName3 != null && (realCertName = validRealName3.getCertName()) != null) {
            certName = realCertName;
        }
        config.setCertName(certName);
        config.setWechatId("YOUR_WECHAT_APP_ID");
        // The two constant strings differ, so the second argument is always false.
        MetroSDK.init(config, Intrinsics.areEqual("metroProduct", "metroTest"));
        MApplication.Companion companion = MApplication.INSTANCE;
        // The application instance is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required for
        // startActivity to succeed.
        companion.getInstance().startActivity(new Intent(companion.getInstance(), ConnectivityActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public final void initGzMetroSdk() {
        GzMetroSDKConfig config = new GzMetroSDKConfig();
        config.setPartnerid("YOUR_GZ_PARTNER_ID");
        config.setAppId("YOUR_GZ_APP_ID");
        config.setAppsecret("YOUR_GZ_APP_SECRET");
        UserSession userSession = UserSession.instance;
        UserInfoResData userInfo = userSession.getUserInfo();
        // Unlike initMetroSdk, mobile and user id are passed as null when no user is logged in or
        // the field is missing.
        config.setMobile(userInfo != null ? userInfo.getMobileNo() : null);
        UserInfoResData userInfo2 = userSession.getUserInfo();
        config.setPartnerUserid(userInfo2 != null ? userInfo2.getUserId() : null);
        config.setWechatId("YOUR_WECHAT_APP_ID");
        // Same constant comparison as in initMetroSdk, so this is always false.
        GzMetroSDK.init(config, Intrinsics.areEqual("metroProduct", "metroTest"));
        MApplication.Companion companion = MApplication.INSTANCE;
        companion.getInstance().startActivity(new Intent(companion.getInstance(), GzConnectivityActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
