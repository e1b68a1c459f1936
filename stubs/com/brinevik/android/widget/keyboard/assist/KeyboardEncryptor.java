// Stand-in part of the vendor's safe keyboard SDK (not served): how typed text is sealed for sending.
package com.brinevik.android.widget.keyboard.assist;

public interface KeyboardEncryptor {
    String encrypt(String plainText);
}
