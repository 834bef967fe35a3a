/*
 * Shows the recent-documents list: loadDocuments fetches the list from AppUtils, wraps it in a new
 * FileListAdapter, writes the count and switches between the list and the empty-state layout.
 * initViews runs the first load, bindListeners wires pull-to-refresh to the same method, and an
 * EventBus subscription held for the fragment's whole lifetime reloads on each DetailLoadedEvent.
 * Every view access goes through getBinding() with a null check, so a reload that arrives while no
 * binding exists touches no views.
 */
package app.dialog;

import app.adapter.FileListAdapter;
import base.BaseActivity;
import base.BaseFragment;
import event.DetailLoadedEvent;
import app.ui.binding.FileListBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briteto.pdfreader.R;
import com.briteto.pdfreader.util.AppUtils;
import com.briteto.pdfreader.util.ViewUtilsKt;

import java.util.ArrayList;

/**
 * List of recent documents. It reloads on view setup, on pull-to-refresh and on each
 * DetailLoadedEvent.
 */
public final class RecentListFragment extends BaseFragment<FileListBinding> {
    /**
     * Replaced, never updated, by each loadDocuments call; the RecyclerView is then pointed at the
     * new instance.
     */
    private FileListAdapter listAdapter;
    /**
     * Holds the same reference that was passed to the adapter, so the count text and the empty
     * check read the list the adapter was built from.
     */
    private ArrayList documents = new ArrayList<>();

    /**
     * Static helper that takes the fragment explicitly; the refresh listener calls it, so a
     * pull-to-refresh is a plain full reload.
     */
    private static final void onRefreshRequested(RecentListFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.loadDocuments();
    }

    @Override
    protected FileListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false, so the inflated root is returned without being added to
        // container here.
        FileListBinding binding = FileListBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, which is longer than the view, so
        // onUpdate can run while getBinding() returns null; loadDocuments copes through its null
        // checks. EventBus throws if the same instance is registered twice, and pairing register
        // here with unregister in onDestroy keeps it to once per lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every DetailLoadedEvent triggers a full reload with a new adapter.
     */
    @Subscribe
    public final void onUpdate(DetailLoadedEvent event) {
        // No threadMode is given on the subscription, so EventBus delivers on the posting thread
        // and the reload runs there.
        Intrinsics.checkNotNullParameter(event, "string");
        loadDocuments();
    }

    @Override
    public void initViews() {
        LinearLayout linearLayout;
        // initViews expects the binding from createBinding; with no binding the loading layout
        // stays as inflated and only the load runs.
        FileListBinding fileListBinding = (FileListBinding) getBinding();
        if (fileListBinding != null && (linearLayout = fileListBinding.loadingLayout) != null) {
            // loadDocuments returns its list directly, so the progress layout is hidden up front
            // and never shown here.
            ViewUtilsKt.hide(linearLayout);
        }
        loadDocuments();
    }

    @Override
    public void onFirstShow() {
        LinearLayout linearLayout;
        TextView textView;
        FileListBinding fileListBinding = (FileListBinding) getBinding();
        // The upgrade layout is hidden on first show, and nothing in this class shows it again.
        if (fileListBinding != null && (linearLayout = fileListBinding.upgradeLayout) != null) {
            ViewUtilsKt.hide(linearLayout);
        }
        FileListBinding fileListBinding2 = (FileListBinding) getBinding();
        if (fileListBinding2 == null || (textView = fileListBinding2.emptyText) == null) {
            return;
        }
        // The empty-state text is set on first show, not in initViews.
        textView.setText(this.activity.getResources().getString(R.string.no_recent_files));
    }

    @Override
    public void bindListeners() {
        SwipeRefreshLayout swipeRefreshLayout;
        FileListBinding fileListBinding = (FileListBinding) getBinding();
        // If the binding or its swipeRefresh view is missing, pull-to-refresh is left without a
        // listener.
        if (fileListBinding == null || (swipeRefreshLayout = fileListBinding.swipeRefresh) == null) {
            return;
        }
        swipeRefreshLayout.setOnRefreshListener(() -> onRefreshRequested(this));
    }

    /**
     * Nothing is released on hide; the adapter and list stay until the next load replaces them.
     */
    @Override
    public void onHide() {
    }

    /**
     * Each call builds a new adapter instead of updating the old one, so the RecyclerView starts
     * again from the top of the list.
     */
    public final void loadDocuments() {
        TextView textView;
        LinearLayout linearLayout;
        RecyclerView recyclerView2;
        LinearLayout linearLayout2;
        RecyclerView recyclerView3;
        SwipeRefreshLayout swipeRefreshLayout;
        ArrayList recentDocuments = AppUtils.companion.getRecentFiles();
        this.documents = recentDocuments;
        BaseActivity baseActivity = this.activity;
        // This throws if getRecentDocuments returned null, and by then the field already holds
        // null.
        Intrinsics.checkNotNull(recentDocuments);
        // The adapter is built before the binding is checked, so listAdapter is refreshed even
        // when no view exists to show it.
        this.listAdapter = new FileListAdapter(baseActivity, recentDocuments);
        FileListBinding fileListBinding = (FileListBinding) getBinding();
        if (fileListBinding != null && (recyclerView3 = fileListBinding.recyclerView) != null) {
            recyclerView3.setAdapter(this.listAdapter);
        }
        FileListBinding fileListBinding2 = (FileListBinding) getBinding();
        if (fileListBinding2 != null && (textView = fileListBinding2.countText) != null) {
            ArrayList arrayList = this.documents;
            Intrinsics.checkNotNull(arrayList);
            // The count is plain concatenation; for example, 12 documents gives "12 documents".
            textView.setText(arrayList.size() + " documents");
        }
        ArrayList arrayList2 = this.documents;
        Intrinsics.checkNotNull(arrayList2);
        // Show the empty state instead of the list when there are no documents
        if (arrayList2.size() == 0) {
            FileListBinding fileListBinding3 = (FileListBinding) getBinding();
            if (fileListBinding3 != null && (linearLayout2 = fileListBinding3.emptyLayout) != null) {
                ViewUtilsKt.show(linearLayout2);
            }
            FileListBinding fileListBinding4 = (FileListBinding) getBinding();
            RecyclerView recyclerView4 = fileListBinding4 != null ? fileListBinding4.recyclerView : null;
            if (recyclerView4 != null) {
                ViewUtilsKt.hide(recyclerView4);
            }
        } else {
            FileListBinding fileListBinding5 = (FileListBinding) getBinding();
            if (fileListBinding5 != null && (linearLayout = fileListBinding5.emptyLayout) != null) {
                ViewUtilsKt.hide(linearLayout);
            }
            FileListBinding fileListBinding6 = (FileListBinding) getBinding();
            if (fileListBinding6 != null && (recyclerView2 = fileListBinding6.recyclerView) != null) {
                ViewUtilsKt.show(recyclerView2);
            }
        }
        FileListBinding fileListBinding7 = (FileListBinding) getBinding();
        if (fileListBinding7 == null || (swipeRefreshLayout = fileListBinding7.swipeRefresh) == null) {
            return;
        }
        // This ends the refresh spinner on every path where the binding exists, including the
        // initial load and an empty list.
        swipeRefreshLayout.setRefreshing(false);
    }
}
