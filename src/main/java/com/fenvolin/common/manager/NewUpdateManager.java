/*
 * Checks a server for a newer app version, then shows an update dialog, downloads the APK and
 * installs it. Callers create an instance through Builder and call check(); a newer version leads
 * to showUpdateUI, whose button calls toUpdate, which sets PATH and starts AsyncDownLoad either
 * directly or after showNetDialog. The task records the file name and path in cache, shows
 * progress as a notification and, on success, sends COMPLETE_DOWNLOAD_APK to handler, which
 * launches the installer or posts a tap-to-install notification. The notification manager, channel
 * and builder are created lazily and shared.
 */
package com.fenvolin.common.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.fenvolin.common.R;
import com.fenvolin.common.api.ICommonApi;
import com.fenvolin.common.base.BaseRequestParam;
import com.fenvolin.common.model.CheckVersionResponse;
import com.fenvolin.common.network.ApiClient;
import com.fenvolin.common.network.ApiResponse;
import com.fenvolin.common.network.NetworkScheduler;
import com.fenvolin.common.utils.NetWorkUtils;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class NewUpdateManager {


    private Activity mContext;
    public DialogCheckListener mDialogCheckListener;
    /**
     * True opens the installer as soon as the download ends; false posts a notification that opens
     * it when tapped. Copied from Builder.
     */
    private boolean isAutoInstall = true;
    /**
     * Decides whether check() shows a toast when no newer version is found.
     */
    private boolean isHintVersion = false;
    /**
     * Private "Updater" preferences, where check() records whether a newer version exists and the
     * installed version code and name.
     */
    private SharedPreferences preferences_update;
    private AlertDialog updateDialog;
    private static final String APK_PATH = "APK_PATH";
    private static final String APP_NAME = "APP_NAME";
    /**
     * Root download folder. toUpdate assigns it before any AsyncDownLoad starts, and both the task
     * and getInstallPkgIntent build their paths from it.
     */
    private String PATH;
    private static final String SUFFIX = ".apk";
    private static final int COMPLETE_DOWNLOAD_APK = 2;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder ntfBuilder;
    /**
     * One ID for both the progress and the completion notification, so each notify replaces the
     * previous one and cancel removes whichever is showing.
     */
    private static final int DOWNLOAD_NOTIFICATION_ID = 3;
    /**
     * Holds the APK file name under APP_NAME and its full path under APK_PATH. The background
     * download writes them; handler and getInstallPkgIntent read them afterwards on the main
     * thread.
     */
    private HashMap<String, String> cache = new HashMap<String, String>();
    /**
     * onPostExecute sends COMPLETE_DOWNLOAD_APK here only after a successful download, so both
     * branches can rely on cache already holding the APK path and name.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == COMPLETE_DOWNLOAD_APK) {
                // Auto install starts the installer at once and clears the progress notification
                // that is still showing.
                if (isAutoInstall) {
                    if (mContext != null) {
                        Intent installintent = getInstallPkgIntent();
                        mContext.startActivity(installintent);
                        if (notificationManager != null) {
                            notificationManager.cancel(DOWNLOAD_NOTIFICATION_ID);
                        }
                    }
                } else {
                    // Manual install reuses the shared builder, replacing the progress
                    // notification under the same ID with one whose tap starts the installer.
                    initNotificationBuilder();
                    ntfBuilder.setSmallIcon(mContext.getApplicationInfo().icon)
                            .setContentTitle(cache.get(APP_NAME))
                            .setContentText("下载完成，点击安装")
                            .setTicker("任务下载完成");
                    Intent installintent = getInstallPkgIntent();
                    PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, installintent, 0);
                    ntfBuilder.setContentIntent(pendingIntent);
                    if (notificationManager == null) {
                        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    }
                    notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, ntfBuilder.build());
                }

            }
        }
    };

    /**
     * Invoked when the update dialog is left through the update or cancel button, so the caller
     * can continue its own flow.
     */
    public interface DialogCheckListener {
        void onDismiss();
    }

    /**
     * @return 获取版本信息的PackageInfo
     */
    private PackageInfo getPackageInfo() {
        if (mContext != null) {
            try {
                PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                return info;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 关闭点击事件
     *
     * @param view
     */
    private void onCloseClick(View view) {
        updateDialog.dismiss();
    }

    /**
     * 更新对话框cancel点击事件
     *
     * @param v
     */
    private void onCancelClick(View v) {
        updateDialog.dismiss();
        if (mDialogCheckListener != null) {
            mDialogCheckListener.onDismiss();
        }
    }


    private void onUpdateClick(Button btn, CheckVersionResponse updateInfoEntity) {
        if (updateInfoEntity.asForceUpdate()) {
            btn.setEnabled(false);
            btn.setText(R.string.dw_tips);
        } else {
            updateDialog.dismiss();

        }
        Toast.makeText(mContext, R.string.dw_tips, Toast.LENGTH_SHORT).show();
        if (mDialogCheckListener != null) {
            mDialogCheckListener.onDismiss();
        }
        if ((new NetWorkUtils(mContext)).getNetType() != 1) {
            showNetDialog(updateInfoEntity);
        } else {
            new AsyncDownLoad().execute(updateInfoEntity);
        }

    }

    /**
     * 网络提示对话框继续下载点击事件
     *
     * @param v
     */
    private void onContinueDownload(CheckVersionResponse updateInfoEntity, DialogInterface v, int index) {
        v.dismiss();
        AsyncDownLoad task = new AsyncDownLoad();
        task.execute(updateInfoEntity);
    }


    public class AsyncDownLoad extends AsyncTask<CheckVersionResponse, Integer, Boolean> {

        /**
         * Last percentage published; starting at -1 lets the first multiple of 5, including 0,
         * through.
         */
        private int mLastProgress = -1;

        private AsyncDownLoad() {
        }

        @Override
        public Boolean doInBackground(CheckVersionResponse... params) {
            try {

                // The request goes to the URL the server returned in the version response; any
                // IOException, including a timeout after the 10 s connect limit, ends in the catch
                // blocks.
                URL url = new URL(params[0].getUrl());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(10000);
                conn.setRequestProperty("Charset", "UTF-8");
                conn.connect();

                BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
                // getContentLength is -1 when the server sends no length; the fileSize > 0 check
                // below then suppresses all progress updates.
                long fileSize = conn.getContentLength();
                // The name is the app name followed by the version number and ".apk"; it is stored
                // in cache so the installer and the cleanup in getInstallPkgIntent can find it.
                String fileName = mContext.getString(R.string.app_name) + params[0].getVersion() + SUFFIX;
                cache.put(APP_NAME, fileName);
                String savePath = PATH + File.separator + mContext.getString(R.string.app_name);
                String apkPathName = savePath + File.separator + fileName;
                cache.put(APK_PATH, apkPathName);
                File file = new File(savePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File apkFile = new File(file, fileName);

                // A file already on disk with exactly the byte count the server reports counts as
                // complete, so the download is skipped and success is returned.
                if (apkFile.exists() && apkFile.length() == conn.getContentLength()) {
                    return true;
                }

                FileOutputStream fos = new FileOutputStream(apkFile);
                int len;
                // 记录已下载的字节数
                long totalLen = 0;
                //读写缓冲区
                byte[] buf = new byte[1024];
                while ((len = bis.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    totalLen += len;
                    // Example: with fileSize 100000, totalLen 52000 gives 52, which is not a
                    // multiple of 5 and is skipped; 55000 gives 55 and is published once, since
                    // mLastProgress blocks a repeat of 55.
                    int progress = (int) ((float) totalLen / fileSize * 100.0f);
                    if (fileSize > 0 && mLastProgress != progress && progress % 5 == 0) {
                        mLastProgress = progress;
                        publishProgress(progress);
                    }

                }
                bis.close();
                fos.close();

            } catch (MalformedURLException e) {
                e.printStackTrace();
                // On any failure the update dialog is cancelled, even for a forced update, and
                // false makes onPostExecute show a failure toast.
                if (updateDialog != null) {
                    updateDialog.cancel();
                }
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                if (updateDialog != null) {
                    updateDialog.cancel();
                }
                return false;
            }

            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {

            if (result) {//下载并保存文件完毕
                // Success is passed on to handler, which holds the install and notification logic
                // for both install modes.
                handler.obtainMessage(COMPLETE_DOWNLOAD_APK).sendToTarget();
            } else {
                ToastUtils.showShort("下载安装包失败");
            }

        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // values[0] is the percentage passed to publishProgress, always a multiple of 5
            // between 0 and 100.
            showDownloadNotificationUI(values[0]);
        }
    }

    private Intent getInstallPkgIntent() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(cache.get(APK_PATH));
            // FileProvider.getUriForFile only accepts an authority of a provider the app declares,
            // and the file must lie under a path that provider exposes.
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.fenvolin.xiansubway.fileProvider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //添加这一句表示对目标文件临时授权读取
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //设置安装的类型
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + cache.get(APK_PATH)),
                    "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // 删除目录中除当前安装包以外的旧文件
        File directory = new File(PATH + File.separator + mContext.getString(R.string.app_name));
        if (directory.exists()) {
            File[] files = directory.listFiles();
            if (files != null && files.length >= 1) {
                for (File file : files) {
                    // Files are kept only when their path contains the current APK name. For
                    // example, when the name is "<app>12.apk", "<app>11.apk" is deleted and the
                    // current file stays.
                    if (!file.getPath().contains(cache.get(APP_NAME))) {
                        file.delete();
                    }
                }
            }
        }
        return intent;
    }


    private void showDownloadNotificationUI(int progress) {
        if (mContext != null) {
            StringBuffer sb = new StringBuffer();
            sb.append(progress).append("%");

            Intent intent = new Intent();
            // The progress notification carries a PendingIntent around an empty Intent;
            // FLAG_CANCEL_CURRENT replaces any earlier one with request code 0.
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            if (notificationManager == null) {
                notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            initNotificationBuilder();
            ntfBuilder.setSmallIcon(mContext.getApplicationInfo().icon)
                    .setTicker("开始下载...")
                    .setContentTitle(mContext.getString(R.string.app_name))
                    .setContentIntent(pendingIntent);
            ntfBuilder.setContentText(sb.toString());
            // Determinate bar with a maximum of 100, matching the percentage computed in
            // doInBackground.
            ntfBuilder.setProgress(100, progress, false);
            notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, ntfBuilder.build());
        }
    }

    private void initNotificationBuilder() {
        // 8.0之后需要创建channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only together with the first builder, so it is registered
            // once per instance and before any notify.
            if (ntfBuilder == null) {
                createNotificationChannel(
                        "downloadNotify",
                        "apkdownload",
                        NotificationManager.IMPORTANCE_LOW);
                // The builder posts to the "downloadNotify" channel registered just above;
                // IMPORTANCE_LOW keeps the repeated progress updates silent.
                ntfBuilder = new NotificationCompat.Builder(mContext, "downloadNotify").
                        setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(),
                                mContext.getApplicationInfo().icon));
            }
        } else {
            if (ntfBuilder == null) {
                ntfBuilder = new NotificationCompat.Builder(mContext);
            }
        }
    }


    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);

        if (notificationManager == null) {
            notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.createNotificationChannel(channel);

    }

    public void setDialogCheckListener(DialogCheckListener mDialogCheckListener) {
        this.mDialogCheckListener = mDialogCheckListener;
    }


    /**
     * Collects the options, then build() passes them to the private constructor, which needs a
     * non-null Activity.
     */
    public static class Builder {
        private Activity context;

        public Builder(Activity context) {
            this.context = context;
        }

        private boolean isAutoInstall = true;
        private boolean isHintNewVersion = false;
        private String checkUrl;

        public NewUpdateManager.Builder isAutoInstall(boolean autoInstall) {
            isAutoInstall = autoInstall;
            return this;
        }

        public NewUpdateManager.Builder isHintNewVersion(boolean isHintNewVersion) {
            this.isHintNewVersion = isHintNewVersion;
            return this;
        }

        public NewUpdateManager.Builder checkUrl(String checkUrl) {
            this.checkUrl = checkUrl;
            return this;
        }

        public NewUpdateManager build() {
            return new NewUpdateManager(this);
        }
    }

    private NewUpdateManager(NewUpdateManager.Builder builder) {
        this.mContext = builder.context;
        this.isAutoInstall = builder.isAutoInstall;
        this.isHintVersion = builder.isHintNewVersion;
        // Reads the preferences immediately, so a null context throws here rather than in check().
        preferences_update = mContext.getSharedPreferences("Updater", Context.MODE_PRIVATE);
    }


    /**
     * 显示更新对话框
     */
    private void showUpdateUI(CheckVersionResponse updateInfoEntity) {
        // A null response returns without creating a dialog, so updateDialog keeps its previous
        // value.
        if (updateInfoEntity == null) {
            return;
        }
        // The dialog is shown first and its window content is then replaced with the custom
        // layout, so all views are looked up through the window.
        updateDialog = new AlertDialog.Builder(mContext).create();
        updateDialog.show();
        Window window = updateDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.common_version_dialog_view);
        //初始化view
        final TextView contentTxt = (TextView) window.findViewById(R.id.content);
        TextView titleTxt = (TextView) window.findViewById(R.id.title);
        ImageView close = (ImageView) window.findViewById(R.id.update_close);
        final Button updateBtn = (Button) window.findViewById(R.id.updateBtn);
        Button cancelBtn = (Button) window.findViewById(R.id.cancelBtn);
        //点击事件
        contentTxt.setText(updateInfoEntity.getMessage());
        titleTxt.setText(mContext.getResources().getString(R.string.find_newVersion) + updateInfoEntity.getExtVersion());
        updateBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toUpdate(updateBtn, updateInfoEntity);
            }
        });
        close.setOnClickListener(v -> onCloseClick(v));

        // A forced update hides both ways out, leaving only the update button, which toUpdate then
        // disables.
        if (updateInfoEntity.asForceUpdate()) {
            cancelBtn.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
        }

        cancelBtn.setOnClickListener(v -> onCancelClick(v));
        Display display = mContext.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = updateDialog.getWindow().getAttributes();
        //设置dialog的宽度为当前手机屏幕的72%
        params.width = (int) (display.getWidth() * 0.72);
        updateDialog.getWindow().setAttributes(params);

        // Not cancelable, so the back key cannot close the dialog; only the visible buttons can.
        updateDialog.setCancelable(false);
    }


    /**
     * 更新
     *
     * @param btn
     */
    private void toUpdate(Button btn, CheckVersionResponse updateInfoEntity) {
        // Uses the app-specific Downloads folder. PATH must be set here because the task and the
        // installer intent both build their paths from it.
        PATH = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        // 如果是强制更新, 点击立即更新后按钮不可用, 提示正在更新提示
        if (updateInfoEntity.asForceUpdate()) {
            btn.setEnabled(false);
            btn.setText(R.string.dw_tips);
        } else {
            updateDialog.dismiss();

        }
        Toast.makeText(mContext, R.string.dw_tips, Toast.LENGTH_SHORT).show();
        if (mDialogCheckListener != null) {
            mDialogCheckListener.onDismiss();
        }
        // Only a getNetType result of 1 starts the download directly; any other value first asks
        // for confirmation in showNetDialog.
        if ((new NetWorkUtils(mContext)).getNetType() != 1) {
            showNetDialog(updateInfoEntity);
        } else {
            new AsyncDownLoad().execute(updateInfoEntity);
        }
    }

    /**
     * 显示网络提示对话框, 提示在当前非WIFI环境下继续下载将会消耗手机流量
     */
    private void showNetDialog(CheckVersionResponse updateInfoEntity) {
        // Cancelling only closes the prompt, so nothing is downloaded; continuing dismisses it and
        // starts a new AsyncDownLoad.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("下载提示");
        builder.setMessage("您在目前的网络环境下继续下载将可能会消耗手机流量，请确认是否继续下载？");
        builder.setNegativeButton("取消下载", (dialog, which) -> {
            dialog.dismiss();
        });

        builder.setPositiveButton("继续下载", (dialog, which) -> {
            onContinueDownload(updateInfoEntity, dialog, which);
        });

        AlertDialog dialog = builder.create();
        // Touches outside the prompt are ignored, so the user must pick one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    public void check() {

        // Without an Activity no request is made.
        if (mContext == null) {
            return;
        }
        ArrayMap params = new ArrayMap<>();
        params.put("version", "2007022000");
        // The version value and the common parameters added by BaseRequestParam make up the
        // request map for checkUpdateVersion.
        Map<String, Object> requestParam2Map = new BaseRequestParam().addCommonParamWithMap(params);
        ApiClient.Companion.getInstance().createRetrofit(ICommonApi.class)
                .checkUpdateVersion(requestParam2Map)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new DisposableObserver<ApiResponse<CheckVersionResponse>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<CheckVersionResponse> response) {
                        if (response.getSuccess()) {
                            CheckVersionResponse checkVersionResponse = response.getData();
                            SharedPreferences.Editor editor = preferences_update.edit();

                            if (mContext != null) {
                                // Compares the server's version number with the installed
                                // versionCode; for example, server 12 against installed 11 shows
                                // the dialog, while 11 against 11 takes the else branch.
                                if (checkVersionResponse != null && checkVersionResponse.getVersion() > getPackageInfo().versionCode) {
                                    //显示提示更新的对话框
                                    showUpdateUI(checkVersionResponse);
                                    editor.putBoolean("hasNewVersion", true);
                                    editor.putInt("lastestVersionCode", checkVersionResponse.getVersion());

                                } else {
                                    if (isHintVersion) {
                                        Toast.makeText(mContext, "当前已是最新版", Toast.LENGTH_LONG).show();
                                    }
                                    editor.putBoolean("hasNewVersion", false);
                                }
                            } else {
                                if (isHintVersion) {
                                    Toast.makeText(mContext, "当前已是最新版", Toast.LENGTH_LONG).show();
                                }
                            }
                            // The installed version code and name are written after every
                            // successful response, whatever the comparison gave.
                            editor.putString("currentVersionCode", getPackageInfo().versionCode + "");
                            editor.putString("currentVersionName", getPackageInfo().versionName);
                            // commit writes the preferences synchronously before onNext returns.
                            editor.commit();
                        } else {
                            // A response whose success flag is false only shows a toast and leaves
                            // the stored preferences unchanged.
                            ToastUtils.showShort("检查更新失败，请稍后重试");

                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {


                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
