package app.account.model;

import static org.junit.Assert.assertEquals;

import app.network.ApiClient;
import app.util2.UserSession;

import bridato.metro.xian.data.LoginData;
import bridato.metro.xian.data.ResponseData;
import bridato.metro.xian.data.UserInfoResData;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.MetroApiServer;

/** SMS login through ApiClient against the backend stand-in: the code it sent logs in, the user comes back. */
@RunWith(RobolectricTestRunner.class)
public class LoginModelTest {

    @Test
    public void smsCodeLogsInAndUserInfoHasThePhone() throws Exception {
        MetroApiServer server = MetroApiServer.shared();
        ApiClient.instance.init();
        LoginModel model = new LoginModel();
        String phone = "13912345678";
        ResponseData<Object> sent = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> model.sendSmsCode(phone, "4200", c));
        assertEquals(200, sent.getCode());
        ResponseData<LoginData> wrong = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> model.login(phone, "x" + server.lastSmsCode(), true, c));
        assertEquals(2101, wrong.getCode());
        ResponseData<LoginData> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> model.login(phone, server.lastSmsCode(), true, c));
        assertEquals(200, login.getCode());
        UserSession.instance.setToken(login.getData().getToken());
        ResponseData<UserInfoResData> info = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> model.getUserInfo(c));
        assertEquals(phone, info.getData().getMobileNo());
    }
}
