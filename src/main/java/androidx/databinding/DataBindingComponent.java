package androidx.databinding;

/**
 * Generated into the app by the data binding compiler (not in the runtime AAR). The app's binding
 * adapters are all static, so it has no getters.
 */
public interface DataBindingComponent {
}
