/*
 * Reacts to the new-phone verification result by showing a success toast and then logging out
 * through the same ChangeViewModel that the activity passed in.
 */
package bridato.metro.xian.mvvm.view.activity.user;

import androidx.lifecycle.Observer;

import com.fenvolin.xiansubway.R;

import app.viewmodel.BaseViewModel;
import app.viewmodel.ChangeViewModel;
import app.util.CommonUtilsKt;

/**
 * 验证手机号成功通知
 */
public final class VerifyPhoneSuccessObserver<T> implements Observer<Boolean> {

    public final ChangeViewModel viewModel;

    public final ChangeVerifyNewPhoneActivity activity;

    public VerifyPhoneSuccessObserver(ChangeViewModel viewModel, ChangeVerifyNewPhoneActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Boolean result) {
        CommonUtilsKt.showToast(activity.getString(R.string.success_change));
        viewModel.logout(true);
    }
}
