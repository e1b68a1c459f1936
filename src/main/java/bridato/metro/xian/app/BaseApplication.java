package bridato.metro.xian.app;

import android.content.Intent;

import app.network.ApiClient;
import bridato.metro.xian.db.AppDatabase;
import com.fenvolin.common.base.BaseApp;

/**
 * Placeholder of the lead's BaseApplication (helper "core"): only the forms the data layer calls.
 * The lead's own file replaces this one on merge.
 */
public class BaseApplication extends BaseApp {
    public static BaseApplication instance;
    public static final Companion Companion = new Companion();
    public static final Companion INSTANCE = Companion;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ApiClient.instance.init();
        AppDatabase.Companion.getDatabase();
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public void startLoginActivity() {
        Intent intent = new Intent();
        intent.setClassName(this, "bridato.metro.xian.mvvm.view.activity.user.LoginPhoneActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public static final class Companion {
        public BaseApplication getInstance() {
            return instance;
        }
    }
}
