/*
 * Hosts the care-mode main screen: a three-page pager (home, QR code, mine) switched by three tab
 * views, plus an update prompt and a double-press exit. initWidget builds the pager through the
 * lazily created adapter and opens page 0. Tab clicks, selectPage and selectTab keep the pager
 * position and the selected tab view in step, with selectedTab holding the one tab marked
 * selected. onNewIntent reuses selectPage for the "index" extra set by Companion.jumpTo, or calls
 * trackPage when a "login" extra is present, and subscribeUi decides from the view model's config
 * whether to show the update dialog.
 */
package bridato.metro.xian.mvvm.view.caremode.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.util2.AppPrefs;
import app.util2.AppUpdater;
import app.ui.binding.CareMainBinding;
import app.viewmodel.MainViewModel;
import app.map.search.adapter.base.FragmentTabAdapter;
import app.util.ActivityUtilsKt;
import app.util.CommonUtilsKt;
import app.util.PendingJumpHelper;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.data.AppConfig;
import bridato.metro.xian.mvvm.view.activity.BaseActivity;
import bridato.metro.xian.mvvm.view.caremode.fragment.CareHomeFragment;
import bridato.metro.xian.mvvm.view.caremode.fragment.CareMineFragment;
import bridato.metro.xian.mvvm.view.caremode.fragment.CareQRCodeFragment;
import bridato.metro.xian.widget.CareUpdateDialog;
import bridato.metro.xian.widget.MViewPager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * @describe 关怀模式首页
 */
public final class CareMainActivity extends BaseActivity<CareMainBinding, MainViewModel> {

