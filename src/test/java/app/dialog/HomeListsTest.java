/*
 * Checks HomeActivity's document lists over five files: the home tabs, the per-type tabs filtering
 * by extension, the default order, the sort dialog's name and size orders, and the
 * all-files-access prompt when access is refused. Each test starts Home itself because the access
 * test needs startHome(false); putDocuments writes the files first so the list's query finds them.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.briteto.pdfreader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeListsTest extends HomeScreen {

    @Before
    public void putDocuments() throws IOException {
        // Each order tells the three PDFs apart: by date beta, alpha, gamma; by name alpha, beta, gamma;
        // by size beta, gamma, alpha.
        write("Documents/alpha.pdf", 300, 1_700_000_100_000L);
        write("Documents/beta.pdf", 100, 1_700_000_200_000L);
        write("Documents/gamma.pdf", 200, 1_700_000_000_000L);
        write("Documents/notes.docx", 50, 1_700_000_300_000L);
        write("Documents/sheet.xlsx", 50, 1_700_000_300_000L);
    }

    @Test
    public void homeShowsItsTabsAndEachTypeTabListsOnlyItsType() throws Exception {
        startHome(true);
        // The three rows appear only after the background load; the docx and xlsx files are the
        // newest yet stay out of the PDF list.
        waitUntil(() -> rows(typeList("PDF")).size() == 3);

        // Home has three top tabs; ReaderFragment, the parent of each type list, has four, PDF
        // first.
        assertEquals(3, homeFragment().getBinding().tabLayout.getTabCount());
        TabLayout types = ((ReaderFragment) typeList("PDF").getParentFragment()).getBinding().tabLayout;
        assertEquals(4, types.getTabCount());
        assertEquals("PDF", types.getTabAt(0).getText());
        assertEquals(List.of("beta.pdf", "alpha.pdf", "gamma.pdf"), rows(typeList("PDF")));
        assertEquals(List.of("notes.docx"), rows(typeList("WORD")));
        assertEquals(List.of("sheet.xlsx"), rows(typeList("EXCEL")));
        assertEquals(List.of(), rows(typeList("PPT")));
    }

    @Test
    public void theSortDialogOrdersByNameDescendingAndBySizeAscending() throws Exception {
        startHome(true);
        FileListFragment pdfs = typeList("PDF");
        waitUntil(() -> rows(pdfs).size() == 3);

        // Option row 1 is name descending: gamma, beta, alpha reverses the alphabetical order.
        sortBy(pdfs, 1);
        assertEquals(List.of("gamma.pdf", "beta.pdf", "alpha.pdf"), rows(pdfs));
        // Option row 4 is size ascending: beta 100, gamma 200, alpha 300 bytes.
        sortBy(pdfs, 4);
        assertEquals(List.of("beta.pdf", "gamma.pdf", "alpha.pdf"), rows(pdfs));
    }

    /** Opens the sort dialog, taps the option at the given row and confirms. */
    private void sortBy(FileListFragment list, int option) {
        list.getBinding().sortButton.performClick();
        settle();
        SortDialog dialog = find(home.getSupportFragmentManager(), SortDialog.class);
        RecyclerView options = dialog.requireView().findViewById(R.id.sortRecyclerView);
        // settle lays out only home's own window, so the options list is measured here at the same
        // 1080 width, with height capped at 1920, and laid out so that its rows exist before one
        // is clicked.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, options.getMeasuredHeight());
        options.getChildAt(option).performClick();
        tapInDialog(SortDialog.class, R.id.confirmButton);
    }

    @Test
    public void withoutAccessTheListAsksForItAndItsButtonOpensTheAccessSetting() throws Exception {
        // startHome(false) sets the all-files-access app op to errored, so the list shows its
        // upgrade layout instead of rows.
        startHome(false);
        FileListFragment pdfs = typeList("PDF");

        assertEquals(View.VISIBLE, pdfs.getBinding().upgradeLayout.getVisibility());
        // The button sits in the empty-state layout; the assertion reads the action of the next
        // activity the application started.
        pdfs.getBinding().emptyState.getRoot().findViewById(R.id.upgradeButton).performClick();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
