/*
 * Adapts OkHttp's asynchronous callback to a Downloader.DownloadCallback. Network failures,
 * non-successful responses and missing bodies become onError, and a usable body goes to
 * Downloader.saveResponseBody to be written as destFileName inside destFileDir.
 */
package app.download;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadResponseCallback implements okhttp3.Callback {
   public final Downloader.DownloadCallback callback;
   public final String destFileDir;
   public final String destFileName;

   public DownloadResponseCallback(Downloader.DownloadCallback callback, String destFileDir, String destFileName) {
      this.callback = callback;
      this.destFileDir = destFileDir;
      this.destFileName = destFileName;
   }

   @Override
   public void onFailure(Call call, IOException e) {
      callback.onError(e);
   }

   @Override
   public void onResponse(Call call, Response response) {
      // isSuccessful is true only for HTTP codes 200 to 299. A 404, for example, reaches onError
      // with the response in the message, and no file is written.
      if (!response.isSuccessful()) {
         callback.onError(new IOException("Unexpected code " + response));
         return;
      }

      ResponseBody responseBody = response.body();
      if (responseBody == null) {
         callback.onError(new IOException("Response body is null"));
         return;
      }

      try {
         Downloader.INSTANCE.saveResponseBody(responseBody, destFileDir, destFileName, callback);
      } catch (IOException e) {
         callback.onError(e);
      }
   }
}
