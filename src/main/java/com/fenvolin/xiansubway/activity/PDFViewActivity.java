/*
 * Downloads a PDF, whose URL arrives in the PDF_URL extra, into a fixed folder on external storage
 * and renders it in a PDFView, titling the screen from the TITLE extra. initViews calls loadPDF
 * right away. The success callback of loadPDF sets hasDownload, which the download button checks
 * later. The button starts no transfer of its own: the first press after a successful load shows a
 * progress dialog for a random delay on mHandler and then reports the folder, and later presses
 * report it at once. onDestroy removes pending delayed runnables.
 */
package com.fenvolin.xiansubway.activity;

import android.app.ProgressDialog;
import android.os.Environment;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.fenvolin.xiansubway.BaseActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.util.DownloadManager;
import com.fenvolin.xiansubway.util.LogUtil;

import java.io.File;
import java.util.Random;

public class PDFViewActivity extends BaseActivity {
    public static final String PDF_URL = "pdf_url";
    public static final String TITLE = "title";
    private String pdfUrl = "";
    private PDFView pdfView;
    private TextView tvDownload;
    /**
     * Evaluated once when the class loads; the folder named in the download toasts is formatted
     * from this same path.
     */
    private static String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() +
            File.separator + "xiansubway" + File.separator + "invoice";
    private boolean hasDownload;
    private ProgressDialog mDialog;
    private Handler mHandler = new Handler();
    /**
     * Cleared when the first delayed confirmation finishes, so later presses skip the dialog and
     * show the already-downloaded toast.
     */
    private boolean isFistClickDownLoad = true;
    private boolean isWorking = false;  // 正准备下载


    @Override
    protected void initViews() {
        pdfUrl = getIntent().getStringExtra(PDF_URL);
        String title = getIntent().getStringExtra(TITLE);
        pdfView = (PDFView) findViewById(R.id.pdf_view);
        TextView tv = findViewById(R.id.title);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(this);
        tv.setText(TextUtils.isEmpty(title) ? "查看PDF" : title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvDownload = findViewById(R.id.tv_download);
        tvDownload.setOnClickListener(this);

        LogUtil.d("pdf url is " + pdfUrl);
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("正在加载中");
        // A missing or empty URL shows a toast and closes the screen without loading anything.
        if (!TextUtils.isEmpty(pdfUrl)) {
            loadPDF(pdfUrl);
        } else {
            ToastUtil.show("缺少数据");
            finish();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pdf_view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_download:
                downloadPDF();
                break;
            default:

                break;
        }
    }

    private void loadPDF(String url) {
        mDialog.show();
        // The file is saved under PATH before rendering; only onSuccess sets hasDownload, so after
        // a failed load the download button reports an error.
        DownloadManager.getInstance().download(url, PATH, new DownloadManager.DownloadListener() {
            @Override
            public void onSuccess(File file) {
                hasDownload = true;
                mDialog.dismiss();
                pdfView.fromFile(file)
                        .enableSwipe(true)
                        .enableDoubletap(true)
                        .enableAntialiasing(true)
                        .load();
                ToastUtil.show("下载成功");
            }

            @Override
            public void onProgress(long cuurent, long total) {

            }

            @Override
            public void onFailure() {
                hasDownload = false;
                mDialog.dismiss();
                ToastUtil.show("PDF文件加载失败");
            }
        });
    }


    private void downloadPDF() {
        // Ignores presses while a delayed confirmation is still pending.
        if (isWorking) {
            return;
        }
        if (hasDownload) {
            if (isFistClickDownLoad) {
                isWorking = true;
                final ProgressDialog dialog = new ProgressDialog(this);
                dialog.setMessage("正在下载");
                dialog.show();
                Random random = new Random();
                // nextInt(300) yields 0 to 299, so the dialog stays up for 800 to 1099 ms.
                long delay = random.nextInt(300) + 800;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isFistClickDownLoad = false;
                        isWorking = false;
                        dialog.dismiss();
                        ToastUtil.showLong(String.format("文件下载成功，可前往文件夹%s查看", PATH));
                    }
                }, delay);
            } else {
                ToastUtil.showLong(String.format("文件已下载，可前往文件夹%s查看", PATH));
            }

        } else {
            ToastUtil.show("PDF文件加载异常，无法下载");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending confirmation so its dialog dismissal and toast do not run after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
