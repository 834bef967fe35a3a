/*
 * Gives typed access to every control of the full PDF viewer screen: the PDFView, its surrounding
 * layouts, toolbar, navigation and bottom bars, page label, seek bar, progress bars and its many
 * buttons. Both inflate overloads inflate pdf_viewer_full without attaching and pass the root to
 * bind. bind finds the views one id at a time and either fills every field through the constructor
 * or throws. The toolbar is the one member held as a nested ToolbarBinding rather than a view.
 * Fields are final, so a binding never changes after bind returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Holder for a RelativeLayout root with thirty required views; bind returns all of them or throws
 * on the first missing one.
 */
public final class PdfViewerFullBinding implements ViewBinding {
    /**
     * Filled from R.id.container, the first id bind looks up. If that view is absent, no other
     * view is checked and the message names container.
     */
    public final FrameLayout contentFrame;
    /**
     * From R.id.pv_first_button. It is one of thirteen MaterialButton fields, all told apart only
     * by constructor position.
     */
    public final MaterialButton firstButton;
    /**
     * From R.id.pv_toolbar_layout, the first of the three LinearLayoutCompat lookups.
     */
    public final LinearLayoutCompat toolbarLayout;
    /**
     * From R.id.pv_title; the field name and the id differ, so search by the id when tracing it in
     * the layout.
     */
    public final TextView titleText;
    /**
     * Built by ToolbarBinding.bind from the view found at R.id.toolbar. It is the only field
     * holding a binding rather than a view.
     */
    public final ToolbarBinding toolbar;
    public final MaterialButton nextButton;
    /**
     * From R.id.pv_bottom_bar, the second LinearLayoutCompat lookup, placed between the
     * next-button and page-label arguments.
     */
    public final LinearLayoutCompat bottomBar;
    public final TextView pageLabel;
    /**
     * From R.id.pv_page_seek_bar; the lookup casts to AppCompatSeekBar, so a plain SeekBar at that
     * id throws ClassCastException.
     */
    public final AppCompatSeekBar pageSeekBar;
    /**
     * From R.id.pv_zoom_in. zoomOutButton comes from R.id.pv_zoom_out in the very next argument
     * slot, so the two are easy to swap unnoticed.
     */
    public final MaterialButton zoomInButton;
    public final MaterialButton zoomOutButton;
    /**
     * From R.id.pv_settings_scroll, cast to ScrollView.
     */
    public final ScrollView settingsScroll;
    public final MaterialButton searchButton;
    /**
     * Filled from R.id.main_content, not from an id named after search; the view must be a
     * LinearLayout.
     */
    public final LinearLayout searchBar;
    /**
     * Filled from R.id.layoutSplash, cast to RelativeLayout.
     */
    public final RelativeLayout pdfContainer;
    /**
     * Filled from R.id.fragment_container; this is the second FrameLayout, the first being
     * contentFrame from R.id.container.
     */
    public final FrameLayout overlayFrame;
    /**
     * From R.id.pv_menu_layout, the first of the two ConstraintLayout lookups.
     */
    public final ConstraintLayout menuLayout;
    public final PDFView pdfView;
    public final MaterialButton prevButton;
    /**
     * Filled from R.id.progressBar.
     */
    public final ProgressBar loadingBar;
    /**
     * Filled from R.id.progress_loading, despite the field being named for saving.
     */
    public final ProgressBar savingBar;
    public final MaterialButton shareButton;
    public final MaterialButton bookmarkButton;
    public final MaterialButton printButton;
    /**
     * From R.id.pv_nav_bar, the third and last LinearLayoutCompat lookup, passed in as the
     * navigation_container parameter.
     */
    public final LinearLayoutCompat navBar;
    public final MaterialButton colorButton;
    public final MaterialButton lockButton;
    public final MaterialButton undoButton;
    public final MaterialButton redoButton;
    public final ConstraintLayout bottomSheet;
    /**
     * The view passed to bind, cast to RelativeLayout. Every other field was found by id beneath
     * it.
     */
    private final RelativeLayout rootView;

