/*
 * Builds the care-mode about screen. It shows a formatted version label. One shared click listener
 * serves three text views: two open in-app web pages with a localized title, and the third passes
 * an external address to a jump helper.
 */
package bridato.metro.xian.mvvm.view.caremode.activity;

import android.view.View;

import com.fenvolin.xiansubway.R;

import app.ui.binding.ActivityAboutBinding;
import app.viewmodel.BaseViewModel;
import app.util.ActivityUtilsKt;

import bridato.metro.xian.mvvm.view.activity.BaseActivity;
import bridato.metro.xian.mvvm.view.activity.WebActivity;

public final class CareAboutActivity extends BaseActivity<ActivityAboutBinding, BaseViewModel> {
    @Override
    public void initWidget() {
        super.initWidget();
        // The binding is read once and captured by the listener below. Its identity checks compare
        // the clicked view against these same binding fields.
        ActivityAboutBinding mRoot = getMRoot();
        mRoot.versionText.setText(getString(R.string.version, "3.4.8"));
        // The branch is chosen by reference equality on the clicked view. A view added to this
        // array without a matching branch does nothing when tapped.
        setOnClickListener(new View[]{mRoot.userAgreementText, mRoot.protocolText, mRoot.backupText}, view -> {
            if (view == mRoot.userAgreementText) {
                WebActivity.launcher.launch(
                        CareAboutActivity.this,
                        "https://portal.example/front/#/user-agreement?type=amplify",
                        false,
                        getString(R.string.user_agreement),
                        false
                );
            } else if (view == mRoot.protocolText) {
                WebActivity.launcher.launch(
                        CareAboutActivity.this,
                        "https://portal.example/front/#/privacy-policy?type=amplify",
                        false,
                        getString(R.string.protocol),
                        false
                );
            } else if (view == mRoot.backupText) {
                ActivityUtilsKt.jumpToIntent(CareAboutActivity.this, "https://beian.miit.gov.cn", -1);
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
