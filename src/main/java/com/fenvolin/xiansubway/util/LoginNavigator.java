/*
 * Routes the app's entry points to screens: login, the in-app web screen, and program targets,
 * which are sorted by URI scheme and host into one Activity intent or one mini program launch.
 * Every path that needs an account first checks UserSession.isLoggedIn. When the user is logged
 * out it starts LoginRegisterActivity instead of the target. The many differently named public
 * methods only delegate to toLogin, openUrl or openProgram, so changes in behaviour belong in
 * those three. Screens started from a context that may not be an Activity get
 * FLAG_ACTIVITY_NEW_TASK, which Android requires there.
 */
package com.fenvolin.xiansubway.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvolin.xiansubway.CardStore;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.activity.AppFlutterActivity;
import com.fenvolin.xiansubway.activity.LoginRegisterActivity;
import com.fenvolin.xiansubway.activity.MoreFuncActivity;
import com.fenvolin.xiansubway.activity.NewsCardActivity;
import com.fenvolin.xiansubway.activity.XianBankStoreWebActivity;
import com.fenvolin.xiansubway.activity.XianWebActivity;
import com.fenvolin.xiansubway.model.ProgramDto;

/**
 * Where the old generation's entries lead: the login screen, web pages, and the programs of the
 * home page (by their target: http(s) pages, XMPAGE:// native pages and mini programs, XABANK(S)
 * store pages, jalrodex://xianmetro news lists). An entry that needs an account opens login first.
 */
public final class LoginNavigator {

    /** Hosts of the app's deep links: a mini program, or a web page. */
    public static final String HOST_APP = "miniapp";
    public static final String HOST_WEB = "web";

    /** The token was refused: login is opened with this reason. */
    public static final int REASON_TOKEN_INVALID = 100;

    /** Mini programs of the score and store pages. */
    private static final String SCORE_APP_ID = "YOUR_MINI_PROGRAM_APP_ID";
    private static final String STORE_APP_ID = "YOUR_MINI_APP_ID";

    private LoginNavigator() {
    }

    /** Opens login; tokenInvalid forgets the account first and tells login why it opened. */
    public static void toLogin(Activity activity, boolean tokenInvalid) {
        // Login always opens. With tokenInvalid, the session and the stored cards are cleared
        // before the screen starts, so the login screen never sees the refused account.
        Intent intent = new Intent(activity, LoginRegisterActivity.class);
        if (tokenInvalid) {
            UserSession.clearSession();
            CardStore.clearCards();
            // The extra is set only for a refused token, so a plain call sends no reason at all
            // and login can tell the two cases apart by whether the extra is present.
            intent.putExtra("reason", REASON_TOKEN_INVALID);
        }
        activity.startActivity(intent);
    }

    /**
     * These aliases, and goLoginPage with tokenInvalid false, behave exactly as toLogin and add
     * nothing of their own.
     */
    public static void navigateToLogin(Activity activity, boolean tokenInvalid) {
        toLogin(activity, tokenInvalid);
    }

    public static void openLogin(Activity activity, boolean tokenInvalid) {
        toLogin(activity, tokenInvalid);
    }

    public static void startLogin(Activity activity, boolean tokenInvalid) {
        toLogin(activity, tokenInvalid);
    }

    public static void goLogin(Activity activity, boolean tokenInvalid) {
        toLogin(activity, tokenInvalid);
    }

    public static void open(Activity activity, boolean tokenInvalid) {
        toLogin(activity, tokenInvalid);
    }

    public static void navigate(Activity activity, boolean tokenInvalid) {
        toLogin(activity, tokenInvalid);
    }

    public static void goLoginPage(Activity activity) {
        toLogin(activity, false);
    }

