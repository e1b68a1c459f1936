/*
 * Base for screens that need a signed-in user: when UserSession reports no login, data loading is
 * skipped and initWidget sends the user to LoginPhoneActivity.
 */
package bridato.metro.xian.mvvm.view.activity;

import androidx.annotation.CallSuper;
import androidx.viewbinding.ViewBinding;

import app.util.ActivityUtilsKt;
import app.viewmodel.BaseViewModel;
import app.util2.UserSession;

import bridato.metro.xian.mvvm.view.activity.user.LoginPhoneActivity;

public abstract class BaseLoginActivity <T extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<T, VM> {


    @Override
    public boolean shouldSkipInitData() {
        // Stops initData from requesting data for a user who isn't signed in.
        return !UserSession.INSTANCE.isLoggedIn();
    }

    @CallSuper
    @Override
    public void initWidget() {
        super.initWidget();
        if (!UserSession.INSTANCE.isLoggedIn()) {
            // No bundle; this screen is finished.
            ActivityUtilsKt.jumpToActivity(this, LoginPhoneActivity.class, null, true);
        }
    }

}
