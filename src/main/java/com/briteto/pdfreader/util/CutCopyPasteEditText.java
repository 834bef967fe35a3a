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


    public void onCutAction() {}

    public void onCopyAction() {}

    public void setPasteEdit(PasteEdit pasteEdit) {}

    public void setOnCutCopyPasteListener(OnCutCopyPasteListener listener) {}

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean consumed = super.onTextContextMenuItem(id);

        switch (id){
            case android.R.id.cut:
                onCutAction();
                break;

            case android.R.id.copy:
                onCopyAction();
                break;

            case android.R.id.paste:
                // no paste handling is provided; pasting always throws
                throw new NullPointerException();
        }
        return consumed;
    }
}
