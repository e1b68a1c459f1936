/*
 * Builds a YTSafeEditText from an attribute set with a number keyboard and a four-character limit.
 * It presses keys on the keyboard the field owns, then checks what the field keeps and what it
 * shows.
 */
package com.brinevik.android.widget.keyboard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The safe field holds nothing itself: the keyboard keeps what is typed (up to the limit), the field shows masks. */
@RunWith(RobolectricTestRunner.class)
public class YTSafeEditTextTest {

    @Test
    public void keysGoToKeyboardAndFieldShowsMasks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.keyboardType, "number")
                .addAttribute(R.attr.maxInputLen, "4")
                .build();
        YTSafeEditText field = new YTSafeEditText(activity, attrs);
        YTSafeKeyboard keyboard = YTSafeEditText.getKeyboard(field);

        // Worked example: 1, 2, 3 and 4 fill the limit, so 5 is dropped; delete removes the 4, and
        // 9 fills the freed slot, giving 1239.
        for (String key : new String[]{"1", "2", "3", "4", "5", YTSafeKeyboard.KEY_DELETE, "9"}) {
            keyboard.pressKey(key);
        }

        assertEquals("1239", field.getInputText());
        // The displayed text is one asterisk per kept character and never the digits.
        assertEquals("****", field.getText().toString());
    }
}
