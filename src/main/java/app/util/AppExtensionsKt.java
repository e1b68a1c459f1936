/*
 * Provides small view and Rx helpers. expandTouchArea lets a view respond to touches in a larger
 * rectangle: it installs one ExpandedTouchDelegate on the parent, then after layout records the
 * view's enlarged rectangle in that delegate's map. The delegate picks a view on ACTION_DOWN and
 * forwards the rest of the gesture to it. runIf and orElseGet call a supplier only when needed,
 * and transformThread moves subscription work to the io scheduler and delivery to the main thread.
 */
package app.util;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.ViewGroupUtils;

import kotlin.jvm.functions.Function0;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AppExtensionsKt {
  // Enlarges the touch area of the view by dx/dy inside its parent.
  @SuppressLint({"RestrictedApi"})
  public static final void expandTouchArea(final View view, final int dx, final int dy) {
    ViewParent parent = view.getParent();
    // A parent that is not a ViewGroup cannot hold a TouchDelegate, so in that case the method
    // does nothing.
    if (!(parent instanceof ViewGroup)) {
      parent = null;
    }

    final ViewGroup parentGroup = (ViewGroup) parent;
    if (parentGroup != null) {
      TouchDelegate touchDelegate = parentGroup.getTouchDelegate();
      // Only a missing delegate is replaced. If the parent already has some other TouchDelegate,
      // the cast below yields null and this view's area is never recorded.
      if (touchDelegate == null) {
        parentGroup.setTouchDelegate(new ExpandedTouchDelegate(null, view));
      }

      // Posting defers the measurement to the view's message queue, so getDescendantRect runs
      // after the view has been attached and laid out.
      view.post(new Runnable() {
        @Override
        public final void run() {
          Rect relativeRect = new Rect();
          ViewGroupUtils.getDescendantRect(parentGroup, view, relativeRect);
          // Negative insets grow the rectangle. For example, bounds (10, 10, 50, 30) with dx 8 and
          // dy 4 become (2, 6, 58, 34).
          relativeRect.inset(-dx, -dy);
          TouchDelegate currentDelegate = parentGroup.getTouchDelegate();
          ExpandedTouchDelegate expandedDelegate = !(currentDelegate instanceof ExpandedTouchDelegate)
              ? null : (ExpandedTouchDelegate) currentDelegate;
          if (expandedDelegate != null) {
            Map<View, Rect> touchAreas = expandedDelegate.getTouchAreas();
            if (touchAreas != null) {
              // The map is keyed by view, so calling expandTouchArea again for the same view
              // replaces its earlier rectangle.
              touchAreas.put(view, relativeRect);
            }
          }

        }
      });
    }
  }

  public static final <T> T runIf(boolean condition, Function0<? extends T> action) {
    // Returns null when the condition is false, without calling the action.
    return condition ? action.invoke() : null;
  }

  public static final <T> T orElseGet(T value, Function0<? extends T> action) {
    // The action runs only for a null value; a non-null value is returned unchanged and the action
    // is never invoked.
    return value == null ? action.invoke() : value;
  }

  public static final <T> Observable<T> transformThread(Observable<T> source) {
    return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  private static final class ExpandedTouchDelegate extends TouchDelegate {

    /**
     * Maps each served view to its enlarged rectangle in parent coordinates. LinkedHashMap keeps
     * the order in which views were added.
     */
    public final Map<View, Rect> touchAreas;
    /**
     * Holds the view chosen on the last ACTION_DOWN; every later event of that gesture is sent to
     * it.
     */
    public View lastTouchedView;

    public final Map<View, Rect> getTouchAreas() {
      return this.touchAreas;
    }

    /**
     * Walks the entries in insertion order and returns the first view whose rectangle contains the
     * point, or null. Where rectangles overlap, the view added earlier wins.
     */
    public final View findViewAt(int x, int y) {
      Iterator<Map.Entry<View, Rect>> iterator = this.touchAreas.entrySet().iterator();

      Map.Entry<View, Rect> entry;
      do {
        if (!iterator.hasNext()) {
          return null;
        }

        entry = iterator.next();
      } while (!entry.getValue().contains(x, y));

      return entry.getKey();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
      int x = (int) event.getX();
      int y = (int) event.getY();
      // Only ACTION_DOWN picks a target. A finger that moves out of every rectangle keeps sending
      // the gesture to the same view, and a down outside all rectangles sets the target to null.
      switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
          this.lastTouchedView = this.findViewAt(x, y);
          break;
      }

      // Forward the event to the touched view, centred on it
      View target = this.lastTouchedView;
      boolean handled = false;
      if (target != null) {
        // Moving the event to the target's centre makes the target see the touch inside its own
        // bounds. For example, a 40 by 20 view receives the point (20, 10) wherever the finger
        // really is.
        event.setLocation(target.getWidth() / 2.0F, target.getHeight() / 2.0F);
        handled = target.dispatchTouchEvent(event);
      }

      // The target is cleared only after the cancel has been forwarded to it.
      if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
        this.lastTouchedView = null;
      }

      return handled;
    }

    /**
     * Passes null bounds to TouchDelegate. The onTouchEvent override never calls super, so those
     * bounds are unused and touchAreas alone decides the routing.
     */
    public ExpandedTouchDelegate(Rect bounds, View delegateView) {
      super(bounds, delegateView);
      this.touchAreas = new LinkedHashMap<>();
    }

  }
}
