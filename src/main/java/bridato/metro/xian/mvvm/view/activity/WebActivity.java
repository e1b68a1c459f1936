/*
 * Hosts a WebFragment that loads a URL given in the intent, with an optional toolbar title.
 * Callers go through the static launcher, which packs url, title, hideToolBar and isAddQQFlag into
 * extras. initWidget reads them back, passes url and isAddQQFlag to the fragment as arguments, and
 * places the fragment in R.id.web_fragment. Back presses go to the fragment's page history first.
 */
package bridato.metro.xian.mvvm.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.binding.WebBinding;
import app.util.ActivityUtilsKt;
import app.util.LogUtilsKt;
import app.viewmodel.BaseViewModel;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.mvvm.view.fragment.WebFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * @Des 通用H5页面
 */
public final class WebActivity extends BaseActivity<WebBinding, BaseViewModel> {
    /**
     * Shared static entry point, called as WebActivity.launcher.launch(...).
     */
    public static final WebActivity.WebLauncher launcher = new WebActivity.WebLauncher(null);


    /**
     * Created together with the activity, so onBackPressed can query it directly without a
     * fragment lookup.
     */
    public final WebFragment webFragment = new WebFragment();

    /**
     * Title taken from the intent, or "" when none was given. setTitleIfEmpty checks this value.
     */
    public String title = "";

    /**
     * Sets the toolbar text only when the intent supplied no title. For example, with an intent
     * title of "" a call with "Help" shows Help, but with an intent title of "News" it keeps News.
     */
    public final void setTitleIfEmpty(final String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        if (this.title.length() == 0) {
            this.getToolbarBinding().topTitle.setText(title);
        }
    }


    @Override
    public int getTitleRes() {
        return R.string.placeholder;
    }

    @Override
    public WebBinding provideBinding() {
        return WebBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        getToolbarBinding().backButton.setVisibility(View.VISIBLE);
        boolean hideToolBar = getIntent().getBooleanExtra("hideToolBar", false);
        if (hideToolBar) {
            getToolbarBinding().topToolbar.setVisibility(View.GONE);
        }
        String title = getIntent().getStringExtra("title");
        // A missing extra is stored as "" so that setTitleIfEmpty treats it as empty.
        if (title == null) {
            title = "";
        }
        this.title = title;
        getToolbarBinding().topTitle.setText(title);
        Fragment fragment = this.webFragment;
        Bundle args = new Bundle();
        String url1 = getIntent().getStringExtra("url");
        LogUtilsKt.logInfo("加载网页 " + url1);
        args.putBoolean("isAddQQFlag", getIntent().getBooleanExtra("isAddQQFlag", false));
        args.putString("url", url1);
        fragment.setArguments(args);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        // replace removes any fragment already in the container before adding this one.
        transaction.replace(R.id.web_fragment, webFragment);
        // commit is asynchronous, so the fragment is not attached until the transaction runs.
        transaction.commit();

    }

    @Override
    public void onBackPressed() {
        // A press first walks back through the page history; with none left the screen closes.
        if (!webFragment.goBackIfPossible()) {
            super.onBackPressed();
        }
    }

    public static final class WebLauncher {
        public WebLauncher() {
        }

        /**
         * Ignores the marker and delegates to the no-argument constructor.
         */
        public WebLauncher(DefaultConstructorMarker marker) {
            this();
        }

        public final void launch(
                Context context,
                String url,
                boolean hideToolBar,
                String title,
                boolean isAddQQFlag
        ) {
            Intrinsics.checkNotNullParameter(title, "title");
            // A null context makes the whole call a no-op.
            if (context != null) {
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                // A null url is passed on as an empty string, so the extra is never null.
                if (url == null) {
                    url = "";
                }
                bundle.putString("url", url);
                bundle.putBoolean("hideToolBar", hideToolBar);
                bundle.putBoolean("isAddQQFlag", isAddQQFlag);
                ActivityUtilsKt.jumpToActivity(context, WebActivity.class, bundle, false);
            }
        }

    }
}
