/*
 * Singleton factory passed to Kotlin's lazy for InvoicedTripsActivity's trip adapter, used when
 * the type is 0. Each invoke builds a new MultiTypeAdapter of Trip items with a single
 * InvoiceAdapter delegate.
 */
package bridato.metro.xian.mvvm.view.activity.invoice;

import bridato.metro.xian.data.Trip;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.ui.adapter.InvoiceAdapter;
import app.map.search.adapter.base.MultiTypeAdapter;

public final class TripListAdapterProvider extends Lambda<MultiTypeAdapter<Trip>>
        implements Function0<MultiTypeAdapter<Trip>> {
    public static final TripListAdapterProvider INSTANCE = new TripListAdapterProvider();

    public TripListAdapterProvider() {
        // Arity 0 matches Function0's invoke, which takes no arguments.
        super(0);
    }

    @Override
    public final MultiTypeAdapter<Trip> invoke() {
        MultiTypeAdapter<Trip> adapter = new MultiTypeAdapter<>(true);
        adapter.addDelegates(new InvoiceAdapter(false, null, 2, null));
        return adapter;
    }
}
