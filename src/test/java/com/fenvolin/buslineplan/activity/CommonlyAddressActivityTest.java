/*
 * Runs the bus line plan address screens against a TransitStandIn server started for each test.
 * The server's URL is passed through the transit.api.url system property, and its account is
 * logged into UserInfoManager. Results are checked in the server's own store, read through
 * addresses(), not only on screen. One test fills an address from a simulated GPS fix, saves it
 * with a label, then changes the label from the list's operation menu. The other searches a POI
 * through AmapSearchStandIn and saves the picked place.
 */
package com.fenvolin.buslineplan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bridato.metro.xian.app.MApplication;
import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;
import com.fenvolin.buslineplan.R;
import com.fenvolin.common.manager.UserInfoManager;
import com.fenvolin.common.model.LoginInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.amap.AmapSearchStandIn;
import standin.transit.TransitStandIn;

/** Commonly used addresses: one is added at the current location with a label, listed, then edited; one found by POI search is added. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class CommonlyAddressActivityTest {
    private TransitStandIn server;
    private TransitStandIn.Account account;

    @Before
    public void setUp() throws Exception {
        server = new TransitStandIn().start();
        // Set before any activity is built, so the app's requests are sent to this server.
        System.setProperty("transit.api.url", server.url());
        account = server.createAccount("13812345601", "abc12345");
        // Serialises the server's login info to JSON and parses it back as the app's LoginInfo, so
        // the two types are matched by field name.
        UserInfoManager.INSTANCE.login(new Gson().fromJson(new Gson().toJson(server.loginInfo(account, 1)), LoginInfo.class));
    }

    @After
    public void tearDown() {
        // Undoes setUp in reverse order: logs the account out, clears the property, then stops the
        // server.
        UserInfoManager.INSTANCE.logout();
        System.clearProperty("transit.api.url");
        server.stop();
    }

    private List<Map<String, Object>> addresses() {
        // Synchronises on the server and copies the list, so the test reads a snapshot while
        // requests may still change it. An account with no addresses gives an empty list.
        synchronized (server) {
            return new ArrayList<>(server.addressesByAccount.getOrDefault(account.loginAccountId, new ArrayList<>()));
        }
    }

    private static void save(AddressEditActivity activity) {
        ArrayList<View> found = new ArrayList<>();
        // The save button is found by its 保存 text rather than by id; get(0) throws if no view
        // shows that text.
        activity.getWindow().getDecorView().findViewsWithText(found, "保存", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void addAtCurrentLocationThenEdit() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Releases the shared location manager first, so it is set up again after the permission
        // and privacy flags below.
        com.fenvolin.common.manager.LocationManager.Companion.getInstance().release();
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The AMap location client's privacy flags are set to shown and agreed before any location
        // is requested.
        AMapLocationClient.updatePrivacyShow(app, true, true);
        AMapLocationClient.updatePrivacyAgree(app, true);
        AddressEditActivity add = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        add.getMBinding().layoutPickAddress.llCurrentLocation.performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.2610);
        fix.setLongitude(108.9420);
        Bundle extras = new Bundle();
        // The aoiname extra on the fix is what the screen puts into the address field, as the wait
        // below checks.
        extras.putString("aoiname", "钟楼广场");
        fix.setExtras(extras);
        // simulateLocation delivers the fix through the shadow LocationManager, as a GPS update
        // would.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        SiteInformationActivityTest.waitFor(() -> "钟楼广场".equals(add.getMBinding().etAddress.getText().toString()));
        assertEquals("钟楼广场", add.getMBinding().etAddress.getText().toString());
        add.getMBinding().etRemark.setText("家");
        save(add);
        SiteInformationActivityTest.waitFor(() -> addresses().size() == 1);
        // The latest toast text is the assertion message, so a failed save reports what the screen
        // said.
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), 1, addresses().size());
        assertEquals("钟楼广场", addresses().get(0).get("locationName"));
        assertEquals("家", addresses().get(0).get("labelText"));

        CommonlyAddressActivity list = Robolectric.buildActivity(CommonlyAddressActivity.class).setup().get();
        RecyclerView rows = list.getMBinding().addressRecyclerView;
        SiteInformationActivityTest.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Measuring and laying the list out creates the row's view holder so it can be clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // The row's operation icon opens a menu dialog; its edit entry starts AddressEditActivity,
        // whose intent is then built by hand.
        row.findViewById(R.id.iv_operation).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.ll_address_edit).performClick();
        Intent editIntent = shadowOf(list).getNextStartedActivity();
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, editIntent).setup().get();
        // The edit screen arrives already filled with the stored label.
        assertEquals("家", edit.getMBinding().etRemark.getText().toString());
        edit.getMBinding().etRemark.setText("公司");
        save(edit);
        // Editing changes labelText on the same stored entry at index 0 and keeps its
        // locationName.
        SiteInformationActivityTest.waitFor(() -> "公司".equals(addresses().get(0).get("labelText")));
        assertEquals("公司", addresses().get(0).get("labelText"));
        assertEquals("钟楼广场", addresses().get(0).get("locationName"));
    }

    @Test
    public void addPlaceFoundBySearch() throws Exception {
        AmapSearchStandIn search = AmapSearchStandIn.start(0);
        System.setProperty(AmapSearchStandIn.PROPERTY, search.url());
        // Installs the search server whose URL was just set in the property; the finally block
        // clears the property and installs again, so later tests do not use this server.
        AmapSearchStandIn.install();
        try {
            // The AMap search privacy flags are set to shown and agreed before searching.
            ServiceSettings.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
            ServiceSettings.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
            AddressEditActivity add = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
            add.getMBinding().etAddress.setText("博物馆");
            // Calling onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's
            // search key would.
            add.getMBinding().etAddress.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            RecyclerView rows = add.getMBinding().historyRecyclerView;
            SiteInformationActivityTest.waitFor(() -> rows.getAdapter().getItemCount() == 1);
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            // Clicking the single hit fills the address field with the place's name.
            rows.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertEquals("陕西历史博物馆", add.getMBinding().etAddress.getText().toString());
            save(add);
            SiteInformationActivityTest.waitFor(() -> addresses().size() == 1);
            assertEquals("陕西历史博物馆", addresses().get(0).get("locationName"));
            assertEquals("029", addresses().get(0).get("cityCode"));
            // String.valueOf then parseDouble accepts the latitude whether it is stored as a
            // number or as a string, compared within 1e-6.
            assertEquals(34.2246, Double.parseDouble(String.valueOf(addresses().get(0).get("latitudeInfo"))), 1e-6);
        } finally {
            System.clearProperty(AmapSearchStandIn.PROPERTY);
            AmapSearchStandIn.install();
            search.stop();
        }
    }
}
