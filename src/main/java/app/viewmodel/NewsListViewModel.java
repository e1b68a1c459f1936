/*
 * News list paged through NoticeRepository; the content URLs of each received page are decoded in
 * place, and then the list is posted to listData with a first-page flag.
 */
package app.viewmodel;

import app.account.model.NoticeRepository;
import app.util2.UrlDecoder;

import bridato.metro.xian.data.News;
import bridato.metro.xian.data.PageRsp;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NewsListViewModel extends BaseListViewModel<News> {

    @Override
    public NoticeRepository createRepository() {
        return new NoticeRepository();
    }

    public NewsListViewModel() {
        setListener(new Function1<PageRsp<News>, Unit>() {
            public final void applyNewsPage(PageRsp<News> it) {
                Iterable newsList = it.getNewsList();
                if (newsList != null) {
                    for (Object element : newsList) {
                        // Elements that are not News are skipped; if the list is null, decoding is
                        // skipped entirely and null is still posted.
                        News news = element instanceof News ? (News) element : null;
                        if (news != null) {
                            news.setContentUrl(UrlDecoder.instance.decodeUrl(news.getContentUrl()));
                        }
                    }
                }
                // True only for page index 1, so observers can tell a refresh from a load-more; an
                // index of 2 gives false.
                boolean firstPage = NewsListViewModel.this.getPageIndex() == 1;
                NewsListViewModel.this.getListData().setValue(new Pair<>(Boolean.valueOf(firstPage), it.getNewsList()));
            }

            @Override
            public Unit invoke(PageRsp<News> page) {
                applyNewsPage(page);
                return Unit.INSTANCE;
            }
        });
    }
}
