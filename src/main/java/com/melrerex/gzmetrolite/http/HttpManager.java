/*
 * Sends signed JSON POST requests through one shared OkHttp client and hands parsed results back
 * on the main thread. postMap serialises a map and passes it to post2. post2 wraps the body with
 * buildRequest, which adds fixed partner fields, device fields, an optional AES/RSA envelope and
 * an RSA signature, and then enqueues the call. On reply, parseResponse checks the server's
 * signature and decrypts data when the request was encrypted. The AES key chosen in buildRequest
 * travels in RequestPayload, so the same key decrypts the reply.
 */
package com.melrerex.gzmetrolite.http;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.melrerex.gzmetrolite.crypto.AesKeyProvider;
import com.melrerex.gzmetrolite.crypto.AesUtils;
import com.melrerex.gzmetrolite.crypto.RsaUtils;
import com.melrerex.gzmetrolite.utils.DateUtils;
import com.melrerex.gzmetrolite.utils.DeviceUtils;
import com.melrerex.gzmetrolite.utils.GsonUtils;
import com.melrerex.gzmetrolite.utils.MLog;
import com.melrerex.gzmetrolite.utils.MiscUtils;
import com.melrerex.gzmetrolite.utils.NativeSecurity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpManager {

    /**
     * Fixed values placed in every request envelope; they are part of the signed string, so
     * changing one changes every signature.
     */
    private interface Api {
        String DEALER = "YOUR_PARTNER_ID";
        String APP_CODE = "YOUR_APP_ID";
        String SIGN_TYPE = "RSA2";
        String VERSION = "1.0";
        String ACCESS_TOKEN = "";
    }

    private static final String mediaType = "application/json;charset=utf-8";
    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile HttpManager instance = null;
    private OkHttpClient client;
    private static int connectTimeout = 10;
    private static int readTimeout = 10;

    /**
     * Carries what buildRequest produced to the response handler: the serialised envelope, whether
     * data was AES-encrypted, and the AES key that is needed to decrypt the reply.
     */
    public static class RequestPayload {
        private String aesKey;
        private boolean encrypted;
        private String body;

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setEncrypted(boolean encrypted) {
            this.encrypted = encrypted;
        }

        public String getAesKey() {
            return aesKey;
        }

        public void setAesKey(String aesKey) {
            this.aesKey = aesKey;
        }

        public boolean isEncrypted() {
            return encrypted;
        }

    }

    /**
     * Builds the envelope map, signs it and serialises it; isLog turns on encryption of the data
     * field, and calcSign decides whether the real client IP and device id or empty strings are
     * sent. JSONObject and String models are used as text directly, and any other object goes
     * through Gson.
     */
    private static RequestPayload buildRequest(Context context, Object model, boolean isLog, boolean calcSign) {
        String requestBody;
        String aesKey = "";
        String encryptKey = "";
        if (model instanceof JSONObject || model instanceof String) {
            requestBody = model.toString();
        } else {
            requestBody = GsonUtils.toString(model);
        }
        Map<String, String> requestParams = new HashMap<>();
        if (isLog) {
            try {
                // A fresh AES key encrypts the body, and the key itself is RSA-encrypted with the
                // native public key; if any step throws, the exception is only logged and the
                // request goes on with whatever was set by then, e.g. a plain body with an empty
                // encrykey.
                aesKey = AesKeyProvider.generateKey();
                requestBody = AesUtils.encrypt(requestBody, aesKey);
                encryptKey = RsaUtils.encrypt(aesKey, NativeSecurity.getPublicKey());
            } catch (Exception ex) {
                MLog.exception(ex);
            }
        }
        requestParams.put("partnerid", Api.DEALER);
        requestParams.put("appid", Api.APP_CODE);
        requestParams.put("signtype", Api.SIGN_TYPE);
        requestParams.put("timestamp", DateUtils.getCurrentTime());
        requestParams.put("access_token", Api.ACCESS_TOKEN);
        requestParams.put("version", Api.VERSION);

        // data holds either the plain JSON text or its AES ciphertext, and it is signed along with
        // the other fields.
        requestParams.put("data", requestBody);
        if (calcSign) {
            requestParams.put("clientip", DeviceUtils.getClientIp(context));
            requestParams.put("deviceid", DeviceUtils.getDeviceId(context));
        } else {
            requestParams.put("clientip", "");
            requestParams.put("deviceid", "");
        }
        requestParams.put("devicetype", "ANDROID");
        requestParams.put("devicemodel", Build.BRAND + "-" + Build.MODEL);
        requestParams.put("appver", DeviceUtils.getVersionName(context));

        // These fields are added before signing, so they are covered by the signature.
        if (isLog) {
            requestParams.put("encrydata", "YP");
            requestParams.put("encrytype", "AES");
            requestParams.put("encrykey", encryptKey);
        }

        // Element 1 of the splitSignParams result is taken as the exact text that gets signed; the
        // map at this point does not yet hold a sign entry.
        String[] params = MiscUtils.splitSignParams(requestParams, null);
        String signParam = params[1];

        //need sign
        String sign = "";
        // A signing failure is logged and leaves sign empty, so the request is still sent, just
        // with an empty signature.
        try {
            sign = RsaUtils.sign(signParam.getBytes(), NativeSecurity.getPrivateKey());
        } catch (Exception ex) {
            MLog.exception(ex);
        }
        requestParams.put("sign", sign);
        RequestPayload payload = new RequestPayload();
        // The sign field was added after signing, so it is not part of the signed text; the whole
        // map is then serialised as the POST body.
        payload.setBody(GsonUtils.toString(requestParams));
        payload.setEncrypted(isLog);
        payload.setAesKey(aesKey);
        return payload;
    }

    /**
     * Double-checked locking: the outer check avoids taking the lock after creation, and the inner
     * check stops two threads that both saw null from each building a client.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    private HttpManager() {
        initClient();
    }

    /**
     * Uses the platform trust manager and hostname verifier from SslUtils with 10-second connect
     * and read timeouts; the constructor calls it once.
     */
    private void initClient() {
        X509TrustManager trustManager = SslUtils.createTrustManager();
        client = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .sslSocketFactory(SslUtils.createSslSocketFactory(trustManager), trustManager)
                .hostnameVerifier(SslUtils.createHostnameVerifier())
                .build();
    }

    private OkHttpClient getClient() {
        if (client == null) {
            initClient();
        }
        return client;
    }

    /**
     * An empty baseUrl fails at once on the caller's thread with code 20001 and never reaches the
     * network.
     */
    public static void postMap(final Context context, final String baseUrl
            , final Map<String, Object> paramMap, final HttpCallback callback) {
        if (MiscUtils.isEmpty(baseUrl)) {
            callback.onError(20001, "服务器异常,请稍后重试.");
        } else {
            post2(context, baseUrl, GsonUtils.toString(paramMap), callback);
        }
    }

    /**
     * Without a context it logs and returns without ever calling callback2. It always calls
     * buildRequest with isLog false and calcSign true, so bodies are signed but not encrypted and
     * carry the real client IP and device id.
     */
    public static void post2(final Context context, final String url
            , String requestBody, final HttpCallback callback2) {
        if(context == null){
            MLog.exception(new Exception("Please init GZQRLib first!Context null"));
            return;
        }
        // Handler bound to the main looper, so callback2 runs on the UI thread and not on OkHttp's
        // background thread.
        final Handler handler = new Handler(context.getMainLooper());
        final RequestPayload payload = buildRequest(context,requestBody,false,true);
        final String postBody = payload.getBody();
        RequestBody body = RequestBody.create(MediaType.parse(mediaType),postBody);
        final Request request = new Request.Builder().url(url).post(body).build();
        HttpManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Requests whose URL contains linestations_cr are kept out of the log.
                if (!url.contains("linestations_cr")) {
                    MLog.i("gzNet", "【POST】" + url + "\n【PARAM】" + postBody + "\n【ERROR】" + e.getMessage());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback2.onError(20001,"NET_ERROR");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Classifies by the first digit of the status code as text: 404 becomes "404" and
                // fails with a message that includes 404, while 200 goes on to parsing.
                if (String.valueOf(response.code()).startsWith("4") || String.valueOf(response.code()).startsWith("5")) {
                    MLog.i("gzNet", "【POST】" + url + "\n【PARAM】" + postBody + "\n【ERROR】" + response.code());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback2.onError(20001, "网络错误（" + response.code() + "）");
                        }
                    });
                } else {
                    // An OkHttp response body can be read only once, so the text is kept for both
                    // logging and parsing.
                    String remoteResponse = response.body().string();
                    //gz special handle
                    if (!url.contains("linestations_cr")) {
                        MLog.i("gzNet", "【POST】" + url + "\n【PARAM】" + postBody + "\n【SUCCESS】" + remoteResponse);
                    }
                    // Parsing and signature checking run here on the background thread; only the
                    // finished ApiResponse is posted to the main thread.
                    JSONObject responseObj = GsonUtils.toJson(remoteResponse);
                    final ApiResponse apiResponse = HttpManager.parseResponse(context, responseObj
                            , payload.isEncrypted(), payload.getAesKey());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback2.onSuccess(apiResponse);
                        }
                    });

                }
            }
        });
    }

    /**
     * A null object yields an empty ApiResponse. The signature is checked only when code is OK and
     * data is non-empty, and a failed check returns early with the code replaced, before any
     * decryption. Decryption overwrites data inside jsonObject itself, which is then parsed again,
     * so the returned bean holds the plain data.
     */
    public static ApiResponse parseResponse(Context context, JSONObject jsonObject
            , boolean isLog, String aesKey) {
        if (jsonObject == null) {
            return new ApiResponse();
        }
        ApiResponse response = GsonUtils.toBean(jsonObject.toString(), ApiResponse.class);
        if ("OK".equals(response.getCode())) {
            //verify sign
            if (!MiscUtils.isEmpty(response.getData())) {
                boolean verifyRst = HttpManager.verifySignature(context, jsonObject);
                if (!verifyRst) {
                    response.setCode("USER_CARD_NOT_OPENED");
                    return response;
                }
            }
        }
        //verify end

        //handle encrypt
        if (isLog) {
            String encryptData = jsonObject.optString("data");
            try {
                String plainData = AesUtils.decrypt(encryptData, aesKey);
                jsonObject.put("data", plainData);
            } catch (JSONException e) {
                MLog.exception(e);
            }
        }
        return GsonUtils.toBean(jsonObject.toString(), ApiResponse.class);
    }



    /**
     * Flattens the response into a string map and builds the text to verify without the sign
     * entry, then checks it against the sign field using the native public key. Any exception,
     * including the JSONException from getString when sign is absent, is logged and counts as a
     * failed check.
     */
    private static boolean verifySignature(Context context, JSONObject jsonObject) {
        Map<String, String> paramsMap = GsonUtils.toStringMap(jsonObject.toString());
        String[] strArr = MiscUtils.splitSignParams(paramsMap, "sign");
        String strToVerify = strArr[1];
        boolean pass = false;
        try {
            pass = RsaUtils.verify(strToVerify.getBytes(), NativeSecurity.getPublicKey()
                    , jsonObject.getString("sign"));
        } catch (Exception e) {
            MLog.exception(e);
        }
        return pass;
    }
}
