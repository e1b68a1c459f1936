/*
 * Hosts the four main tabs in a ViewPager and routes outside requests to them. initWidget builds
 * the pages, selects tab 0 and then applies the launch intent's extras. onNewIntent does the same
 * for later intents, unless they carry "login". subscribeUi attaches the config and theme
 * observers before it asks the view model for data, so the answers reach the update dialog and
 * loadTheme. selectPage and selectTab share selectedTab, so exactly one tab view is selected and
 * the pager shows its page.
 */
package bridato.metro.xian.mvvm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.download.Downloader;
import app.map.search.adapter.base.FragmentTabAdapter;
import app.ui.binding.ActivityMainBinding;
import app.util.ActivityUtilsKt;
import app.util.CommonUtilsKt;
import app.util.PendingJumpHelper;
import app.util2.AppPrefs;
import app.util2.AppUpdater;
import app.util2.SkinResources;
import app.viewmodel.MainViewModel;
import bridato.metro.xian.data.HomeResDataStructure;
import bridato.metro.xian.data.ResourceRspKt;
import bridato.metro.xian.mvvm.view.fragment.HomeFragment;
import bridato.metro.xian.mvvm.view.fragment.MineFragment;
import bridato.metro.xian.mvvm.view.fragment.QRCodeFragment;
import bridato.metro.xian.mvvm.view.fragment.TravelFunctionFragment;
import bridato.metro.xian.widget.UpdateDialog;

import com.fenvolin.xiansubway.R;

import kotlin.Unit;

/**
 * @describe 首页: four tabs, home 0, travel 1, ride code 2, mine 3.
 */
public final class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> {

    public static final Companion Companion = new Companion();

