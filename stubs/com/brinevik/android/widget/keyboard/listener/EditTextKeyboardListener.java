// Stand-in part of the vendor's safe keyboard SDK (not served): told when a safe field's keyboard opens and closes.
package com.brinevik.android.widget.keyboard.listener;

import com.brinevik.android.widget.keyboard.YTSafeEditText;
import com.brinevik.android.widget.keyboard.assist.KeyboardHideState;

public interface EditTextKeyboardListener {
    void onShowKeyboard(YTSafeEditText editText);

    void onHideKeyboard(YTSafeEditText editText, KeyboardHideState state);
}
