// Stand-in for the old support library (Google Maven only) that the SmartRefresh 2.x AAR was built
// against: maps the class it names onto the AndroidX class on the class path.
package android.support.v4.view;

public class ViewPager extends android.view.ViewGroup {
    public ViewPager(android.content.Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
