/*
 * Shows the bookmarked files in a list with a count, an empty placeholder and a sort button.
 * reloadDocuments is the one path for every refresh. It takes the bookmarks from AppUtils, sorts
 * them by the current SortOption, builds a new FileListAdapter, and updates the count and which of
 * the list or the placeholder is visible. It is triggered by initViews, swipe-to-refresh, a sort
 * choice and FavoriteChangedEvent, which FileListAdapter posts after any bookmark toggle. Every
 * view access goes through getBinding and is skipped when that returns null.
 */
package app.dialog;

import app.adapter.FileListAdapter;
import app.ui.binding.FileListBinding;

import base.BaseFragment;

import event.FavoriteChangedEvent;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import model.FileItem;
import model.SortOption;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briteto.pdfreader.R;
import com.briteto.pdfreader.util.AppUtils;
import com.briteto.pdfreader.util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Bookmark list screen. It reloads from AppUtils bookmarks on FavoriteChangedEvent, on
 * swipe-to-refresh and after a new sort choice.
 */
public final class BookmarkListFragment extends BaseFragment<FileListBinding> {
    /**
     * Replaced, not merged, by every reloadDocuments call.
     */
    private ArrayList documents = new ArrayList();
    /**
     * Default key "dateAZ" sorts newest first, which matches its "new to old" label.
     */
    private SortOption sortOption = new SortOption("Date", "new to old", "dateAZ", true);
    /**
     * Replaced on every reload and every sort; only the newest instance is attached to the list.
     */
    private FileListAdapter adapter;

