// Stand-in for the old androidx.core FastOutSlowInInterpolator that the SmartRefresh 2.1.0 material
// header names (core 1.6.0 has it no more): the same curve, on the platform's PathInterpolator.
package androidx.core.view.animation;

import android.view.animation.PathInterpolator;

public class FastOutSlowInInterpolator extends PathInterpolator {
    public FastOutSlowInInterpolator() {
        super(0.4f, 0f, 0.2f, 1f);
    }
}
