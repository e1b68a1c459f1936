/*
 * Helpers for the invoice tests that drive the shared MetroApiServer and the app's own
 * repositories one call at a time. login runs the SMS flow through LoginModel and fills
 * UserSession, which later requests read. paidTrip and paidCardOrder create orders and settle them
 * on the server. uninvoiced, history and issueForAll then query and submit through the
 * repositories the screens use. Each suspend call runs under runBlocking, so every helper returns
 * only after its response arrives, and server or login must run first so ApiClient is initialised.
 */
package app.viewmodel;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import app.account.model.InvoiceRepository;
import app.account.model.InvoiceTitleRepository;
import app.account.model.LoginModel;
import app.network.ApiClient;
import app.util2.UserSession;

import bridato.metro.xian.data.InvoiceHistoryData;
import bridato.metro.xian.data.InvoiceReqData;
import bridato.metro.xian.data.InvoiceTitle;
import bridato.metro.xian.data.JourneyInvoiceResp;
import bridato.metro.xian.data.LoginData;
import bridato.metro.xian.data.PageRsp;
import bridato.metro.xian.data.ResponseData;
import bridato.metro.xian.data.Trip;
import bridato.metro.xian.data.UserInfoResData;

import app.account.model.InvoiceHistoryRepository;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.robolectric.shadows.ShadowLooper;

import standin.MetroApiServer;

/** Setup of the invoice tests: a user signed in at the stand-in, with paid trips to invoice. */
public final class InvoiceFixture {
    private InvoiceFixture() {
    }


    /** The shared stand-in, with the app's client pointed at it before its first request. */
    public static MetroApiServer server() throws Exception {
        MetroApiServer server = MetroApiServer.shared();
        ApiClient.instance.init();
        return server;
    }

    /** Signs a new user in by SMS code and stores the session the app's requests use. */
    public static MetroApiServer login(String phone) throws Exception {
        MetroApiServer server = server();
        LoginModel model = new LoginModel();
        // The code is not taken from this response; the server records it and lastSmsCode hands it
        // to login, so this step must come first.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> model.sendSmsCode(phone, "4200", c));
        ResponseData<LoginData> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> model.login(phone, server.lastSmsCode(), true, c));
        // The token is stored before the getUserInfo call below, which is made as the signed-in
        // user.
        UserSession.instance.setToken(login.getData().getToken());
        ResponseData<UserInfoResData> info = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> model.getUserInfo(c));
        UserSession.instance.setUserInfo(info.getData());
        return server;
    }

    /** A ride through the gates, paid by the test itself; returns its order number. */
    public static String paidTrip(MetroApiServer server, String phone) {
        // The order number returned by tapIn is the one tapOut completes and markPaid then
        // settles.
        String orderNo = server.tapIn(phone, "0101");
        server.tapOut(phone, "0105");
        server.markPaid(orderNo);
        return orderNo;
    }

    /** A card product order, paid by the test itself; returns its order number. */
    public static String paidCardOrder(MetroApiServer server) throws InterruptedException {
        java.util.Map<String, Object> body = new java.util.HashMap<>();
        body.put("cardProductCode", "P102000");
        body.put("payMethod", "1000");
        // The map is turned into a request body and sent straight through the API service, not
        // through a repository.
        ResponseData<bridato.metro.xian.data.PaymentOrderBean> r = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> ApiClient.Companion.getApiService().createCardOrder(app.util.CommonUtilsKt.toRequestBody(body), c));
        // The order is settled on the server directly rather than through any payment flow.
        server.markPaid(r.getData().getOrderNo());
        return r.getData().getOrderNo();
    }

    /** The trips the server still offers for an invoice (all pages at once). */
    public static ArrayList<Trip> uninvoiced() throws InterruptedException {
        // No page arguments are passed, so the whole list the server returns is used at once.
        ResponseData<JourneyInvoiceResp> r = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> new InvoiceRepository().getUninvoicedJourneys("6300", c));
        return r.getData().getTripList();
    }

    /**
     * Returns the first page of the invoice history, at most 20 receipts, as
     * InvoiceHistoryRepository loads it.
     */
    public static ArrayList<InvoiceHistoryData> history() throws InterruptedException {
        ResponseData<PageRsp<InvoiceHistoryData>> r = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> new InvoiceHistoryRepository().loadPage(1, 20, c));
        return r.getData().getReceiptList();
    }

    /**
     * Builds a personal title carrying the given phone; every other field is a fixed value, and
     * the nulls leave those fields unset.
     */
    public static InvoiceTitle personalTitle(String phone) {
        return new InvoiceTitle("0", "张三", null, null, null, null, null, "zhangsan@example.com", phone, "2", "0");
    }

    /** Issues one invoice for all uninvoiced trips, the way the invoice screen's request does. */
    public static void issueForAll(String phone) throws InterruptedException {
        ArrayList<Trip> trips = uninvoiced();
        String[] nos = new String[trips.size()];
        // The amount is the int sum of every trip's total; two trips of 300 and 200, for example,
        // give 500.
        int amount = 0;
        for (int i = 0; i < nos.length; i++) {
            nos[i] = trips.get(i).getOrderNo();
            amount += trips.get(i).getTotalAmount();
        }
        // Order numbers with a null third argument form a fresh issue; the reissue in
        // InvoiceViewModelTest passes null numbers and a receipt number instead.
        InvoiceReqData req = new InvoiceReqData(nos, amount, null, "6400", 0, personalTitle(phone));
        // The response is discarded; callers check the outcome through history().
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> new InvoiceTitleRepository().submitInvoice(req, c));
    }
}
