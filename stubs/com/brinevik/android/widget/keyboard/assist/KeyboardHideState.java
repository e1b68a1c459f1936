// Stand-in part of the vendor's safe keyboard SDK (not served): why the keyboard closed.
package com.brinevik.android.widget.keyboard.assist;

public enum KeyboardHideState {
    /** The done key. */
    DONE,
    /** Closed from outside (focus left, or the caller hid it). */
    OTHER
}
