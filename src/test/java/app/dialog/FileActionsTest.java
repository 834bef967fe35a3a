package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.briteto.pdfreader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileActionsTest extends HomeScreen {
    private File report;
    private FileListFragment pdfs;

    @Before
    public void startOnTwoPdfs() throws Exception {
        report = write("Documents/report.pdf", 100, 1_700_000_200_000L);
        write("Documents/old.pdf", 100, 1_700_000_000_000L);
        startHome(true);
        pdfs = typeList("PDF");
        waitUntil(() -> rows(pdfs).size() == 2);
    }

    @Test
    public void theStarPutsTheRowInBookmarkAndTakesItOut() {
        tapInRow(pdfs, "report.pdf", R.id.btnUnBookmark);
        assertEquals(List.of("report.pdf"), rows(bookmarks()));

        tapInRow(pdfs, "report.pdf", R.id.btnBookmark);
        assertEquals(List.of(), rows(bookmarks()));
    }

    @Test
    public void renameToABlankNameChangesNothingAndToANewNameRenamesTheFileAndTheRow() {
        rename("   ");
        assertTrue(report.exists());
        assertEquals(List.of("report.pdf", "old.pdf"), rows(pdfs));

        rename("summary");
        assertFalse(report.exists());
        assertTrue(new File(report.getParentFile(), "summary.pdf").exists());
        assertEquals(List.of("summary.pdf", "old.pdf"), rows(pdfs));
    }

    private void rename(String name) {
        tapInRow(pdfs, "report.pdf", R.id.btnMore);
        tapInDialog(FileOptionsDialog.class, R.id.btnRename);
        RenameDialog dialog = find(home.getSupportFragmentManager(), RenameDialog.class);
        ((EditText) dialog.requireView().findViewById(R.id.edtName)).setText(name);
        tapInDialog(RenameDialog.class, R.id.btnRename);
    }

    @Test
    public void deleteRemovesTheFileAndItsRow() {
        tapInRow(pdfs, "report.pdf", R.id.btnMore);
        tapInDialog(FileOptionsDialog.class, R.id.btnDelete);
        tapInDialog(DeleteDialog.class, R.id.btnDelete);

        assertFalse(report.exists());
        assertEquals(List.of("old.pdf"), rows(pdfs));
    }
}
