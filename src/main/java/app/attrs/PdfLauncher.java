package app.attrs;

import app.pdf.DocumentState;

import T6.l_2;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import com.gitlab.dorleria.pdfreader.ui.main.MainActivity;
import com.gitlab.dorleria.pdfreader.util.PdfFileUtils;

import g.a_2;
import g.c_2;

import h.b_2;
import h.d_2;
import h.e_2;

/**
 * Registers activity-result callbacks on the activity. A picked URI is opened directly; other
 * results go to a function the caller supplies.
 */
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
     * The URI is passed on as received, with no check here.
     */
    private static final void handlePickedUri(PdfLauncher this$0, Uri uri) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PdfFileUtils.openUri(this$0.activity, this$0.pdf, uri);
    }

    private static final void notifyReadPermission(l_2 $requestFunction, boolean isGranted) {
        Intrinsics.checkNotNullParameter($requestFunction, "$requestFunction");
        $requestFunction.invoke(Boolean.valueOf(isGranted));
    }

    private static final void notifySavePermission(l_2 $requestFunction, boolean isGranted) {
        Intrinsics.checkNotNullParameter($requestFunction, "$requestFunction");
        $requestFunction.invoke(Boolean.valueOf(isGranted));
    }

    /**
     * The result object is never read: the function always receives the URI currently held by the
     * document state.
     */
    private static final void notifyPdfUri(l_2 $requestFunction, PdfLauncher this$0, a_2 result) {
        Intrinsics.checkNotNullParameter($requestFunction, "$requestFunction");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(result, "it");
        $requestFunction.invoke(this$0.pdf.getUri());
    }

    /**
     * registerForActivityResult must be called before the activity reaches the started state, so
     * all these registrations belong in its creation path.
     */
    public final c_2 registerPdfPicker() {
        return this.activity.registerForActivityResult(new b_2(), uri -> {
            handlePickedUri(PdfLauncher.this, uri);
        });
    }

    /**
     * Read and save permission use the same contract type and differ only in the function they
     * notify.
     */
    public final c_2 registerReadPermission(l_2 requestFunction) {
        Intrinsics.checkNotNullParameter(requestFunction, "requestFunction");
        return this.activity.registerForActivityResult(new d_2(), g -> {
            notifyReadPermission(requestFunction, ((Boolean) g).booleanValue());
        });
    }

    public final c_2 registerSavePermission(l_2 requestFunction) {
        Intrinsics.checkNotNullParameter(requestFunction, "requestFunction");
        return this.activity.registerForActivityResult(new d_2(), g -> {
            notifySavePermission(requestFunction, ((Boolean) g).booleanValue());
        });
    }

    public final c_2 registerPdfSelection(l_2 requestFunction) {
        Intrinsics.checkNotNullParameter(requestFunction, "requestFunction");
        return this.activity.registerForActivityResult(new e_2(), result -> {
            notifyPdfUri(requestFunction, PdfLauncher.this, (a_2) result);
        });
    }
}