    @Override
    protected FileListBinding createBinding(LayoutInflater layoutInflater, ViewGroup container) {
        // A null inflater throws here, before any inflation is attempted.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FileListBinding inflate = FileListBinding.inflate(layoutInflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events can arrive while no view
        // exists. This is why every binding access in reloadDocuments is null-checked.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register in onCreate, so a destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus's default thread mode delivers on the posting thread. Because this rebuilds views,
     * the event must be posted from the main thread.
     */
    @Subscribe
    public final void onUpdate(FavoriteChangedEvent event) {
        // A null event throws here; "string" is only the name that appears in the error message.
        Intrinsics.checkNotNullParameter(event, "string");
        reloadDocuments();
    }


    /**
     * Takes effect only on the next reloadDocuments or sortDocuments call.
     */
    public final void setSortOption(SortOption sortOption) {
        this.sortOption = sortOption;
    }

    /**
     * Takes no arguments: the source is always the AppUtils bookmarks and the order is always the
     * stored sortOption.
     */
    public final void reloadDocuments() {
        // The returned list is sorted in place and handed to the adapter without a copy.
        documents = AppUtils.companion.getBookmarks();
        // sortDocuments also builds and attaches an adapter, which the lines below replace with
        // another one over the same list.
        sortDocuments();
        // FileListAdapter casts this context to Activity and to BaseActivity when its rows are
        // tapped.
        FileListAdapter fileListAdapter = new FileListAdapter(this.activity, this.documents);
        this.adapter = fileListAdapter;

        RecyclerView recyclerView = null;

        FileListBinding binding;

        // Each view is fetched through its own getBinding call and null check, so a missing view
        // skips only that step and the rest of the reload still runs.
        binding = (FileListBinding) getBinding();
        if (binding != null) {
            recyclerView = binding.recyclerView;
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(fileListAdapter);
        }

        TextView textView = null;

        binding = (FileListBinding) getBinding();
        if (binding != null) {
            textView = binding.countText;
        }
        if (textView != null) {
            ArrayList arrayList = this.documents;
            // Throws if documents is null, so getBookmarks must return a list.
            Intrinsics.checkNotNull(arrayList);
            // Shows the plain count, for example "3 documents".
            textView.setText(arrayList.size() + " documents");
        }

        ArrayList arrayList2 = this.documents;
        Intrinsics.checkNotNull(arrayList2);
        // An empty list shows the empty placeholder and hides the list. Otherwise the two are
        // swapped back, so a reload after the last bookmark is removed flips the views.
        if (arrayList2.size() == 0) {

            LinearLayout linearLayout = null;

            binding = (FileListBinding) getBinding();
            if (binding != null) {
                linearLayout = binding.emptyLayout;
            }
            if (linearLayout != null) {
                ViewUtilsKt.show(linearLayout);
            }
            RecyclerView recyclerView2 = null;

            binding = (FileListBinding) getBinding();
            if (binding != null) {
                recyclerView2 = binding.recyclerView;
            }
            if (recyclerView2 != null) {
                ViewUtilsKt.hide(recyclerView2);
            }
        } else {

            LinearLayout linearLayout2 = null;

            binding = (FileListBinding) getBinding();
            if (binding != null) {
                linearLayout2 = binding.emptyLayout;
            }
            if (linearLayout2 != null) {
                ViewUtilsKt.hide(linearLayout2);
            }
            RecyclerView recyclerView3 = null;

            binding = (FileListBinding) getBinding();
            if (binding != null) {
                recyclerView3 = binding.recyclerView;
            }
            if (recyclerView3 != null) {
                ViewUtilsKt.show(recyclerView3);
            }
        }
        SwipeRefreshLayout swipeRefreshLayout = null;
        binding = (FileListBinding) getBinding();
        if (binding != null) {
            swipeRefreshLayout = binding.swipeRefresh;
        }
        if (swipeRefreshLayout != null) {
            // Stops the refresh spinner after every reload, including reloads not started by a
            // swipe.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void initViews() {

        // This is the first fill of the list; later fills come from swipes, sort choices and
        // events.
        reloadDocuments();
    }


    @Override
    public void onFirstShow() {

        LinearLayout linearLayout;

        FileListBinding binding = (FileListBinding) getBinding();
        if (binding != null && (linearLayout = binding.layoutActions) != null) {
            // The actions bar stays hidden on this screen.
            ViewUtilsKt.hide(linearLayout);
        }
        TextView textView = null;

        FileListBinding binding2 = (FileListBinding) getBinding();
        if (binding2 != null) {
            textView = binding2.tvTitle;
        }
        if (textView != null) {
            // The title is set on first show, using the host activity's resources.
            textView.setText(this.activity.getResources().getString(R.string.txt_bookmark_title));
        }
    }

    @Override
    public void bindListeners() {

        SwipeRefreshLayout swipeRefreshLayout;

        FileListBinding binding = (FileListBinding) getBinding();
        if (binding != null && (swipeRefreshLayout = binding.swipeRefresh) != null) {
            // The lambda hands the fragment to a static helper. The reload that follows ends by
            // calling setRefreshing(false).
            swipeRefreshLayout.setOnRefreshListener(() -> onSwipeRefresh(this));
        }

        View view;

        FileListBinding binding2 = (FileListBinding) getBinding();
        if (binding2 != null && (view = binding2.sortButton) != null) {
            view.setOnClickListener(view1 -> onSortClick(this, view1));
        }
    }

    /**
     * Nothing is done when the page is hidden; the list stays as it was last loaded.
     */
    @Override
    public void onHide() {

    }

    /**
     * A swipe rereads the bookmarks, so a change made elsewhere that posted no event still shows
     * up.
     */
    private static final void onSwipeRefresh(BookmarkListFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        fragment.reloadDocuments();
    }

    private static final void onSortClick(final BookmarkListFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Each tap creates a new dialog, opened on the fragment's current choice.
        SortDialog sortDialog = new SortDialog();
        sortDialog.setSelectedOption(fragment.sortOption);
        // A choice is stored and then applied through a full reload, which also rereads the
        // bookmarks.
        sortDialog.setListener(new SortDialog.SortListener() {
            @Override
            public void onOptionSelected(SortOption sortOption) {
                Intrinsics.checkNotNullParameter(sortOption, "sort");
                fragment.setSortOption(sortOption);
                fragment.reloadDocuments();
            }
        });
        // The dialog is shown with no tag, through the host activity's fragment manager.
        sortDialog.show(fragment.activity.getSupportFragmentManager(), (String) null);
    }

    /**
     * Sorts documents in place by sortKey. A null option, a null key or an unknown key keeps the
     * incoming order. Lists with fewer than two items are not sorted. compareValues orders null
     * before any value, so nulls come first in ascending orders and last in descending ones.
     */
    public final void sortDocuments() {
        String str;
        RecyclerView recyclerView = null;
        SortOption sortOption2 = this.sortOption;
        if (sortOption2 != null) {
            str = sortOption2.getKey();
        } else {
            str = null;
        }
        // A switch on a String compares with equals, so a key must match exactly, case included.
        if (str != null) {
            switch (str) {
                case "dateAZ":

                    ArrayList arrayList = this.documents;
                    Intrinsics.checkNotNull(arrayList);
                    if (arrayList.size() > 1) {
                        // sortWith sorts the list in place with a stable sort, so items with equal
                        // dates keep the order they were loaded in.
                        CollectionsKt.sortWith(arrayList, new Comparator() {
                            @Override
                            public final int compare(Object obj, Object obj2) {
                                // Arguments are swapped, so "dateAZ" means newest first. Example:
                                // dates 5 and 9 sort as 9, 5.
                                return ComparisonsKt.compareValues(((FileItem) obj2).getDate(), ((FileItem) obj).getDate());
                            }
                        });
                    }
                    break;
                case "dateZA":

                    ArrayList arrayList2 = this.documents;
                    Intrinsics.checkNotNull(arrayList2);
                    if (arrayList2.size() > 1) {
                        CollectionsKt.sortWith(arrayList2, new Comparator() {
                            @Override
                            public final int compare(Object obj, Object obj2) {
                                // Oldest first.
                                return ComparisonsKt.compareValues(((FileItem) obj).getDate(), ((FileItem) obj2).getDate());
                            }
                        });
                    }
                    break;
                case "nameAZ":

                    ArrayList arrayList3 = this.documents;
                    Intrinsics.checkNotNull(arrayList3);
                    if (arrayList3.size() > 1) {
                        CollectionsKt.sortWith(arrayList3, new Comparator() {
                            @Override
                            public final int compare(Object obj, Object obj2) {
                                // Names in their natural ascending order.
                                return ComparisonsKt.compareValues(((FileItem) obj).getName(), ((FileItem) obj2).getName());
                            }
                        });
                    }
                    break;
                case "nameZA":

                    ArrayList arrayList4 = this.documents;
                    Intrinsics.checkNotNull(arrayList4);
                    if (arrayList4.size() > 1) {
                        CollectionsKt.sortWith(arrayList4, new Comparator() {
                            @Override
                            public final int compare(Object obj, Object obj2) {
                                // Arguments are swapped for descending name order.
                                return ComparisonsKt.compareValues(((FileItem) obj2).getName(), ((FileItem) obj).getName());
                            }
                        });
                    }
                    break;
                case "sizeAZ":

                    ArrayList arrayList5 = this.documents;
                    Intrinsics.checkNotNull(arrayList5);
                    if (arrayList5.size() > 1) {
                        CollectionsKt.sortWith(arrayList5, new Comparator() {
                            @Override
                            public final int compare(Object obj, Object obj2) {
                                // Smallest first.
                                return ComparisonsKt.compareValues(((FileItem) obj).getSize(), ((FileItem) obj2).getSize());
                            }
                        });
                    }
                    break;
                case "sizeZA":

                    ArrayList arrayList6 = this.documents;
                    Intrinsics.checkNotNull(arrayList6);
                    if (arrayList6.size() > 1) {
                        CollectionsKt.sortWith(arrayList6, new Comparator() {
                            @Override
                            public final int compare(Object obj, Object obj2) {
                                // Largest first.
                                return ComparisonsKt.compareValues(((FileItem) obj2).getSize(), ((FileItem) obj).getSize());
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }

        // Rebind the list with the sorted documents
        FileListAdapter fileListAdapter = new FileListAdapter(this.activity, this.documents);
        // This runs even when nothing was sorted, so every call to sortDocuments attaches a fresh
        // adapter.
        this.adapter = fileListAdapter;
        FileListBinding binding = (FileListBinding) getBinding();
        if (binding != null) {
            recyclerView = binding.recyclerView;
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(fileListAdapter);
        }
    }
}
