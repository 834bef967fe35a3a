/*
 * Tests the reader activity for PDFs that come from outside the app. One test opens a generated
 * two-page A6 file through an ACTION_VIEW intent; the other starts with no data and feeds the file
 * back through the content picker. After loading, the first test checks the title, the progress
 * views and the page count. A search on the blank second page must then end in a toast saying the
 * page has no text.
 */
package com.gitlab.dorleria.pdfreader.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.gitlab.dorleria.pdfreader.R;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The reader for a PDF sent by another app, on a 2-page PDF whose second page is blank. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Uri twoPagePdf() throws Exception {
        File file = folder.newFile("two.pdf");
        try (PDDocument document = new PDDocument()) {
            PDPage first = new PDPage(PDRectangle.A6);
            document.addPage(first);
            // Only the first page gets a line of text. The second page is added with no content
            // stream, so it has no text to find.
            try (PDPageContentStream content = new PDPageContentStream(document, first)) {
                content.beginText();
                content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
                content.newLineAtOffset(20, 100);
                content.showText("Some text");
                content.endText();
            }
            document.addPage(new PDPage(PDRectangle.A6));
            document.save(file);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void showsAViewedPdfAndSaysWhenThePageSearchedHasNoText() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(twoPagePdf(), "application/pdf");
        MainActivity reader = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        // Runs the posts that finish loading before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, reader.binding.pdfView.getPageCount());
        // The title shows the current one-based page, the page count and the file name without its
        // extension.
        assertEquals("[1/2] two", reader.getTitle().toString());
        assertEquals(View.GONE, reader.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, reader.findViewById(R.id.progress_loading).getVisibility());

        // Jumps to index 1, the blank page, so the search menu item searches a page with no text.
        reader.binding.pdfView.jumpTo(1);
        shadowOf(reader).clickMenuItem(R.id.action_search);
        // The search answers asynchronously, so the loop sleeps and idles up to 100 times (about 2
        // s) until a toast appears. If none appears, the assertion below fails.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(reader.getString(R.string.page_has_no_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoDocumentItAsksForOneAndShowsThePickedPdf() throws Exception {
        MainActivity reader = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no document in the intent, setup ends with the activity asking for a PDF by
        // starting a picker for a result.
        ShadowActivity.IntentForResult picker = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("application/pdf", picker.intent.getType());

        // The result carries the file's Uri as its data, the way a content picker returns a
        // choice.
        shadowOf(reader).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(twoPagePdf()));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, reader.getDocumentState().getPageCount());
    }
}
