/*
 * Shows the joined notices on one line and keeps the marquee scrolling.
 */
package bridato.metro.xian.mvvm.view.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * A one-line ticker: shows the given notices one after the other, scrolling sideways.
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 repeats the scroll without end. setSelected together with isFocused
        // returning true lets the marquee run even when the view has no real focus.
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    /** An empty list clears the ticker. */
    public void setContentList(List<String> contents) {
        // Items are joined with eight spaces; both null and an empty list give "".
        setText(contents == null ? "" : TextUtils.join("        ", contents));
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
