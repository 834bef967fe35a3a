// Stand-in for the MuPDF Android viewer's com.artifex.mupdfdemo.MuPDFCore (MuPDF's demo viewer library, in
// the fork the editor was written for), the binding to the native MuPDF library, which is not served for
// this host. The document work is handed to PDFBox: opening, the password check, page count and sizes,
// rendering, the text under a selected area, text markup and ink annotations, and saving.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.graphics.color.PDColor;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationHighlight;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationInk;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationStrikeout;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationUnderline;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDBorderStyleDictionary;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripperByArea;
import org.apache.pdfbox.text.TextPosition;

import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MuPDFCore {
    private static final String TAG = "MuPDFCore";
    private static final float INK_THICKNESS = 3f;

    static {
        // PDFBox draws with java.awt, which must not look for a screen.
        System.setProperty("java.awt.headless", "true");
    }

    private final String path;
    private final byte[] data;
    private final boolean needsPassword;
    private PDDocument document;
    private boolean changed;

    /** Opens the PDF at filename; a password-protected one stays closed until authenticatePassword. */
    public MuPDFCore(Context context, String filename) throws Exception {
        path = filename;
        data = Files.readAllBytes(new File(filename).toPath());
        PDDocument opened = null;
        try {
            opened = Loader.loadPDF(data);
        } catch (InvalidPasswordException e) {
            // Opened by authenticatePassword.
        }
        document = opened;
        needsPassword = opened == null;
    }

    public boolean needsPassword() {
        return needsPassword;
    }

    public synchronized boolean authenticatePassword(String password) {
        try {
            PDDocument opened = Loader.loadPDF(data, password);
            if (document != null) document.close();
            document = opened;
            return true;
        } catch (InvalidPasswordException e) {
            return false;
        } catch (IOException e) {
            Log.e(TAG, "cannot open " + path, e);
            return false;
        }
    }

    /** 0 while a password-protected document is not yet opened. */
    public synchronized int countPages() {
        return document == null ? 0 : document.getNumberOfPages();
    }

    /** Width and height of the page in points. */
    public synchronized PointF getPageSize(int page) {
        PDRectangle box = document.getPage(page).getCropBox();
        return new PointF(box.getWidth(), box.getHeight());
    }

    public synchronized boolean hasChanges() {
        return changed;
    }

    /** Writes the document with its new annotations back to the file it was opened from. */
    public synchronized void saveNotSynchronized() {
        try {
            document.save(path);
            changed = false;
        } catch (IOException | IllegalStateException e) {
            // PDFBox writes an encrypted document again only under a new protection policy.
            Log.e(TAG, "cannot save " + path, e);
        }
    }

    /** Releases the document; the core is not used after this. */
    public synchronized void onDestroy() {
        try {
            if (document != null) document.close();
        } catch (IOException e) {
            Log.e(TAG, "cannot close " + path, e);
        }
    }

    /** The whole page drawn at width x height pixels. */
    synchronized Bitmap drawPage(int page, int width, int height) {
        try {
            PDRectangle box = document.getPage(page).getCropBox();
            // Renders the whole page at the scale that fits width, with height only cropping; the
            // library's drawPage renders a given patch of the page at a given page size.
            BufferedImage image = new PDFRenderer(document).renderImage(page, width / box.getWidth());
            int w = Math.min(width, image.getWidth()), h = Math.min(height, image.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xffffffff);
            bitmap.setPixels(image.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h);
            return bitmap;
        } catch (IOException e) {
            Log.e(TAG, "cannot draw page " + page, e);
            return null;
        }
    }

    /** The text inside area (points from the page's top left corner). */
    synchronized String copyText(int page, RectF area) {
        try {
            return new AreaText(area).read(document.getPage(page)).getTextForRegion(AreaText.REGION);
        } catch (IOException e) {
            Log.e(TAG, "cannot read the text of page " + page, e);
            return "";
        }
    }

    /**
     * One quad (upper left, upper right, lower left, lower right; points from the page's top left corner)
     * per line of text inside area.
     */
    synchronized PointF[] textLineQuads(int page, RectF area) {
        List<TextPosition> glyphs;
        try {
            glyphs = new AreaText(area).read(document.getPage(page)).glyphs;
        } catch (IOException e) {
            Log.e(TAG, "cannot read the text of page " + page, e);
            return new PointF[0];
        }
        glyphs.sort(Comparator.comparingDouble(TextPosition::getYDirAdj).thenComparingDouble(TextPosition::getXDirAdj));
        List<PointF> quads = new ArrayList<>();
        RectF line = null;
        float baseline = 0;
        for (TextPosition glyph : glyphs) {
            float height = glyph.getHeightDir();
            RectF box = new RectF(glyph.getXDirAdj(), glyph.getYDirAdj() - height,
                    glyph.getXDirAdj() + glyph.getWidthDirAdj(), glyph.getYDirAdj() + height * 0.25f);
            if (line != null && Math.abs(glyph.getYDirAdj() - baseline) < height / 2) {
                line.union(box);
                continue;
            }
            if (line != null) addQuad(quads, line);
            line = box;
            baseline = glyph.getYDirAdj();
        }
        if (line != null) addQuad(quads, line);
        return quads.toArray(new PointF[0]);
    }

    synchronized void addMarkupAnnotation(int page, PointF[] quadPoints, Annotation.Type type) {
        PDPage pdPage = document.getPage(page);
        PDAnnotationTextMarkup markup;
        float[] color;
        switch (type) {
            case UNDERLINE:
                markup = new PDAnnotationUnderline();
                color = new float[]{0f, 0f, 1f};
                break;
            case STRIKEOUT:
                markup = new PDAnnotationStrikeout();
                color = new float[]{1f, 0f, 0f};
                break;
            default:
                markup = new PDAnnotationHighlight();
                color = new float[]{1f, 1f, 0f};
                break;
        }
        float[] quads = toPdf(pdPage, quadPoints);
        markup.setQuadPoints(quads);
        markup.setRectangle(bounds(quads, 0));
        markup.setColor(new PDColor(color, PDDeviceRGB.INSTANCE));
        markup.constructAppearances(document);
        addAnnotation(pdPage, markup);
    }

    /** arcs are strokes of points from the page's top left corner. */
    synchronized void addInkAnnotation(int page, PointF[][] arcs) {
        PDPage pdPage = document.getPage(page);
        float[][] inkList = new float[arcs.length][];
        List<Float> all = new ArrayList<>();
        for (int i = 0; i < arcs.length; i++) {
            inkList[i] = toPdf(pdPage, arcs[i]);
            for (float v : inkList[i]) all.add(v);
        }
        float[] allPoints = new float[all.size()];
        for (int i = 0; i < allPoints.length; i++) allPoints[i] = all.get(i);
        PDAnnotationInk ink = new PDAnnotationInk();
        ink.setInkList(inkList);
        ink.setRectangle(bounds(allPoints, INK_THICKNESS));
        ink.setColor(new PDColor(new float[]{1f, 0f, 0f}, PDDeviceRGB.INSTANCE));
        PDBorderStyleDictionary border = new PDBorderStyleDictionary();
        border.setWidth(INK_THICKNESS);
        ink.setBorderStyle(border);
        ink.constructAppearances(document);
        addAnnotation(pdPage, ink);
    }

    private void addAnnotation(PDPage page, org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation annotation) {
        try {
            page.getAnnotations().add(annotation);
            changed = true;
        } catch (IOException e) {
            Log.e(TAG, "cannot add an annotation", e);
        }
    }

    private static void addQuad(List<PointF> quads, RectF line) {
        quads.add(new PointF(line.left, line.top));
        quads.add(new PointF(line.right, line.top));
        quads.add(new PointF(line.left, line.bottom));
        quads.add(new PointF(line.right, line.bottom));
    }

    /** Points from the page's top left corner as x, y pairs in PDF user space. */
    private static float[] toPdf(PDPage page, PointF[] points) {
        PDRectangle box = page.getCropBox();
        float[] pdf = new float[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            pdf[2 * i] = box.getLowerLeftX() + points[i].x;
            pdf[2 * i + 1] = box.getUpperRightY() - points[i].y;
        }
        return pdf;
    }

    private static PDRectangle bounds(float[] xy, float margin) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i + 1 < xy.length; i += 2) {
            minX = Math.min(minX, xy[i]);
            maxX = Math.max(maxX, xy[i]);
            minY = Math.min(minY, xy[i + 1]);
            maxY = Math.max(maxY, xy[i + 1]);
        }
        return new PDRectangle(minX - margin, minY - margin, maxX - minX + 2 * margin, maxY - minY + 2 * margin);
    }

    /** PDFBox's text of one area, keeping the glyphs it took. */
    private static final class AreaText extends PDFTextStripperByArea {
        static final String REGION = "selection";
        final List<TextPosition> glyphs = new ArrayList<>();
        private final Rectangle2D area;

        AreaText(RectF area) throws IOException {
            this.area = new Rectangle2D.Float(area.left, area.top, area.width(), area.height());
            setSortByPosition(true);
            addRegion(REGION, this.area);
        }

        AreaText read(PDPage page) throws IOException {
            extractRegions(page);
            return this;
        }

        @Override
        protected void processTextPosition(TextPosition text) {
            // The same test PDFTextStripperByArea applies to take a glyph into the region.
            if (area.contains(text.getX(), text.getY())) glyphs.add(text);
            super.processTextPosition(text);
        }
    }
}
