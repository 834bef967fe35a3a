/*
 * Searches the already loaded file list by name as the user types, and keeps past queries in
 * preferences as a JSON string array under RECENT_SEARCH. Text changes in edtSearch are debounced
 * and passed to onQueryChanged. For non-empty text it saves the query and filters files into the
 * result list; for empty text it shows the recent list instead. The fragment is registered on the
 * default EventBus from onCreate to onDestroy so favorite changes redraw the result rows.
 */
package com.briteto.pdfreader.ui.search;

import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.adapter.FileListAdapter;

import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import base.BaseFragment;

import kotlin.text.StringsKt;

import com.briteto.pdfreader.util.AppPrefs;
import com.briteto.pdfreader.util.AppUtils;
import com.briteto.pdfreader.util.KeyboardUtils;
import com.briteto.pdfreader.util.ViewUtilsKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.ui.binding.FragmentSearchBinding;

import event.FavoriteChangedEvent;

import com.jakewharton.rxbinding4.widget.RxTextView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import model.FileItem;

public final class SearchFragment extends BaseFragment<FragmentSearchBinding> {
    /**
     * Adapter for the recent-search list; performSearch updates it only after initViews has
     * created it.
     */
    private RecentSearchAdapter adapter;
    private FileListAdapter resultAdapter;
    /**
     * Reused across searches: filterItems clears and refills this same list before handing it to a
     * new result adapter.
     */
    private ArrayList<FileItem> filteredItems = new ArrayList<>();

    // Stores the query as the newest recent search, moving an existing entry to the end
    private final void addRecentSearch(String str) {
        try {
            String string = AppPrefs.getInstance(activity).getString("RECENT_SEARCH", "");
            if (string.length() == 0) {
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(str);
                AppPrefs.getInstance(activity).putString2("RECENT_SEARCH", new Gson().toJson(arrayList));
            } else {
                Object fromJson = new Gson().fromJson(string, new TypeToken<ArrayList<String>>() {
                }.getType());
                ArrayList<String> arrayList2 = (ArrayList<String>) fromJson;
                int size = arrayList2.size();
                // Only the first equal entry is moved, so the list stays free of duplicates; for
                // stored [a, b, c] and query a the result is [b, c, a], newest last.
                for (int i4 = 0; i4 < size; i4++) {
                    if (Objects.equals(str, arrayList2.get(i4))) {
                        arrayList2.remove(i4);
                        arrayList2.add(str);
                        AppPrefs.getInstance(activity).putString2("RECENT_SEARCH", new Gson().toJson(arrayList2));
                        return;
                    }
                }
                arrayList2.add(str);
                AppPrefs.getInstance(activity).putString2("RECENT_SEARCH", new Gson().toJson(arrayList2));
            }
        } catch (Exception e4) {
            // Malformed stored JSON or a failed write only prints the trace, and the stored
            // history is left as it was.
            e4.printStackTrace();
        }
    }

    /**
     * Records the current box text as a recent search, then reloads the recent list from
     * preferences so the new entry appears first.
     */
    private final void performSearch() {
        EditText editText;
        Editable text;
        FragmentSearchBinding binding = getBinding();
        if (binding != null && (editText = binding.edtSearch) != null) {
            text = editText.getText();
        } else {
            text = null;
        }
        addRecentSearch(String.valueOf(text));
        RecentSearchAdapter recentSearchAdapter = this.adapter;
        if (recentSearchAdapter != null) {
            recentSearchAdapter.setSearches(getRecentSearches());
        }
    }

