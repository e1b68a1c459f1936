// Stand-in for DSBridge's DWebView (JitPack only): a plain WebView; no JavaScript bridge is registered.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DWebView extends WebView {
    /**
     * The stub's constructor only calls super; DSBridge's DWebView also sets up its JavaScript
     * bridge during construction.
     */
    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
