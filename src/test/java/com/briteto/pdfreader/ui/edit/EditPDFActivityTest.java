/*
 * Writes one-page PDFs with PDFBox into the app's files dir and opens EditPDFActivity through
 * Companion.start, as the options sheet does. The editor's tools are driven with clicks and
 * synthetic touches, and the saved file is then reloaded with PDFBox to check its annotations and
 * encryption. Rendering and saving finish off the main thread, so waitFor polls a condition while
 * advancing the main looper. A save counts as done once the controller returns a new activity that
 * again shows one page. The last test checks BitmapView's padding arithmetic on a recording
 * Canvas.
 */
package com.briteto.pdfreader.ui.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.artifex.mupdfdemo.MuPDFReaderView;
import com.artifex.mupdfdemo.widget.BitmapView;
import com.briteto.pdfreader.R;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import model.FileItem;

/** The editor opened as the options sheet opens it: marking text up and saving, copying, a locked file. */
@RunWith(RobolectricTestRunner.class)
public class EditPDFActivityTest {
    /**
     * Drawn onto the page and expected back on the clipboard after copying.
     */
    private static final String TEXT = "Hello editor";

    private Application app;
    private File file;

    @Before
    public void settleStartUp() {
        app = RuntimeEnvironment.getApplication();
        // Lets the application's start-up work settle before any editor opens.
        shadowOf(Looper.getMainLooper()).idle();
        // The same path is used by every test; each one writes the file before opening it.
        file = new File(app.getFilesDir(), "letter.pdf");
    }

    private void writePdf(String password) throws Exception {
        // The same password guards both opening and full access; null leaves the file unlocked.
        writePdf(password, password);
    }

