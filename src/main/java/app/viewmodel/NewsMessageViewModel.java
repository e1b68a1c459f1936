/*
 * Message list paged through NewsRepository. On the first page, the listener saves the first
 * entry's message id through AppPrefs. Then, like the other news lists, it decodes each content
 * URL in place and posts the list with a first-page flag.
 */
package app.viewmodel;

import app.account.model.NewsRepository;
import app.util2.AppPrefs;
import app.util2.UrlDecoder;

import bridato.metro.xian.data.News;
import bridato.metro.xian.data.PageRsp;

import java.util.Collection;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NewsMessageViewModel extends BaseListViewModel<News> {

    @Override
    public NewsRepository createRepository() {
        return new NewsRepository();
    }

    public NewsMessageViewModel() {
        setListener(new Function1<PageRsp<News>, Unit>() {
            public final void applyNewsPage(PageRsp<News> it) {
                // On the first page, remember the id of the newest message
                if (NewsMessageViewModel.this.getPageIndex() == 1) {
                    Collection newsList = it.getNewsList();
                    // A null or empty first page leaves the stored id as it was; only a non-empty
                    // first page overwrites it.
                    if (!(newsList == null || newsList.isEmpty())) {
                        AppPrefs prefs = AppPrefs.instance;
                        Object obj = it.getNewsList().get(0);
                        News news = obj instanceof News ? (News) obj : null;
                        // Falls back to an empty string when the first element is not News or has
                        // no id, so saveMessageId is still called and the stored value is replaced
                        // with the empty string.
                        String messageId = "";
                        String storedId;
                        if (!(news == null || (storedId = news.getMessageId()) == null)) {
                            messageId = storedId;
                        }
                        prefs.saveMessageId(messageId);
                    }
                }
                Iterable newsList2 = it.getNewsList();
                if (newsList2 != null) {
                    for (Object element : newsList2) {
                        News news2 = element instanceof News ? (News) element : null;
                        if (news2 != null) {
                            news2.setContentUrl(UrlDecoder.instance.decodeUrl(news2.getContentUrl()));
                        }
                    }
                }
                // Repeats the page-index check made above, so a later page neither saves an id nor
                // signals a reset to observers.
                boolean firstPage = NewsMessageViewModel.this.getPageIndex() == 1;
                NewsMessageViewModel.this.getListData().setValue(new Pair<>(Boolean.valueOf(firstPage), it.getNewsList()));
            }

            @Override
            public Unit invoke(PageRsp<News> page) {
                applyNewsPage(page);
                return Unit.INSTANCE;
            }
        });
    }
}
