package bridato.metro.xian.app;

/**
 * Placeholder of the lead's MApplication (helper "core"): only the forms the data layer calls.
 * The lead's own file replaces this one on merge.
 */
public class MApplication extends BaseApplication {
    public static MApplication instance;
    public static MApplication instance2;
    public static final Companion Companion = new Companion();
    public static final Companion INSTANCE = Companion;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        instance2 = this;
    }

    public static final class Companion {
        public MApplication getInstance() {
            return instance;
        }
    }
}
