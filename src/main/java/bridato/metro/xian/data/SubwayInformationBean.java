/*
 * One page of news results: the item list, the page number and page size as strings, and a boolean
 * more flag.
 */
package bridato.metro.xian.data;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SubwayInformationBean {

    private final boolean more;
    /**
     * Not null-checked, so a page may carry a null list as well as an empty one, whereas pageNo
     * and pageSize must be non-null.
     */
    private final ArrayList<News> newsList;
    private final String pageNo;
    private final String pageSize;

    public SubwayInformationBean(ArrayList<News> newsList, String pageNo, String pageSize, boolean more) {
        Intrinsics.checkNotNullParameter(pageNo, "pageNo");
        Intrinsics.checkNotNullParameter(pageSize, "pageSize");
        this.newsList = newsList;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.more = more;
    }

    public final boolean getMore() {
        return this.more;
    }

    public final ArrayList<News> getNewsList() {
        return this.newsList;
    }

    public final String getPageNo() {
        return this.pageNo;
    }

    public final String getPageSize() {
        return this.pageSize;
    }
}
