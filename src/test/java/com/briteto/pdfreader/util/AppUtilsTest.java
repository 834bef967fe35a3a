/*
 * Tests the AppUtils file index and its bookmark and recent lists. setUp registers the "media"
 * content provider, overwrites the stored bookmark and recent entries, and writes four files with
 * known sizes and modification times into external storage. loadFiles is then expected to pick up
 * only the documents.
 */
package com.briteto.pdfreader.util;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import media.store.MediaStoreStandIn;
import model.FileItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private File pdf;

    @Before
    public void setUp() throws IOException {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        AppPrefs prefs = AppPrefs.getInstance(RuntimeEnvironment.getApplication());
        // Both entries are overwritten before each test, so bookmarks and recents saved by an
        // earlier test are not read back.
        prefs.putString2("BOOKMARK_FILE", "");
        prefs.putString2("RECENT_FILE", "");
        File root = Environment.getExternalStorageDirectory();
        // The 2048 bytes are expected to show as "2 KB". The timestamps are in milliseconds since
        // the epoch.
        pdf = write(new File(root, "Docs/Report.pdf"), 2048, 1_700_000_000_000L);
        write(new File(root, "Docs/notes.txt"), 10, 1_700_000_100_000L);
        // The file sits in a dot folder to show that hidden folders are still indexed. Its 3 ×
        // 1024 × 1024 bytes are expected to show as "3 MB".
        write(new File(root, ".hidden/old.docx"), 3 * 1024 * 1024, 1_600_000_000_000L);
        // An audio file, which the index leaves out.
        write(new File(root, "song.mp3"), 10, 1_700_000_200_000L);
    }

    private static File write(File file, int size, long modified) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        // The time is set after writing, because writing would otherwise update the modification
        // time.
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void loadFilesListsEveryDocumentHiddenOnesIncluded() {
        AppUtils.companion.loadFiles();

        List<String> names = new ArrayList<>();
        for (FileItem item : AppUtils.companion.getLoadedFileList()) names.add(item.getName());
        // The order follows descending modification time: notes.txt at 1_700_000_100_000, then
        // Report.pdf at 1_700_000_000_000, then old.docx at 1_600_000_000_000.
        assertEquals(List.of("notes.txt", "Report.pdf", "old.docx"), names);
        // The whole item is compared field by field, including the formatted size and the absolute
        // path.
        assertEquals(new FileItem("Report.pdf", new Date(1_700_000_000_000L), 0L, "2 KB", 2048L, "pdf",
                pdf.getAbsolutePath(), false), AppUtils.companion.getLoadedFileList().get(1));
        assertEquals("3 MB", AppUtils.companion.getLoadedFileList().get(2).getInfo());
    }

    @Test
    public void bookmarksAndRecentsKeepOneEntryPerPathNewestFirst() {
        FileItem a = new FileItem("a.pdf", new Date(1_000L), 0L, "1 KB", 1024L, "pdf", "/s/a.pdf", false);
        FileItem b = new FileItem("b.pdf", new Date(2_000L), 0L, "1 KB", 1024L, "pdf", "/s/b.pdf", false);
        // editedA has the same path as a but different fields, which shows that entries are
        // matched by path, not by full equality.
        FileItem editedA = a.copy("a.pdf", new Date(9_000L), 0L, "2 KB", 2048L, "pdf", "/s/a.pdf", false);

        AppUtils.companion.addBookmark(a);
        AppUtils.companion.addBookmark(b);
        AppUtils.companion.addBookmark(editedA);
        // The later add with a's path replaces the earlier entry and goes to the front.
        assertEquals(List.of(editedA, b), AppUtils.companion.getBookmarks());
        // Removing a also removes editedA, because removal matches by path.
        AppUtils.companion.removeBookmark(a);
        assertEquals(List.of(b), AppUtils.companion.getBookmarks());

        AppUtils.companion.addRecent(a);
        AppUtils.companion.addRecent(b);
        AppUtils.companion.addRecent(a);
        // Re-adding a moves it ahead of b instead of adding a second entry.
        assertEquals(List.of(a, b), AppUtils.companion.getRecentFiles());
    }
}
