/*
 * Drives the per-row file actions of the PDF list: the bookmark buttons moving a row into and out
 * of the bookmarks list, the rename dialog refusing blank or taken names and renaming otherwise,
 * and delete. Each test starts from two real files under Documents, and every assertion checks the
 * file system, the visible rows, or both.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.ui.binding.FileListBinding;

import com.briteto.pdfreader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.function.UnaryOperator;

@RunWith(RobolectricTestRunner.class)
public class FileActionsTest extends HomeScreen {
    private File report;
    private FileListFragment pdfs;

    @Before
    public void startOnTwoPdfs() throws Exception {
        // Both files are 100 bytes and differ only in modified time; report.pdf is 200 seconds
        // newer and so is the first row.
        report = write("Documents/report.pdf", 100, 1_700_000_200_000L);
        write("Documents/old.pdf", 100, 1_700_000_000_000L);
        startHome(true);
        pdfs = typeList("PDF");
        // The list fills in the background, so setup waits for both rows instead of reading right
        // after startHome.
        waitUntil(() -> rows(pdfs).size() == 2);
    }

    @Test
    public void theStarPutsTheRowInBookmarkBelowItsTitleAndTakesItOut() {
        // Tapping btnUnBookmark on the PDF row adds it to the bookmarks list and btnBookmark
        // removes it again, as the two row assertions show.
        tapInRow(pdfs, "report.pdf", R.id.btnUnBookmark);
        assertEquals(List.of("report.pdf"), rows(bookmarks()));
        FileListBinding list = bookmarks().getBinding();
        // The refresh area must start at or below the title's bottom edge and the title must have
        // height, so the title is shown above the rows rather than hidden or covered.
        assertTrue(list.swipeRefresh.getTop() >= list.tvTitle.getBottom() && list.tvTitle.getHeight() > 0);

        tapInRow(pdfs, "report.pdf", R.id.btnBookmark);
        assertEquals(List.of(), rows(bookmarks()));
    }

    @Test
    public void renameToABlankOrTakenNameChangesNothingAndAnEditedNameRenamesTheFileAndTheRow() {
        // "   " is blank and "old" matches old.pdf once the extension is added, so both are
        // refused and the file and both rows stay as they were.
        for (String refused : new String[] {"   ", "old"}) {
            rename(prefilled -> refused);
            assertTrue(report.exists());
            assertEquals(List.of("report.pdf", "old.pdf"), rows(pdfs));
        }

        // The dialog's prefilled text is the name without .pdf, so appending " 2027" renames the
        // file to report 2027.pdf; its row takes the new name and old.pdf stays second.
        rename(prefilled -> prefilled + " 2027");
        assertFalse(report.exists());
        assertTrue(new File(report.getParentFile(), "report 2027.pdf").exists());
        assertEquals(List.of("report 2027.pdf", "old.pdf"), rows(pdfs));
    }

    /** Opens the rename dialog on report.pdf, edits the name it shows, and renames; cancels a dialog that stays open. */
    private void rename(UnaryOperator<String> edit) {
        tapInRow(pdfs, "report.pdf", R.id.btnMore);
        tapInDialog(FileOptionsDialog.class, R.id.btnRename);
        RenameDialog dialog = find(home.getSupportFragmentManager(), RenameDialog.class);
        EditText name = dialog.requireView().findViewById(R.id.edtName);
        name.setText(edit.apply(name.getText().toString()));
        tapInDialog(RenameDialog.class, R.id.btnRename);
        // A refused name leaves the dialog open; cancelling it keeps the next rename from finding
        // the old RenameDialog.
        if (dialog.isAdded()) tapInDialog(RenameDialog.class, R.id.btnCancel);
    }

    @Test
    public void deleteRemovesTheFileAndItsRow() {
        // Deleting takes two taps, both on views with id btnDelete: the option in
        // FileOptionsDialog, then the confirmation in DeleteDialog.
        tapInRow(pdfs, "report.pdf", R.id.btnMore);
        tapInDialog(FileOptionsDialog.class, R.id.btnDelete);
        tapInDialog(DeleteDialog.class, R.id.btnDelete);

        assertFalse(report.exists());
        assertEquals(List.of("old.pdf"), rows(pdfs));
    }
}
