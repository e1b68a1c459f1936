/*
 * Wraps network and parsing failures as a RuntimeException with a numeric code and a user-facing
 * message. fromThrowable chooses the code from the failure's type, and toResponse turns the
 * exception into a ResponseData.
 */
package app.network;

import com.google.gson.JsonParseException;

import bridato.metro.xian.data.ResponseData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public final class ApiException extends RuntimeException {
    public final int code;
    public final String message;
    public final Throwable cause;

    /**
     * 错误码：
     * <li>1000：未知错误
     * <li>1001：请求超时
     * <li>1002：网络异常
     * <li>4010：数据解析错误
     */
    public ApiException(int code, String message, Throwable cause) {
        // No message or cause reaches Throwable here; getMessage and getCause are overridden to
        // return the fields instead.
        super();
        Intrinsics.checkNotNullParameter(message, "message");
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public ApiException(int code, String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        this(code, message, (mask & 4) != 0 ? null : cause);
    }


    public static final ApiExceptionFactory factory = new ApiExceptionFactory();

    public final static class ApiExceptionFactory {

        public final ApiException fromThrowable(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");

            // Order matters: UnknownHostException and both timeout types are IOException
            // subclasses, so they must be tested before the generic IOException branch. For
            // example, a SocketTimeoutException yields 1001 rather than 1002. The original
            // throwable is never attached as the cause.
            if (e instanceof HttpException) {
                return new ApiException(1002, "网络异常", null);
            } else if (e instanceof UnknownHostException) {
                return new ApiException(1002, "网络连接失败，请检查后再试", null);
            } else if (e instanceof ConnectTimeoutException
                    || e instanceof SocketTimeoutException) {
                return new ApiException(1001, "请求超时，请稍后再试", null);
            } else if (e instanceof IOException) {
                return new ApiException(1002, "网络异常", null);
            } else if (e instanceof JsonParseException || e instanceof JSONException) {
                return new ApiException(4010, "数据解析错误，请稍后再试", null);
            } else {
                // Only this branch keeps part of the source error, by appending its message text.
                return new ApiException(1000, "未知错误：" + e.getMessage(), null);
            }
        }
    }

    public final <T> ResponseData<T> toResponse() {
        // Passes null first, then this code and message, so callers that expect a ResponseData
        // receive the failure in that shape.
        return new ResponseData<T>(null, this.code, this.getMessage());
    }

    @Override
    public Throwable getCause() {
        return cause;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
