/*
 * Paged invoice history loaded through InvoiceHistoryRepository; the constructor's listener
 * publishes each page's receipt list without changing it.
 */
package app.viewmodel;

import app.account.model.InvoiceHistoryRepository;

import bridato.metro.xian.data.InvoiceHistoryData;
import bridato.metro.xian.data.PageRsp;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InvoiceHistoryViewModel extends BaseListViewModel<InvoiceHistoryData> {
    @Override
    public InvoiceHistoryRepository createRepository() {
        return new InvoiceHistoryRepository();
    }

    public InvoiceHistoryViewModel() {
        setListener(new Function1<PageRsp<InvoiceHistoryData>, Unit>() {
            public final void applyInvoicePage(PageRsp<InvoiceHistoryData> page) {
                // Reads getReceiptList rather than getDataList; the flag is true only when the
                // page index is 1, which tells observers to reset the list instead of appending to
                // it.
                boolean firstPage = InvoiceHistoryViewModel.this.getPageIndex() == 1;
                InvoiceHistoryViewModel.this.getListData().setValue(new Pair<>(Boolean.valueOf(firstPage), page.getReceiptList()));
            }

            @Override
            public Unit invoke(PageRsp<InvoiceHistoryData> page) {
                applyInvoicePage(page);
                return Unit.INSTANCE;
            }
        });
    }
}
