package app.account.model;

import bridato.metro.xian.data.PageRsp;
import bridato.metro.xian.data.ResponseData;

import kotlin.coroutines.Continuation;

/**
 * Abstract base for repositories that support paginated data loading.
 * Subclasses implement {@link #loadPage(int, int, Continuation)} to provide page-specific API calls.
 *
 * @param <T> the data item type contained in each page
 */
public abstract class PagedRepository<T> extends BaseRepository {

  /**
   * Load a single page of data from the remote source.
   *
   * @param page     page number
   * @param pageSize number of items per page
   * @return a {@link ResponseData} containing a {@link PageRsp} with the requested data
   */
  public abstract Object loadPage(
      int page,
      int pageSize,
      Continuation<? super ResponseData<PageRsp<T>>> cont);
}
