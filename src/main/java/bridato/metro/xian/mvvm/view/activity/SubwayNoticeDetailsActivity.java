/*
 * Shows a notice whose title and body text arrive as the intent extras "title" and "content". The
 * title goes in the toolbar and the content in the body view.
 */
package bridato.metro.xian.mvvm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.binding.SubwayNoticeDetailsBinding;
import app.viewmodel.BaseViewModel;

import com.fenvolin.xiansubway.R;

import kotlin.jvm.internal.Intrinsics;

public final class SubwayNoticeDetailsActivity extends BaseActivity<SubwayNoticeDetailsBinding, BaseViewModel> {

    @Override
    public int getTitleRes() {
        return R.string.placeholder;
    }

    @Override
    public SubwayNoticeDetailsBinding provideBinding() {
        return SubwayNoticeDetailsBinding.inflate(this.getLayoutInflater());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        Bundle extra = intent.getExtras();
        String title;
        // With no extras at all, title becomes null and is then handled the same way as an empty
        // title.
        if (extra == null) {
            title = null;
        } else {
            title = extra.getString("title");
        }

        // With no title, the whole toolbar is hidden instead of showing the placeholder title
        // resource.
        if (title == null || title.length() == 0) {
            getToolbarBinding().getRoot().setVisibility(View.GONE);
        } else {
            getToolbarBinding().topTitle.setText(title);
        }
        // Missing extras or missing content leave the body text empty.
        getMRoot().tvContent.setText(extra != null ? extra.getString("content") : null);
    }
}
