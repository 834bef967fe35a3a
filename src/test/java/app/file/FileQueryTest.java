/*
 * Puts seven files on the emulated external storage, registers MediaStoreStandIn as the provider
 * for the "media" authority, and runs FileQuery with different FileQueryParams, comparing the
 * names it returns. The files are written in array order, so file i gets 100 * (i + 1) bytes and a
 * modification time i minutes after a fixed base. That makes both newest-first order and size
 * order follow the array exactly. For example, g.pdf is the newest and largest, and a.pdf is the
 * oldest and smallest.
 */
package app.file;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import media.store.MediaStoreStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileQueryTest {

    private final FileQuery query = new FileQuery(RuntimeEnvironment.getApplication());

    @Before
    public void putDocumentsOnTheStorage() throws IOException {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        File root = Environment.getExternalStorageDirectory();
        // The first test expects photo.jpg never to be listed for FileType.ALL, and g.pdf under a
        // dot folder only once hidden files are asked for.
        String[] names = {"Docs/a.pdf", "Docs/b.docx", "c.xlsx", "d.pptx", "e.txt", "photo.jpg", ".secret/g.pdf"};
        for (int i = 0; i < names.length; i++) {
            File file = new File(root, names[i]);
            // Creates the Docs and .secret folders, which FileOutputStream will not create itself.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Gives the sizes a.pdf 100, b.docx 200, c.xlsx 300, d.pptx 400, e.txt 500,
                // photo.jpg 600 and g.pdf 700 bytes.
                out.write(new byte[100 * (i + 1)]);
            }
            file.setLastModified(1_700_000_000_000L + i * 60_000L);
        }
    }

    private List<String> names(FileQueryParams params) {
        List<String> names = new ArrayList<>();
        // blockingGet holds the test thread until the asynchronous query delivers its list.
        for (FileSpec spec : query.queryAsync(params).blockingGet()) names.add(spec.name);
        return names;
    }

    @Test
    public void listsTheDocumentTypesNewestFirstAndHiddenOnesOnlyWhenAsked() {
        FileQueryParams params = FileQueryParams.defaults().setFileType(FileQueryParams.FileType.ALL)
                .setLimit(Integer.MAX_VALUE);
        assertEquals(List.of("e.txt", "d.pptx", "c.xlsx", "b.docx", "a.pdf"), names(params));
        // The same result without setLimit means the default limit lets all five documents
        // through.
        assertEquals(names(params), names(FileQueryParams.defaults().setFileType(FileQueryParams.FileType.ALL)));
        assertEquals(List.of("g.pdf", "e.txt", "d.pptx", "c.xlsx", "b.docx", "a.pdf"),
                names(params.setShowHidden(true)));
        assertEquals(List.of("g.pdf", "a.pdf"), names(params.setFileType(FileQueryParams.FileType.PDF)));
    }

    @Test
    public void pagesCountFromOneInTheChosenOrder() {
        // With 2 per page and pages counted from one, ascending size order gives page one a (100)
        // and b (200), and page two c (300) and d (400).
        FileQueryParams params = FileQueryParams.create(2, 2,
                FileQueryParams.SortField.FILE_SIZE, FileQueryParams.SortOrder.ASC, FileQueryParams.FileType.ALL);
        assertEquals(List.of("c.xlsx", "d.pptx"), names(params));
    }
}