    /** One letter page with TEXT near its top, locked with the user and owner passwords when given. */
    private void writePdf(String password, String ownerPassword) throws Exception {
        try (PDDocument document = new PDDocument()) {
            // A letter page is 612 by 792 points with its origin at the bottom left, so y 700 puts
            // the text near the top, 72 points in from the left.
            PDPage page = new PDPage(PDRectangle.LETTER);
            document.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                content.beginText();
                // Helvetica is one of the standard 14 fonts, so no font file is embedded.
                content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 24);
                content.newLineAtOffset(72, 700);
                content.showText(TEXT);
                content.endText();
            }
            if (password != null) {
                // The policy takes the owner password first, then the user password; a fresh
                // AccessPermission grants every permission.
                StandardProtectionPolicy policy = new StandardProtectionPolicy(ownerPassword, password, new AccessPermission());
                policy.setEncryptionKeyLength(128);
                document.protect(policy);
            }
            // protect was called before save, so the document is written encrypted.
            document.save(file);
        }
    }

    private ActivityController<EditPDFActivity> open() {
        FileItem item = new FileItem();
        item.setName(file.getName());
        item.setPath(file.getPath());
        // Started from a screen, as the options sheet starts it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records the intent on the host's shadow; the editor is built from that intent
        // on the next line.
        EditPDFActivity.Companion.start(host, item);
        ActivityController<EditPDFActivity> controller =
                Robolectric.buildActivity(EditPDFActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // A 30-second wall-clock deadline; fail throws and ends the test.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // The sleep gives background threads time to work, and idleFor runs what they posted
            // while moving the looper clock on by 100 ms.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static boolean showsOnePage(EditPDFActivity activity) {
        MuPDFReaderView reader = activity.findViewById(R.id.readerView);
        // The page view is ready when the adapter holds exactly the one page and a displayed view
        // exists.
        return reader.getAdapter() != null && reader.getAdapter().getCount() == 1 && reader.getDisplayedView() != null;
    }

    /** Taps the tool, drags across the whole page and accepts. */
    private static void markWholePage(EditPDFActivity activity, int tool) {
        activity.findViewById(tool).performClick();
        MuPDFReaderView reader = activity.findViewById(R.id.readerView);
        long now = SystemClock.uptimeMillis();
        // Down at the top-left corner, a move to the centre, up at the bottom-right, so the drag
        // spans the whole view. All three events carry the same timestamp and no meta state.
        reader.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        reader.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE,
                reader.getWidth() / 2f, reader.getHeight() / 2f, 0));
        reader.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                reader.getWidth(), reader.getHeight(), 0));
        activity.findViewById(R.id.acceptButton).performClick();
    }

    /** Saves and waits for the editor to reopen the saved file. */
    private static void save(ActivityController<EditPDFActivity> controller) throws InterruptedException {
        EditPDFActivity before = controller.get();
        before.findViewById(R.id.saveButton).performClick();
        // Both conditions are needed: a new activity instance shows the save reopened the editor,
        // and one shown page shows the reopened file rendered.
        waitFor(() -> controller.get() != before && showsOnePage(controller.get()));
    }

    private static String firstAnnotation(PDDocument document) throws Exception {
        // Throws if the page has no annotations, which fails the test.
        PDAnnotation annotation = document.getPage(0).getAnnotations().get(0);
        return annotation.getSubtype();
    }

    @Test
    public void highlightedTextIsSavedIntoTheFile() throws Exception {
        writePdf(null);
        ActivityController<EditPDFActivity> controller = open();
        assertTrue(showsOnePage(controller.get()));

        markWholePage(controller.get(), R.id.highlightButton);
        save(controller);

        try (PDDocument saved = Loader.loadPDF(file)) {
            // "Highlight" is the PDF annotation subtype the highlight tool must write.
            assertEquals("Highlight", firstAnnotation(saved));
        }
    }

    @Test
    public void copyTextPutsTheSelectedTextOnTheClipboard() throws Exception {
        writePdf(null);
        ActivityController<EditPDFActivity> controller = open();

        // Nothing is saved here; the whole-page selection must yield exactly TEXT.
        markWholePage(controller.get(), R.id.copyTextButton);

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(TEXT, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static AlertDialog enterPassword(String password) {
        // The password prompt must already be showing when this is called.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText input = dialog.findViewById(R.id.passwordInput);
        input.setText(password);
        // The positive button submits the entered password; idle runs the work it posts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void lockedFileOpensWithItsPasswordAndStaysLockedAfterSaving() throws Exception {
        writePdf("secret");
        ActivityController<EditPDFActivity> controller = open();

        AlertDialog refused = enterPassword("wrong");
        assertEquals("Incorrect Password", ShadowToast.getTextOfLatestToast());
        // A wrong password shows the toast and brings up a new prompt in place of the refused one.
        assertNotSame(refused, ShadowDialog.getLatestDialog());

        enterPassword("secret");
        // Opening with the right password renders off the main thread, so the test waits for the
        // page.
        waitFor(() -> showsOnePage(controller.get()));

        markWholePage(controller.get(), R.id.highlightButton);
        // The reopened editor is given the password again without asking for it.
        save(controller);

        // Loading without a password must fail, so the saved file is still locked with the user
        // password; close runs only if it does load.
        assertThrows(InvalidPasswordException.class, () -> Loader.loadPDF(file).close());
        try (PDDocument saved = Loader.loadPDF(file, "secret")) {
            assertEquals("Highlight", firstAnnotation(saved));
        }
    }

    /** The file cannot be decrypted for editing without its owner password, so its locked copy is shown. */
    @Test
    public void fileWithItsOwnOwnerPasswordIsShownAfterTheUserPassword() throws Exception {
        // The user and owner passwords differ, so only the user password is given to the editor.
        writePdf("user", "owner");
        ActivityController<EditPDFActivity> controller = open();

        enterPassword("user");

        waitFor(() -> showsOnePage(controller.get()));
    }

    @Test
    public void stampFrameAndItsPictureStayInsideThePadding() {
        BitmapView stamp = new BitmapView(app);
        // A 10 by 10 bitmap laid out in a 100 by 100 view with 20 padding on each side. That
        // leaves an inner area from 20 to 80, which is 60 wide.
        stamp.setBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        stamp.setPadding(20, 20, 20, 20);
        stamp.layout(0, 0, 100, 100);
        RectF[] frame = new RectF[1];
        // A Canvas that only records the rectangle drawRect receives, copied so later changes to
        // the passed object cannot alter it.
        stamp.draw(new Canvas() {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                frame[0] = new RectF(rect);
            }
        });

        assertEquals(new RectF(20, 20, 80, 80), frame[0]);
        // After drawing, the held bitmap is 60 wide, the padded width, not the 10 it was given.
        assertEquals(60, stamp.getBitmap().getWidth());
    }
}
