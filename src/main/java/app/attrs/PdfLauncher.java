/*
 * Registers activity-result launchers on the activity and routes each result to a handler. The
 * picker launcher passes the chosen content URI, together with the activity and the shared
 * document state, to PdfFileUtils.openUri. The two permission launchers hand the granted flag to a
 * function the caller supplies. The selection launcher does not use the returned result and
 * instead passes the document state's current URI to its function. Each register method goes
 * through registerForActivityResult, so the platform rule that registration happen before the
 * activity is started applies to all of them.
 */
package app.attrs;

import app.pdf.DocumentState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import com.gitlab.dorleria.pdfreader.ui.main.MainActivity;
import com.gitlab.dorleria.pdfreader.util.PdfFileUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

public final class PdfLauncher {
    private final MainActivity activity;
    private final DocumentState pdf;

    public PdfLauncher(MainActivity activity, DocumentState pdf) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(pdf, "pdf");
        this.activity = activity;
        this.pdf = pdf;
    }

    /**
     * Called from the picker callback. The uri is null if the user leaves the picker without
     * choosing, and it is passed on unchanged.
     */
    private static final void handlePickedUri(PdfLauncher launcher, Uri uri) {
        Intrinsics.checkNotNullParameter(launcher, "this$0");
        PdfFileUtils.openUri(launcher.activity, launcher.pdf, uri);
    }

    /**
     * The platform delivers the grant as a boxed Boolean. It is unboxed at the callback and boxed
     * again here, because the function takes an object argument.
     */
    private static final void notifyReadPermission(Function1 requestFunction, boolean isGranted) {
        Intrinsics.checkNotNullParameter(requestFunction, "$requestFunction");
        requestFunction.invoke(Boolean.valueOf(isGranted));
    }

    private static final void notifySavePermission(Function1 requestFunction, boolean isGranted) {
        Intrinsics.checkNotNullParameter(requestFunction, "$requestFunction");
        requestFunction.invoke(Boolean.valueOf(isGranted));
    }

    /**
     * The result is only null-checked. The function receives whatever URI the document state holds
     * at the moment the callback runs.
     */
    private static final void notifyPdfUri(Function1 requestFunction, PdfLauncher launcher, ActivityResult result) {
        Intrinsics.checkNotNullParameter(requestFunction, "$requestFunction");
        Intrinsics.checkNotNullParameter(launcher, "this$0");
        Intrinsics.checkNotNullParameter(result, "it");
        requestFunction.invoke(launcher.pdf.getUri());
    }

    /**
     * Launched with a MIME type string, the returned launcher opens the system content picker, and
     * its callback goes to handlePickedUri.
     */
    public final ActivityResultLauncher registerPdfPicker() {
        return this.activity.registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            handlePickedUri(PdfLauncher.this, uri);
        });
    }

    public final ActivityResultLauncher registerReadPermission(Function1 requestFunction) {
        Intrinsics.checkNotNullParameter(requestFunction, "requestFunction");
        return this.activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            notifyReadPermission(requestFunction, isGranted.booleanValue());
        });
    }

    public final ActivityResultLauncher registerSavePermission(Function1 requestFunction) {
        Intrinsics.checkNotNullParameter(requestFunction, "requestFunction");
        return this.activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            notifySavePermission(requestFunction, isGranted.booleanValue());
        });
    }

    /**
     * Uses StartActivityForResult, so the caller must launch it with an explicit Intent.
     */
    public final ActivityResultLauncher registerPdfSelection(Function1 requestFunction) {
        Intrinsics.checkNotNullParameter(requestFunction, "requestFunction");
        return this.activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            notifyPdfUri(requestFunction, PdfLauncher.this, result);
        });
    }
}
