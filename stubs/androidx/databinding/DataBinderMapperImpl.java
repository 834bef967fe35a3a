// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data-binding compiler (not run in this
// build) generates from the app's data-binding layouts: it maps each such layout to its binding class.
package androidx.databinding;

import android.view.View;

import app.R;
import app.ui.binding.MuPdfReaderBinding;

class DataBinderMapperImpl {
    /** The editor's reader layout. */
    private static final int LAYOUT_READER = R.layout.reader_layout;

    @SuppressWarnings("unchecked")
    <T extends ViewDataBinding> T getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The view's tag is not checked here; the generated mapper throws when the root's tag is
        // missing or names another layout.
        switch (layoutId) {
            case LAYOUT_READER:
                return (T) new MuPdfReaderBinding(component, view);
            default:
                return null;
        }
    }
}
