/*
 * Starts the app's shared services when the process starts. onCreate records the application in
 * the static instance, initializes the API client and opens the database, then sets a default
 * pull-to-refresh header and footer. getInstance and both Companion names return that same static
 * field, which stays null until onCreate has run.
 */
package bridato.metro.xian.app;

import android.content.Intent;

import com.fenvolin.common.base.BaseApp;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.network.ApiClient;
import bridato.metro.xian.db.AppDatabase;

/**
 * The program's Application base: gives the running application to its callers in each form they
 * use ({@code instance}, {@code getInstance()}, {@code Companion.getInstance()},
 * {@code INSTANCE.getInstance()}) and sets up the backend client and the database.
 */
public class BaseApplication extends BaseApp {
    public static BaseApplication instance;
    /**
     * Companion and INSTANCE are one object, and its getInstance reads the static field.
     */
    public static final Companion Companion = new Companion();
    public static final Companion INSTANCE = Companion;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate() and before the API client and database start, so any
        // getInstance call during those steps already sees this application.
        instance = this;
        ApiClient.instance.init();
        AppDatabase.Companion.getDatabase();
        // The program's pull-to-refresh layouts declare no header or footer; without one a
        // SmartRefreshLayout never reaches refreshing, so autoRefresh() would load nothing.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    /** Opens the login screen from outside any activity, e.g. when the session has ended. */
    public void startLoginActivity() {
        Intent intent = new Intent();
        // The activity is named by a string, so a moved or renamed class fails only at run time,
        // with ActivityNotFoundException.
        intent.setClassName(this, "bridato.metro.xian.mvvm.view.activity.user.LoginPhoneActivity");
        // Required because an Application is not an Activity; starting an activity from it without
        // this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public static class Companion {
        public BaseApplication getInstance() {
            return instance;
        }
    }
}
