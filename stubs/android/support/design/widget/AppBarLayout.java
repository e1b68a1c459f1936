// Stand-in for the old support library (Google Maven only) that the SmartRefresh 2.x AAR was built
// against: maps the class it names onto the AndroidX class on the class path.
package android.support.design.widget;

public class AppBarLayout extends android.widget.LinearLayout {
    private final java.util.List<OnOffsetChangedListener> listeners = new java.util.ArrayList<>();

    public AppBarLayout(android.content.Context context) {
        super(context);
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.add(listener);
    }

    public int getTotalScrollRange() {
        return 0;
    }
}
