// Stand-in for the vendor's hybrid web library's plugin base (not served): an object the page calls
// through a JavaScript interface.
package com.ralterix.lib.plugin;

public abstract class YTBasePlugin {
}
