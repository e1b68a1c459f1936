/*
 * Shows the message list through BaseListActivity with a NewsAdapter delegate, and watches each
 * loaded page to record the newest message id.
 */
package bridato.metro.xian.mvvm.view.activity;

import android.app.Activity;

import java.util.ArrayList;

import app.map.search.adapter.base.MultiTypeAdapter;
import app.ui.adapter.NewsAdapter;
import app.util2.AppPrefs;
import app.viewmodel.NewsPageViewModel;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.data.News;

/**
 * The user's messages, newest first, paged. Once the first page is shown its newest message id
 * is stored as read and the screen answers RESULT_OK, so the home bell dot goes out.
 */
public final class MessageActivity extends BaseListActivity<News, NewsPageViewModel> {

    @Override
    public int getTitleRes() {
        return R.string.message_title;
    }

    @Override
    public Class<NewsPageViewModel> provideViewModel() {
        return NewsPageViewModel.class;
    }

    @Override
    public MultiTypeAdapter<News> createAdapter() {
        MultiTypeAdapter<News> adapter = new MultiTypeAdapter<>(false);
        adapter.addDelegates(new NewsAdapter(this));
        return adapter;
    }

    @Override
    public void subscribeUi() {
        super.subscribeUi();
        NewsPageViewModel viewModel = getViewModel();
        if (viewModel == null) return;
        // Only a non-empty first page counts, and its item 0 (the newest) is saved. An empty page
        // or a later page leaves the result unset, so the caller gets the default RESULT_CANCELED.
        viewModel.getListData().observe(this, pair -> {
            ArrayList<News> page = pair.getSecond();
            if (pair.getFirst() && page != null && !page.isEmpty()) {
                AppPrefs.instance.saveMessageId(page.get(0).getMessageId());
                // Reloading the first page just saves the same id and sets RESULT_OK again.
                setResult(Activity.RESULT_OK);
            }
        });
    }
}
