// Stand-in for PdfiumAndroid's com.shockwave.pdfium.PdfiumCore (com.github.barteksc:pdfium-android), the
// binding to the native PDFium library, which is not served for this host. The document work is handed to
// PDFBox: it opens the file, gives the page count and page sizes, and renders the pages.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

public class PdfiumCore {
    static {
        // PDFBox draws with java.awt, which must not look for a screen.
        System.setProperty("java.awt.headless", "true");
    }

    /**
     * The context is not read, unlike PdfiumAndroid, which takes the screen density from it.
     */
    public PdfiumCore(Context ctx) {
    }

    /** Reads the document from fd; fd stays open until closeDocument. */
    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        byte[] data = new FileInputStream(fd.getFileDescriptor()).readAllBytes();
        return new PdfDocument(Loader.loadPDF(data), fd);
    }

    public int getPageCount(PdfDocument doc) {
        // Calls are serialized on each document here, while PdfiumAndroid serializes all its calls
        // on one shared lock.
        synchronized (doc) {
            return doc.document.getNumberOfPages();
        }
    }

    /** Checks the page exists; its index is the page's handle. */
    public long openPage(PdfDocument doc, int pageIndex) {
        synchronized (doc) {
            doc.document.getPage(pageIndex);
            return pageIndex;
        }
    }

    public int getPageWidthPoint(PdfDocument doc, int index) {
        synchronized (doc) {
            return (int) pageSize(doc.document.getPage(index))[0];
        }
    }

    public int getPageHeightPoint(PdfDocument doc, int index) {
        synchronized (doc) {
            return (int) pageSize(doc.document.getPage(index))[1];
        }
    }

    /** Draws the whole page scaled to drawSizeX x drawSizeY, with its top left corner at startX, startY. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY) {
        if (drawSizeX <= 0 || drawSizeY <= 0) return;
        BufferedImage image = new BufferedImage(drawSizeX, drawSizeY, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        try {
            graphics.setBackground(Color.WHITE);
            graphics.clearRect(0, 0, drawSizeX, drawSizeY);
            synchronized (doc) {
                float[] size = pageSize(doc.document.getPage(pageIndex));
                new PDFRenderer(doc.document).renderPageToGraphics(pageIndex, graphics,
                        drawSizeX / size[0], drawSizeY / size[1]);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot render page " + pageIndex, e);
        } finally {
            graphics.dispose();
        }
        // Only the part that falls inside the bitmap is copied.
        int x0 = Math.max(startX, 0), y0 = Math.max(startY, 0);
        int x1 = Math.min(startX + drawSizeX, bitmap.getWidth());
        int y1 = Math.min(startY + drawSizeY, bitmap.getHeight());
        if (x1 <= x0 || y1 <= y0) return;
        int w = x1 - x0, h = y1 - y0;
        int[] pixels = image.getRGB(x0 - startX, y0 - startY, w, h, null, 0, w);
        bitmap.setPixels(pixels, 0, w, x0, y0, w, h);
    }

    public void closeDocument(PdfDocument doc) {
        synchronized (doc) {
            try {
                doc.document.close();
                if (doc.parcelFileDescriptor != null) doc.parcelFileDescriptor.close();
            } catch (IOException ignored) {
                // Nothing is left to release.
            }
        }
    }

    /** Width and height in points as the page is shown, its rotation applied. */
    private static float[] pageSize(PDPage page) {
        PDRectangle box = page.getCropBox();
        int rotation = ((page.getRotation() % 360) + 360) % 360;
        return rotation == 90 || rotation == 270
                ? new float[]{box.getHeight(), box.getWidth()}
                : new float[]{box.getWidth(), box.getHeight()};
    }
}
