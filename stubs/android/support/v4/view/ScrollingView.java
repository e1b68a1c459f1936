// Stand-in for the old support library (Google Maven only) that the SmartRefresh 2.x AAR was built
// against: maps the class it names onto the AndroidX class on the class path.
package android.support.v4.view;

public interface ScrollingView extends androidx.core.view.ScrollingView {
}