    /**
     * Static entry point for callers that open this screen at a given page.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * The tab view currently marked selected. It is null until the first selectTab call and is
     * compared by reference so the same tab is not selected twice.
     */
    public View selectedTab;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press never exits.
     */
    public long lastBackPressTime;
    public final AppUpdater versionChecker = new AppUpdater();
    /**
     * Built on the first getPagerAdapter call in initWidget, so the fragment manager is read only
     * once the activity exists. The fragment order fixes the page indexes that selectPage and
     * selectTab use: 0 home, 1 QR code, 2 mine.
     */
    public final Lazy<FragmentTabAdapter> pagerAdapter = LazyKt.lazy(new Function0<FragmentTabAdapter>() {
        @Override
        public FragmentTabAdapter invoke() {
            FragmentManager manager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "supportFragmentManager");
            ArrayList<Fragment> fragments = CollectionsKt.arrayListOf(new CareHomeFragment(), new CareQRCodeFragment(), new CareMineFragment());
            return new FragmentTabAdapter(manager, fragments, null, 4, null);
        }
    });

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Written again in onNewIntent, so the flag is stored both when the screen is set up and
        // each time it is re-entered.
        AppPrefs.INSTANCE.saveJumpToCare(true);

        MViewPager viewPager = getMRoot().viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "mRoot.vpContent");
        // With three pages, a limit of two keeps every page alive whichever tab is showing.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(getPagerAdapter());
        selectPage(0);

        View.OnClickListener tabClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(view);
            }
        };
        setOnClickListener(new View[]{getMRoot().tvMainHome, getMRoot().tvMainQrcode, getMRoot().tvMainMine}, tabClickListener);
    }


    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // Exits only if this press comes less than 2000 ms after the recorded one. Example: a
        // press at 10000 records 10000; a press at 11500 exits because 12000 > 11500, while one at
        // 12500 shows the hint again and records 12500.
        if (lastBackPressTime + 2000 > now) {
            super.onBackPressed();
        } else {
            CommonUtilsKt.showToast(getString(R.string.main_exit_hint));
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        AppPrefs.INSTANCE.saveJumpToCare(true);

        // Replaces the stored intent so later getIntent calls see the new extras.
        setIntent(intent);
        // A missing login extra reads as -1, so only intents without it are treated as page jumps.
        // A missing index also reads as -1, which selectPage ignores.
        if (intent != null && intent.getIntExtra("login", -1) == -1) {
            selectPage(intent.getIntExtra("index", -1));
        } else {
            trackPage();
        }
    }


    @Override
    public Class<MainViewModel> provideViewModel() {
        return MainViewModel.class;
    }

    /**
     * A forced dialog passes false as the second constructor argument and hides its cancel button.
     * The positive button only shows a toast.
     */
    public CareUpdateDialog createUpdateDialog(boolean force) {
        CareUpdateDialog toast = new CareUpdateDialog(this, !force);

        if (force) {
            toast.hideCancel();
        }

        toast.setPositiveButton(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                CommonUtilsKt.showToast(getString(R.string.main_update_toast));
                return Unit.INSTANCE;
            }
        });
        return toast;
    }

    public FragmentTabAdapter getPagerAdapter() {
        return pagerAdapter.getValue();
    }

    public void selectPage(int index) {
        // An index outside 0..2, such as the -1 default, leaves the current page and tab
        // untouched.
        if (index >= 0 && 2 >= index) {
            AppCompatTextView tab = index != 1 ? (index != 2 ? getMRoot().tvMainHome : getMRoot().tvMainMine) : getMRoot().tvMainQrcode;
            Intrinsics.checkNotNullExpressionValue(tab, "when (index) {\n         \u2026ainHome\n                }");
            selectTab(tab);
        }
    }



    public void trackPage() {
        PendingJumpHelper.INSTANCE.setPendingAndOpenLogin(this, "CareMainActivity");
    }


    @Override
    public CareMainBinding provideBinding() {
        CareMainBinding inflate = CareMainBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "ActivityCareMainBinding.inflate(layoutInflater)");
        return inflate;
    }


    @Override
    public void subscribeUi() {
        super.subscribeUi();
        MainViewModel viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.getConfigLiveData().observe(this, new Observer<AppConfig>() {
                @Override
                public void onChanged(AppConfig config) {
                    if (config == null) {
                        return;
                    }

                    // A null result means no prompt is needed; otherwise the value says whether
                    // the update is forced.
                    Boolean judgeFromConfig = versionChecker.isUpdateRequired(config);

                    if (judgeFromConfig != null) {
                        boolean force = judgeFromConfig.booleanValue();
                        // A missing inner version counts as 0. The dialog appears when the update
                        // is forced or the prefs report a change for this version, and that
                        // version is saved before the dialog is shown.
                        if ((AppPrefs.INSTANCE.isCancelUpdateChanged(config.getVersionInner() == null ? 0 : config.getVersionInner().intValue())) || force) {
                            AppPrefs.INSTANCE.saveCancelUpdate(config.getVersionInner() != null ? config.getVersionInner().intValue() : 0);
                            createUpdateDialog(force).show();
                        }
                    }
                }
            });
        }
    }

    public void selectTab(View view) {
        // Clicking the tab that is already selected does nothing.
        if (Intrinsics.areEqual(view, selectedTab)) {
            return;
        }
        MViewPager viewPager = getMRoot().viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "mRoot.vpContent");
        // Any view other than the mine or QR code tab maps to page 0.
        viewPager.setCurrentItem(Intrinsics.areEqual(view, getMRoot().tvMainMine) ? 2 : (Intrinsics.areEqual(view, getMRoot().tvMainQrcode) ? 1 : 0));

        // The new tab is marked first, and then the previous one, if any, is cleared.
        view.setSelected(true);

        if (selectedTab != null) {
            selectedTab.setSelected(false);
        }
        this.selectedTab = view;
    }

    public static final class Companion {

        public final void jumpTo(Context context, int index) {
            Intrinsics.checkNotNullParameter(context, "$this$jumpToCareMain");


            // This extra is what onNewIntent reads to pick the page.
            Bundle extras = new Bundle();
            extras.putInt("index", index);
            ActivityUtilsKt.jumpToActivity(context, CareMainActivity.class, extras, false);
        }

        // Bit 1 of the mask selects the default index of -1
        public static void jumpToDefault(CareMainActivity.Companion companion, Context context, int index, int mask, Object marker) {
            // Any other mask keeps the caller's index, and the marker is not used.
            if ((mask & 1) != 0) {
                index = -1;
            }
            companion.jumpTo(context, index);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

}
