/*
 * Exercises the search screen over four empty files that are created in external storage and
 * indexed by AppUtils.loadFiles, with a content provider registered for the "media" authority.
 * RxJava's computation scheduler is swapped for a TestScheduler, so the search debounce fires only
 * when a test advances the clock. Each step then idles the main looper, which delivers the results
 * to the views. Results and recent searches are read by binding every adapter row by hand.
 */
package com.briteto.pdfreader.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briteto.pdfreader.R;
import com.briteto.pdfreader.util.AppUtils;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import media.store.MediaStoreStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * A virtual clock for all computation-scheduler work, which moves only when a test advances
     * it.
     */
    private final TestScheduler clock = new TestScheduler();
    private SearchActivity activity;
    private EditText box;

    @Before
    public void openSearchOverIndexedDocuments() throws IOException {
        // The 790 ms debounce runs on the computation scheduler; a test clock drives it instead.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        File root = Environment.getExternalStorageDirectory();
        // Two of the names contain "report" in different cases, one of them inside a subfolder,
        // and two do not, so the search test can check both inclusion and exclusion.
        for (String name : new String[]{"Docs/Annual Report.pdf", "report-draft.docx", "Budget.xlsx", "notes.txt"}) {
            File file = new File(root, name);
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        // The files are indexed before the activity starts, so search has them from its first
        // query.
        AppUtils.companion.loadFiles();
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Lets the activity's start-up posts run before the box is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        box = activity.findViewById(R.id.edtSearch);
    }

    @After
    public void resetSchedulers() {
        // Restores the default schedulers, so the test clock does not leak into other test
        // classes.
        RxJavaPlugins.reset();
    }

    private void type(String text) {
        box.setText(text);
        // Advancing by exactly the debounce interval fires the pending search for this text.
        clock.advanceTimeBy(790, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The texts the list's adapter shows, row by row, in the row's text view with the given id
    private List<String> rows(int listId, int textId) {
        RecyclerView list = activity.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are created and bound directly through the adapter instead of being read from
            // the laid-out list, so every item counts even when it would be off screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void listsExactlyTheDocumentsWhoseNameHoldsTheQueryInAnyCase() {
        box.setText("rEpOrT");
        // This is one millisecond short of the debounce, so no search has run yet and the results
        // stay hidden.
        clock.advanceTimeBy(789, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, visibility(R.id.layoutResult));
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, visibility(R.id.layoutResult));
        assertEquals(View.GONE, visibility(R.id.layoutRecent));
        assertEquals(View.GONE, visibility(R.id.layoutEmpty));
        // The rows are compared as sets because their order is not asserted. Budget.xlsx and
        // notes.txt must be absent.
        assertEquals(Set.of("Annual Report.pdf", "report-draft.docx"), Set.copyOf(rows(R.id.rvResult, R.id.tvName)));

        // A query with no match shows the empty layout and hides the list.
        type("xyz");
        assertEquals(List.of(), rows(R.id.rvResult, R.id.tvName));
        assertEquals(View.VISIBLE, visibility(R.id.layoutEmpty));
        assertEquals(View.GONE, visibility(R.id.rvResult));
    }

    @Test
    public void clearingTheBoxShowsRecentSearchesLastFirstAndATapRefillsIt() {
        type("budget");
        type("notes");
        // Repeating "budget" checks that a repeated search is kept once and moves back to the
        // front.
        type("budget");
        type("");
        assertEquals(View.VISIBLE, visibility(R.id.layoutRecent));
        assertEquals(View.GONE, visibility(R.id.layoutResult));
        // Recent searches are newest first with no duplicates: budget, notes, budget collapses to
        // budget then notes.
        assertEquals(List.of("budget", "notes"), rows(R.id.rvRecent, R.id.tvKeyword));

        RecyclerView recent = activity.findViewById(R.id.rvRecent);
        // A row is made by hand, bound to position 1 (which holds "notes") and clicked.
        RecyclerView.ViewHolder row = recent.getAdapter().createViewHolder(recent, 0);
        recent.getAdapter().bindViewHolder(row, 1);
        row.itemView.performClick();
        assertEquals("notes", box.getText().toString());
    }
}
