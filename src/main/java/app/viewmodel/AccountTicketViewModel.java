/*
 * Paged list of AccountTicket loaded through AccountTicketRepository. The listener set in the
 * constructor receives each page, decodes every ticket's product URL in place, and then publishes
 * the list to listData with a first-page flag.
 */
package app.viewmodel;

import app.account.model.AccountTicketRepository;
import app.util2.UrlDecoder;

import bridato.metro.xian.data.AccountTicket;
import bridato.metro.xian.data.PageRsp;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AccountTicketViewModel extends BaseListViewModel<AccountTicket> {

    @Override
    public AccountTicketRepository createRepository() {
        return new AccountTicketRepository();
    }

    public AccountTicketViewModel() {
        setListener(new Function1<PageRsp<AccountTicket>, Unit>() {
            public final void applyTicketPage(PageRsp<AccountTicket> page) {
                Iterable dataList = page.getDataList();
                if (dataList != null) {
                    for (Object element : dataList) {
                        // Elements that are not AccountTicket are skipped instead of failing the
                        // loop; if the page has no data list, decoding is skipped and null is
                        // still published.
                        AccountTicket ticket = element instanceof AccountTicket ? (AccountTicket) element : null;
                        if (ticket != null) {
                            ticket.setProductUrl(UrlDecoder.instance.decodeUrl(ticket.getProductUrl()));
                        }
                    }
                }
                // A page index of 1 marks a fresh list, so observers can replace it rather than
                // append to it; an index of 3 gives false.
                boolean first = AccountTicketViewModel.this.getPageIndex() == 1;
                AccountTicketViewModel.this.getListData().setValue(new Pair<>(Boolean.valueOf(first), page.getDataList()));
            }

            @Override
            public Unit invoke(PageRsp<AccountTicket> page) {
                applyTicketPage(page);
                return Unit.INSTANCE;
            }
        });
    }
}
