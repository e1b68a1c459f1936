/*
 * Logs in, saves a real-name record through the API client, and opens the real-name info screen.
 * Once the name appears, it checks the name and number, then taps the info area. The details
 * screen built from the started intent must show the same two values.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RequestFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

/** The saved real name is shown; its details screen shows the same name and number. */
@RunWith(RobolectricTestRunner.class)
public class RealNameInfoActivityTest extends OldServerTestBase {
    @Test
    public void showsSavedRealNameAndDetails() throws Exception {
        server = SettingsActivityTest.login("13900000537");
        // Only the front result carries the name and number. The back is passed as an empty
        // result.
        IDCardResult front = new IDCardResult();
        front.name = new Word("李四");
        front.idNumber = new Word("610102198502023456");
        // execute returns the server's answer, so the record is saved before the screen is built.
        ApiClient.getInstance().execute(RequestFactory.createRealNameRequest(front, new IDCardResult(), "f.png", "b.png"));
        RealNameInfoActivity activity = Robolectric.buildActivity(RealNameInfoActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        // The screen loads the record without blocking the test thread, so the test waits for the
        // name to appear.
        SiteInformationActivityTest.waitFor(() -> "李四".equals(name.getText().toString()));
        assertEquals("610102198502023456", ((TextView) activity.findViewById(R.id.tv_id_num)).getText().toString());

        activity.findViewById(R.id.layout_info).performClick();
        // The details screen is built from the intent the click recorded, so it receives whatever
        // extras the info screen passes.
        RealNameDetailsActivity details = Robolectric.buildActivity(RealNameDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        assertEquals("李四", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("610102198502023456", ((TextView) details.findViewById(R.id.tv_id_num)).getText().toString());
    }
}
