/*
 * Wraps the data-binding layout of a PDF reader screen. mapBindings collects the views of the tree
 * into a 17-slot array using VIEW_ID_MAP, and the private constructor casts each slot to its view
 * type and passes them to ReaderLayoutBinding. executeBindings sets no view values; it only clears
 * the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.artifex.mupdfdemo.MuPDFReaderView;
import com.ornach.richtext.RichText;

import app.R;

public class MuPdfReaderBinding extends ReaderLayoutBinding {
    // View ids mapped to their index in the bindings array
    private static final SparseIntArray VIEW_ID_MAP;
    /**
     * Pending-rebind marker: -1 at construction, 1 after invalidateAll, 0 once executeBindings has
     * run; hasPendingBindings reports any non-zero value.
     */
    private long dirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        SparseIntArray map = new SparseIntArray();
        VIEW_ID_MAP = map;
        map.put(R.id.pdfContainer, 1);
        map.put(R.id.btn_back, 2);
        map.put(R.id.closeSearchButton, 3);
        map.put(R.id.searchButton, 4);
        map.put(R.id.saveButton, 5);
        map.put(R.id.searchLayout, 6);
        map.put(R.id.searchText, 7);
        map.put(R.id.acceptButton, 8);
        map.put(R.id.topBar, 9);
        map.put(R.id.readerView, 10);
        map.put(R.id.toolsLayout, 11);
        map.put(R.id.inkButton, 12);
        map.put(R.id.underlineButton, 13);
        map.put(R.id.highlightButton, 14);
        map.put(R.id.strikeOutButton, 15);
        map.put(R.id.copyTextButton, 16);
    }

    public MuPdfReaderBinding(DataBindingComponent component, View root) {
        // The size 17 covers slot 0 plus the 16 ids mapped to slots 1 through 16.
        this(component, root, ViewDataBinding.mapBindings(component, root, 17, null, VIEW_ID_MAP));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    private MuPdfReaderBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot numbers follow VIEW_ID_MAP, so changing an entry there changes which view each
        // argument gets; e.g. searchText maps to 7, hence bindings[7] is cast to EditText, and
        // saveButton at 5 is cast to RichText.
        super(component, root, 0, (ImageView) bindings[2], (ImageView) bindings[8], (LinearLayout) bindings[16], (ImageView) bindings[4], (LinearLayout) bindings[14], (LinearLayout) bindings[12], (LinearLayout) bindings[15], (RichText) bindings[5], (ImageView) bindings[3], (LinearLayout) bindings[13], (ConstraintLayout) bindings[9], (EditText) bindings[7], (LinearLayout) bindings[6], (LinearLayout) bindings[11], (RelativeLayout) bindings[1], (MuPDFReaderView) bindings[10]);
        this.dirtyFlags = -1;
        // Slot 0 has no id in the map and is taken here as the root layout.
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }
}
