/*
 * Robolectric tests of KeyboardPlugin, which opens a keyboard from a page's JSON settings and
 * reports input by loading a javascript: URL into the WebView. The first test types two digits and
 * deletes one, expecting one mask and the sealed form of the remaining digit, built with the
 * random key. The second test types a quote on the login keyboard and expects it escaped so the
 * callback script stays whole.
 */
package com.ralterix.lib.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.brinevik.android.widget.keyboard.YTSafeKeyboard;
import com.brinevik.mbank.util.security.a_2;
import com.brinevik.mbank.util.security.h_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Password keyboard for pages: each input hands the page the masks and the sealed digits typed so far. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardPluginTest {

    @Test
    public void backspaceDropsLastSealedDigit() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WebView page = new WebView(activity);
        KeyboardPlugin plugin = new KeyboardPlugin(activity, page);
        String randKey = "1234567890abcdef";
        plugin.showTPwdKeyboard("{\"length\":6,\"id\":\"pwd\",\"callback\":\"cb\",\"randKey\":\"" + randKey + "\"}");
        // The keyboard is shown through the main thread, so the looper runs before any key is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();

        plugin.keyboard.pressKey("1");
        plugin.keyboard.pressKey("2");
        plugin.keyboard.pressKey(YTSafeKeyboard.KEY_DELETE);

        // The expected value is built from the same key and the digit 1 alone through the same two
        // helpers, so it matches only if the deleted digit is gone.
        String sealedOne = h_2.a(new StringBuffer(), "1", a_2.a(randKey.getBytes())).toString();
        assertEquals("javascript:cb('*','" + sealedOne + "')", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void loginPasswordWithAQuoteKeepsTheScriptWhole() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WebView page = new WebView(activity);
        KeyboardPlugin plugin = new KeyboardPlugin(activity, page);
        // The callback contains an @, which the plugin is expected to replace with the quoted
        // input, as the URL below shows.
        plugin.showLPwdKeyboard("{\"length\":16,\"id\":\"pwd\",\"callback\":\"setPwd('@')\"}");
        shadowOf(Looper.getMainLooper()).idle();

        plugin.keyboard.pressKey("a");
        plugin.keyboard.pressKey("'");

        // The single quote arrives as \' inside the quoted argument, so it does not end the string
        // early.
        assertEquals("javascript:setPwd('a\\'')", shadowOf(page).getLastLoadedUrl());
    }
}
