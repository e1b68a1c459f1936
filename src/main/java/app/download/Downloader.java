/*
 * Downloads a URL into a local file. download enqueues a request on a shared OkHttp client,
 * DownloadResponseCallback checks the response, and saveResponseBody streams the body to disk
 * while reporting progress. The DownloadCallback methods run on the thread OkHttp delivers the
 * response on, not on the caller's thread.
 */
package app.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public final class Downloader {
   public static final Downloader INSTANCE = new Downloader();
   public static final int TIMEOUT_SECONDS = 15;
   /**
    * One client is shared by all downloads. Connect, read and write each time out after 15
    * seconds. A timeout reaches onError as an IOException, through onFailure or through the read
    * loop.
    */
   public static final OkHttpClient client = new OkHttpClient
           .Builder()
           .connectTimeout(TIMEOUT_SECONDS, java.util.concurrent.TimeUnit.SECONDS)
           .readTimeout(TIMEOUT_SECONDS, java.util.concurrent.TimeUnit.SECONDS)
           .writeTimeout(TIMEOUT_SECONDS, java.util.concurrent.TimeUnit.SECONDS)
           .build();

   /**
    * Returns at once; results arrive only through downloadCallback.
    */
   public final void download(String url, String destFileDir, String destFileName, DownloadCallback downloadCallback) {
      Request request = new Request.Builder()
              .url(url)
              .build();
      Downloader.client.newCall(request).enqueue(new DownloadResponseCallback(downloadCallback, destFileDir, destFileName));
   }

   public final File saveResponseBody(ResponseBody responseBody, String destFileDir, String destFileName, DownloadCallback downloadCallback) throws java.io.IOException {
      InputStream inputStream = null;
      FileOutputStream fileOutputStream = null;
      try {
         inputStream = responseBody.byteStream();
         // contentLength is -1 when the server sends no length, and then no progress is reported
         // at all.
         long totalLength = responseBody.contentLength();
         long sum = 0L;
         byte[] buffer = new byte[2048];
         int len = 0;
         // Missing directories are created, and an existing file with the same name is replaced.
         final File dir = new File(destFileDir);
         if (!dir.exists()) {
            dir.mkdirs();
         }
         final File file = new File(dir, destFileName);
         if (file.exists()) {
            file.delete();
            file.createNewFile();
         }
         fileOutputStream = new FileOutputStream(file);
         while ((len = inputStream.read(buffer)) != -1) {
            sum += len;
            fileOutputStream.write(buffer, 0, len);
            if (totalLength > 0) {
                // Gives the percentage of bytes copied so far: 4096 of 10000 bytes gives
                // 4096*100/10000 = 40. sum is a long, so sum*100 stays exact for large files.
                int progress = (int) (sum * 100 / totalLength);
                downloadCallback.onProgress(progress, totalLength);
            }
         }
         fileOutputStream.flush();
         // onComplete fires before the streams are closed in finally.
         downloadCallback.onComplete(file);
         return file;
      } finally {
         // Close failures are only printed, so they never reach onError.
         try {
            if (inputStream != null) inputStream.close();
         } catch (IOException e) {
            e.printStackTrace();
         }
         try {
            if (fileOutputStream != null) fileOutputStream.close();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }
   }

   public interface DownloadCallback {
      void onProgress(int progress, long total);

      void onComplete(File file);

      void onError(IOException e);
   }
}
