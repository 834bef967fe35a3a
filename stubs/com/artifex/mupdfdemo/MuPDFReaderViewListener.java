// Stand-in for MuPDFReaderViewListener of the MuPDF Android viewer fork the editor was written for (not
// served for this host): what MuPDFReaderView reports to its screen.
package com.artifex.mupdfdemo;

import android.view.MotionEvent;

public interface MuPDFReaderViewListener {
    void onTapMainDocArea();

    void onDocMotion();

    void onHit(Hit item, MotionEvent e);

    void onBitmapModeOff();

    void onTextEdit();

    void onUndoStateChange(boolean canUndo);

    void onRedoStateChange(boolean canRedo);

    void onStartAutoScroll();

    void onStopAutoScroll();

    void onMoveToChild(int page);
}
