package android.databinding;

/**
 * The component interface the data-binding compiler generates beside DataBinderMapper. Every
 * binding adapter of this app is static, so it declares no getters.
 */
public interface DataBindingComponent {
}
