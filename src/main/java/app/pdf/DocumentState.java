/*
 * Mutable holder for one open document's viewer state: location, names, page position and count,
 * zoom, display flags, search query, highlights, lock and password. Only two values are derived.
 * getPageLabel and getBaseName are joined by getDisplayName into a title such as "[5/12] report".
 * pageCount uses -1 as a "not yet known" marker: resetPageCount sets it, and setPageCountIfUnset
 * fills it only in that state. The second constructor is the Kotlin default-argument bridge, where
 * each bit of mask swaps one argument for its default.
 */
package app.pdf;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import android.net.Uri;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DocumentState {
    public static final Companion Companion = new Companion(null);
    private boolean continuous;
    private int currentPage;
    private Uri uri;
    private boolean nightMode;
    private String fileName;
    private boolean fullscreen;
    /**
     * Holds the caller's map instance as given, not a copy; only the defaulting constructor
     * creates a fresh LinkedHashMap.
     */
    private final Map highlights;
    private boolean invertColors;
    private boolean locked;
    private float zoomLevel;
    private String password;
    /**
     * -1 means unknown. Note that the defaulting constructor starts it at 0, not -1, so
     * setPageCountIfUnset has no effect until resetPageCount runs.
     */
    private int pageCount;
    private double progress;
    private String searchQuery;
    private String title;
    private boolean twoPage;

    /**
     * Only fileName and highlights are null-checked, and a null in either throws at once; every
     * other reference argument may be null.
     */
    public DocumentState(Uri uri, String fileName, String title, int currentPage, int pageCount, double progress, float zoomLevel, boolean nightMode, boolean twoPage, boolean continuous, boolean invertColors, boolean fullscreen, String searchQuery, Map highlights, boolean locked, String password) {
        Intrinsics.checkNotNullParameter(fileName, "name");
        Intrinsics.checkNotNullParameter(highlights, "text");
        this.uri = uri;
        this.fileName = fileName;
        this.title = title;
        this.currentPage = currentPage;
        this.pageCount = pageCount;
        this.progress = progress;
        this.zoomLevel = zoomLevel;
        this.nightMode = nightMode;
        this.twoPage = twoPage;
        this.continuous = continuous;
        this.invertColors = invertColors;
        this.fullscreen = fullscreen;
        this.searchQuery = searchQuery;
        this.highlights = highlights;
        this.locked = locked;
        this.password = password;
    }

    public final void setPassword(String str) {
        this.password = str;
    }

    public final void setFileName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.fileName = str;
    }

    public final void setCurrentPage(int i) {
        this.currentPage = i;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setUri(Uri uri) {
        this.uri = uri;
    }

    public final void setZoomLevel(float f) {
        this.zoomLevel = f;
    }

    public final void toggleNightMode() {
        this.nightMode = !this.nightMode;
    }

    public final String getSearchQuery() {
        return this.searchQuery;
    }

    public final String getPassword() {
        return this.password;
    }

    public final int getPageCount() {
        return this.pageCount;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final String getPageLabel() {
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // Shows currentPage one-based: currentPage 4 with pageCount 12 gives "[5/12]", and after
        // resetPageCount the same page reads "[5/-1]".
        String str = String.format("[%s/%s]", Arrays.copyOf(new Object[]{Integer.valueOf(this.currentPage + 1), Integer.valueOf(this.pageCount)}, 2));
        Intrinsics.checkNotNullExpressionValue(str, "format(...)");
        return str;
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getBaseName() {
        // Cuts at the last dot. "report.v2.pdf" gives "report.v2", a name with no dot is returned
        // whole, and ".pdf" gives an empty string.
        String strSubstring = this.fileName.substring(0, this.fileName.lastIndexOf('.') == -1 ? this.fileName.length() : this.fileName.lastIndexOf('.'));
        Intrinsics.checkNotNullExpressionValue(strSubstring, "substring(...)");
        return strSubstring;
    }

    public final String getDisplayName() {
        // With the example above this returns "[5/12] report.v2", with a single space between the
        // two parts.
        return getPageLabel() + " " + getBaseName();
    }

    public final Uri getUri() {
        return this.uri;
    }

    public final float getZoomLevel() {
        return this.zoomLevel;
    }

    public final boolean hasUri() {
        return this.uri != null;
    }

    /**
     * Writes only while pageCount holds the -1 marker, so a known count is kept until
     * resetPageCount runs again.
     */
    public final void setPageCountIfUnset(int i) {
        if (this.pageCount == -1) {
            this.pageCount = i;
        }
    }

    public final boolean isInvertColors() {
        return this.invertColors;
    }

    public final boolean isFullscreen() {
        return this.fullscreen;
    }

    public final boolean isContinuous() {
        return this.continuous;
    }

    public final boolean isLocked() {
        return this.locked;
    }

    public final boolean isTwoPage() {
        return this.twoPage;
    }

    public final boolean isNightMode() {
        return this.nightMode;
    }

    public final void resetPageCount() {
        this.pageCount = -1;
    }

    public final void setInvertColors(boolean z) {
        this.invertColors = z;
    }

    public final void setFullscreen(boolean z) {
        this.fullscreen = z;
    }

    public final void setContinuous(boolean z) {
        this.continuous = z;
    }

    public final void setLocked(boolean z) {
        this.locked = z;
    }

    public final void setSearchQuery(String str) {
        this.searchQuery = str;
    }

    public final void setTwoPage(boolean z) {
        this.twoPage = z;
    }

    public DocumentState(Uri uri, String fileName, String title, int currentPage, int pageCount, double progress, float zoomLevel, boolean nightMode, boolean twoPage, boolean continuous, boolean invertColors, boolean fullscreen, String searchQuery, Map highlights, boolean locked, String password, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits follow parameter order: 1 uri→null, 2 fileName→"", 4 title→null, 8 currentPage→0,
        // 16 pageCount→0, 32 progress→0, 64 zoomLevel→1.0, 128 nightMode→true, 256 to 2048 the
        // other flags→false, 4096 searchQuery→null, 8192 highlights→new map, 16384 locked→false,
        // 32768 password→null. For example, mask 72 (8 + 64) keeps every argument except
        // currentPage, which becomes 0, and zoomLevel, which becomes 1.0.
        this((mask & 1) != 0 ? null : uri, (mask & 2) != 0 ? "" : fileName, (mask & 4) != 0 ? null : title, (mask & 8) != 0 ? 0 : currentPage, (mask & 16) != 0 ? 0 : pageCount, (mask & 32) != 0 ? 0.0d : progress, (mask & 64) != 0 ? 1.0f : zoomLevel, (mask & 128) != 0 ? true : nightMode, (mask & 256) != 0 ? false : twoPage, (mask & 512) != 0 ? false : continuous, (mask & 1024) != 0 ? false : invertColors, (mask & 2048) != 0 ? false : fullscreen, (mask & 4096) != 0 ? null : searchQuery, (mask & 8192) != 0 ? new LinkedHashMap() : highlights, (mask & 16384) != 0 ? false : locked, (mask & 32768) != 0 ? null : password);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