    private View selectedTab;
    /**
     * Epoch millis of the last back press that showed the exit hint. It starts at 0, so the first
     * press never exits.
     */
    private long lastBackPressTime;
    /**
     * Starts as the stored theme name and changes in loadTheme once a skin file is on disk.
     */
    private String currentTheme = AppPrefs.instance.getThemeName();
    private final AppUpdater versionChecker = new AppUpdater();
    /**
     * Registered as a field so that it exists before the activity starts, which
     * registerForActivityResult requires. The result is ignored and installApk is simply tried
     * again, for example when the user returns from the screen that requestInstallPermission
     * opened.
     */
    private final ActivityResultLauncher<Intent> installLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> versionChecker.installApk(this));

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public ActivityMainBinding provideBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public Class<MainViewModel> provideViewModel() {
        return MainViewModel.class;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        AppPrefs.instance.saveJumpToCare(false);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new TravelFunctionFragment());
        fragments.add(new QRCodeFragment());
        fragments.add(new MineFragment());
        // With four pages, a limit of 3 keeps every tab's fragment alive while switching tabs.
        getMRoot().viewPager.setOffscreenPageLimit(3);
        getMRoot().viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, null));
        selectPage(0);
        setOnClickListener(new View[]{getMRoot().homeLayout, getMRoot().travelLayout, getMRoot().qrcodeLayout,
                getMRoot().mineLayout}, this::selectTab);
        handleExtras(getIntent());
    }

    @Override
    public void subscribeUi() {
        super.subscribeUi();
        MainViewModel viewModel = getViewModel();
        if (viewModel == null) {
            return;
        }
        // A null config shows nothing. Otherwise force comes from isUpdateRequired, and a missing
        // inner version counts as 0. The dialog opens when the update is forced, or when
        // isCancelUpdateChanged accepts this inner version. That version is then saved, so a
        // non-forced prompt depends on that check not to repeat.
        viewModel.getConfigLiveData().observe(this, config -> {
            Boolean force = config == null ? null : versionChecker.isUpdateRequired(config);
            int inner = config == null || config.getVersionInner() == null ? 0 : config.getVersionInner();
            if (force != null && (force || AppPrefs.instance.isCancelUpdateChanged(inner))) {
                AppPrefs.instance.saveCancelUpdate(inner);
                showUpdateDialog(force, config.getUpgradeUrl()).show();
            }
        });
        viewModel.getThemeLiveData().observe(this, theme -> loadTheme(theme.getResourceUrl()));
        viewModel.getConfig();
        viewModel.getAppTheme();
        viewModel.getDayAgreement();
        viewModel.getFamilyAgreement();
        viewModel.getQrCodeContent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // An intent without the "login" extra is treated as a navigation request. One that carries
        // it goes to trackPage instead.
        if (intent.getIntExtra("login", -1) == -1) {
            handleExtras(intent);
        } else {
            trackPage();
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. Example: a press at 10,000 ms shows the hint and is
        // stored. A second press at 11,500 exits, since 12,000 > 11,500. A second press at 12,500
        // shows the hint again and restarts the window.
        long now = System.currentTimeMillis();
        if (lastBackPressTime + 2000 > now) {
            super.onBackPressed();
        } else {
            CommonUtilsKt.showToast(getString(R.string.main_exit_hint));
            lastBackPressTime = now;
        }
    }

    /** A pushed page (title, url) opens over the tab given by "index"; -1 keeps the current tab. */
    private void handleExtras(Intent intent) {
        // Out-of-range indexes, including the default -1, are ignored by selectPage.
        selectPage(intent.getIntExtra("index", -1));
        String url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            String title = intent.getStringExtra("title");
            WebActivity.launcher.launch(this, url, false, title == null ? "" : title, false);
        }
    }

    public String getCurrentTheme() {
        return currentTheme;
    }

    /** The skin package named by the theme's URL is fetched once into the skin folder. */
    private void loadTheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The file name is the text after the last '/'; for example ".../skins/blue.skin" gives
        // "blue.skin". A URL without '/' keeps the whole string, because lastIndexOf returns -1.
        String name = url.substring(url.lastIndexOf('/') + 1);
        String dir = SkinResources.instance.getSkinDir();
        if (new File(dir, name).exists()) {
            AppPrefs.instance.saveThemeName(name);
            currentTheme = name;
            return;
        }
        // Progress and errors are not acted on, so a failed download leaves currentTheme
        // unchanged.
        Downloader.INSTANCE.download(url, dir, name, new Downloader.DownloadCallback() {
            public void onProgress(int progress, long total) { }
            public void onComplete(File file) {
                AppPrefs.instance.saveThemeName(name);
                // The preference is saved in the callback itself, while the field is set through
                // runOnUiThread so that UI-thread reads see it.
                runOnUiThread(() -> currentTheme = name);
            }
            public void onError(IOException e) { }
        });
    }

    /** Routes a home resource: a tab name, a web page or an activity's class name. */
    public void handleHomeResource(HomeResDataStructure item) {
        String url = item.getContentUrl();
        // Two literal keys and two constants pick tabs 0 to 3; for example "home-my" selects the
        // mine tab. Any other value starting with "http" opens in WebActivity with the item's
        // title, and everything else goes to jumpToActivityPath.
        switch (url) {
            case "home-home": selectPage(0); break;
            case ResourceRspKt.TYPE_HOME_TRAVEL_SERVICE_URL: selectPage(1); break;
            case ResourceRspKt.TYPE_TOP_RIDE_CODE_URL: selectPage(2); break;
            case "home-my": selectPage(3); break;
            default:
                if (url.startsWith("http")) {
                    WebActivity.launcher.launch(this, url, false, item.getTitle(), false);
                } else {
                    ActivityUtilsKt.jumpToActivityPath(this, url);
                }
        }
    }

    /**
     * A forced update hides the cancel button. The positive button first tries checkAndInstall.
     * Only when that returns false is the APK downloaded, with progress pushed to the dialog on
     * the UI thread.
     */
    public UpdateDialog showUpdateDialog(boolean force, String upgradeUrl) {
        UpdateDialog dialog = new UpdateDialog(this, !force);
        if (force) {
            dialog.hideCancel();
        }
        return dialog.setPositiveButton(() -> {
            if (!versionChecker.checkAndInstall(this, upgradeUrl, installLauncher)) {
                dialog.startDownload();
                versionChecker.download(upgradeUrl, new Downloader.DownloadCallback() {
                    public void onProgress(int progress, long total) { runOnUiThread(() -> dialog.setProgress(progress)); }
                    public void onComplete(File file) {
                        AppPrefs.instance.saveDownloadApkUrl(upgradeUrl);
                        runOnUiThread(() -> {
                            dialog.downloadSuccess();
                            // When requestInstallPermission returns true, the install starts at
                            // once. Otherwise installLauncher calls installApk when the user comes
                            // back.
                            if (versionChecker.requestInstallPermission(MainActivity.this, installLauncher)) {
                                versionChecker.installApk(MainActivity.this);
                            }
                        });
                    }
                    public void onError(IOException e) { runOnUiThread(dialog::downloadError); }
                });
            }
            // The button takes a Kotlin lambda returning Unit, so from Java the lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    public void selectPage(int index) {
        if (index >= 0 && index <= 3) {
            ActivityMainBinding root = getMRoot();
            selectTab(index == 0 ? root.homeLayout : index == 1 ? root.travelLayout : index == 2 ? root.qrcodeLayout : root.mineLayout);
        }
    }

    public void selectTab(View view) {
        if (view == selectedTab) {
            return;
        }
        ActivityMainBinding root = getMRoot();
        // The view is mapped back to its page index. Any view that is not mine, ride code or
        // travel lands on page 0.
        root.viewPager.setCurrentItem(view == root.mineLayout ? 3 : view == root.qrcodeLayout ? 2 : view == root.travelLayout ? 1 : 0);
        view.setSelected(true);
        if (selectedTab != null) {
            selectedTab.setSelected(false);
        }
        selectedTab = view;
    }

    public void trackPage() {
        PendingJumpHelper.INSTANCE.setPendingAndOpenLogin(this, "MainActivity");
    }

    public static final class Companion {
        public void start(Context context, int index) {
            Bundle extras = new Bundle();
            extras.putInt("index", index);
            Intent intent = new Intent(context, MainActivity.class).putExtras(extras);
            // A context that is not an Activity has no task to join, so Android requires
            // FLAG_ACTIVITY_NEW_TASK to start the screen from it.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        public void openTab(Context context, int index) {
            start(context, index);
        }

        public void jumpToMain(Context context, int index) {
            start(context, index);
        }
    }

    public static void startAtTab(Context context, int index) {
        Companion.start(context, index);
    }
}
