// Stand-in for the MuPDF Android viewer's com.artifex.mupdfdemo.MuPDFPageView (MuPDF's demo viewer library,
// not served for this host): one page of MuPDFReaderView, drawn by MuPDFCore, on which text is selected
// or strokes are drawn, and which writes them into the document.
package com.artifex.mupdfdemo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MuPDFPageView extends View implements MuPDFView {
    private static final int HIGHLIGHT_COLOR = 0x802572AC;
    private static final int INK_COLOR = 0xFFFF0000;

    private final MuPDFCore core;
    private final Paint selectionPaint = new Paint();
    private final Paint inkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<List<PointF>> drawing = new ArrayList<>();
    private int page = -1;
    private PointF pageSize;
    private Bitmap bitmap;
    private RectF selectBox;

    public MuPDFPageView(Context context, MuPDFCore core) {
        super(context);
        this.core = core;
        selectionPaint.setColor(HIGHLIGHT_COLOR);
        inkPaint.setColor(INK_COLOR);
        inkPaint.setStyle(Paint.Style.STROKE);
        inkPaint.setStrokeWidth(6f);
    }

    public void setPage(int page) {
        if (page == this.page) return;
        this.page = page;
        pageSize = core.getPageSize(page);
        bitmap = null;
        selectBox = null;
        drawing.clear();
        requestLayout();
        invalidate();
    }

    /** Selects the text in the box between two corners, in this view's pixels. */
    public void selectText(float x0, float y0, float x1, float y1) {
        // The box is kept as dragged; the library snaps a selection to the text words it covers.
        selectBox = new RectF(Math.min(x0, x1), Math.min(y0, y1), Math.max(x0, x1), Math.max(y0, y1));
        invalidate();
    }

    public void deselectText() {
        selectBox = null;
        invalidate();
    }

    public void startDraw(float x, float y) {
        List<PointF> arc = new ArrayList<>();
        arc.add(new PointF(x, y));
        drawing.add(arc);
        invalidate();
    }

    public void continueDraw(float x, float y) {
        if (drawing.isEmpty()) return;
        drawing.get(drawing.size() - 1).add(new PointF(x, y));
        invalidate();
    }

    public void cancelDraw() {
        drawing.clear();
        invalidate();
    }

    @Override
    public boolean copySelection() {
        if (selectBox == null) return false;
        String text = core.copyText(page, toPage(selectBox)).trim();
        if (text.isEmpty()) return false;
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("MuPDF", text));
        deselectText();
        return true;
    }

    @Override
    public boolean markupSelection(Annotation.Type type) {
        if (selectBox == null) return false;
        PointF[] quadPoints = core.textLineQuads(page, toPage(selectBox));
        if (quadPoints.length == 0) return false;
        core.addMarkupAnnotation(page, quadPoints, type);
        bitmap = null;
        deselectText();
        return true;
    }

    @Override
    public boolean saveDraw() {
        if (drawing.isEmpty()) return false;
        float scale = scale();
        PointF[][] arcs = new PointF[drawing.size()][];
        for (int i = 0; i < arcs.length; i++) {
            List<PointF> arc = drawing.get(i);
            arcs[i] = new PointF[arc.size()];
            for (int j = 0; j < arc.size(); j++) {
                arcs[i][j] = new PointF(arc.get(j).x / scale, arc.get(j).y / scale);
            }
        }
        core.addInkAnnotation(page, arcs);
        bitmap = null;
        cancelDraw();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (pageSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) pageSize.x : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, Math.round(width * pageSize.y / pageSize.x));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageSize == null || getWidth() <= 0 || getHeight() <= 0) return;
        // One bitmap of the whole page at view size; the library's PageView adds a sharper patch
        // of the visible area when zoomed.
        if (bitmap == null || bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            bitmap = core.drawPage(page, getWidth(), getHeight());
        }
        if (bitmap != null) canvas.drawBitmap(bitmap, 0, 0, null);
        if (selectBox != null) canvas.drawRect(selectBox, selectionPaint);
        for (List<PointF> arc : drawing) {
            Path path = new Path();
            path.moveTo(arc.get(0).x, arc.get(0).y);
            for (PointF point : arc) path.lineTo(point.x, point.y);
            canvas.drawPath(path, inkPaint);
        }
    }

    /** Pixels of this view to points of the page. */
    private float scale() {
        return getWidth() / pageSize.x;
    }

    private RectF toPage(RectF box) {
        float scale = scale();
        return new RectF(box.left / scale, box.top / scale, box.right / scale, box.bottom / scale);
    }
}
