/*
 * A single no-argument hook that an edit field calls once text has been pasted into it.
 */
package X1;

/** The paste hook of com.briteto.pdfreader.util.CutCopyPasteEditText: told after each paste. */
public interface PasteEdit {
    void onPaste();
}
