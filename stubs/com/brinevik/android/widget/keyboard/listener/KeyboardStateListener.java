// Stand-in part of the vendor's safe keyboard SDK (not served): told when the keyboard opens and closes.
package com.brinevik.android.widget.keyboard.listener;

import com.brinevik.android.widget.keyboard.YTSafeKeyboard;
import com.brinevik.android.widget.keyboard.assist.KeyboardHideState;

public interface KeyboardStateListener {
    void onShowKeyboard(YTSafeKeyboard keyboard);

    void onHideKeyboard(YTSafeKeyboard keyboard, KeyboardHideState state);
}
