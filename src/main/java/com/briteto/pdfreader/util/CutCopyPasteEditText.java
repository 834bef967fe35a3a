/*
 * An AppCompatEditText that runs hooks after the standard cut, copy and paste menu actions. Paste
 * is forwarded to the PasteEdit given through setPasteEdit.
 */
package com.briteto.pdfreader.util;

import X1.PasteEdit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CutCopyPasteEditText extends AppCompatEditText {

    public interface OnCutCopyPasteListener {
    }

    public CutCopyPasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Empty hooks that a subclass can override.
     */
    public void onCutAction() {}

    public void onCopyAction() {}

    private PasteEdit pasteEdit;

    public void setPasteEdit(PasteEdit pasteEdit) { this.pasteEdit = pasteEdit; }

    public void setOnCutCopyPasteListener(OnCutCopyPasteListener listener) {}

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The default handling runs first, so each hook sees the text already changed, and that
        // call's result is returned as is.
        boolean consumed = super.onTextContextMenuItem(id);

        switch (id){
            case android.R.id.cut:
                onCutAction();
                break;

            case android.R.id.copy:
                onCopyAction();
                break;

            case android.R.id.paste:
                if (pasteEdit != null) pasteEdit.onPaste();
                break;
        }
        return consumed;
    }
}