    /**
     * Rebuilds the matches from the full loaded list on each call rather than narrowing the
     * previous result.
     */
    private final void filterItems() {
        this.filteredItems.clear();
        int size = AppUtils.companion.getLoadedFileList().size();
        for (int i4 = 0; i4 < size; i4++) {
            // Each item is checked in its own try, so an item whose name can't be read is skipped
            // and the loop goes on.
            try {
                AppUtils.Companion companion = AppUtils.companion;
                String name = companion.getLoadedFileList().get(i4).getName();
                Locale locale = Locale.ROOT;
                String lowerCase = name.toLowerCase(locale);
                EditText editText;
                Editable text;
                FragmentSearchBinding binding = getBinding();
                if (binding != null && (editText = binding.edtSearch) != null) {
                    text = editText.getText();
                } else {
                    text = null;
                }
                String lowerCase2 = String.valueOf(text).toLowerCase(locale);
                // Case-insensitive substring match with both sides lowered in Locale.ROOT: a file
                // named Report.pdf matches the query rep, and an empty query would match every
                // name.
                if (StringsKt.contains(lowerCase, lowerCase2, false)) {
                    this.filteredItems.add(companion.getLoadedFileList().get(i4));
                }
            } catch (Exception unused) {
            }
        }
        // A new adapter is set on every search instead of updating the old one, and onUpdate
        // refreshes whichever adapter is current.
        this.resultAdapter = new FileListAdapter(activity, this.filteredItems);
        RecyclerView recyclerView = null;
        FragmentSearchBinding binding = getBinding();
        if (binding != null) {
            recyclerView = binding.rvResult;
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(this.resultAdapter);
        }
        LinearLayout layoutEmpty;
        RecyclerView rvResult;
        // No match shows the empty layout and hides the list; any match does the reverse.
        if (this.filteredItems.size() == 0) {
            binding = getBinding();
            if (binding != null && (layoutEmpty = binding.layoutEmpty) != null) {
                ViewUtilsKt.show(layoutEmpty);
            }
            binding = getBinding();
            if (binding == null || (rvResult = binding.rvResult) == null) {
                return;
            }
            ViewUtilsKt.hide(rvResult);
            return;
        }
        binding = getBinding();
        if (binding != null && (layoutEmpty = binding.layoutEmpty) != null) {
            ViewUtilsKt.hide(layoutEmpty);
        }
        binding = getBinding();
        if (binding == null || (rvResult = binding.rvResult) == null) {
            return;
        }
        ViewUtilsKt.show(rvResult);
    }

    /**
     * Stored order is oldest first, so the list is reversed for display; for stored [b, c, a] the
     * rows read a, c, b. An empty stored string gives an empty list.
     */
    private final ArrayList<String> getRecentSearches() {
        ArrayList<String> arrayList;
        String string = AppPrefs.getInstance(getContext()).getString("RECENT_SEARCH", "");
        if (string.length() == 0) {
            arrayList = new ArrayList<>();
        } else {
            Object fromJson = new Gson().fromJson(string, new TypeToken<ArrayList<String>>() {
            }.getType());
            arrayList = (ArrayList<String>) fromJson;
        }
        CollectionsKt.reverse(arrayList);
        return arrayList;
    }

    // Listens for changes of the search text and updates the visible sections
    private final void observeQueryChanges() {
        try {
            EditText editText;
            FragmentSearchBinding binding = getBinding();
            if (binding != null) {
                editText = binding.edtSearch;
            } else {
                editText = null;
            }
            // skipInitialValue drops the text emitted at subscribe time, and debounce waits until
            // typing has paused for 790 ms. Because debounce emits off the main thread, observeOn
            // moves the handler back to it before views are touched.
            Observable<CharSequence> observable = RxTextView.textChanges(editText).skipInitialValue().debounce(790L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
            // Each settled change runs onQueryChanged, including text written into the box from a
            // recent entry.
            observable.subscribe(event -> onQueryChanged());
        } catch (Exception unused) {
        }
    }

    /**
     * Switches between two states. Non-empty text saves and filters, then shows the results over
     * the recent list; empty text hides the results and the empty state and shows the recent list.
     */
    private final void onQueryChanged() {
        try {
            EditText editText;
            CharSequence text;
            FragmentSearchBinding binding = getBinding();
            if (binding != null && (editText = binding.edtSearch) != null) {
                text = editText.getText();
            } else {
                text = null;
            }
            LinearLayout layout;
            if (text.length() > 0) {
                // Every settled query is saved to history, not only those confirmed with the
                // keyboard action.
                performSearch();
                filterItems();
                binding = getBinding();
                if (binding != null && (layout = binding.layoutResult) != null) {
                    ViewUtilsKt.show(layout);
                }
                binding = getBinding();
                if (binding != null && (layout = binding.layoutRecent) != null) {
                    ViewUtilsKt.hide(layout);
                }
                Log.e("debug", "1");
            } else {
                binding = getBinding();
                if (binding != null && (layout = binding.layoutResult) != null) {
                    ViewUtilsKt.hide(layout);
                }
                binding = getBinding();
                if (binding != null && (layout = binding.layoutEmpty) != null) {
                    ViewUtilsKt.hide(layout);
                }
                binding = getBinding();
                if (binding != null && (layout = binding.layoutRecent) != null) {
                    ViewUtilsKt.show(layout);
                }
                Log.e("debug", "2");
            }
        } catch (Exception e) {
            Log.e("debug", "3");
        }
    }

    /**
     * Delegates to the activity's back handling, which in SearchActivity shows an interstitial
     * first.
     */
    private static final void onBackClick(SearchFragment searchFragment, View view) {
        searchFragment.activity.onBackPressed();
    }

    private static final boolean onEditorAction(SearchFragment searchFragment, TextView textView, int actionId, KeyEvent keyEvent) {
        // Action 0 is both IME_ACTION_UNSPECIFIED and the id a hardware Enter key reports, so
        // Enter is handled along with the search key.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
            EditText editText;
            CharSequence text;
            FragmentSearchBinding binding = searchFragment.getBinding();
            if (binding != null && (editText = binding.edtSearch) != null) {
                text = editText.getText();
            } else {
                text = null;
            }
            // Confirming only saves the query and hides the keyboard; filtering is left to the
            // debounced text listener.
            if (text.length() > 0) {
                searchFragment.performSearch();
                BaseActivity baseActivity = searchFragment.activity;
                binding = searchFragment.getBinding();
                KeyboardUtils.hideKeyboard(baseActivity, binding != null ? binding.edtSearch : null);
            }
            // The event is consumed for these actions even when the box is empty.
            return true;
        }
        return false;
    }

