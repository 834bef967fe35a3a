/*
 * Shows a full-screen, non-cancelable form for renaming one file while keeping its extension. The
 * caller gets an instance from the factory with a listener, sets the item with setDocument before
 * the view is built, and shows it; bindViews prefills the input from that item. On the rename
 * click the trimmed input is joined to the parent folder and the item's extension, the file is
 * renamed on disk, and the FileItem is updated in place. A FileRenamedEvent then carries the old
 * and new paths over the default EventBus, after which the listener's onRenamed is called. Blank
 * input or a failed rename only shows a prompt.
 */
package app.dialog;

import app.ui.binding.RenameDialogBinding;

import base.BaseDialogFragment;

import event.FileRenamedEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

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
import android.widget.TextView;
import android.widget.Toast;

import com.briteto.pdfreader.R;
import com.briteto.pdfreader.util.AppUtils;

import java.io.File;

public final class RenameDialog extends BaseDialogFragment {
    public static final Factory factory = new Factory(null);
    private RenameDialogBinding binding;
    private Context context;
    private RenameListener listener;
    private FileItem document;

    public interface RenameListener {
        /**
         * Called after a rename has succeeded and the event has been posted.
         */
        void onRenamed();
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final RenameDialog newInstance(RenameListener listener) {
            RenameDialog fragment = new RenameDialog();
            RenameDialog.setListener(fragment, listener);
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
        // Back presses and outside taps do not close the dialog; only cancel or a successful
        // rename does.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = RenameDialogBinding.inflate(inflater, container, false);
        initViews();
        bindViews();
        RenameDialogBinding renameDialogBinding = binding;
        Intrinsics.checkNotNull(renameDialogBinding);
        return renameDialogBinding.getRoot();
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window w_dialog = dialog.getWindow();
            Intrinsics.checkNotNull(w_dialog);
            // MATCH_PARENT on both sides plus a transparent background, so the layout covers the
            // whole screen.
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
        // Prefill the input with the current file name without its extension, which the rename
        // adds back
        RenameDialogBinding nameBinding = binding;
        Intrinsics.checkNotNull(nameBinding);
        TextView nameView = nameBinding.edtName;
        // document must be set before onCreateView runs, or the field stays empty. Example:
        // report.v2.pdf gives report.v2, and a name with no dot, such as notes, is kept whole.
        String name = document != null ? document.getName() : null;
        nameView.setText(name != null ? StringsKt.substringBeforeLast(name, ".", name) : null);

        RenameDialogBinding renameDialogBinding = binding;
        Intrinsics.checkNotNull(renameDialogBinding);
        renameDialogBinding.btnRename.setOnClickListener(view -> onRenameClick(this, view));

        RenameDialogBinding renameDialogBinding2 = binding;
        Intrinsics.checkNotNull(renameDialogBinding2);
        renameDialogBinding2.btnCancel.setOnClickListener(view -> onCancelClick(this, view));
    }


    public static final void setListener(RenameDialog dialog, RenameListener listener) {
        dialog.listener = listener;
    }

    public final void setDocument(FileItem document) {
        // Read both when the view is built and when rename is clicked, so call it before the
        // dialog is shown.
        this.document = document;
    }


    private static final void onRenameClick(RenameDialog renameDialog, View view) {
        Intrinsics.checkNotNullParameter(renameDialog, "this$0");
        // The input text is turned into a String and tested with isBlankString; a blank result
        // takes the prompt branch below.
        if (!AppUtils.companion.isBlankString(String.valueOf((renameDialog.binding != null && renameDialog.binding.edtName != null) ? renameDialog.binding.edtName.getText() : null))) {


            FileItem fileItem = renameDialog.document;
            // Captured before the item changes so the event can report the old path.
            String oldPdfPath = fileItem != null ? fileItem.getPath() : null;
            File oldpdfFile = new File(String.valueOf(renameDialog.document != null ? renameDialog.document.getPath() : null));
            File parentDir = oldpdfFile.getParentFile();
            String parentPath = parentDir != null ? parentDir.getAbsolutePath() : null;

            // This trimmed old path is the File that gets renamed and the one compared against the
            // new path.
            File oldFilePath = new File(StringsKt.trim((CharSequence) String.valueOf(renameDialog.document != null ? renameDialog.document.getPath() : null)).toString());

            String newName = StringsKt.trim((CharSequence) String.valueOf((renameDialog.binding != null && renameDialog.binding.edtName != null) ? renameDialog.binding.edtName.getText() : null)).toString();
            // Example: an item at /storage/docs/a.pdf whose extension is pdf, with input " b ",
            // gives /storage/docs/b.pdf.
            String sb = parentPath + "/" + newName + "." + (renameDialog.document != null ? renameDialog.document.getExtension() : null);
            String newFilePath = sb;

            File newFilePath2 = new File(newFilePath);

            // A name another file already has (shared storage ignores case), or a rename that
            // fails, changes nothing: the prompt shows and the dialog stays open. Otherwise the
            // item's name and path are updated and the event is posted.
            if (!newFilePath2.getPath().equalsIgnoreCase(oldFilePath.getPath()) && newFilePath2.exists() || !oldFilePath.renameTo(newFilePath2)) {
                Toast.makeText(renameDialog.context, renameDialog.requireContext().getResources().getString(R.string.valid_file_name_prompt), Toast.LENGTH_SHORT).show();
                return;
            }
            if (renameDialog.document != null) {
                String newName2 = StringsKt.trim((CharSequence) String.valueOf((renameDialog.binding != null && renameDialog.binding.edtName != null) ? renameDialog.binding.edtName.getText() : null)).toString();
                // The name is rebuilt from the input, not from newFilePath, so it is the trimmed
                // input plus a dot and the extension, such as b.pdf.
                renameDialog.document.setName(newName2 + "." + (renameDialog.document != null ? renameDialog.document.getExtension() : null));

            }
            if (renameDialog.document != null) {
                renameDialog.document.setPath(newFilePath2.toString());
            }
            EventBus eventBus = EventBus.getDefault();
            FileItem fileItem4 = renameDialog.document;
            String newPdfPath = fileItem4 != null ? fileItem4.getPath() : null;
            // The new path is read from the updated item, so the event pairs the old path, such as
            // /storage/docs/a.pdf, with the new one, /storage/docs/b.pdf.
            eventBus.post(new FileRenamedEvent(oldPdfPath, newPdfPath));

            // Execution does not return here; it continues past the if to the listener call below.
            renameDialog.dismissAllowingStateLoss();

        } else {
            try {
                // Any failure while showing the toast is swallowed, so the flow still continues
                // to the return below.
                Toast.makeText(renameDialog.context, renameDialog.requireContext().getResources().getString(R.string.valid_file_name_prompt), Toast.LENGTH_SHORT).show();
            } catch (Exception unused) {
            }
            return;
        }

        // This runs only after a rename. The listener must be non-null here, or checkNotNull throws.
        RenameListener renameListener = renameDialog.listener;
        Intrinsics.checkNotNull(renameListener);
        renameListener.onRenamed();
        renameDialog.dismissAllowingStateLoss();
    }

    private static final void onCancelClick(RenameDialog renameDialog, View view) {
        Intrinsics.checkNotNullParameter(renameDialog, "this$0");
        // Cancel leaves the file and the item unchanged and calls no listener.
        renameDialog.dismissAllowingStateLoss();
    }

}
