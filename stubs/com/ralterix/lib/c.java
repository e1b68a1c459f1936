// Stand-in part of the vendor's hybrid web library (not served; its class names are obfuscated):
// text checks.
package com.ralterix.lib;

public final class c {
    private c() {
    }

    /** Whether a text is null or empty. */
    public static boolean d(String text) {
        return text == null || text.length() == 0;
    }
}
