/*
 * Drives the PDF viewer activity end to end under Robolectric on a generated three-page PDF,
 * opening it with the same intent the list screen builds through MainActivity.openPdf. Every test
 * starts with open, which captures that started intent, sets up the viewer with it and waits until
 * the page strip shows its thumbnails. After each interaction, settle advances the main looper and
 * forces a layout at a fixed size, so the strip binds its rows and views get measured heights. The
 * controller, viewer and file fields are filled by these helpers and torn down in close. Buttons
 * are found by id, and each test shows what its id does here.
 */
package com.briteto.pdfreader.ui.pdfdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briteto.pdfreader.R;
import com.briteto.pdfreader.util.AppUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.gitlab.dorleria.pdfreader.ui.main.MainActivity;

import model.FileItem;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The PDF viewer opened the way the list opens it (MainActivity.openPdf), on a 3-page PDF. */
@RunWith(RobolectricTestRunner.class)
public class PDFDetailActivityTest {
    /**
     * Holds the PDF each test writes, and JUnit deletes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<PDFDetailActivity> controller;
    private PDFDetailActivity viewer;
    private File file;

    /**
     * Writes three blank 150 by 200 point pages with PDFBox and returns a list item that points at
     * the file. It also keeps the file in the field, so tests can compare paths or delete it.
     */
    private FileItem threePagePdf() throws Exception {
        file = folder.newFile("three.pdf");
        try (PDDocument document = new PDDocument()) {
            for (int n = 0; n < 3; n++) document.addPage(new PDPage(new PDRectangle(150, 200)));
            document.save(file);
        }
        FileItem item = new FileItem();
        item.setName("three.pdf");
        item.setExtension("pdf");
        item.setPath(file.getPath());
        return item;
    }

    private void open(FileItem item) throws InterruptedException {
        // A bare activity acts as the caller, so openPdf has a context to start from. Its shadow
        // records the intent that openPdf starts.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.Companion.openPdf(list, item);
        // The viewer is built from that recorded intent, so it gets exactly the data and extras
        // openPdf puts in.
        controller = Robolectric.buildActivity(PDFDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        viewer = controller.get();
        // Thumbnails are drawn asynchronously. Waiting for the last page's image means all three
        // rows are bound and drawn before a test asserts.
        waitUntil(() -> thumbnail(2) != null && ((ImageView) thumbnail(2).findViewById(R.id.pageThumbnail)).getDrawable() != null);
    }

    @After
    public void close() {
        // The controller is null when open never got that far, for example when writing the PDF
        // failed.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void opensAtPageOneWithAThumbnailDrawnPerPageAndComesFirstInRecent() throws Exception {
        // A different file goes into recents first, so the last assertion shows that opening moves
        // the viewed file ahead of it, not merely that it is the only entry.
        FileItem other = new FileItem();
        other.setPath("/other.pdf");
        AppUtils.companion.addRecent(other);

        open(threePagePdf());

        assertEquals(0, pdfView().getCurrentPage());
        assertEquals(3, pageList().getAdapter().getItemCount());
        // Each strip row is 96 dp tall, and the density converts that to pixels, for example 96 px
        // at density 1.0 or 192 px at 2.0.
        int rowHeight = Math.round(96 * viewer.getResources().getDisplayMetrics().density);
        for (int page = 0; page < 3; page++) {
            ImageView image = thumbnail(page).findViewById(R.id.pageThumbnail);
            // A thumbnail is a third of the page width in points: 150 / 3 = 50 pixels.
            assertEquals(50, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
            assertEquals(rowHeight, image.getHeight());
        }
        assertTrue(thumbnail(0).isSelected());
        assertEquals(file.getPath(), AppUtils.companion.getRecentFiles().get(0).getPath());
    }

    @Test
    public void optionsBookmarkTheDocumentAndGoToPageMovesViewerAndStrip() throws Exception {
        open(threePagePdf());

        // In this viewer, the button with id nextButton opens the page options dialog.
        viewer.findViewById(R.id.nextButton).performClick();
        settle();
        View options = optionsDialog().requireView();
        options.findViewById(R.id.imageNotBookmarked).performClick();
        assertEquals(file.getPath(), AppUtils.companion.getBookmarks().get(0).getPath());

        options.findViewById(R.id.buttonGoToPage).performClick();
        AlertDialog goTo = ShadowAlertDialog.getLatestAlertDialog();
        // The go-to box takes one-based page numbers, so typing 3 lands on index 2, the last page.
        find(goTo.getWindow().getDecorView(), EditText.class).setText("3");
        goTo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals(2, pdfView().getCurrentPage());
        assertTrue(thumbnail(2).isSelected());
        // The selection moves rather than spreads: the first row loses it when the third row gains
        // it.
        assertTrue(!thumbnail(0).isSelected());
    }

    @Test
    public void rotateTurnsTheScreenKeepingThePageAndTheNextTapTurnsItBack() throws Exception {
        open(threePagePdf());
        // The test starts on the last page, so keeping the page across rotation can be told apart
        // from a reset to the first page.
        pdfView().jumpTo(2);
        settle();

        // The button with id zoomOutButton toggles the requested screen orientation.
        viewer.findViewById(R.id.zoomOutButton).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, viewer.getRequestedOrientation());
        // Robolectric applies the new orientation only when the qualifiers change and the
        // controller delivers the configuration change.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        settle();

        // Getting the same instance back shows the activity handled the change itself and was not
        // recreated.
        assertSame(viewer, controller.get());
        assertEquals(2, pdfView().getCurrentPage());
        viewer.findViewById(R.id.zoomOutButton).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, viewer.getRequestedOrientation());
    }

