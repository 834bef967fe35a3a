/*
 * Checks the PDF page counter and the thumbnail renderer on a real three-page file written with
 * PDFBox. It also checks that both handle a missing file by returning zero pages and a null
 * bitmap.
 */
package com.briteto.pdfreader.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The PDF viewer's page count and thumbnails, read from a real 3-page PDF. */
@RunWith(RobolectricTestRunner.class)
public class PdfRenderingTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Letter-sized pages saying "Page n"; the top half of page 2 is black. */
    private Uri threePagePdf() throws Exception {
        File file = folder.newFile("three.pdf");
        try (PDDocument document = new PDDocument()) {
            for (int n = 1; n <= 3; n++) {
                PDPage page = new PDPage(PDRectangle.LETTER);
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    if (n == 2) {
                        // PDF coordinates start at the bottom left, so a rectangle from y = 396 up
                        // by 396 points covers the top half of the 792-point-tall Letter page.
                        content.addRect(0, 396, 612, 396);
                        content.fill();
                    }
                    content.beginText();
                    content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 24);
                    // The label sits 100 points above the bottom edge, inside the lower half, so
                    // it stays clear of the pixels sampled below.
                    content.newLineAtOffset(72, 100);
                    content.showText("Page " + n);
                    content.endText();
                }
            }
            document.save(file);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void thumbnailsCountAndDrawThePagesOfTheFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = threePagePdf();

        assertEquals(3, PdfPageCounter.getPageCount(uri, context));

        // Index 1 is the second page, the one with the black top half. The callback is left empty
        // because renderPage is called directly.
        Bitmap thumbnail = new PdfPageRenderTask(uri, context, 1, position -> { }).renderPage();
        // A third of the page's size in points.
        assertEquals(204, thumbnail.getWidth());
        // The Letter page of 612 by 792 points, divided by 3, gives 204 by 264 pixels.
        assertEquals(264, thumbnail.getHeight());
        // Alpha is forced to opaque so that only the colour is compared. Row 50 lies in the top
        // 132 rows, which are black, and row 200 lies in the white lower half, above the label's
        // baseline near row 231.
        assertEquals(Color.BLACK, thumbnail.getPixel(100, 50) | 0xff000000);
        assertEquals(Color.WHITE, thumbnail.getPixel(100, 200) | 0xff000000);
    }

    @Test
    public void aFileGoneMeanwhileHasNoPagesAndNoThumbnail() {
        Context context = RuntimeEnvironment.getApplication();
        Uri gone = Uri.fromFile(new File(folder.getRoot(), "gone.pdf"));

        assertEquals(0, PdfPageCounter.getPageCount(gone, context));
        // Both calls return a fallback value instead of throwing for a file that does not exist.
        assertNull(new PdfPageRenderTask(gone, context, 0, position -> { }).renderPage());
    }
}
