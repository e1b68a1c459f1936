package bridato.metro.xian.mvvm.view.caremode.activity;

import android.view.View;

import com.fenvolin.xiansubway.R;

import app.ui.binding.ActivityAboutBinding;
import app.viewmodel.BaseViewModel;
import app.util.ActivityUtilsKt;

import bridato.metro.xian.mvvm.view.activity.BaseActivity;
import bridato.metro.xian.mvvm.view.activity.WebActivity;

/**
 * Care-mode About screen: shows the version, opens the user agreement and privacy policy in
 * WebActivity, and sends the filing link to jumpToIntent.
 */
public final class CareAboutActivity extends BaseActivity<ActivityAboutBinding, BaseViewModel> {
    @Override
    public void initWidget() {
        super.initWidget();
        ActivityAboutBinding mRoot = getMRoot();
        // The version is a literal, not read from the build, so it has to be edited by hand
        // whenever the app version changes.
        mRoot.tvVersion.setText(getString(R.string.version, "3.4.8"));
        // One listener serves all three views and picks the action by comparing the clicked view's
        // identity.
        setOnClickListener(new View[]{mRoot.tvUserAgreement, mRoot.tvProtocol, mRoot.tvBackup}, view -> {
            if (view == mRoot.tvUserAgreement) {
                // default-argument bridge of the Kotlin launcher
                WebActivity.Launcher.launch$default(
                        WebActivity.launcher,
                        CareAboutActivity.this,
                        "https://portal.example/front/#/user-agreement?type=amplify",
                        false,
                        getString(R.string.user_agreement),
                        false, 8, null
                );
            } else if (view == mRoot.tvProtocol) {
                WebActivity.Launcher.launch$default(
                        WebActivity.launcher,
                        CareAboutActivity.this,
                        "https://portal.example/front/#/privacy-policy?type=amplify",
                        false,
                        getString(R.string.protocol),
                        false, 8, null
                );
            } else if (view == mRoot.tvBackup) {
                ActivityUtilsKt.jumpToIntent$default(CareAboutActivity.this, "https://beian.miit.gov.cn", 0, 2, null);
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
