/*
 * Base for the SDK's screens. onCreate sets the subclass layout, fills the toolbar when a title is
 * provided, creates the ViewModel, then calls initView, initData and subscribeLiveData in that
 * order. The ViewModel's toast and loading LiveData drive one reused Toast and LoadingDialog, and
 * the shared AppUtils.SDK_ACTIVITY_FINISH flag closes every open screen at once.
 */
package org.bridato.gzmetrosdk.mvvm.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.journey.dialog.LoadingDialog;

import metro.sdk.core.mvvm.viewmodel.BaseViewModel;

import org.bridato.gzmetrosdk.R;
import org.bridato.gzmetrosdk.utils.AppUtils;

public abstract class BaseActivity<VM extends BaseViewModel> extends AppCompatActivity {
  public VM mViewModel;
  private LoadingDialog mDialogLoading;
  private Toast mToast;
  public Context context;

  public void initData() {
  }

  public void initView() {
  }

  /**
   * NewInstanceFactory builds the class through its no-argument constructor. When provideViewModel
   * returns null, mViewModel stays null and subscribeLiveData skips the ViewModel observers.
   */
  public void initViewModel() {
    if (provideViewModel() != null) {
      mViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(provideViewModel());
    }
  }

  public abstract int provideLayoutId();

  public abstract Class<VM> provideViewModel();

  public abstract Object providerTitle();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This must come first, because showToolBar and setToolbar look up views in this layout.
    setContentView(provideLayoutId());
    context = BaseActivity.this;
    // showToolBar also writes the title. A null title skips the whole toolbar setup, including the
    // back and quit handlers.
    if (showToolBar()) {
      setToolbar();
    }
    // The ViewModel exists before initView and initData run, and observers attach only after both
    // have finished.
    initViewModel();
    initView();
    initData();
    subscribeLiveData();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mDialogLoading != null) {
      mDialogLoading.dismiss();
    }
    mDialogLoading = null;
  }

  private void setToolbar() {
    View viewBarBackHolder = findViewById(R.id.view_bar_back_holder);
    if (setBarBackEnabled()) {
      viewBarBackHolder.setOnClickListener(v -> finish());
    } else {
      viewBarBackHolder.setVisibility(View.GONE);
    }
    View viewBarQuitHolder = findViewById(R.id.view_bar_quit_holder);
    // Setting the shared flag to true makes every screen that observes it finish, not just this
    // one.
    viewBarQuitHolder.setOnClickListener(v -> {
      AppUtils.SDK_ACTIVITY_FINISH.setValue(true);
    });
  }

  public boolean setBarBackEnabled() {
    return true;
  }

  private boolean showToolBar() {
    if (providerTitle() != null) {
      TextView tv = findViewById(R.id.title_too_bar);
      // An Integer is read as a string resource and a String is used as it is. Any other type
      // leaves the text unchanged but still returns true.
      if (providerTitle() instanceof Integer) {
        tv.setText(getString((Integer) providerTitle()));
      }
      if (providerTitle() instanceof String) {
        tv.setText((String) providerTitle());
      }
      return true;
    }
    return false;
  }

  public void setCusToolbarTitle(Object object) {
    TextView tv = findViewById(R.id.title_too_bar);
    String str = "";
    if (object instanceof String) {
      str = (String) object;
    } else if (object instanceof Integer) {
      str = getString((Integer) object);
    }
    tv.setText(str);
  }

  @SuppressLint("ShowToast")
  public void showToast(String message) {
    if (message == null) return;
    // Reusing one Toast lets a new message replace the one already shown instead of queuing behind
    // it.
    if (mToast == null) {
      mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
    } else {
      mToast.setText(message);
    }
    mToast.show();
  }

  public void subscribeLiveData() {
    if (mViewModel != null) {
      mViewModel.toastData.observe(this, (Pair<?, ?> pair) -> {
        Object content = pair.second;
        if (content instanceof String) {
          showToast((String) content);
        } else if (content instanceof Integer) {
          showToast(this.getString((Integer) content));
        }
      });

      mViewModel.loadingData.observe(this, (Pair<Boolean, Integer> pair) -> {
        if (mDialogLoading == null) {
          mDialogLoading = new LoadingDialog(this);
        }
        if (pair.first) {
          if (!mDialogLoading.isShowing()) {
            // A negative resource ID selects the default R.string.loading, as with the pair (true,
            // -1). When the dialog is already showing, its text is not updated.
            mDialogLoading.contentText.setText(pair.second < 0 ? R.string.loading : pair.second);
            mDialogLoading.show();
          }
        } else {
          mDialogLoading.dismiss();
        }
      });
    }

    // This observer is registered even without a ViewModel, and null or false values are ignored.
    AppUtils.SDK_ACTIVITY_FINISH.observe(this, (Boolean b)->{
      if(b!=null&&b){
        finish();
      }
    });

  }
}
