// Stand-in part of the vendor's safe keyboard SDK (not served): a safe field opens its keyboard when
// it gains focus and closes it when focus leaves.
package com.brinevik.android.widget.keyboard;

import android.view.View;

import com.brinevik.android.widget.keyboard.assist.KeyboardHideState;

class KeyboardFocusListener implements View.OnFocusChangeListener {
    private final YTSafeEditText editText;

    KeyboardFocusListener(YTSafeEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        YTSafeKeyboard keyboard = YTSafeEditText.getKeyboard(editText);
        if (hasFocus) {
            keyboard.showKeyboard();
        } else if (keyboard.isShowing()) {
            keyboard.hideKeyboard(KeyboardHideState.OTHER);
        }
    }
}
