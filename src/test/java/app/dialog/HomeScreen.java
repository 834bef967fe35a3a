/*
 * Base class for the Robolectric tests of HomeActivity: write creates sized, dated files in
 * emulated external storage, startHome resets shared state, sets the all-files-access app op,
 * registers MediaStoreStandIn for the media authority and starts the activity, and closeHome tears
 * it down after each test. settle advances the main looper and lays the window out at 1080 by
 * 1920, and every tap ends with it so later reads see bound rows. The finders walk fragment
 * managers to reach HomeFragment, ReaderFragment's type lists and BookmarkListFragment, and rows
 * and tapInRow read or click the laid-out RecyclerView children by their tvName text.
 */
package app.dialog;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FileListBinding;
import base.BaseFragment;

import com.briteto.pdfreader.R;
import com.briteto.pdfreader.ui.main.HomeActivity;
import com.briteto.pdfreader.util.AppPrefs;
import com.briteto.pdfreader.util.AppUtils;

import media.store.MediaStoreStandIn;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Home started under Robolectric over documents in the emulated storage, and ways to read and tap its lists. */
abstract class HomeScreen {
    /**
     * Set by startHome and taken to destroy by closeHome; a test that destroys the activity itself
     * sets it to null first.
     */
    protected ActivityController<HomeActivity> controller;
    protected HomeActivity home;

    /**
     * Writes size bytes under external storage and sets the modified time in epoch milliseconds,
     * so each test controls both the size order and the date order.
     */
    protected static File write(String name, int size, long modified) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        file.setLastModified(modified);
        return file;
    }

    protected void startHome(boolean access) {
        Application app = RuntimeEnvironment.getApplication();
        // Runs pending start-up work first, so nothing it writes lands after the resets below.
        shadowOf(Looper.getMainLooper()).idle();
        // A new process: no bookmarks and no index yet (both outlive a test in the JVM).
        AppPrefs.getInstance(app).putString2("BOOKMARK_FILE", "");
        AppUtils.companion.getLoadedFileList().clear();
        // Environment.isExternalStorageManager reads the first external storage volume.
        ShadowEnvironment.addExternalDir("storage");
        // Robolectric allows every app op unless told otherwise.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), access ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
        // Queries to the media authority, the one MediaStore uses, are answered by
        // MediaStoreStandIn.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        // setup takes the activity through create, start, resume and becoming visible.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        settle();
    }

    @After
    public void closeHome() {
        // Skipped when a test has already destroyed the activity and cleared controller.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Runs the main looper and lays the screen out, giving background work time, until the check holds. */
    protected void waitUntil(BooleanSupplier check) throws InterruptedException {
        // Up to 300 rounds with a 20 ms real sleep, about 6 seconds of wall time; the sleep lets
        // background threads run, and settle delivers what they post to the main looper.
        for (int i = 0; i < 300 && !check.getAsBoolean(); i++) {
            Thread.sleep(20);
            settle();
        }
        // Checked once more after the loop, so a condition met in the last round still passes.
        if (!check.getAsBoolean()) throw new AssertionError("the screen did not get there");
    }

    protected void settle() {
        // idleFor moves the main looper's clock on 400 ms and runs everything due by then, delayed
        // posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View root = home.getWindow().getDecorView();
        // An exact 1080 by 1920 layout gives each RecyclerView a size, so it creates the child
        // rows that rows and tapInRow read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    protected HomeFragment homeFragment() {
        return find(home.getSupportFragmentManager(), HomeFragment.class);
    }

    /** The sub-tab list of the given type ("PDF", "WORD", …). */
    protected FileListFragment typeList(String type) {
        ReaderFragment reader = find(homeFragment().getChildFragmentManager(), ReaderFragment.class);
        for (Fragment fragment : reader.getChildFragmentManager().getFragments()) {
            // Matches the fragment's TYPE argument; requireArguments throws for a child fragment
            // without arguments, and null comes back when no list has that type.
            if (type.equals(fragment.requireArguments().getString("TYPE"))) return (FileListFragment) fragment;
        }
        return null;
    }

    protected BookmarkListFragment bookmarks() {
        return find(homeFragment().getChildFragmentManager(), BookmarkListFragment.class);
    }

    protected static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            // Returns the first fragment of that type, or null when there is none.
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    protected List<String> rows(BaseFragment<FileListBinding> list) {
        List<String> names = new ArrayList<>();
        RecyclerView recycler = list.getBinding().recyclerView;
        // A list that isn't VISIBLE counts as no rows, so an empty state reads as an empty list.
        if (recycler.getVisibility() != View.VISIBLE) return names;
        // Only attached children are read, so the result holds the rows laid out on the 1920-pixel
        // screen, in display order.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            names.add(((TextView) recycler.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    /** Taps the view with the given id in the row that shows the given name. */
    protected void tapInRow(BaseFragment<FileListBinding> list, String name, int id) {
        RecyclerView recycler = list.getBinding().recyclerView;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tvName)).getText().toString().equals(name)) {
                // settle after the click lets the action's posted work and any dialog it opens
                // appear before the next step.
                row.findViewById(id).performClick();
                settle();
                return;
            }
        }
        // A missing name fails the test with that name instead of doing nothing.
        throw new AssertionError("no row " + name);
    }

    /** Taps the view with the given id in the open dialog of the given type. */
    protected <T extends Fragment> T tapInDialog(Class<T> type, int id) {
        // A dialog that isn't showing makes find return null and requireView throw.
        T dialog = find(home.getSupportFragmentManager(), type);
        dialog.requireView().findViewById(id).performClick();
        settle();
        return dialog;
    }
}
