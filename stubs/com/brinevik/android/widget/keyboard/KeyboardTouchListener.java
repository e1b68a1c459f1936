// Stand-in part of the vendor's safe keyboard SDK (not served): a tap on a safe field opens its own
// keyboard instead of the system one.
package com.brinevik.android.widget.keyboard;

import android.view.MotionEvent;
import android.view.View;

class KeyboardTouchListener implements View.OnTouchListener {
    private final YTSafeEditText editText;

    KeyboardTouchListener(YTSafeEditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            editText.requestFocus();
            YTSafeEditText.getKeyboard(editText).showKeyboard();
        }
        return true;
    }
}
