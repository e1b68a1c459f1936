/*
 * Helpers shared by the journey tests. They talk to MetroApiServer through the app's own
 * LoginModel and JourneyRepository, and block on those suspend calls with runBlocking. login sends
 * an SMS code, logs in with the code the server reports, then stores the token and user info in
 * UserSession. trips reads the signed-in user's first page of trips, so it must follow a login.
 */
package bridato.metro.xian.mvvm.view.activity.journey;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import app.account.model.JourneyRepository;
import app.account.model.LoginModel;
import app.network.ApiClient;
import app.util2.UserSession;

import bridato.metro.xian.data.JourneyResponse;
import bridato.metro.xian.data.LoginData;
import bridato.metro.xian.data.ResponseData;
import bridato.metro.xian.data.UserInfoResData;

import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.robolectric.shadows.ShadowLooper;

import standin.MetroApiServer;

/** Shared steps of the journey tests: an SMS login against the stand-in server and its trips. */
public final class JourneyTestSupport {


    /** Logs a (new or known) phone in by SMS code; each test class uses its own phone. */
    public static void login(String phone) throws Exception {
        // The shared server is obtained before ApiClient.init. The same server later reports the
        // code it sent.
        MetroApiServer server = MetroApiServer.shared();
        ApiClient.instance.init();
        LoginModel model = new LoginModel();
        // runBlocking runs each suspend call to completion. From Java, a suspend function takes
        // its continuation as the last argument, which the lambda passes through as c.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> model.sendSmsCode(phone, "4200", c));
        ResponseData<LoginData> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> model.login(phone, server.lastSmsCode(), true, c));
        // The token is stored before getUserInfo, so that request is made as the signed-in user.
        UserSession.instance.setToken(login.getData().getToken());
        ResponseData<UserInfoResData> info = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> model.getUserInfo(c));
        UserSession.instance.setUserInfo(info.getData());
    }

    /** The first page of the signed-in user's trips, as the journey screens read it. */
    public static JourneyResponse trips() throws Exception {
        // Only page 1 is fetched, so callers that index into its lists assume their trips fit on
        // the first page.
        ResponseData<JourneyResponse> r = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> new JourneyRepository().getJourneys(1, c));
        return r.getData();
    }
}
