/*
 * Announcement list paged through AnnouncementRepository; the content URLs of each page are
 * decoded in place before the list is posted with a flag that is true only for page index 1.
 */
package app.viewmodel;

import app.account.model.AnnouncementRepository;
import app.util2.UrlDecoder;

import bridato.metro.xian.data.News;
import bridato.metro.xian.data.PageRsp;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NewsPageViewModel extends BaseListViewModel<News> {

    @Override
    public AnnouncementRepository createRepository() {
        return new AnnouncementRepository();
    }

    public NewsPageViewModel() {
        setListener(new Function1<PageRsp<News>, Unit>() {
            public final void applyNewsPage(PageRsp<News> page) {
                Iterable newsList = page.getNewsList();
                if (newsList != null) {
                    for (Object element : newsList) {
                        // Elements that are not News are left untouched; when getNewsList returns
                        // null, no decoding happens but null is still posted.
                        News news = element instanceof News ? (News) element : null;
                        if (news != null) {
                            news.setContentUrl(UrlDecoder.instance.decodeUrl(news.getContentUrl()));
                        }
                    }
                }
                // Observers use this flag to replace the list instead of appending to it; page 1
                // gives true and page 2 gives false.
                boolean first = NewsPageViewModel.this.getPageIndex() == 1;
                NewsPageViewModel.this.getListData().setValue(new Pair<>(Boolean.valueOf(first), page.getNewsList()));
            }

            @Override
            public Unit invoke(PageRsp<News> page) {
                applyNewsPage(page);
                return Unit.INSTANCE;
            }
        });
    }
}
