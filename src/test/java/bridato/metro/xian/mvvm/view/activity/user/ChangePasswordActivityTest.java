/*
 * Drives the change-password screen end to end against the shared MetroApiServer. The static login
 * helper loads a phone's token and user info into UserSession, and other test classes reuse it to
 * sign in. The test asks for a code and waits for the server to record a new one. It then fills in
 * the code and the new password twice and waits for the success toast. Finally it logs in directly
 * with the new password to prove the server accepted it.
 */
package bridato.metro.xian.mvvm.view.activity.user;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import static org.junit.Assert.assertEquals;

import app.account.model.LoginModel;
import app.network.ApiClient;
import app.util2.UserSession;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.LoginData;
import bridato.metro.xian.data.ResponseData;
import bridato.metro.xian.data.UserInfoResData;

import com.fenvolin.xiansubway.R;

import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.MetroApiServer;

/** Change password from the settings: SMS code to the own phone, new password twice; the new one then logs in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChangePasswordActivityTest {


    /**
     * ApiClient is initialised before any model call. runBlocking turns each suspend call on
     * LoginModel into a blocking call on the test thread, so the helper returns only after the
     * session is filled.
     */
    public static void login(String phone) throws Exception {
        MetroApiServer server = MetroApiServer.shared();
        ApiClient.instance.init();
        LoginModel model = new LoginModel();
        String token = server.tokenFor(phone);
        // A null token means the server holds no session for this phone, so a code is sent and the
        // server's last recorded code is used to log in. Otherwise the existing token is reused
        // and no SMS is requested.
        if (token == null) {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> model.sendSmsCode(phone, "4200", c));
            ResponseData<LoginData> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (s, c) -> model.login(phone, server.lastSmsCode(), true, c));
            token = login.getData().getToken();
        }
        // The token is set before getUserInfo runs, because that call is made as the logged-in
        // user.
        UserSession.instance.setToken(token);
        ResponseData<UserInfoResData> info = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> model.getUserInfo(c));
        UserSession.instance.setUserInfo(info.getData());
    }

    @Test
    public void newPasswordLogsIn() throws Exception {
        String phone = MetroApiServer.SEED_PHONE;
        login(phone);
        MetroApiServer server = MetroApiServer.shared();
        // Kept so the wait below can tell the code this screen requests apart from the one used
        // during login.
        String loginCode = server.lastSmsCode();
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();

        activity.getMRoot().tvGetCode.performClick();
        SiteInformationActivityTest.waitFor(() -> !loginCode.equals(server.lastSmsCode()));
        activity.getMRoot().etCode.setText(server.lastSmsCode());
        activity.getMRoot().etNewPwd.setText("abcd1234");
        activity.getMRoot().etNewPwdAgain.setText("abcd1234");
        activity.getMRoot().tvCommit.performClick();
        String done = activity.getString(R.string.success_change);
        SiteInformationActivityTest.waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());

        // This login passes the new password as the second argument and false as the last, where
        // the SMS login passed a code and true. A 200 response code shows the new password is
        // accepted.
        ResponseData<LoginData> relogin = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> new LoginModel().login(phone, "abcd1234", false, c));
        assertEquals(200, relogin.getCode());
    }
}
