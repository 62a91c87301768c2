package androidx.databinding;

/**
 * The component the data-binding compiler generates for an app: the binding classes hand it on to the
 * binding adapters. This app's layouts use no instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
