// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.PDFView (com.github.barteksc:android-pdf-viewer,
// in a fork that adds getPageText), a view drawing PDF pages through the native PDFium library, which is
// not served for this host. The document work is handed to PDFBox: it opens the document, gives the page
// count and a page's text, and renders the page shown, fitted to the view's width. A fling turns the page;
// zooming is not drawn.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";

    static {
        // PDFBox draws with java.awt, which must not look for a screen.
        System.setProperty("java.awt.headless", "true");
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestureDetector;
    private final Object lock = new Object();

    private PDDocument document;
    private int pageCount;
    private int currentPage;
    private OnPageChangeListener onPageChangeListener;
    private boolean annotationRendering;
    private int spacingPx;
    private FitPolicy pageFitPolicy = FitPolicy.WIDTH;
    private boolean swipeHorizontal;
    private boolean bestQuality;
    private float minZoom = 1f;
    private float midZoom = 1.75f;
    private float maxZoom = 3f;
    private float zoom = 1f;
    private Bitmap pageBitmap;
    private int bitmapPage = -1;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setWillNotDraw(false);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float velocity = swipeHorizontal ? velocityX : velocityY;
                if (document == null || velocity == 0) return false;
                jumpTo(currentPage + (velocity < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(() -> {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                return in.readAllBytes();
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(() -> Files.readAllBytes(file.toPath()));
    }

    /** Shows the zero-based page (kept inside the document) and reports the change. */
    public void jumpTo(int page) {
        if (document == null) return;
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        invalidate();
        if (onPageChangeListener != null) onPageChangeListener.onPageChanged(currentPage, pageCount);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    /** The text of the zero-based page, read by PDFBox. */
    public String getPageText(int page) {
        synchronized (lock) {
            if (document == null) throw new IllegalStateException("no document loaded");
            try {
                PDFTextStripper stripper = new PDFTextStripper();
                stripper.setStartPage(page + 1);
                stripper.setEndPage(page + 1);
                return stripper.getText(document);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read the text of page " + page, e);
            }
        }
    }

    public void useBestQuality(boolean bestQuality) {
        this.bestQuality = bestQuality;
    }

    /**
     * The zoom limits are only stored, and no double tap or pinch ever applies them, where the
     * library steps through them on double tap.
     */
    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public void setMidZoom(float midZoom) {
        this.midZoom = midZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void resetZoom() {
        zoom = minZoom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        if (document == null || width <= 0) return;
        // The whole page is rendered here on the UI thread, while the library renders tiles on a
        // background thread.
        if (pageBitmap == null || bitmapPage != currentPage || pageBitmap.getWidth() != width) {
            pageBitmap = renderPage(currentPage, width);
            bitmapPage = currentPage;
        }
        // Spacing only shifts the single page down, while the library stacks all pages in one
        // scrolling strip with the spacing between them.
        if (pageBitmap != null) canvas.drawBitmap(pageBitmap, 0, spacingPx, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        closeDocument();
        super.onDetachedFromWindow();
    }

    /** The page drawn by PDFBox, fitted to width as the fit policy asks. */
    private Bitmap renderPage(int page, int width) {
        BufferedImage image;
        synchronized (lock) {
            try {
                PDRectangle box = document.getPage(page).getCropBox();
                PDFRenderer renderer = new PDFRenderer(document);
                if (!annotationRendering) renderer.setAnnotationsFilter(annotation -> false);
                image = renderer.renderImage(page, width / box.getWidth());
            } catch (IOException e) {
                Log.e(TAG, "cannot render page " + page, e);
                return null;
            }
        }
        int w = image.getWidth(), h = image.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, bestQuality ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        bitmap.setPixels(image.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h);
        return bitmap;
    }

    private void load(Configurator configurator) {
        closeDocument();
        onPageChangeListener = configurator.onPageChangeListener;
        annotationRendering = configurator.annotationRendering;
        spacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, configurator.spacing,
                getResources().getDisplayMetrics());
        pageFitPolicy = configurator.pageFitPolicy;
        swipeHorizontal = configurator.swipeHorizontal;
        // As in the library, the document is opened after load() returns and the callbacks follow on
        // the main thread.
        handler.post(() -> {
            PDDocument opened;
            try {
                opened = Loader.loadPDF(configurator.source.call());
            } catch (Exception e) {
                // A failed load is only logged, while the library passes it to an onError
                // listener, which this Configurator lacks.
                Log.e(TAG, "load pdf error", e);
                return;
            }
            synchronized (lock) {
                document = opened;
                pageCount = opened.getNumberOfPages();
            }
            if (configurator.onLoadCompleteListener != null) {
                configurator.onLoadCompleteListener.loadComplete(pageCount);
            }
            jumpTo(configurator.defaultPage);
        });
    }

    private void closeDocument() {
        synchronized (lock) {
            if (document != null) {
                try {
                    document.close();
                } catch (IOException ignored) {
                    // Nothing is left to release.
                }
            }
            document = null;
            pageCount = 0;
            currentPage = 0;
            pageBitmap = null;
            bitmapPage = -1;
        }
    }

    /** The options of one document load, ended by load(). */
    public class Configurator {
        private final Callable<byte[]> source;
        private int defaultPage = 0;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private boolean annotationRendering = false;
        private int spacing = 0;
        private FitPolicy pageFitPolicy = FitPolicy.WIDTH;
        private boolean swipeHorizontal = false;

        private Configurator(Callable<byte[]> source) {
            this.source = source;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            this.pageFitPolicy = pageFitPolicy;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
