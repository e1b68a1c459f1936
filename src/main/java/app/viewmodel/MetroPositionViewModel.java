/*
 * Paged metro position list whose only change from the base class is supplying MetroPositionApi as
 * the repository; page handling is inherited.
 */
package app.viewmodel;

import app.account.model.MetroPositionApi;

import bridato.metro.xian.data.MetroPosition;

public final class MetroPositionViewModel extends BaseListViewModel<MetroPosition> {

    @Override
    public MetroPositionApi createRepository() {
        return new MetroPositionApi();
    }
}