    /**
     * Hides the keyboard when the recent list is touched; returning false lets the list still
     * scroll and take clicks.
     */
    private static final boolean onTouchRecentList(SearchFragment searchFragment, View view, MotionEvent motionEvent) {
        BaseActivity baseActivity = searchFragment.activity;
        FragmentSearchBinding binding = searchFragment.getBinding();
        KeyboardUtils.hideKeyboard(baseActivity, binding != null ? binding.edtSearch : null);
        return false;
    }

    /**
     * Same as for the recent list: touching the results dismisses the keyboard without blocking
     * scrolling or clicks.
     */
    private static final boolean onTouchResults(SearchFragment searchFragment, View view, MotionEvent motionEvent) {
        BaseActivity baseActivity = searchFragment.activity;
        FragmentSearchBinding binding = searchFragment.getBinding();
        KeyboardUtils.hideKeyboard(baseActivity, binding != null ? binding.edtSearch : null);
        return false;
    }

    @Override
    protected FragmentSearchBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        FragmentSearchBinding binding = FragmentSearchBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registering here and unregistering in onDestroy limit the time onUpdate can receive
        // events to the fragment's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public final void onUpdate(FavoriteChangedEvent favoriteChangedEvent) {
        // No-op until initViews has created the result adapter.
        FileListAdapter fileListAdapter = this.resultAdapter;
        if (fileListAdapter != null) {
            // Redraws every row of the current result adapter after a favorite change.
            fileListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initViews() {
        ArrayList<String> recentSearches = getRecentSearches();
        BaseActivity baseActivity = this.activity;
        // A tapped recent entry is only written into the search box; the debounced text listener
        // then saves it and runs the filter.
        RecentSearchAdapter.OnItemClickListener clickListener = new RecentSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String str) {
                FragmentSearchBinding binding = SearchFragment.this.getBinding();
                if (binding != null) {
                    TextView textView = binding.edtSearch;
                    if (textView != null) {
                        textView.setText(str);
                    }
                }
            }
        };
        this.adapter = new RecentSearchAdapter(recentSearches, baseActivity, clickListener);
        FragmentSearchBinding binding = getBinding();
        RecyclerView recyclerView = null;
        RecyclerView recyclerView2;
        if (binding != null) {
            recyclerView2 = binding.rvRecent;
        } else {
            recyclerView2 = null;
        }
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(this.adapter);
        }
        BaseActivity baseActivity2 = this.activity;
        ArrayList<FileItem> loadedFileList = AppUtils.companion.getLoadedFileList();
        // Before any query, the results show the whole loaded file list.
        this.resultAdapter = new FileListAdapter(baseActivity2, loadedFileList);
        binding = getBinding();
        if (binding != null) {
            recyclerView = binding.rvResult;
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(this.resultAdapter);
        }
        // Started after both lists are set up. The initial text is skipped, so nothing is filtered
        // until the user edits the box.
        observeQueryChanges();
    }

    @Override
    public void onFirstShow() {
    }

    @Override
    public void bindListeners() {
        // Each view is looked up again through getBinding and skipped if missing, so a null
        // binding leaves every listener unset.
        FragmentSearchBinding binding = getBinding();
        if (binding != null) {
            View btnBack = binding.btnBack;
            if (btnBack != null) {
                btnBack.setOnClickListener(view -> onBackClick(this, view));
            }
        }
        binding = getBinding();
        if (binding != null) {
            TextView textView = binding.edtSearch;
            if (textView != null) {
                textView.setOnEditorActionListener((view, actionId, event) -> onEditorAction(this, view, actionId, event));
            }
        }
        binding = getBinding();
        if (binding != null) {
            View rvRecent = binding.rvRecent;
            if (rvRecent != null) {
                rvRecent.setOnTouchListener((view, event) -> onTouchRecentList(this, view, event));
            }
        }
        binding = getBinding();
        if (binding != null) {
            View rvResult = binding.rvResult;
            if (rvResult != null) {
                rvResult.setOnTouchListener((view, event) -> onTouchResults(this, view, event));
            }
        }
    }

    @Override
    public void onHide() {
    }
}