    @Test
    public void printOfAFileDeletedMeanwhileSaysItNoLongerExists() throws Exception {
        open(threePagePdf());
        // The file is deleted after open, so the viewer has already loaded the pages and only the
        // later action finds the file missing.
        assertTrue(file.delete());

        // In this viewer, the button with id zoomInButton starts printing.
        viewer.findViewById(R.id.zoomInButton).performClick();
        settle();

        // Searches the activity window's view tree for a text view that shows exactly this
        // message.
        TextView message = find(viewer.getWindow().getDecorView(), TextView.class, "File no longer exists");
        assertNotNull(message);
    }

    private PDFView pdfView() {
        return viewer.findViewById(R.id.pdfView);
    }

    private RecyclerView pageList() {
        return viewer.findViewById(R.id.pageList);
    }

    private View thumbnail(int page) {
        // Returns null while the row for that position is not yet laid out and bound, which is
        // what waitUntil polls on.
        RecyclerView.ViewHolder holder = pageList().findViewHolderForAdapterPosition(page);
        return holder == null ? null : holder.itemView;
    }

    private PageOptionsDialog optionsDialog() {
        // The options dialog is a fragment of the viewer, so the test looks it up in the fragment
        // manager rather than by view id.
        for (Fragment fragment : viewer.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PageOptionsDialog) return (PageOptionsDialog) fragment;
        }
        throw new AssertionError("no options dialog");
    }

    private void waitUntil(BooleanSupplier check) throws InterruptedException {
        settle();
        // Polls at most 250 times, sleeping 20 ms of real time between tries (about 5 s in all),
        // because thumbnail work runs off the main thread. If the check never passes, the loop
        // simply returns and the test's own assertions fail.
        for (int i = 0; i < 250 && !check.getAsBoolean(); i++) {
            Thread.sleep(20);
            settle();
        }
    }

    private void settle() {
        // Runs the main-looper tasks that fall due within 400 ms of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View root = viewer.getWindow().getDecorView();
        // Forces a measure and a layout at a fixed 1080 by 1920 pixels, so the strip binds its
        // rows and views report real heights.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, null);
    }

    /** The first view of the type in the tree (with the text, if given). */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // Walks the tree depth first, checking a parent before its children. A text may be given
        // only with TextView types, because the match casts the view to TextView.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
