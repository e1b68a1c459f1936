/*
 * Asks the view model to load the share list and shows the agreement text it publishes, rendered
 * as HTML, in a scrollable text view. initData starts the load, and subscribeUi renders each new
 * value.
 */
package bridato.metro.xian.mvvm.view.activity;

import android.os.Build;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.ui.binding.PrivacyShareBinding;
import app.viewmodel.PrivacyShareViewModel;

import com.fenvolin.xiansubway.R;

public final class PrivacyShareActivity extends BaseActivity<PrivacyShareBinding, PrivacyShareViewModel> {

    @Override
    public int getTitleRes() {
        return R.string.share_list;
    }

    @Override
    public PrivacyShareBinding provideBinding() {
        return PrivacyShareBinding.inflate(getLayoutInflater());
    }

    @Override
    public Class<PrivacyShareViewModel> provideViewModel() {
        return PrivacyShareViewModel.class;
    }

    @Override
    public void initData() {
        // Lets the text view scroll its own content without a surrounding scroll container.
        getMRoot().tvPrivacyShare.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (getViewModel() != null) {
            getViewModel().loadShareList();
        }
    }

    @Override
    public void subscribeUi() {
        super.subscribeUi();
        if (getViewModel() == null) return;

        LiveData<String> agreement = getViewModel().getAgreement();
        if (agreement == null) return;
        agreement.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String it) {
                // API 24 and newer need the overload that takes a mode flag. Older versions only
                // have the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    getMRoot().tvPrivacyShare.setText(Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    getMRoot().tvPrivacyShare.setText(Html.fromHtml(it));
                }
            }
        });
    }

}