    /** Opens a web page in the app's web screen; needLogin asks for an account first. */
    public static void openUrl(String url, boolean needLogin) {
        // The application context is not an Activity, so the intent needs FLAG_ACTIVITY_NEW_TASK
        // below. In the login branch the url is dropped and only login opens.
        Context context = AppContextHolder.getContext();
        Intent intent;
        if (needLogin && !UserSession.isLoggedIn()) {
            intent = new Intent(context, LoginRegisterActivity.class);
        } else {
            intent = new Intent(context, XianWebActivity.class);
            intent.putExtra(XianWebActivity.EXTRA_URL, url);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openWebPage(String url, boolean needLogin) {
        openUrl(url, needLogin);
    }

    /** Opens a program by its target; needLogin asks for an account first. */
    public static void openProgram(Context context, ProgramDto program, boolean needLogin) {
        // A null program or an empty target does nothing, not even the login check.
        if (program == null || TextUtils.isEmpty(program.targetUrl)) {
            return;
        }
        // The login gate runs before the target is parsed. A logged-out user with needLogin
        // therefore gets login whatever the target is, and this call does not open the program.
        if (needLogin && !UserSession.isLoggedIn()) {
            start(context, new Intent(context, LoginRegisterActivity.class));
            return;
        }
        String target = program.targetUrl;
        Uri uri = Uri.parse(target);
        // A target without a scheme yields null here. Mapping it to "" keeps toUpperCase from
        // throwing and sends the target to the web branch.
        String scheme = uri.getScheme() == null ? "" : uri.getScheme();
        Intent intent;
        // Scheme and host are compared case-insensitively. An XMPAGE target with any other host
        // falls through to the web screen with the whole program.
        if ("XMPAGE".equalsIgnoreCase(scheme) && "HomeMoreFunc".equalsIgnoreCase(uri.getHost())) {
            intent = new Intent(context, MoreFuncActivity.class);
        } else if ("XMPAGE".equalsIgnoreCase(scheme) && "XMMiniApp".equalsIgnoreCase(uri.getHost())) {
            // The mini program gets the page query parameter under AccountCodeUtils.KEY_PAGE and
            // the appId parameter as its id; either is null when absent. No Activity is started,
            // so this branch returns early.
            Bundle bundle = new Bundle();
            bundle.putString(AccountCodeUtils.KEY_PAGE, uri.getQueryParameter("page"));
            AccountCodeUtils.openMiniProgram(uri.getQueryParameter("appId"), bundle);
            return;
        } else if (scheme.toUpperCase().startsWith("XABANK")) {
            intent = new Intent(context, XianBankStoreWebActivity.class);
            // The scheme's characters are swapped for a web scheme and the rest is kept. A target
            // beginning "XABANKS:" becomes "https:" plus the same rest, while "XABANK:" or any
            // other scheme starting with XABANK becomes "http:". Cutting at scheme.length() works
            // whatever the letter case of the target.
            String web = "XABANKS".equalsIgnoreCase(scheme) ? "https" : "http";
            intent.putExtra(XianBankStoreWebActivity.KEY_STORE_URL, web + target.substring(scheme.length()));
        } else if ("jalrodex".equalsIgnoreCase(scheme)) {
            intent = new Intent(context, NewsCardActivity.class);
            // The displayposition query parameter is passed as a string, and it is null when the
            // target has none.
            intent.putExtra(NewsCardActivity.EXTRA_DISPLAY_POSITION, uri.getQueryParameter("displayposition"));
        } else {
            intent = new Intent(context, XianWebActivity.class);
            // Every other target, http(s) pages included, opens in the web screen, which receives
            // the whole program rather than just its URL.
            intent.putExtra(XianWebActivity.EXTRA_PROGRAM_INFO, program);
        }
        start(context, intent);
    }

    /** Starts the screen; from a context that is not an Activity it opens in a new task. */
    private static void start(Context context, Intent intent) {
        // Starting an Activity from a non-Activity context needs a new task; an Activity context
        // keeps the screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void navigate(Activity activity, ProgramDto program, boolean needLogin) {
        openProgram(activity, program, needLogin);
    }

    public static void navigateToProgram(Activity activity, ProgramDto program, boolean needLogin) {
        openProgram(activity, program, needLogin);
    }

    public static void openProgramDetail(Activity activity, ProgramDto program, boolean needLogin) {
        openProgram(activity, program, needLogin);
    }

    public static void open(Activity activity, ProgramDto program, boolean needLogin) {
        openProgram(activity, program, needLogin);
    }

    public static void openMiniProgram(Context context, ProgramDto program, boolean needLogin) {
        openProgram(context, program, needLogin);
    }

    public static void openWebPage(Context context, ProgramDto program, boolean needLogin) {
        openProgram(context, program, needLogin);
    }

    /** The invoice pages (Flutter). */
    public static void openInvoice(Context context) {
        // The same login gate as openProgram, but here it always applies.
        if (!UserSession.isLoggedIn()) {
            start(context, new Intent(context, LoginRegisterActivity.class));
            return;
        }
        context.startActivity(AppFlutterActivity.createIntentBuilder(AppFlutterActivity.class).build(context));
    }

    public static void goFp(Activity activity) {
        openInvoice(activity);
    }

    /** The account's score (a mini program). */
    public static void openScore(Context context) {
        if (!UserSession.isLoggedIn()) {
            start(context, new Intent(context, LoginRegisterActivity.class));
            return;
        }
        // The bundle is empty, so unlike the XMMiniApp branch of openProgram no page key is
        // passed.
        AccountCodeUtils.openMiniProgram(SCORE_APP_ID, new Bundle());
    }

    public static void goUserScore(Activity activity) {
        openScore(activity);
    }

    /** The stores taking part in ride rights (a mini program). */
    public static void openStoreList(Context context) {
        // There is no login check here, so the mini program with STORE_APP_ID opens for any user.
        AccountCodeUtils.openMiniProgram(STORE_APP_ID, new Bundle());
    }
}
