/*
 * Shows a dialog with a title and text taken from its arguments, and a button that stays disabled
 * while it counts down from 10 seconds. The countdown is an RxJava interval observed on the main
 * thread. It restarts in every onStart and is disposed when a new one begins and in onDestroy.
 * Tapping the enabled button calls the OnJoinActivityListener.
 */
package com.fenvolin.xiansubway.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.util.ScreenUtil;
import com.fenvolin.xiansubway.util.DensityUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ShopDialogFragment extends DialogFragment {

    private static final String ACTIVITY_TITLE = "ACTIVITY_TITLE";
    private static final String ACTIVITY_TEXT = "ACTIVITY_TEXT";
    private String title;
    private String text;
    /**
     * Length of the countdown in seconds; intervalRange emits count + 1 values, 0 through 10.
     */
    private final int count = 10;//进入商城秒数
    private Button btn;
    private Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are read without a null check, so instances should be built with newInstance.
        title = bundle.getString(ACTIVITY_TITLE);
        text = bundle.getString(ACTIVITY_TEXT);
    }

    private OnJoinActivityListener mOnJoinActivityListener;

    public void setOnJoinActivityListener(OnJoinActivityListener onJoinActivityListener) {
        // Must be set before the button can be tapped, because the click handler calls it without
        // a null check.
        mOnJoinActivityListener = onJoinActivityListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the inflated layout supply the dialog's visible
        // shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_activity_period_of_time, container, false);
        btn = view.findViewById(R.id.btn);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvTitle.setText(title);
        tvContent.setText(text);
        btn.setOnClickListener(v -> mOnJoinActivityListener.onJoinActivity());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The button is disabled again on every start, so returning to the dialog repeats the full
        // wait.
        btn.setEnabled(false);
        if (disposable != null) {
            // Disposes any countdown left from an earlier onStart, so two timers never write to
            // the same button.
            disposable.dispose();
        }
        // The first value arrives at once and then one arrives every second. With count 10 the
        // text runs from "(10s)" down to "(0s)" over about ten seconds, and then doOnComplete
        // enables the button.
        disposable = Flowable.intervalRange(0, count + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                // 每回调一次 改变按钮文字
                .doOnNext(aLong -> btn.setText(String.format("进入商城(%ds)", (count - aLong))))
                .doOnComplete(() -> {
                    btn.setEnabled(true);
                    btn.setText("进入商城");
                }).subscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        //设置宽高
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(getActivity()) - DensityUtil.dpToPx(getContext(), 40), ScreenUtil.getScreenHeight(getActivity()) / 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 结束销毁订阅
        disposable.dispose();
    }

    public interface OnJoinActivityListener {
        void onJoinActivity();
    }

    /**
     * Packs the title and text into the argument bundle so onCreate can read them back, including
     * after the fragment is recreated.
     */
    public static ShopDialogFragment newInstance(String title, String text) {
        ShopDialogFragment shopDialogFragment = new ShopDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ACTIVITY_TITLE, title);
        bundle.putString(ACTIVITY_TEXT, text);
        shopDialogFragment.setArguments(bundle);
        return shopDialogFragment;
    }
}
