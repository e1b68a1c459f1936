package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.ProgressDialog;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

/** The special rights list asks the server for the account's special cards and closes its loading dialog when answered. */
@RunWith(RobolectricTestRunner.class)
public class SpecialCardsListActivityTest extends OldServerTestBase {
    @Test
    public void loadsSpecialCards() throws Exception {
        server = SettingsActivityTest.login("13900000704");
        SpecialCardsListActivity activity = Robolectric.buildActivity(SpecialCardsListActivity.class).setup().get();
        assertEquals(activity.getString(R.string.special_card), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        SiteInformationActivityTest.waitFor(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
    }
}
