// Stand-in part of the vendor's safe keyboard SDK (not served): the key sets it offers.
package com.brinevik.android.widget.keyboard.assist;

public enum KeyboardType {
    CHARACTER, NUMBER, MONEY, IDCARD
}
