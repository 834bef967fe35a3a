/*
 * Mutable record of an outline entry's title, page index, position and zoom. By default the title
 * is null and the numbers are zero.
 */
package app.outline;

/** Mutable outline entry. */
class OutlineEntry {
    public String title = null;

    int pageIndex = 0;
    int top = 0;
    int left = 0;
    int zoom = 0;
}
