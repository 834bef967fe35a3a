// Stand-in for AndroidX data binding's androidx.databinding.DataBindingComponent (the data-binding runtime,
// androidx.databinding:databinding-runtime, not served for this host). The app's layouts use no binding
// adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
