// Stand-in for MuPDFReaderView of the MuPDF Android viewer fork the editor was written for (MuPDF's demo
// viewer library on the native MuPDF library, not served for this host). It shows one page at a time from
// its adapter, fitted to its width: in Viewing mode a drag scrolls the page and a fling turns it; in
// Selecting mode a drag selects the text in a box; in Drawing mode a drag draws a stroke.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

public class MuPDFReaderView extends AdapterView<Adapter> {
    public enum Mode {
        Viewing, Selecting, Drawing
    }

    private final GestureDetector gestureDetector;
    private Adapter adapter;
    private View child;
    private int current;
    private int scrollOffset;
    private Mode mode = Mode.Viewing;
    private MuPDFReaderViewListener listener;
    private boolean horizontalScrolling = true;
    private float originalWidth;
    private float allPageHeight;
    private float downX;
    private float downY;

    public MuPDFReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Every tap is reported as Hit.Nothing, while the library's reader first asks the
                // page view under the tap what was hit.
                if (listener != null) {
                    listener.onHit(Hit.Nothing, e);
                    listener.onTapMainDocArea();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollBy(distanceY);
                if (listener != null) listener.onDocMotion();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float velocity = horizontalScrolling ? velocityX : velocityY;
                if (velocity == 0) return false;
                showPage(current + (velocity < 0 ? 1 : -1));
                return true;
            }
        });
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        current = 0;
        scrollOffset = 0;
        removeAllViewsInLayout();
        child = null;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return getDisplayedView();
    }

    @Override
    public void setSelection(int position) {
        showPage(position);
    }

    public View getDisplayedView() {
        return child;
    }

    public int getDisplayedViewIndex() {
        return current;
    }

    public void setListener(MuPDFReaderViewListener listener) {
        this.listener = listener;
    }

    /** Back to Viewing, any selection or unsaved stroke on the shown page is dropped. */
    public void setMode(Mode mode) {
        this.mode = mode;
        if (mode == Mode.Viewing && child instanceof MuPDFPageView) {
            ((MuPDFPageView) child).deselectText();
            ((MuPDFPageView) child).cancelDraw();
        }
    }

    /** Whether a sideways fling turns the page (otherwise an up or down one does). */
    public void setHorizontalScrolling(boolean horizontalScrolling) {
        this.horizontalScrolling = horizontalScrolling;
    }

    public void setOriginalWidth(float originalWidth) {
        this.originalWidth = originalWidth;
    }

    public void setAllPageHeight(float allPageHeight) {
        this.allPageHeight = allPageHeight;
    }

    /** Pages move at once here, so no scroll is ever left running. */
    public void stopScrollNow() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No scale detector gets these events, so a pinch never zooms the page, unlike in the
        // library's reader.
        if (mode == Mode.Viewing || !(child instanceof MuPDFPageView)) {
            return gestureDetector.onTouchEvent(event);
        }
        MuPDFPageView pageView = (MuPDFPageView) child;
        float x = event.getX() - child.getLeft();
        float y = event.getY() - child.getTop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                if (mode == Mode.Drawing) pageView.startDraw(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (mode == Mode.Selecting) pageView.selectText(downX, downY, x, y);
                else pageView.continueDraw(x, y);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null || adapter.getCount() == 0) return;
        // Only the current page is fetched and laid out, while the library's reader also keeps the
        // pages beside it laid out.
        View view = adapter.getView(current, child, this);
        if (view != child) {
            if (child != null) removeViewInLayout(child);
            addViewInLayout(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT), true);
            child = view;
        }
        int width = right - left;
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        scrollOffset = Math.max(0, Math.min(scrollOffset, view.getMeasuredHeight() - (bottom - top)));
        view.layout(0, -scrollOffset, width, view.getMeasuredHeight() - scrollOffset);
    }

    private void scrollBy(float distance) {
        scrollOffset += Math.round(distance);
        requestLayout();
    }

    private void showPage(int page) {
        if (adapter == null) return;
        int shown = Math.max(0, Math.min(page, adapter.getCount() - 1));
        if (shown == current) return;
        current = shown;
        scrollOffset = 0;
        requestLayout();
        if (listener != null) listener.onMoveToChild(current);
    }
}
