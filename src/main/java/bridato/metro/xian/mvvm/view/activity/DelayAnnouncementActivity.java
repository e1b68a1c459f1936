/*
 * List screen for delay announcements, built on BaseListActivity with NewsListViewModel as the
 * page source. DelayAnnouncementAdapter renders each row. Tapping a row opens
 * DelayAnnouncementDetailsActivity with that News item passed under the "data" extra.
 */
package bridato.metro.xian.mvvm.view.activity;

import android.os.Bundle;

import app.ui.adapter.DelayAnnouncementAdapter;
import app.map.search.adapter.base.MultiTypeAdapter;
import app.util.ActivityUtilsKt;
import app.viewmodel.NewsListViewModel;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.data.News;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DelayAnnouncementActivity extends BaseListActivity<News, NewsListViewModel> {

    @Override
    public MultiTypeAdapter<News> createAdapter() {
        // Each row type is handled by a delegate. DelayAnnouncementAdapter gets the activity and
        // the tap handler that opens the details screen.
        MultiTypeAdapter<News> adapter = new MultiTypeAdapter<>(true);
        adapter.addDelegates(new DelayAnnouncementAdapter(this, new MyOpenHandler()));
        return adapter;
    }

    @Override
    public int getTitleRes() {
        return R.string.delay_announcement_title;
    }

    private class MyOpenHandler implements Function1<News, Unit> {
        @Override
        public Unit invoke(News mNews) {
            Bundle bundle = new Bundle();
            // The details screen must read the same "data" key. Passing false to jumpToActivity
            // keeps this list open beneath the details screen.
            bundle.putSerializable("data", mNews);
            // mask 4: the last flag takes its default value
            ActivityUtilsKt.jumpToActivity(DelayAnnouncementActivity.this, DelayAnnouncementDetailsActivity.class, bundle, false);
            return Unit.INSTANCE;
        }

    }

    @Override
    public Class<NewsListViewModel> provideViewModel() {
        return NewsListViewModel.class;
    }

}
