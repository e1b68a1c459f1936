/*
 * Checks that the real-name state page shows the name and ID number passed in its intent extras
 * `real_name_name` and `real_name_id`, with the number partly masked. No server is involved
 * because everything shown comes from the intent.
 */
package com.fenvolin.usercenter.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Real-name state: the name and ID number passed in are shown, the number masked in the middle. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class RealNameAuthActivityTest {
    @Test
    public void showsNameAndMaskedId() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealNameAuthActivity.class)
                .putExtra("real_name_name", "王小明")
                .putExtra("real_name_id", "610102199001011234");
        RealNameAuthActivity activity = Robolectric.buildActivity(RealNameAuthActivity.class, intent).setup().get();

        assertEquals("王小明", ((TextView) activity.findViewById(R.id.real_name)).getText().toString());
        // The first three and last four digits are kept and the 11 between them are starred, so
        // the 18-digit 610102199001011234 becomes 610***********1234.
        assertEquals("610***********1234", ((TextView) activity.findViewById(R.id.identity_num)).getText().toString());
    }
}
