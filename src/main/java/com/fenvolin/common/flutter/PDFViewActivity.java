/*
 * Shows a PDF given by URL in the intent extras. initViews builds a cache folder path and calls
 * loadPDF, which downloads the file through DownloadUtil into that folder and, on success, renders
 * it in the PDFView and sets hasDownload. The download button runs downloadPDF, which requires
 * hasDownload, shows a progress dialog for a random delay and then reports the folder. isWorking
 * and isFistClickDownLoad make taps during that delay do nothing and later taps only repeat the
 * message, and onDestroy drops the pending callback.
 */
package com.fenvolin.common.flutter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.barteksc.pdfviewer.PDFView;
import com.fenvolin.common.R;
import com.fenvolin.common.base.BaseActivity;
import com.fenvolin.common.utils.ToastUtil;

import java.io.File;
import java.util.Random;

public class PDFViewActivity extends BaseActivity implements View.OnClickListener {
    public static final String PDF_URL = "pdf_url";
    public static final String TITLE = "title";


    private PDFView pdfView;
    private ProgressDialog mDialog;
    /**
     * Folder under the external cache directory, or the internal cache when getExternalCacheDir
     * returns null; set only when a URL was supplied and shown to the user by downloadPDF.
     */
    private String PATH = "";
    private String pdfUrl = "";

    private Handler mHandler = new Handler();

    private TextView tvDownload;
    private boolean hasDownload;

    /**
     * Stays true until the first delayed runnable finishes; after that, taps only repeat the
     * folder message.
     */
    private boolean isFistClickDownLoad = true;
    /**
     * True while the delayed runnable is pending, so taps in that window return early instead of
     * stacking dialogs.
     */
    private boolean isWorking = false;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_pdf_view;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        pdfUrl = getIntent().getStringExtra(PDF_URL);
        String title = getIntent().getStringExtra(TITLE);
        pdfView = findViewById(R.id.pdf_view);
        getTitleBar().addTextOption(TextUtils.isEmpty(title)?"查看PDF":title);
        tvDownload = findViewById(R.id.tv_download);
        tvDownload.setOnClickListener(this);

        mDialog = new ProgressDialog(this);
        mDialog.setMessage("正在加载中");
        // Without a URL there is nothing to load, so the activity shows a toast and finishes
        // immediately.
        if(!TextUtils.isEmpty(pdfUrl)){
            File cacheRoot = getExternalCacheDir();
            if (cacheRoot == null) {
                cacheRoot = getCacheDir();
            }
            PATH =  cacheRoot.getAbsolutePath() + File.separator + "xiansubway" + File.separator + "invoice";
            loadPDF(pdfUrl);
        }else{
            ToastUtil.INSTANCE.showShort("缺少数据");
            finish();
        }


    }

    @Override
    public int getTitleBarMode() {
        return 2;
    }

    private void loadPDF(String url) {
        mDialog.show();
        DownloadUtil.get().download(url, PATH, new DownloadUtil.OnDownloadListener() {

            @Override
            public void onDownloadSuccess(File file) {
                // Set before rendering so downloadPDF can tell that a local file exists; the
                // failure callback clears it again.
                hasDownload = true;
                mDialog.dismiss();

                PDFView.Configurator configurator = pdfView.fromFile(file);
                configurator.enableSwipe(true);
                configurator.enableDoubletap(true);
                configurator.enableAntialiasing(true);
                configurator.load();
                ToastUtil.INSTANCE.showShort("下载成功");
            }

            @Override
            public void onDownloading(long progress, long max) {
            }

            @Override
            public void onDownloadFailed() {
                hasDownload = false;
                mDialog.dismiss();
                ToastUtil.INSTANCE.showShort("PDF文件加载失败");
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_download) {
            downloadPDF();
        }
    }

    /**
     * 模拟下载
     */
    private void downloadPDF() {
        if(isWorking){
            return;
        }
        if(!hasDownload){
            ToastUtil.INSTANCE.showShort("PDF文件加载异常，无法下载");
            return;
        }
        if(!isFistClickDownLoad){
            ToastUtil.INSTANCE.showShort(String.format("文件已下载，可前往文件夹%s查看", PATH));
        }else{
            isWorking = true;
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("正在下载");
            dialog.show();
            Random random = new Random();
            // nextInt(300) yields 0..299, so the delay falls between 800 and 1099 ms.
            long time = random.nextInt(300) +800;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isFistClickDownLoad = false;
                    isWorking = false;
                    dialog.dismiss();
                    ToastUtil.INSTANCE.showShort(String.format("文件下载成功，可前往文件夹%s查看", PATH));
                }
            },time);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending runnable so it never dismisses the dialog or changes the flags after
        // the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