    /**
     * Fields are filled by position: reordering these parameters or the arguments in bind silently
     * moves views between fields of the same type.
     */
    private PdfViewerFullBinding(RelativeLayout rootView2, FrameLayout contentFrame2, MaterialButton first_button, LinearLayoutCompat toolbar_layout, TextView title_text, ToolbarBinding toolbar2, MaterialButton next_button, LinearLayoutCompat bottom_bar, TextView page_label, AppCompatSeekBar page_seek_bar, MaterialButton zoom_in_button, MaterialButton zoom_out_button, ScrollView settingsScroll, MaterialButton searchButton, LinearLayout searchBar2, RelativeLayout pdfContainer, FrameLayout overlayFrame, ConstraintLayout menuLayout, PDFView pdfView2, MaterialButton previous_button, ProgressBar loadingBar, ProgressBar savingBar, MaterialButton shareButton, MaterialButton bookmarkButton, MaterialButton printButton, LinearLayoutCompat navigation_container, MaterialButton colorButton, MaterialButton lockButton, MaterialButton undoButton, MaterialButton redoButton, ConstraintLayout bottomSheet) {
        // Only field assignment happens here, with no null checks. The guarantee that no field is
        // null comes solely from bind's lookups.
        this.rootView = rootView2;
        // Parameter names do not match field names in several places, for example first_button,
        // toolbar_layout, previous_button and navigation_container, so trace a field by its
        // assignment rather than by parameter name.
        this.contentFrame = contentFrame2;
        this.firstButton = first_button;
        this.toolbarLayout = toolbar_layout;
        this.titleText = title_text;
        // Stores the nested binding as returned by ToolbarBinding.bind; nothing here inspects it.
        this.toolbar = toolbar2;
        this.nextButton = next_button;
        this.bottomBar = bottom_bar;
        this.pageLabel = page_label;
        this.pageSeekBar = page_seek_bar;
        this.zoomInButton = zoom_in_button;
        this.zoomOutButton = zoom_out_button;
        this.settingsScroll = settingsScroll;
        this.searchButton = searchButton;
        this.searchBar = searchBar2;
        this.pdfContainer = pdfContainer;
        this.overlayFrame = overlayFrame;
        this.menuLayout = menuLayout;
        this.pdfView = pdfView2;
        // previous_button, the twentieth argument in bind, lands in prevButton.
        this.prevButton = previous_button;
        this.loadingBar = loadingBar;
        this.savingBar = savingBar;
        this.shareButton = shareButton;
        this.bookmarkButton = bookmarkButton;
        this.printButton = printButton;
        // The navigation_container parameter is stored as navBar.
        this.navBar = navigation_container;
        this.colorButton = colorButton;
        this.lockButton = lockButton;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.bottomSheet = bottomSheet;
    }

