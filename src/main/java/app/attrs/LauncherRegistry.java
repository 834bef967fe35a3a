/*
 * Holds four activity-result launchers, fixed at construction, so callers can fetch the PDF
 * picker, the two permission requests and the settings launcher from one object. Each constructor
 * argument is checked for null before it is stored. The getters return the stored launcher and
 * keep no other state.
 */
package app.attrs;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResultLauncher;

public final class LauncherRegistry {

    private final ActivityResultLauncher pdfPicker;
    private final ActivityResultLauncher saveToDownloadPermission;
    private final ActivityResultLauncher readFileErrorPermission;
    private final ActivityResultLauncher settings;

    public LauncherRegistry(
            ActivityResultLauncher pdfPicker,
            ActivityResultLauncher saveToDownloadPermission,
            ActivityResultLauncher readFileErrorPermission,
            ActivityResultLauncher settings
    ) {
        // A null launcher fails here, with the parameter name in the exception, before any field
        // is assigned.
        Intrinsics.checkNotNullParameter(pdfPicker, "pdfPicker");
        Intrinsics.checkNotNullParameter(saveToDownloadPermission, "saveToDownloadPermission");
        Intrinsics.checkNotNullParameter(readFileErrorPermission, "readFileErrorPermission");
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.pdfPicker = pdfPicker;
        this.saveToDownloadPermission = saveToDownloadPermission;
        this.readFileErrorPermission = readFileErrorPermission;
        this.settings = settings;
    }

    public final ActivityResultLauncher getPdfPicker() {
        return pdfPicker;
    }

    public final ActivityResultLauncher getReadFileErrorPermission() {
        return readFileErrorPermission;
    }

    public final ActivityResultLauncher getSaveToDownloadPermission() {
        return saveToDownloadPermission;
    }

    public final ActivityResultLauncher getSettings() {
        return settings;
    }
}
