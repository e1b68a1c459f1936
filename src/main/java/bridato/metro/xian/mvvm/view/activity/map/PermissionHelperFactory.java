package bridato.metro.xian.mvvm.view.activity.map;

import app.util2.PermissionHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless factory for the lazy permissionHelper. Each Lazy calls invoke once, giving
 * every activity its own PermissionHelper.
 */
public final class PermissionHelperFactory extends Lambda<PermissionHelper> implements Function0<PermissionHelper> {
    public static final PermissionHelperFactory INSTANCE = new PermissionHelperFactory();

    public PermissionHelperFactory() {
        super(0);
    }

    /**
     * Invoked when the factory method is called to create an instance of the lazyed
     * class and returns the new instance.
     */
    @Override
    public PermissionHelper invoke() {
        return new PermissionHelper();
    }
}
