/*
 * Lists News notices using BaseListActivity with NewsMessageViewModel. Tapping an item either
 * opens SubwayNoticeDetailsActivity with the title and content as extras, or opens the item's
 * content URL in WebActivity.
 */
package bridato.metro.xian.mvvm.view.activity;

import android.content.Intent;
import android.os.Bundle;

import app.ui.adapter.NoticeAdapter;
import app.map.search.adapter.base.MultiTypeAdapter;
import app.viewmodel.NewsMessageViewModel;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.data.News;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubwayNoticeActivity extends BaseListActivity<News, NewsMessageViewModel> {

    @Override
    public int getTitleRes() {
        return R.string.notice_title;
    }


    @Override
    public Class<NewsMessageViewModel> provideViewModel() {
        return NewsMessageViewModel.class;
    }

    @Override
    public MultiTypeAdapter<News> createAdapter() {
        MultiTypeAdapter<News> adapter = new MultiTypeAdapter<>(true);
        adapter.addDelegates(new NoticeAdapter(this, new Function1<News, Unit>() {
            @Override
            public Unit invoke(News data) {
                // Items with jumpFlag false show their text locally. The "title" and "content"
                // keys must match what SubwayNoticeDetailsActivity reads.
                if (!data.getJumpFlag()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", data.getTitle());
                    bundle.putString("content", data.getContent());
                    startActivity(new Intent(SubwayNoticeActivity.this, SubwayNoticeDetailsActivity.class).putExtras(bundle));
                } else if (data.getContentUrl().length() > 0) {
                    WebActivity.launcher.launch(SubwayNoticeActivity.this, data.getContentUrl(), false, data.getTitle(), false);
                }
                return Unit.INSTANCE;
            }
        }));
        return adapter;
    }
}