    /**
     * Entry point for an already inflated view, and both inflate overloads finish here too. Pass
     * the screen's root, not an inner view, because every id is looked up beneath this one view.
     * Lookups only read the tree, so a failed bind leaves the views unchanged.
     */
    public static PdfViewerFullBinding bind(View rootView2) {
        // Ids are tried in ascending order, each lookup nested under the previous success. i is
        // set before every lookup, so on failure it holds the first id not found and only that
        // view is named; views after it are never checked.
        int i = R.id.container;
        // R.id.container is tried first, so a layout without it fails immediately, before any
        // other id is tested.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView2, i);
        if (frameLayout != null) {
            i = R.id.pv_first_button;
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView2, i);
            if (button != null) {
                // The toolbar layout is required even though the toolbar itself is bound
                // separately a few steps below.
                i = R.id.pv_toolbar_layout;
                // Three LinearLayoutCompat lookups (this one, bottom bar, nav bar) share a type,
                // so only argument position tells them apart in the constructor call.
                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView2, i);
                if (linearLayoutCompat != null) {
                    i = R.id.pv_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView2, i);
                    if (textView != null) {
                        i = R.id.toolbar;
                        // The toolbar is found as a plain View and wrapped by ToolbarBinding.bind;
                        // anything that call throws propagates out of this bind.
                        View toolbarView = ViewBindings.findChildViewById(rootView2, i);
                        if (toolbarView != null) {
                            // Runs before i changes to the next id. If it throws, this method's
                            // own missing-view message is never built.
                            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                            // From here on the toolbar binding already exists, but if a later
                            // lookup fails it is simply dropped along with the other local
                            // results.
                            i = R.id.pv_next_button;
                            MaterialButton button2 = (MaterialButton) ViewBindings.findChildViewById(rootView2, i);
                            if (button2 != null) {
                                i = R.id.pv_bottom_bar;
                                LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView2, i);
                                if (linearLayoutCompat2 != null) {
                                    i = R.id.pv_page_label;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView2, i);
                                    if (textView2 != null) {
                                        i = R.id.pv_page_seek_bar;
                                        // The cast is to AppCompatSeekBar specifically. A view at
                                        // pv_page_seek_bar of another seek bar class throws
                                        // ClassCastException here instead of reaching the
                                        // missing-view message.
                                        AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView2, i);
                                        if (appCompatSeekBar != null) {
                                            i = R.id.pv_zoom_in;
                                            MaterialButton button3 = (MaterialButton) ViewBindings.findChildViewById(rootView2, i);
                                            if (button3 != null) {
                                                i = R.id.pv_zoom_out;
                                                MaterialButton button4 = (MaterialButton) ViewBindings.findChildViewById(rootView2, i);
                                                if (button4 != null) {
                                                    i = R.id.pv_settings_scroll;
                                                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView2, i);
                                                    if (scrollView != null) {
                                                        i = R.id.pv_search_button;
                                                        MaterialButton button5 = (MaterialButton) ViewBindings.findChildViewById(rootView2, i);
                                                        if (button5 != null) {
                                                            // Worked case: if every view up to pv_search_button
                                                            // is found but main_content is missing, i is
                                                            // R.id.main_content when control falls out of the
                                                            // nest. layoutSplash and every later id are then
                                                            // never tried.
                                                            i = R.id.main_content;
                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView2, i);
                                                            if (linearLayout != null) {
                                                                i = R.id.layoutSplash;
                                                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView2, i);
                                                                if (relativeLayout != null) {
                                                                    i = R.id.fragment_container;
                                                                    // The second FrameLayout lookup. If it is missing, i
                                                                    // names fragment_container, not container, because i
                                                                    // was reassigned on the line above.
                                                                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, i);
                                                                    if (frameLayout2 != null) {
                                                                        i = R.id.pv_menu_layout;
                                                                        // This ConstraintLayout becomes menuLayout and the
                                                                        // last lookup's becomes bottomSheet; swapping them
                                                                        // in the constructor call compiles and swaps the two
                                                                        // layouts.
                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, i);
                                                                        if (constraintLayout != null) {
                                                                            i = R.id.pv_pdf_view;
                                                                            // If the view with this id is not a PDFView, the
                                                                            // cast throws ClassCastException rather than the
                                                                            // missing-view exception.
                                                                            PDFView pDFView = (PDFView) ViewBindings.findChildViewById(rootView2, i);
                                                                            if (pDFView != null) {
                                                                                i = R.id.pv_prev_button;
                                                                                // R.id.pv_prev_button is found here but passed as
                                                                                // the twentieth argument, after pDFView, so its slot
                                                                                // comes after nextButton's by many positions.
                                                                                MaterialButton button6 = (MaterialButton) ViewBindings.findChildViewById(rootView2, i);
                                                                                if (button6 != null) {
                                                                                    i = R.id.progressBar;
                                                                                    // Two ProgressBars in a row: the first becomes
                                                                                    // loadingBar and the second savingBar, matched by
                                                                                    // position only, so swapping ids or arguments swaps
                                                                                    // the bars without a type error.
                                                                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView2, i);
                                                                                    if (progressBar != null) {
                                                                                        i = R.id.progress_loading;
                                                                                        // Looked up only after R.id.progressBar succeeded.
                                                                                        // With progressBar absent, the message names
                                                                                        // progressBar and progress_loading is never checked.
                                                                                        ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView2, i);
                                                                                        if (progressBar2 != null) {
                                                                                            i = R.id.pv_share_button;
                                                                                            // This button and the next two land in shareButton,
                                                                                            // bookmarkButton and printButton, in that order,
                                                                                            // decided only by their position in the constructor
                                                                                            // call.
                                                                                            MaterialButton button7 = (MaterialButton) ViewBindings.findChildViewById(rootView2, i);
                                                                                            if (button7 != null) {
                                                                                                i = R.id.pv_bookmark_button;
                                                                                                MaterialButton button8 = (MaterialButton) ViewBindings.findChildViewById(rootView2, i);
                                                                                                if (button8 != null) {
                                                                                                    i = R.id.pv_print_button;
                                                                                                    MaterialButton button9 = (MaterialButton) ViewBindings.findChildViewById(rootView2, i);
                                                                                                    if (button9 != null) {
                                                                                                        i = R.id.pv_nav_bar;
                                                                                                        // The last LinearLayoutCompat lookup; it becomes
                                                                                                        // navBar, the twenty-sixth constructor argument.
                                                                                                        LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView2, i);
                                                                                                        if (linearLayoutCompat3 != null) {
                                                                                                            i = R.id.pv_color_button;
                                                                                                            // The last four buttons map in order to colorButton,
                                                                                                            // lockButton, undoButton and redoButton.
                                                                                                            MaterialButton button10 = (MaterialButton) ViewBindings.findChildViewById(rootView2, i);
                                                                                                            if (button10 != null) {
                                                                                                                i = R.id.pv_lock_button;
                                                                                                                MaterialButton button11 = (MaterialButton) ViewBindings.findChildViewById(rootView2, i);
                                                                                                                if (button11 != null) {
                                                                                                                    i = R.id.pv_undo_button;
                                                                                                                    MaterialButton button12 = (MaterialButton) ViewBindings.findChildViewById(rootView2, i);
                                                                                                                    if (button12 != null) {
                                                                                                                        i = R.id.pv_redo_button;
                                                                                                                        MaterialButton button13 = (MaterialButton) ViewBindings.findChildViewById(rootView2, i);
                                                                                                                        if (button13 != null) {
                                                                                                                            i = R.id.pv_bottom_sheet;
                                                                                                                            // The thirtieth and deepest lookup. A layout missing
                                                                                                                            // only this view still runs all twenty-nine earlier
                                                                                                                            // lookups before failing with pv_bottom_sheet in the
                                                                                                                            // message.
                                                                                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, i);
                                                                                                                            if (constraintLayout2 != null) {
                                                                                                                                // Takes 31 values, the root first, in exact
                                                                                                                                // constructor order; the root cast is unchecked, so
                                                                                                                                // a root that is not a RelativeLayout throws
                                                                                                                                // ClassCastException.
                                                                                                                                return new PdfViewerFullBinding((RelativeLayout) rootView2, frameLayout, button, linearLayoutCompat, textView, toolbarBinding, button2, linearLayoutCompat2, textView2, appCompatSeekBar, button3, button4, scrollView, button5, linearLayout, relativeLayout, frameLayout2, constraintLayout, pDFView, button6, progressBar, progressBar2, button7, button8, button9, linearLayoutCompat3, button10, button11, button12, button13, constraintLayout2);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; i holds the id of the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    public static PdfViewerFullBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not turned into layout params; the
        // caller must supply its own when attaching.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static PdfViewerFullBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; attaching is done below so bind always receives the
        // inflated root. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.pdf_viewer_full, parent, false);
        // Attaching happens before bind, but bind searches only beneath root, so adding root to
        // parent does not change which views it finds.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, root has already been added to parent when attachToParent was true. It
        // stays attached even though no binding is returned.
        return bind(root);
    }

    /**
     * Returns RelativeLayout, narrowing the View type declared by ViewBinding, so callers can use
     * the root as a RelativeLayout without casting.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
