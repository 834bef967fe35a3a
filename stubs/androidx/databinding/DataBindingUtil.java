// Stand-in for AndroidX data binding's androidx.databinding.DataBindingUtil (the data-binding runtime,
// androidx.databinding:databinding-runtime, not served for this host): binds an inflated layout through
// the mapper of the app's data-binding layouts.
package androidx.databinding;

import android.view.View;

public class DataBindingUtil {
    private static final DataBinderMapperImpl sMapper = new DataBinderMapperImpl();
    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        // Always null, as there is no setter here; the library returns whatever
        // setDefaultComponent last stored.
        return sDefaultComponent;
    }

    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return sMapper.getDataBinder(bindingComponent, root, layoutId);
    }
}
