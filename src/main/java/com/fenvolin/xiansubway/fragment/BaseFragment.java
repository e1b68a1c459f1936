/*
 * Base for the app's fragments. It inflates the subclass's layout, runs the view and data setup
 * hooks in a fixed order, shows a loading indicator and applies common error handling around
 * background tasks, and supplies page-tracking values. onCreateView sets rootView before initViews
 * runs, and initData runs later from onViewCreated, so both hooks can use rootView and initData
 * finds the views already set up.
 */
package com.fenvolin.xiansubway.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alipay.mobile.monitor.track.TrackPageConfig;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.xiansubway.AsyncTaskRunner;
import com.fenvolin.xiansubway.CardStore;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.activity.LoginRegisterActivity;
import com.fenvolin.xiansubway.model.BaseResult;
import com.fenvolin.xiansubway.util.LoadingUtil;
import com.fenvolin.xiansubway.util.LogUtil;
import com.fenvolin.xiansubway.util.ToastUtil;

import java.util.Map;

public abstract class BaseFragment extends Fragment implements TrackPageConfig, AsyncTaskRunner.TaskListener {

    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResourceId(), container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    protected void initData() {

    }

    protected void initViews() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * False when there is no activity or it is finishing or destroyed; callers check it before
     * touching UI.
     */
    protected boolean isActivityValid() {
        FragmentActivity activity = getActivity();
        boolean activityValid = true;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            activityValid = false;
            LogUtil.debug("activity has been invalid!");
        }
        return activityValid;
    }

    protected boolean isFragmentAttached() {
        boolean attached = true;
        if (getActivity() == null || isDetached() || !isAdded()) {
            attached = false;
            LogUtil.debug("fragment has been invalid");
        }
        return attached;
    }

    @Override
    public void onPreTaskExecute() {
        if (isActivityValid()) {
            LoadingUtil.show(getActivity());
        }
    }

    @Override
    public void onPostTaskExecute(Object result, String extra) {
        // Closed before the validity check, so the indicator from onPreTaskExecute goes away even
        // if the activity has since become invalid.
        LoadingUtil.dismiss();
        if (isActivityValid()) {
            // An empty string result shows the system-busy toast; a non-empty string, null and
            // other types get no handling here.
            if (result instanceof String && TextUtils.isEmpty((String) result)) {
                ToastUtil.show(R.string.system_busy);
            } else if (result instanceof BaseResult) {
                BaseResult resultObj = (BaseResult) result;
                // Code 60001 opens the login screen with reason 100, finishes the current activity
                // and clears the stored session and cards; resultObj.msg must be non-null for this
                // check.
                if ("60001".equals(resultObj.msg.code)) {
                    Intent intent = new Intent(getActivity(), LoginRegisterActivity.class);
                    intent.putExtra("reason", 100);
                    startActivity(intent);
                    getActivity().finish();
                    UserSession.clearSession();
                    CardStore.clearCards();
                } else if ("90001".equals(resultObj.msg.code)) {
                    ToastUtil.show(resultObj.msg.message);
                }
            }
        }
    }

    protected abstract int getLayoutResourceId();

    /**
     * The value goes into screenBrightness, where 0 to 1 sets the level and a negative value
     * returns to the user's preferred brightness.
     */
    protected void setWindowBrightness(float brightness) {
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.screenBrightness = brightness;
            window.setAttributes(lp);
        }
    }

    /**
     * The tracking page id is the class's simple name, e.g. BestXianFragment; no extra parameters
     * are sent, and every page is tracked unless a subclass overrides these.
     */
    @Override
    public String getPageSpmId() {
        return getClass().getSimpleName();
    }

    @Override
    public Map<String, String> getExtParam() {
        return null;
    }

    @Override
    public boolean isTrackPage() {
        return true;
    }

    protected void handleFullScreenStatusBar(boolean isDarkFont) {
        ImmersionBar.with(this)
                .fullScreen(true)
                .navigationBarEnable(false)
                .transparentStatusBar()
                .statusBarDarkFont(isDarkFont).init();
    }
}
