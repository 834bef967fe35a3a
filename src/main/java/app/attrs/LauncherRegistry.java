package app.attrs;

import kotlin.jvm.internal.Intrinsics;

import g.c_2;

/**
 * Groups four handles by role. All are fixed at construction and never replaced.
 */
public final class LauncherRegistry {

    private final c_2 pdfPicker;
    private final c_2 saveToDownloadPermission;
    private final c_2 readFileErrorPermission;
    private final c_2 settings;

    /**
     * Both permission arguments share one type, so swapping their order still compiles. Note that
     * the save permission comes before the read permission here.
     */
    public LauncherRegistry(
            c_2 pdfPicker,
            c_2 saveToDownloadPermission,
            c_2 readFileErrorPermission,
            c_2 settings
    ) {
        Intrinsics.checkNotNullParameter(pdfPicker, "pdfPicker");
        Intrinsics.checkNotNullParameter(saveToDownloadPermission, "saveToDownloadPermission");
        Intrinsics.checkNotNullParameter(readFileErrorPermission, "readFileErrorPermission");
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.pdfPicker = pdfPicker;
        this.saveToDownloadPermission = saveToDownloadPermission;
        this.readFileErrorPermission = readFileErrorPermission;
        this.settings = settings;
    }

    public final c_2 getPdfPicker() {
        return pdfPicker;
    }

    public final c_2 getReadFileErrorPermission() {
        return readFileErrorPermission;
    }

    public final c_2 getSaveToDownloadPermission() {
        return saveToDownloadPermission;
    }

    public final c_2 getSettings() {
        return settings;
    }
}
