package androidx.databinding;

/**
 * The application's binding component, which the binding classes take. Every binding adapter of
 * this app is static, so there are no adapter instances to hand out.
 */
public interface DataBindingComponent {
}
