/*
 * Fills in the version text and routes three links through one click listener, which compares the
 * tapped view by identity. The two policy pages open in WebActivity with their string titles,
 * while the filing link goes through jumpToIntent.
 */
package bridato.metro.xian.mvvm.view.activity.user;

import android.view.View;

import app.ui.binding.ActivityAboutBinding;
import app.util.ActivityUtilsKt;
import app.viewmodel.BaseViewModel;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.mvvm.view.activity.BaseActivity;
import bridato.metro.xian.mvvm.view.activity.WebActivity;

/**
 * About screen of the my tab: the version, the user agreement and privacy policy pages, and the
 * filing link (the care-mode twin is CareAboutActivity, with the large-text pages).
 */
public final class AboutActivity extends BaseActivity<ActivityAboutBinding, BaseViewModel> {
    @Override
    public void initWidget() {
        super.initWidget();
        ActivityAboutBinding mRoot = getMRoot();
        // The version is a fixed string formatted into R.string.version; it is not read from the
        // package.
        mRoot.versionText.setText(getString(R.string.version, "3.4.8"));
        // A view that matches none of the branches is ignored.
        setOnClickListener(new View[]{mRoot.userAgreementText, mRoot.protocolText, mRoot.backupText}, view -> {
            if (view == mRoot.userAgreementText) {
                WebActivity.launcher.launch(this, "https://portal.example/front/#/user-agreement", false,
                        getString(R.string.user_agreement), false);
            } else if (view == mRoot.protocolText) {
                WebActivity.launcher.launch(this, "https://portal.example/front/#/privacy-policy", false,
                        getString(R.string.protocol), false);
            } else if (view == mRoot.backupText) {
                // Unlike the two pages above, this link is not shown in WebActivity; it is handed
                // to jumpToIntent with -1.
                ActivityUtilsKt.jumpToIntent(this, "https://beian.miit.gov.cn", -1);
            }
        });
    }

    @Override
    public int getTitleRes() {
        return R.string.about_us;
    }

    @Override
    public ActivityAboutBinding provideBinding() {
        return ActivityAboutBinding.inflate(getLayoutInflater());
    }
}
