/*
 * Signs a user in, makes sure the shared MetroApiServer is running, asks PriceQueryViewModel for
 * the fare between stations 0101 and 0206, and waits until price is posted.
 */
package app.viewmodel;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import static org.junit.Assert.assertEquals;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.mvvm.view.activity.journey.JourneyTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.MetroApiServer;

/** The fare query behind the price screens: the server's fare between two stations, in fen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PriceQueryViewModelTest {

    @Test
    public void fareAcrossLines() throws Exception {
        JourneyTestSupport.login("13900000307");
        // Ensures the shared server exists before the query is sent.
        MetroApiServer.shared();
        PriceQueryViewModel vm = new PriceQueryViewModel();
        // 后卫寨 to 北大街 (5.6 km), then line 2 to 韦曲南 (12.7 km more): 18.3 km.
        vm.queryPrice("0101", "0206");
        SiteInformationActivityTest.waitFor(() -> vm.getPrice().getValue() != null);
        // The fare arrives as a float in fen, so 500 is five yuan; the zero delta demands an exact
        // match.
        assertEquals(500f, vm.getPrice().getValue(), 0f);
    }
}
