// Stand-in part of the vendor's safe keyboard SDK (not served): told after every key.
package com.brinevik.android.widget.keyboard.listener;

import com.brinevik.android.widget.keyboard.YTSafeKeyboard;

public interface KeyboardInputListener {
    void afterKeyInput(YTSafeKeyboard keyboard, String text, int length);
}
