/*
 * Shows a full-screen, non-cancelable confirmation for removing one file. A caller builds it
 * through the static factory, hands it the item with setDocument, and shows it. Tapping delete
 * takes the item out of the shared loaded-file list in AppUtils, deletes the file on disk, posts a
 * DataLoadedEvent on the default EventBus, and closes the dialog. Cancel only closes it. The item
 * is read only when delete is tapped, so setDocument must run before then.
 */
package app.dialog;

import app.ui.binding.DeleteDialogBinding;

import base.BaseDialogFragment;

import event.DataLoadedEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import model.FileItem;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.briteto.pdfreader.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

public final class DeleteDialog extends BaseDialogFragment {
    /**
     * Shared static factory; its public constructor ignores the marker argument and only delegates
     * to the private one.
     */
    public static final Factory factory = new Factory(null);
    private DeleteDialogBinding binding;
    private Context context;
    private DeleteListener listener;
    private FileItem document;

    /**
     * Declares no callbacks; the lists learn of a delete through DataLoadedEvent.
     */
    public interface DeleteListener {

    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Sets only the listener; the document is not part of the factory call and comes from
         * setDocument.
         */
        public final DeleteDialog newInstance(DeleteListener listener) {
            DeleteDialog fragment = new DeleteDialog();
            DeleteDialog.setListener(fragment, listener);
            return fragment;
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancel turned off, back presses and taps outside do not close the dialog, so only
        // the two buttons dismiss it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with attachToParent false because the dialog attaches the returned root itself;
        // bindViews needs this binding set first.
        binding = DeleteDialogBinding.inflate(inflater, container, false);
        initViews();
        bindViews();
        DeleteDialogBinding deleteDialogBinding = binding;
        Intrinsics.checkNotNull(deleteDialogBinding);
        return deleteDialogBinding.getRoot();
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window w_dialog = dialog.getWindow();
            Intrinsics.checkNotNull(w_dialog);
            // -1 is MATCH_PARENT for width and height, so the window fills the screen, and the
            // ColorDrawable of 0 is fully transparent, so the layout's own background shows
            // instead of the default frame.
            w_dialog.setLayout(-1, -1);
            Window dWindow = dialog.getWindow();
            Intrinsics.checkNotNull(dWindow);
            dWindow.setBackgroundDrawable(new ColorDrawable(0));

        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
    }

    private final void initViews() {
    }

    private final void bindViews() {
        DeleteDialogBinding deleteDialogBinding = binding;
        Intrinsics.checkNotNull(deleteDialogBinding);
        // The handlers are static methods given this, so they read document and the other fields
        // when clicked, not when bound.
        deleteDialogBinding.btnDelete.setOnClickListener(view -> onDeleteClick(this, view));

        DeleteDialogBinding deleteDialogBinding2 = binding;
        Intrinsics.checkNotNull(deleteDialogBinding2);
        deleteDialogBinding2.btnCancel.setOnClickListener(view -> onCancelClick(this, view));
    }


    public static final void setListener(DeleteDialog dialog, DeleteListener listener) {
        dialog.listener = listener;
    }

    public final void setDocument(FileItem document) {
        this.document = document;
    }


    private static final void onDeleteClick(DeleteDialog deleteDialog, View view) {
        Intrinsics.checkNotNullParameter(deleteDialog, "this$0");

        // Drop the entry from the loaded list, then remove the file itself
        ArrayList<FileItem> loadedFile = AppUtils.companion.getLoadedFileList();
        // ArrayList.remove matches with equals and drops only the first matching entry; with no
        // document set it looks for a null entry.
        TypeIntrinsics.asMutableCollection(loadedFile).remove(deleteDialog.document);
        // With a null document the path becomes the text null. The boolean from delete is not
        // read, so the event posts and the dialog closes whether or not the file went away.
        new File(String.valueOf(deleteDialog.document != null ? deleteDialog.document.getPath() : null)).delete();
        // The lists read the loaded list again, so the row of the deleted file goes away.
        EventBus.getDefault().post(new DataLoadedEvent());

        // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
        // where plain dismiss would throw.
        deleteDialog.dismissAllowingStateLoss();


    }

    private static final void onCancelClick(DeleteDialog deleteDialog, View view) {
        Intrinsics.checkNotNullParameter(deleteDialog, "this$0");
        // Cancel changes neither the loaded list nor the file.
        deleteDialog.dismissAllowingStateLoss();
    }

}
