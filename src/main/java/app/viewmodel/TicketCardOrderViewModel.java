/*
 * Paged ticket card orders; the class only chooses TicketCardOrderRepository as its data source
 * and leaves loading and publishing to the base list view model.
 */
package app.viewmodel;

import app.account.model.TicketCardOrderRepository;

import bridato.metro.xian.data.TicketCardOrderBean;

public final class TicketCardOrderViewModel extends BaseListViewModel<TicketCardOrderBean> {
    @Override
    public TicketCardOrderRepository createRepository() {
        return new TicketCardOrderRepository();
    }
}
