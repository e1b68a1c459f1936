/*
 * Runs as a JUnit test under Robolectric with native graphics to show what the launcher displays.
 * It calls shared() on the backend and search servers and builds GuideActivity through setup. show
 * then prints every visible text of each window and saves a PNG of it. With the agree system
 * property set, it clicks the view reading 同意. If that click started an activity, it builds that
 * activity from the captured intent and shows it too.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import bridato.metro.xian.mvvm.view.activity.GuideActivity;
import standin.MetroApiServer;
import standin.amap.AmapSearchStandIn;

/**
 * The start command (see README): starts the backend and AMap search stand-ins on 127.0.0.1, lets Robolectric
 * create the Application and launch the launcher, and prints what each screen shows; with
 * -Dagree=true it agrees to the privacy notice and goes on to the screen that opens next.
 * Each screen is saved as target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    /**
     * JUnit creates a new instance for each test, so numbering starts at 0 on every run and
     * earlier files are overwritten.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // These calls are made only for their side effect, before the activity makes any request;
        // the returned instances are not kept.
        MetroApiServer.shared();
        AmapSearchStandIn.shared();
        Activity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        show(activity);
        // Boolean.getBoolean is true only when the system property equals "true", ignoring case.
        // When it is unset, the run stops after the first screen.
        if (Boolean.getBoolean("agree")) {
            click(textView("同意"));
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            // next is null when the click started nothing; then only the first screen is shown.
            if (next != null) {
                ActivityController<? extends Activity> c = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                show(c.get());
            }
        }
    }

    private void show(Activity activity) throws Exception {
        // Twenty rounds of idling plus 100 ms of real sleep, about 2 s in all, let answers from
        // the servers arrive and be handled before texts are read.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        System.out.println("== " + activity.getClass().getName());
        // Each window root, such as a dialog's as well as the activity's, gets its own line of
        // texts and its own PNG.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            System.out.println("  " + texts);
            // A view that was never laid out has size 0, and createBitmap rejects 0, so clamping
            // gives a 1×1 image instead.
            int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // shot++ uses the value before increment, so the first file is screen-0.png and the
            // next is screen-1.png. The target folder must already exist, or FileOutputStream
            // throws FileNotFoundException.
            try (FileOutputStream out = new FileOutputStream("target/screen-" + shot++ + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false for a view that is hidden itself or has a hidden ancestor. The whole
        // subtree is skipped, so hidden texts are never printed.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /**
     * findViewsWithText matches substrings regardless of case, so the equals check keeps only a
     * view whose text is exactly the one asked for. When no window has one, the AssertionError
     * ends the run.
     */
    private static View textView(String text) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) {
                if (((TextView) view).getText().toString().equals(text)) return view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    private static void click(View view) {
        view.performClick();
        // Idling once lets work posted by the click run before the caller looks for a started
        // activity.
        ShadowLooper.idleMainLooper();
    }
}
