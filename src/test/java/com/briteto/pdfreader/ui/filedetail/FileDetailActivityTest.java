/*
 * Tests FileDetailActivity in two ways. First it is opened from a list screen through
 * Companion.start with a FileItem. Then two handle variants are opened by an ACTION_VIEW intent on
 * a content URI served by SenderProvider. Each test checks the title, that texts finds the
 * expected words under fragment_container, and that back finishes the screen. The view-intent test
 * also checks that the shared bytes were copied into the cache dir under the bare file name.
 */
package com.briteto.pdfreader.ui.filedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briteto.pdfreader.R;
import com.briteto.pdfreader.ui.filedetail.handle.FileDetailActivity3;
import com.briteto.pdfreader.ui.filedetail.handle.FileDetailActivity7;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import model.FileItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileDetailActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The sending app's side of a shared document, content://sender/<name>: the name, a type, and the bytes of its last segment. */
    public static class SenderProvider extends ContentProvider {
        /**
         * Uses only the last path segment, so "notes.txt" and "Shared/notes.txt" both resolve to
         * filesDir/notes.txt.
         */
        private File file(Uri uri) {
            return new File(getContext().getFilesDir(), uri.getLastPathSegment());
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "text/plain"; }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Read-only access; it throws FileNotFoundException when the file is absent.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The projection is ignored; every query answers with the name and size columns.
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            // The display name is the whole path minus its leading slash, so "Shared/notes.txt"
            // keeps its folder. The size is the file's length.
            cursor.addRow(new Object[] {uri.getPath().substring(1), file(uri).length()});
            return cursor;
        }
        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Joins the texts of every TextView under view. */
    private static String texts(View view) {
        // A TextView adds its text plus a newline; any other view that is not a group adds
        // nothing.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void listRowOpensDocumentTitledWithItsNameAndBackLeaves() throws Exception {
        File doc = new File(app.getFilesDir(), "report.docx");
        // Three bytes are enough, since the test checks only that the name is shown.
        Files.write(doc.toPath(), new byte[] {1, 2, 3});
        FileItem item = new FileItem();
        item.setName("report.docx");
        item.setPath(doc.getAbsolutePath());
        item.setExtension("docx");
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();

        // start only records the intent on the list screen's shadow; the activity is built from it
        // below.
        FileDetailActivity.Companion.start(list, item);

        Intent started = shadowOf(list).getNextStartedActivity();
        FileDetailActivity activity = Robolectric.buildActivity(FileDetailActivity.class, started).setup().get();
        // Runs the loading work the screen posted before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("report.docx", ((TextView) activity.findViewById(R.id.tv_file_name)).getText().toString());
        assertTrue(texts(activity.findViewById(R.id.fragment_container)).contains("report.docx"));

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewIntentCopiesTextToCacheAndShowsIt() throws Exception {
        // Registers SenderProvider under the "sender" authority used by the URIs below.
        Robolectric.setupContentProvider(SenderProvider.class, "sender");
        // The sender to FileDetailActivity7 names the document with its folder, as some file managers do.
        Map<Class<? extends Activity>, String> sentNames = Map.of(FileDetailActivity3.class, "notes.txt",
                FileDetailActivity7.class, "Shared/notes.txt");
        // Map.of gives no iteration order, so each pass rewrites the sent file and clears the
        // cached copy and depends on nothing an earlier pass left.
        for (Class<? extends Activity> variant : sentNames.keySet()) {
            File sent = new File(app.getFilesDir(), "notes.txt");
            Files.write(sent.toPath(), "Minutes of the meeting".getBytes(StandardCharsets.UTF_8));
            Uri uri = Uri.parse("content://sender/" + sentNames.get(variant));
            File cached = new File(app.getCacheDir(), "notes.txt");
            // Deleted first, so the read below proves that this pass made the copy.
            cached.delete();
            // setClass aims the view intent straight at the variant, with no intent resolution.
            Intent view = new Intent(Intent.ACTION_VIEW, uri).setClass(app, variant);

            Activity activity = Robolectric.buildActivity(variant, view).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            // For both variants the copy is named notes.txt and the title drops the "Shared/"
            // folder the second sender added.
            assertEquals("Minutes of the meeting", new String(Files.readAllBytes(cached.toPath()), StandardCharsets.UTF_8));
            assertEquals("notes.txt", ((TextView) activity.findViewById(R.id.tv_file_name)).getText().toString());
            assertTrue(texts(activity.findViewById(R.id.fragment_container)).contains("Minutes of the meeting"));
            activity.onBackPressed();
            // The variant's name is the failure message, saying which activity did not finish.
            assertTrue(variant.getSimpleName(), activity.isFinishing());
        }
    }
}
