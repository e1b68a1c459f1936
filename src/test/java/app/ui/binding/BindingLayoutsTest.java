/*
 * Lists the source files of the binding package, loads the class each file names, and calls its
 * static inflate(LayoutInflater, ViewGroup, boolean) with a themed inflater, no parent and no
 * attach. Any exception raised inside inflate is collected as the class name plus its cause. The
 * final assertion therefore reports every broken binding in one run instead of stopping at the
 * first.
 */
package app.ui.binding;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import com.fenvolin.xiansubway.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every screen's binding inflates its layout and finds each view it names, of the right type. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Wrapping the application in AppTheme lets layouts that refer to theme attributes resolve
        // them while inflating.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failed = new ArrayList<>();
        // The path is relative to the working directory, so the test has to run from the module
        // root where this source folder exists.
        String[] names = new File("src/main/java/app/ui/binding").list();
        for (String name : names) {
            Class<?> c = Class.forName("app.ui.binding." + name.replace(".java", ""));
            try {
                // Only InvocationTargetException is collected, so a class without a matching
                // inflate method ends the test at once.
                c.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class,
                        boolean.class).invoke(null, inflater, null, false);
            } catch (InvocationTargetException e) {
                failed.add(c.getSimpleName() + ": " + e.getCause());
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
